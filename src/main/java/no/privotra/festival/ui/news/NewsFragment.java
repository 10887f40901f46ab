/*
 * Shows the news list with a category filter in the options menu. onCreate injects the adapter,
 * provider and subscription helper. onViewCreated then attaches the adapter and finds the empty
 * view, and onStart subscribes to the news, which onStop disposes. Each news emission replaces the
 * adapter's items and rebuilds the category list, and the filter menu appears only once that list
 * is non-empty. Choosing categories narrows the adapter, and tapping an item opens its content or
 * its details page.
 */
package no.privotra.festival.ui.news;

import android.app.ListFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import no.privotra.festival.Injector;
import no.privotra.festival.bl.news.NewsData;
import no.privotra.festival.bl.news.NewsProvider;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.detail.DetailActivity;
import no.privotra.festival.ui.util.DefaultObserver;
import no.privotra.festival.ui.util.SubscriptionHelper;
import no.privotra.festival.ui.widget.CategoryPicker;
import no.privotra.festival.ui.widget.EmptyView;

public class NewsFragment extends ListFragment {

    @Inject
    NewsAdapter adapter;
    @Inject
    NewsProvider newsProvider;
    @Inject
    SubscriptionHelper subscriptionHelper;
    private EmptyView emptyView;
    /**
     * Rebuilt on each news load; read by the options menu and the category picker, which hands
     * these same objects back as selections.
     */
    private List<CategoryItem> categories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection happens before onViewCreated and onStart, which both use the injected fields.
        Injector.from(this).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the layout to give the list an EmptyView as its empty view.
        emptyView = (EmptyView) getListView().getEmptyView();
        setListAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading is shown on every start, since onStop disposes the subscription and each start
        // subscribes again.
        emptyView.displayLoading();

        subscriptionHelper.subscribe(newsProvider.news(), new DefaultObserver<NewsData[]>() {
            @Override
            public void onNext(NewsData[] newsData) {
                emptyView.displayEmpty();
                // setItems resets any active category filter, so after a reload the list shows all
                // news.
                adapter.setItems(newsData);
                adapter.notifyDataSetChanged();
                updateCategories(newsData);
            }

            /**
             * Rebuilds the category list from the loaded news, one item per category
             * @param newsData
             */
            private void updateCategories(NewsData[] newsData) {
                Map<String, CategoryItem> categoryItemMap = new HashMap<>();
                for (NewsData d : newsData) {
                    // Every category starts selected, and a later item with the same category
                    // replaces the earlier entry, so its color wins; for example, items in
                    // categories A, B, A give two entries, with A carrying the third item's color.
                    CategoryItem category = new CategoryItem(d.category, d.color, true);
                    categoryItemMap.put(d.category, category);
                }
                // Category order follows the HashMap's iteration order, not the order of the news.
                categories = new ArrayList<>(categoryItemMap.values());

                // Invalidating makes onCreateOptionsMenu run again, so the filter menu appears
                // once categories exist.
                getActivity().invalidateOptionsMenu();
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
        if (!categories.isEmpty()) {
            inflater.inflate(R.menu.news, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_filter) {
            return super.onOptionsItemSelected(item);
        }

        CategoryPicker.display(getListView(), categories, new CategoryPicker.Listener<CategoryItem>() {
            @Override
            public void onItemsSelected(Collection<CategoryItem> selectedItems) {
                for (CategoryItem catItem : categories) {
                    catItem.selected = false;
                    for (CategoryItem l : selectedItems) {
                        // Compared by identity, so only CategoryItem objects from the current
                        // categories list count as selected.
                        if (catItem == l) {
                            catItem.selected = true;
                        }
                    }
                }

                // This local set shadows the categories field; it holds category names, and null
                // is allowed.
                Set<String> categories = new HashSet<>();
                for (CategoryItem i : selectedItems) {
                    categories.add(i.getCategory());
                }

                // An empty selection leaves the shown list empty.
                adapter.filterByCategories(categories);
            }
        });
        return true;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        NewsData item = adapter.getItem(position);

        // Inline content takes precedence over a details url; an item with neither does nothing
        // when tapped.
        if (item.hasContent()) {
            startActivity(DetailActivity.intent(getActivity(), item.title, item.content));
        } else if (item.hasDetailsUrl()) {
            startActivity(DetailActivity.intentUrl(getActivity(), item.title, item.detailsUrl));
        }
    }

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
