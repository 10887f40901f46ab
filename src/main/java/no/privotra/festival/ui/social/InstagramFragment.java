/*
 * Shows an Instagram image grid for the festival hashtag and pages in more images near the bottom.
 * A floating camera button opens a dialog for starting or installing Instagram. onCreate injects
 * the fields, onViewCreated builds the button and wires the grid, and onStart subscribes to the
 * image and hashtag streams, which onStop disposes. The hashtag field set by the config stream
 * feeds the button's click handler, and the scroll listener uses the injected provider to request
 * more pages.
 */
package no.privotra.festival.ui.social;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.telly.floatingaction.FloatingAction;

import java.util.List;

import javax.inject.Inject;

import no.privotra.festival.Injector;
import no.privotra.festival.bl.config.FestivalConfigProvider;
import no.privotra.festival.bl.social.InstagramImageData;
import no.privotra.festival.bl.social.InstagramProvider;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.detail.PictureActivity;
import no.privotra.festival.ui.util.DefaultObserver;
import no.privotra.festival.ui.util.SubscriptionHelper;

public class InstagramFragment extends Fragment {
    @Inject InstagramAdapter adapter;
    @Inject InstagramProvider instagramProvider;
    @Inject FestivalConfigProvider configProvider;
    @Inject SubscriptionHelper subscriptionHelper;

    private String hashTag;
    private FloatingAction floatingAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.from(this).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_social_instagram, container, false);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button sits in the fab_container view, and its listener reads the hashTag field at
        // click time.
        floatingAction = FloatingAction.from(getActivity())
                .colorResId(R.color.accent)
                .icon(R.drawable.ic_fab_camera)
                .in(R.id.fab_container)
                .listener(new FabOnClickListener()).build();
        GridView grid = (GridView) view.findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(PictureActivity.intent(getActivity(), position));
            }
        });
        grid.setOnScrollListener(new MyOnScrollListener());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every emission replaces the grid's contents; pages loaded through getMore come through
        // this same stream.
        subscriptionHelper.subscribe(instagramProvider.getImages(), new DefaultObserver<List<InstagramImageData>>() {
            @Override
            public void onNext(List<InstagramImageData> instagramImageDatas) {
                adapter.setImages(instagramImageDatas);
            }
        });
        // The tag is kept for the camera button and shown with a leading hash, so a tag of
        // festival displays as #festival.
        subscriptionHelper.subscribe(configProvider.instagramHashTag(), new DefaultObserver<String>() {
            @Override
            public void onNext(String tag) {
                hashTag = tag;
                ((TextView) getView().findViewById(R.id.hash_tag)).setText("#" + tag);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        subscriptionHelper.dispose();
    }

    private class FabOnClickListener implements View.OnClickListener {
        public FabOnClickListener() {
        }

        @Override
        public void onClick(View view) {
            // No hashtag has come from config yet, so there is nothing to put in the dialog
            // message.
            if (hashTag == null) {
                return;
            }
            Intent shareIntent = new Intent(Intent.ACTION_MAIN);
            shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            // Lists every launcher activity and scans them for Instagram's package. The loop does
            // not stop at a match, so the last matching activity's names end up in the bundle.
            List<ResolveInfo> resInfos = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
            Bundle bundle = new Bundle();
            boolean isInstalled = false;
            for (ResolveInfo info : resInfos) {
                if (info.activityInfo.packageName.equalsIgnoreCase("com.instagram.android")) {
                    bundle.putString("message", String.format(getString(R.string.dialog_instagram_start), hashTag));
                    bundle.putBoolean("isInstalled", true);
                    bundle.putString("packageName", info.activityInfo.packageName);
                    bundle.putString("name", info.activityInfo.name);
                    isInstalled = true;
                }
            }
            // Without Instagram, the message also names the continue label, and the dialog's
            // positive button leads to the store page instead.
            if (!isInstalled) {
                bundle.putString("message",
                        String.format(getString(R.string.dialog_instagram_install), hashTag, getString(R.string.dialog_continue)));
                bundle.putBoolean("isInstalled", false);
            }
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Any dialog already shown under the same tag is removed in this transaction so that
            // two never stack. The transaction also goes on the back stack, so Back undoes it.
            Fragment fragment = getFragmentManager().findFragmentByTag("dialog");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            transaction.addToBackStack(null);
            StartInstagramConfirmDialogFragment.newInstance(bundle).show(transaction, "dialog");
        }
    }

    private class MyOnScrollListener implements AbsListView.OnScrollListener {
        private int mLastFirstVisibleItem;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            //Not used.
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Lists of two or fewer items neither load more pages nor move the button.
            if (totalItemCount <= 2) {
                return;
            }
            //If last item is within two positions of totals.
            if (firstVisibleItem + visibleItemCount > totalItemCount - 2) {
                if (instagramProvider.hasMore()) {
                    instagramProvider.getMore();
                }
            }
            // A rising first visible index means scrolling down, which hides the button; a falling
            // one shows it, and an unchanged index leaves it alone.
            if (mLastFirstVisibleItem < firstVisibleItem) {
                floatingAction.hide();
            }
            if (mLastFirstVisibleItem > firstVisibleItem) {
                floatingAction.show();
            }
            mLastFirstVisibleItem = firstVisibleItem;
        }
    }

}
