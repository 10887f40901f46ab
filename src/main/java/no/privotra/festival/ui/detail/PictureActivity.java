/*
 * Pages through images from InstagramProvider in a ViewPager, opening on the index passed in the
 * launching Intent. onCreate builds a per-activity injector whose module provides this activity as
 * the @Activity Context, injects through it, and subscribes to the image list. Each emission
 * replaces the list and refreshes the pager adapter. The adapter asks the provider for more images
 * within three pages of the end, and getInjector exposes the injector through InjectionProvider.
 */
package no.privotra.festival.ui.detail;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import dagger.Provides;

import java.util.List;

import javax.inject.Inject;

import no.privotra.festival.Festival;
import no.privotra.festival.Injector;
import no.privotra.festival.bl.social.InstagramImageData;
import no.privotra.festival.bl.social.InstagramProvider;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.Activity;
import no.privotra.festival.ui.base.BaseActivity;
import no.privotra.festival.ui.util.DefaultObserver;
import no.privotra.festival.ui.util.InjectionProvider;
import no.privotra.festival.ui.util.SubscriptionHelper;

public class PictureActivity extends BaseActivity implements InjectionProvider {
    public static Intent intent(Context context, int position){
        Intent intent = new Intent(context,PictureActivity.class);
        intent.putExtra("position", position);
        return intent;
    }

    @Inject SubscriptionHelper subscriptionHelper;
    @Inject InstagramProvider instagramProvider;

    /**
     * Created in onCreate and kept for as long as the activity lives.
     */
    private Injector injector;

    private List<InstagramImageData> instagramImageData;

    /**
     * Limits the jump to the requested position to the first emission, so later emissions such as
     * appended pages keep the user's current page.
     */
    private boolean goToItemOnFirstLoad = true;

    @Override public void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, so getInjector returns it from then on.
        injector = Injector.obtain().addModule(new Module(this));
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subscriptionHelper and instagramProvider are set before
        // the subscription below uses them.
        Injector.from(this).inject(this);
        setContentView(R.layout.activity_detail_image);

        final ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        final ImageFragmentPagerAdapter adapter = new ImageFragmentPagerAdapter(getFragmentManager());
        pager.setAdapter(adapter);

        // Falls back to the first image when the extra is missing.
        final int position = getIntent().getIntExtra("position", 0);
        subscriptionHelper.subscribe(instagramProvider.getImages(), new DefaultObserver<List<InstagramImageData>>() {
            @Override
            public void onNext(List<InstagramImageData> data) {
                // The list is replaced rather than appended to. The adapter is then notified so
                // getCount and getItem see the new size.
                PictureActivity.this.instagramImageData=data;
                adapter.notifyDataSetChanged();

                if(goToItemOnFirstLoad){
                    // Runs after notifyDataSetChanged so the pager already knows the new count;
                    // for example, position 7 is reachable once 20 images are loaded.
                    pager.setCurrentItem(position);
                    goToItemOnFirstLoad=false;
                }
            }
        });

        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Injector getInjector() {
        return injector;
    }


    private class ImageFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public ImageFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Before the first emission the pager shows no pages.
            if(instagramImageData == null)
                return 0;
            else
                return instagramImageData.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Load the next page when nearing the end
            if(getCount() - (position+1) <= 3 && instagramProvider.hasMore()){
                instagramProvider.getMore();
            }

            // position is below getCount, so the list is non-null here.
            InstagramImageData data = instagramImageData.get(position);
            return PictureFragment.newInstance(data.standardQualityUrl,
                    data.user,
                    data.caption);
        }
    }

    /**
     * library = true keeps Dagger from flagging context() if nothing in the graph consumes it.
     */
    @dagger.Module(
            addsTo = Festival.Module.class,
            injects = { PictureActivity.class },
            library = true
    )
    static class Module{
        // Holds the activity for as long as the injector built from this module is in use.
        private PictureActivity activity;
        Module(PictureActivity activity) {
            this.activity = activity;
        }

        // Supplies this activity wherever an @Activity-qualified Context is injected from this
        // graph.
        @Provides @Activity Context context() {
            return activity;
        }
    }
}
