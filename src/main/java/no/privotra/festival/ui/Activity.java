package no.privotra.festival.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the Context that is the current activity rather than the application.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Activity {
}
