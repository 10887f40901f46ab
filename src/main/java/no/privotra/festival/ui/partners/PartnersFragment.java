/*
 * Shows the partner entries in a list and opens a detail screen for the tapped one. onCreate
 * injects the provider, helper and adapter before the view exists, and onViewCreated binds the
 * adapter to the list. Each onStart subscribes to the partners stream and replaces the adapter
 * contents on every emission; onStop ends that subscription. An EmptyView attached to the list
 * reports the loading, empty or error state.
 */
package no.privotra.festival.ui.partners;

import android.app.ListFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import javax.inject.Inject;

import no.privotra.festival.Injector;
import no.privotra.festival.bl.partners.PartnersData;
import no.privotra.festival.bl.partners.PartnersProvider;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.detail.DetailActivity;
import no.privotra.festival.ui.util.DefaultObserver;
import no.privotra.festival.ui.util.SubscriptionHelper;
import no.privotra.festival.ui.widget.EmptyView;

public class PartnersFragment extends ListFragment {
    @Inject PartnersProvider partnersProvider;
    @Inject SubscriptionHelper subscriptionHelper;
    @Inject PartnersAdapter adapter;
    private EmptyView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.from(this).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the layout to give the list an EmptyView as its empty view, and
        // onStart uses it without a null check.
        emptyView = (EmptyView) getListView().getEmptyView();
        setListAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading stays until the first emission or error. ListView only shows its empty view
        // while the adapter holds no items, so displayEmpty is only visible when an empty array
        // arrives.
        emptyView.displayLoading();
        subscriptionHelper.subscribe(partnersProvider.partners(), new DefaultObserver<PartnersData[]>() {
            @Override
            public void onNext(PartnersData[] partnersData) {
                adapter.clear();
                adapter.addAll(partnersData);
                adapter.notifyDataSetChanged();
                emptyView.displayEmpty();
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
        // Paired with the subscribe in onStart, so a fragment that stops and starts again
        // subscribes and reloads anew.
        subscriptionHelper.dispose();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        PartnersData item = (PartnersData) getListAdapter().getItem(position);
        // Inline content wins over a details URL, and an item with neither does nothing on tap.
        if (item.hasContent()) {
            startActivity(DetailActivity.intent(getActivity(), item.title, item.content));
        } else if (item.hasDetailsUrl()) {
            startActivity(DetailActivity.intentUrl(getActivity(), item.title, item.detailsUrl));
        }
    }
}
