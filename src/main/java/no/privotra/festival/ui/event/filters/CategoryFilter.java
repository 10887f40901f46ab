/*
 * Hides events by category: filterOutEvent keeps an event only when its trimmed category exactly
 * and case-sensitively equals one of the selected categories.
 */
package no.privotra.festival.ui.event.filters;

import java.util.Collection;
import java.util.Collections;

import no.privotra.festival.bl.event.EventData;

public class CategoryFilter extends EventFilter {

    /**
     * Starts empty, so every event is filtered out until setCategories is called.
     */
    private Collection<String> selectedCategories = Collections.emptySet();

    public void setCategories(Collection<String> categories) {
        // The caller's collection is kept by reference, not copied.
        this.selectedCategories = categories;
    }

    @Override
    public boolean filterOutEvent(EventData event) {
        String itemCategory = event.category.trim();
        for (String selectedCategory : selectedCategories) {
            if (selectedCategory.equals(itemCategory)) {
                return false;
            }
        }
        // No matches found
        return true;
    }
}
