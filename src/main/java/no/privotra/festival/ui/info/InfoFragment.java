/*
 * Lists info entries and opens a detail screen for a tapped one. Fields are injected in onCreate,
 * and the view step attaches the injected adapter. onStart subscribes to the info stream and moves
 * the empty view from loading to empty or error. onStop disposes that subscription, so every start
 * loads the list again.
 */
package no.privotra.festival.ui.info;

import android.app.ListFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import javax.inject.Inject;

import no.privotra.festival.Injector;
import no.privotra.festival.bl.info.InfoData;
import no.privotra.festival.bl.info.InfoProvider;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.detail.DetailActivity;
import no.privotra.festival.ui.util.DefaultObserver;
import no.privotra.festival.ui.util.SubscriptionHelper;
import no.privotra.festival.ui.widget.EmptyView;

public class InfoFragment extends ListFragment {
    @Inject
    SubscriptionHelper subscriptionHelper;
    @Inject
    InfoProvider infoProvider;
    @Inject
    InfoAdapter adapter;
    private EmptyView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since onViewCreated and onStart use adapter,
        // subscriptionHelper and infoProvider.
        Injector.from(this).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the layout to give the list an EmptyView; the list shows it only while
        // the adapter holds no items.
        emptyView = (EmptyView) getListView().getEmptyView();
        setListAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        emptyView.displayLoading();
        subscriptionHelper.subscribe(infoProvider.info(), new DefaultObserver<InfoData[]>() {
            @Override
            public void onNext(InfoData[] data) {
                // Each emission replaces the whole list rather than appending to it.
                adapter.clear();
                adapter.addAll(data);
                adapter.notifyDataSetChanged();
                // The empty state is only visible when data was empty, because the list hides its
                // empty view once items exist.
                emptyView.displayEmpty();
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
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
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        InfoData data = (InfoData) getListAdapter().getItem(position);
        // Inline content wins over a details URL; an entry with neither does nothing on click.
        if (data.hasContent()) {
            startActivity(DetailActivity.intent(getActivity(), data.title, data.content));
        } else if (data.hasDetailsUrl()) {
            startActivity(DetailActivity.intentUrl(getActivity(), data.title, data.detailsUrl));
        }
    }
}
