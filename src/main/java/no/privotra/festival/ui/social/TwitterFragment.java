/*
 * Shows a tweet search timeline for the festival hashtag, with a floating button for composing a
 * tweet that carries the tag. onStart subscribes to the config's hashtag stream, and onStop
 * disposes that subscription. Each emission stores the tag, shows it, and replaces the list
 * adapter with a timeline for that tag. The scroll listener only hides or shows the button, and
 * the click handler needs the stored tag.
 */
package no.privotra.festival.ui.social;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.telly.floatingaction.FloatingAction;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;

import javax.inject.Inject;

import no.privotra.festival.Injector;
import no.privotra.festival.bl.config.FestivalConfigProvider;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.util.DefaultObserver;
import no.privotra.festival.ui.util.SubscriptionHelper;

public class TwitterFragment extends ListFragment {
    @Inject FestivalConfigProvider configProvider;
    @Inject SubscriptionHelper subscriptionHelper;

    private String hashTag;
    private FloatingAction floatingAction;
    private TweetTimelineListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.from(this).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_social_twitter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        floatingAction = FloatingAction.from(getActivity())
                .colorResId(R.color.accent)
                .icon(R.drawable.ic_fab_twitter)
                .in(R.id.fab_twitter_container)
                .listener(new FabOnClickListener()).build();
        // The list only gets an adapter once a hashtag arrives, so until then the scroll listener
        // sees no items and returns early.
        getListView().setOnScrollListener(new MyOnScrollListener());
    }

    @Override
    public void onStart() {
        super.onStart();
        subscriptionHelper.subscribe(configProvider.instagramHashTag(), new DefaultObserver<String>() {
            @Override
            public void onNext(String tag) {
                hashTag = tag;

                ((TextView) getView().findViewById(R.id.twitter_hashtag)).setText("#" + tag);
                // Example: a tag of festival becomes the query #festival. A new timeline and
                // adapter are built for every emission instead of reusing the old ones.
                final SearchTimeline timeline = new SearchTimeline.Builder()
                        .query("#" + tag)
                        .build();
                adapter = new TweetTimelineListAdapter(getActivity(), timeline);
                setListAdapter(adapter);

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptionHelper.dispose();
    }

    private class MyOnScrollListener implements AbsListView.OnScrollListener {
        private int mLastFirstVisibleItem;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            //Not used.
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Lists of two or fewer items leave the button as it is.
            if (totalItemCount <= 2) {
                return;
            }
            // Scrolling down raises the first visible index and hides the button, and scrolling up
            // lowers it and shows the button.
            if (mLastFirstVisibleItem < firstVisibleItem) {
                floatingAction.hide();
            }
            if (mLastFirstVisibleItem > firstVisibleItem) {
                floatingAction.show();
            }
            mLastFirstVisibleItem = firstVisibleItem;
        }
    }

    private class FabOnClickListener implements View.OnClickListener {
        public FabOnClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Until the config emits a tag, taps on the button are ignored.
            if (hashTag == null) {
                return;
            }
            // The trailing space lets the user type straight after the tag, so festival gives
            // #festival followed by a space.
            new TweetComposer.Builder(getActivity())
                    .text("#" + hashTag + " ")
                    .show();
        }
    }
}
