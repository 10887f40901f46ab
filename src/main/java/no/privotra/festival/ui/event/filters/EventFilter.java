package no.privotra.festival.ui.event.filters;

import no.privotra.festival.bl.event.EventData;

/**
 * Decides whether an event is hidden from the program list.
 */
public abstract class EventFilter {

    public abstract boolean filterOutEvent(EventData event);
}
