/*
 * Keeps the items for which the subclass's filter returns true, in input order, in a new list; the
 * input list is left unchanged.
 */
package no.privotra.festival.ui.news;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterHelper<T> {

    public abstract boolean filter(T item);

    public List<T> filter(List<T> input) {
        ArrayList<T> output = new ArrayList<>();
        for (T t : input) {
            if (filter(t)) {
                output.add(t);
            }
        }
        return output;
    }
}
