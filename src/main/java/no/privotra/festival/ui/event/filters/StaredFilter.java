/*
 * Hides every event whose isFavorite flag is false, so only starred events pass.
 */
package no.privotra.festival.ui.event.filters;

import no.privotra.festival.bl.event.EventData;

public class StaredFilter extends EventFilter {

    @Override
    public boolean filterOutEvent(EventData event) {
        return !event.isFavorite;
    }

}
