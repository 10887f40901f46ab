/*
 * Shows the loaded events as a list grouped under day headers, with an optional logo row placed
 * near today. While the fragment is started it subscribes to the injected event provider. Each
 * emission rebuilds the category list, resets the category filter to every category and runs
 * populateList, which filters and sorts the events before processEvents builds the adapter rows.
 * The star menu item switches to a starred-only mode, and the filter item opens a picker that
 * rewrites the category filter. dateToIndexMap lets the logo and the first scroll target today,
 * and the two flags survive rotation through the saved state bundle.
 */
package no.privotra.festival.ui.event;

import android.app.ListFragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.firebase.iid.FirebaseInstanceId;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import no.privotra.festival.Injector;
import no.privotra.festival.bl.event.EventData;
import no.privotra.festival.bl.event.EventProvider;
import no.privotra.festival.bl.pushes.PushProvider;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.detail.DetailActivity;
import no.privotra.festival.ui.event.filters.CategoryFilter;
import no.privotra.festival.ui.event.filters.EventFilter;
import no.privotra.festival.ui.event.filters.StaredFilter;
import no.privotra.festival.ui.util.DefaultObserver;
import no.privotra.festival.ui.util.IconColorChanger;
import no.privotra.festival.ui.util.SubscriptionHelper;
import no.privotra.festival.ui.widget.CategoryPicker;
import no.privotra.festival.ui.widget.EmptyView;

/**
 * Fragment for showing a list of events
 */
public class EventsFragment extends ListFragment {

    private static final int LOGO_RESOURCE_ID = R.drawable.events_list_logo;
    /**
     * Bundle key for shouldLogoBeShown; the scroll flag is saved under a literal key instead.
     */
    private static final String SHOULD_LOGO_BE_SHOWN = "shouldLogoBeShown";

    @Inject
    SubscriptionHelper subscriptionHelper;

    @Inject
    EventProvider eventProvider;

    @Inject
    EventsAdapter adapter;

    @Inject
    PushProvider pushProvider;

    private StaredFilter staredFilter = new StaredFilter();
    private CategoryFilter categoryFilter = new CategoryFilter();
    /**
     * Always holds categoryFilter (added in onCreate); staredFilter is added and removed by the
     * star menu item.
     */
    private ArrayList<EventFilter> activeFilters  = new ArrayList<>();

    /**
     * Replaced on every emission and never changed by filtering, because applyFilters always
     * builds a new list; the menu and resetList rebuild the rows from it.
     */
    private List<EventData> allItems = new ArrayList<>();

    private boolean shouldScrollToToday =true;

    private int NO_LOGO_IMAGE = -1;
    /**
     * Adapter position of the logo row, or NO_LOGO_IMAGE (-1) when no logo row is present;
     * removeLogoView relies on -1 meaning none.
     */
    private int logoIndex = NO_LOGO_IMAGE;
    /**
     * Cleared once the logo scrolls out of view so later rebuilds do not put it back; only
     * resetList or restored state turns it on again.
     */
    private boolean shouldLogoBeShown = true;


    private EmptyView emptyView;

    private Collection<CategoryItem> categories;

    /**
     * Maps an event start time in milliseconds to the row counter from processEvents. It is
     * created in onCreate and refilled on every build, where a key keeps the first value stored
     * for it.
     */
    private LinkedHashMap<Long, Integer> dateToIndexMap;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retain state through device rotations
        if (savedInstanceState != null) {
            // Restored before any list is built so processEvents sees the flags from before the
            // rotation.
            shouldScrollToToday = savedInstanceState.getBoolean("shouldScrollToToday");
            shouldLogoBeShown = savedInstanceState.getBoolean(SHOULD_LOGO_BE_SHOWN);
        }

        // Must run before the injected fields are used, and pushProvider is used just below.
        Injector.from(this).inject(this);
        setHasOptionsMenu(true);

        activeFilters.add(categoryFilter);

        dateToIndexMap = new LinkedHashMap<>();

