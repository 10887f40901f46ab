/*
 * Main screen: a swipeable pager of fragments with a tab strip, whose tabs, order and count all
 * come from festivalConfig.getTabsList(). Each activity builds its own injector by adding a module
 * that provides the activity itself as the @Activity Context. It hands that injector out through
 * getInjector, so its fragments are injected from the same graph. The adapter maps each tab type
 * to a new fragment, and the page listener resets the events list whenever the program tab is
 * selected.
 */
package no.privotra.festival.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import dagger.Provides;

import javax.inject.Inject;

import no.privotra.festival.Festival;
import no.privotra.festival.FestivalConfig;
import no.privotra.festival.Injector;
import no.privotra.festival.TabsTypes;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.base.BaseActivity;
import no.privotra.festival.ui.event.EventsFragment;
import no.privotra.festival.ui.info.InfoFragment;
import no.privotra.festival.ui.map.FestivalMapFragment;
import no.privotra.festival.ui.news.NewsFragment;
import no.privotra.festival.ui.partners.PartnersFragment;
import no.privotra.festival.ui.social.InstagramFragment;
import no.privotra.festival.ui.social.TwitterFragment;
import no.privotra.festival.ui.util.InjectionProvider;
import no.privotra.festival.ui.widget.SlidingTabLayout;

public class MainActivity extends BaseActivity implements InjectionProvider {

	private static final String TAG = "MainActivity";
	private Injector injector;
	private ViewPager pager;

	@Inject
	FestivalConfig festivalConfig;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Stored before super.onCreate, so getInjector already answers if fragments are restored
		// during that call.
		injector = Injector.obtain().addModule(new Module(this));
		injector.inject(this);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		setupTabs();

	}

	private void setupTabs() {

		SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
		pager = (ViewPager) findViewById(R.id.pager);
		MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getFragmentManager());

		tabs.setSelectedIndicatorColors(getResources().getColor(R.color.secondary));
		tabs.setCustomTabView(R.layout.tab_main, R.id.text1);
		tabs.setOnPageChangeListener(new MySimpleOnPageChangeListener());
		pager.setAdapter(fragmentAdapter);
		tabs.setViewPager(pager);

	}

	@Override
	public Injector getInjector() {
		return injector;
	}

	private class MyFragmentAdapter extends FragmentStatePagerAdapter {

		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// One page per configured tab; an empty list shows no pages.
			return festivalConfig.getTabsList().size();
		}

		@Override
		public Fragment getItem(int position) {
			// Example: with tabs [news, program], position 1 yields a new EventsFragment. Any tab
			// type without a case here throws.
			switch (festivalConfig.getTabsList().get(position)) {
				case program:
					return new EventsFragment();
				case news:
					return new NewsFragment();
				case info:
					return new InfoFragment();
				case instagram:
					return new InstagramFragment();
				case twitter:
					return new TwitterFragment();
				case map:
					return new FestivalMapFragment();
				case partners:
					return new PartnersFragment();
				default:
					throw new RuntimeException();
			}
		}

		public String getTitle(int tabsPosition) {
			// Each tab type carries its own string resource for the title.
			return MainActivity.this.getString(festivalConfig.getTabsList().get(tabsPosition).getTitleResourceId());
		}

		@Override
		public String getPageTitle(int tabsPosition) {
			return getTitle(tabsPosition);
		}
	}


	@dagger.Module(
			addsTo = Festival.Module.class,
			injects = {
					MainActivity.class,
					EventsFragment.class,
					NewsFragment.class,
					InfoFragment.class,
					InstagramFragment.class,
					TwitterFragment.class,
					FestivalMapFragment.class,
					PartnersFragment.class,
			}
	)
	static class Module {

		// Handed out as the @Activity Context to everything injected through this module's graph.
		private MainActivity activity;

		Module(MainActivity activity) {
			this.activity = activity;
		}

		@Provides
		@Activity
		Context context() {
			return activity;
		}
	}


	private class MySimpleOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			TabsTypes tab = festivalConfig.getTabsList().get(position);
			if (tab == TabsTypes.program) {
				try {

					// instantiateItem hands back the fragment already held for this position and
					// creates one through getItem only if none exists, so the list that gets reset
					// is the one on screen.
					EventsFragment fragment = (EventsFragment) pager.getAdapter().instantiateItem(pager, position);
					fragment.resetList();

				} catch (ClassCastException ex) {
					// A fragment of another type is only logged, leaving the page unchanged.
					ex.printStackTrace();
				}
			}

		}
	}

}