        String token = null;
        // When the token is null the device is not registered in this call; the returned
        // subscription is not kept, so onStop does not dispose it.
        if ( FirebaseInstanceId.getInstance() != null) {
            token = FirebaseInstanceId.getInstance().getToken();
            if ( token != null ) {
                pushProvider.registerForPushes(token).subscribe();
            }
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's list must declare an EmptyView as its empty view, or this cast fails.
        emptyView = (EmptyView) getListView().getEmptyView();
        setListAdapter(adapter);
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int firstVisible = getListView().getFirstVisiblePosition();
                int lastVisible = getListView().getLastVisiblePosition();
                // With logoIndex at -1 this condition is always true, but removeLogoView then does
                // nothing. Otherwise the logo is dropped once it leaves the screen at either edge.
                if (firstVisible > logoIndex)
                    removeLogoView(true);
                else if (lastVisible < logoIndex)
                    removeLogoView(false);
            }
        });
    }

    private void removeLogoView(boolean shouldScrollBackToLogo) {
        if (logoIndex > NO_LOGO_IMAGE) {
            adapter.removeItemAtPosition(logoIndex);
            // After the removal the row that followed the logo takes its position, so selecting
            // logoIndex puts that row at the top instead of letting the content jump.
            if (shouldScrollBackToLogo) setSelection(logoIndex);
            logoIndex = NO_LOGO_IMAGE;
            shouldLogoBeShown = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        emptyView.displayLoading();
        // The helper holds the subscription so onStop can dispose it, and onStart subscribes
        // again.
        subscriptionHelper.subscribe(eventProvider.event(), new DefaultObserver<EventData[]>(){
            @Override
            public void onNext(EventData[] events) {
                emptyView.displayEmpty();
                allItems = Arrays.asList(events);
                // Every category comes back selected on each emission, so a choice made earlier in
                // the picker is discarded.
                categories = getCategories();
                // updateFilters already calls populateList, so the list is built twice for each
                // emission.
                updateFilters(categories);
                populateList(allItems);
            }

            private Collection<CategoryItem> getCategories() {
                HashMap<String,CategoryItem> categoryObjects = new HashMap<>();
                for ( EventData event : allItems ) {
                    // Keyed by category name, so duplicates collapse and the color from the last
                    // event of that category wins; the value order is whatever the HashMap gives.
                    categoryObjects.put(event.category, new CategoryItem(event.category, event.color, true));
                }
                return new ArrayList<>(categoryObjects.values());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                emptyView.displayError(getString(R.string.data_loading_error_label));
            }

        });
    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptionHelper.dispose();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.event, menu);

        // The filled heart shows that starred-only mode is on; onOptionsItemSelected calls
        // invalidateOptionsMenu so this runs again after each toggle.
        int iconId = activeFilters.contains(staredFilter) ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_border_white;
        Drawable drawable = ContextCompat.getDrawable(getActivity(), iconId);
        IconColorChanger.filterMenuIconsColorWithMenuIconsColor(getActivity(), drawable);
        menu.findItem(R.id.menu_star).setIcon(drawable);

        drawable = menu.findItem(R.id.menu_filter).getIcon();
        IconColorChanger.filterMenuIconsColorWithMenuIconsColor(getActivity(),drawable);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_star:
                if (activeFilters.contains(staredFilter)) {
                    activeFilters.remove(staredFilter);
                } else {
                    activeFilters.add(staredFilter);
                }
                populateList(allItems);
                getActivity().invalidateOptionsMenu();
                return true;
            case R.id.menu_filter:
                CategoryPicker.display(getListView(), categories, new CategoryPicker.Listener<CategoryItem>() {
                    @Override
                    public void onItemsSelected(Collection<CategoryItem> selectedItems) {
                        for (CategoryItem originalItem : categories) {
                            originalItem.selected = false;
                            for (CategoryItem selected : selectedItems){
                                // Matches by identity, so the picker must hand back the same
                                // CategoryItem objects it was given.
                                if (originalItem == selected) originalItem.selected = true;
                            }
                        }
                        updateFilters(selectedItems);

                    }
                });
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void updateFilters(Collection<CategoryItem> selectedItems) {
        // A set of category names built from the picked items; the local name hides the categories
        // field.
        HashSet<String> categories = new HashSet<>();
        for (CategoryItem item : selectedItems) categories.add(item.getCategory());
        categoryFilter.setCategories(categories);
        populateList(allItems);
    }

    private void populateList(List<EventData> items) {
        // items now points to a fresh filtered list, so the sort below never reorders allItems.
        items = applyFilters(items);

        Collections.sort(items);
        processEvents(items);
    }

    private void processEvents(List<EventData> items){
        List<EventsAdapter.Item> populated = new ArrayList<>(items.size() + 10);
        dateToIndexMap.clear();
        Calendar cal = Calendar.getInstance();
        // lastDate is the same object as cal, set to 1 January 2000 so the first event always
        // comes after it and gets a header.
        Calendar lastDate = cal;
        lastDate.set(2000, Calendar.JANUARY, 1);
        Locale locale = Locale.getDefault();
        // Norwegian language codes keep the device locale; every other locale gets the full date
        // style in British English.
        DateFormat dayHeaderFormat = SimpleDateFormat.getDateInstance(DateFormat.FULL, ((locale.getLanguage().startsWith("no"))||(locale.getLanguage().startsWith("nb"))||(locale.getLanguage().startsWith("nn"))) ? locale : new Locale("en", "GB"));
        // Starts at 1 and counts headers and entries, so each stored value is the entry's adapter
        // position plus one. For example, the first entry sits at position 1 under a header at 0
        // and is stored as 2.
        int listCnt = 1;
        for (EventData event : items) {
            Calendar date = Calendar.getInstance();
            date.setTime(event.startTime);
            // A day runs until 04:00 the next morning. An event at 23:00 on day 1 sets lastDate to
            // day 2 at 04:00, so an event at 01:30 on day 2 gets no new header and one at 10:00
            // does.
            if (date.compareTo(lastDate) > 0) {
                populated.add(new EventsAdapter.HeaderItem(dayHeaderFormat.format(date.getTime())));
                lastDate = (Calendar) date.clone();
                lastDate.set(Calendar.HOUR_OF_DAY,4);
                lastDate.set(Calendar.MINUTE,0);
                lastDate.set(Calendar.SECOND,0);
                lastDate.set(Calendar.MILLISECOND,0);
                lastDate.add(Calendar.DAY_OF_MONTH,1);
                listCnt++;
            }
            populated.add(new EventsAdapter.EntryItem(event));
            // Only the first event with a given start time sets the index, so it points at the
            // earliest row for that time.
            if (!dateToIndexMap.containsKey(event.startTime.getTime())) {
                dateToIndexMap.put(event.startTime.getTime(),listCnt);
            }
            listCnt++;
        }
        adapter.setItems(populated);

        if (shouldLogoBeShown) {
            cal = Calendar.getInstance();
            // Today with hour and minute zeroed is the lookup key for the logo position.
            cal.set(Calendar.HOUR_OF_DAY,0);
            cal.set(Calendar.MINUTE,0);
            logoIndex = getDateToIndex().indexForDate(cal);
            // An index beyond the row count puts the logo at the top. Otherwise, subtracting 2
            // turns the stored value into the position of that day's header: a stored 2 gives 0,
            // just above the first header.
            if (logoIndex > populated.size()) logoIndex = 0;
            else if (logoIndex > 1) logoIndex -= 2;
            adapter.addLogoItemAtPosition(new EventsAdapter.LogoItem(LOGO_RESOURCE_ID), logoIndex);
        }


        if (shouldScrollToToday) {
            // Cleared first so the list jumps to the logo only on the first build, or after
            // resetList or a restore sets the flag again.
            shouldScrollToToday = false;
            getListView().setSelection((logoIndex > NO_LOGO_IMAGE) ? logoIndex : 0);
        }
    }

    public CalendarToIndex getDateToIndex() {
        return new CalendarToIndex(dateToIndexMap);
    }



    private List<EventData> applyFilters(List<EventData> items) {
        List<EventData> filteredItems = new ArrayList<>();
        // Taken once per rebuild, so the starred-only choice applies to the whole pass.
        List<EventFilter> filters = currentActiveFilters();

        for ( EventData item : items ) {
            boolean filterOut = false;
            for ( EventFilter filter: filters  ) {
                // The non-short-circuit | asks every filter about the event, and any single true
                // drops it.
                filterOut = filterOut | filter.filterOutEvent(item);
            }
            if (!filterOut) {
                filteredItems.add(item);
            }
        }
        return filteredItems;
    }

    private List<EventFilter> currentActiveFilters() {
        // Starred-only mode replaces all other filters, so the category choice is ignored while it
        // is on.
        if (activeFilters.contains(staredFilter)) {
            ArrayList<EventFilter> filters = new ArrayList<>();
            filters.add(staredFilter);
            return filters;
        } else {
            return activeFilters;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // preserve scroll-to-today and logo flags during device rotations
        state.putBoolean("shouldScrollToToday", shouldScrollToToday);
        state.putBoolean(SHOULD_LOGO_BE_SHOWN, shouldLogoBeShown);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Header and logo rows do nothing when clicked. Inline content is preferred over a details
        // URL, and an event with neither opens nothing.
        if (adapter.getItem(position) instanceof EventsAdapter.EntryItem) {
            EventData event = ((EventsAdapter.EntryItem) adapter.getItem(position)).getEntry();
            if (event.hasContent()) {

                startActivity(DetailActivity.intent(getActivity(), event.title, event.content));

            } else if (event.hasDetailsUrl()) {

                startActivity(DetailActivity.intentUrl(getActivity(), event.title, event.detailsUrl));

            }
        }
    }

    /**
     * Turns both flags back on and rebuilds from the last loaded events, so the logo returns and
     * the list scrolls to today.
     */
    public void resetList() {
        shouldScrollToToday = true;
        shouldLogoBeShown = true;
        populateList(allItems);
    }

    /**
     * Picker entry for one category. selected is changed in place by the picker listener, and
     * updateFilters reads only the category names.
     */
    private class CategoryItem implements CategoryPicker.CategoryPickerItem {

        private String category;
        private String color;
        private boolean selected;

        private CategoryItem(String category, String color, boolean selected) {
            this.category = category;
            this.color = color;
            this.selected = selected;
        }

        @Override
        public String getCategory() {
            return category;
        }

        @Override
        public String getColor() {
            return color;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }
    }

}
