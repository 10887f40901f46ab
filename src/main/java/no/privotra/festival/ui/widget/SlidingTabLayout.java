/*
 * A horizontal scroll view around a LinearLayout strip that holds one inflated tab per pager page.
 * setCustomTabView must be called before setViewPager, because building the strip inflates
 * tabViewLayoutId and looks up tabViewTextViewId; the pager must already have its adapter. Tapping
 * a tab switches the pager's page, and each page selection recolours the tabs and scrolls to the
 * selected one.
 */
package no.privotra.festival.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs for a ViewPager, one per page titled by getPageTitle; the selected one is marked
 * in the indicator colour.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	private final LinearLayout tabStrip;
	private int tabViewLayoutId;
	private int tabViewTextViewId;
	/**
	 * Colours are cycled by tab index; with two colours, tabs 0 and 2 use the first and tab 1 the
	 * second.
	 */
	private int[] indicatorColors = {Color.WHITE};
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabStrip = new LinearLayout(context);
		// The strip wraps its content, so it can grow wider than this view and scroll.
		addView(tabStrip, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	public void setCustomTabView(int layoutResId, int textViewId) {
		tabViewLayoutId = layoutResId;
		tabViewTextViewId = textViewId;
	}

	public void setSelectedIndicatorColors(int... colors) {
		indicatorColors = colors;
	}

	/**
	 * The listener hears every page change of the pager set after it.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		// Only stored here; setViewPager adds it to the pager, so setting it afterwards does not
		// reach a pager that is already set.
		pageChangeListener = listener;
	}

	public void setViewPager(ViewPager viewPager) {
		// Clears any tabs built for an earlier pager before adding new ones.
		tabStrip.removeAllViews();
		this.viewPager = viewPager;
		if (pageChangeListener != null) {
			viewPager.addOnPageChangeListener(pageChangeListener);
		}
		// Keeps the marked tab in step when the page changes by swiping, not only by tapping.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markSelected(position);
			}
		});
		populateTabStrip();
	}

	private void populateTabStrip() {
		PagerAdapter adapter = viewPager.getAdapter();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// The adapter's count is read only here, so tabs are rebuilt only by calling setViewPager
		// again, not when the adapter's data changes.
		for (int i = 0; i < adapter.getCount(); i++) {
			View tabView = inflater.inflate(tabViewLayoutId, tabStrip, false);
			((TextView) tabView.findViewById(tabViewTextViewId)).setText(adapter.getPageTitle(i));
			final int position = i;
			tabView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			tabStrip.addView(tabView);
		}
		// Marks the pager's current page straight away, since no selection event fires for a page
		// that is already showing.
		markSelected(viewPager.getCurrentItem());
	}

	private void markSelected(int position) {
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			View tabView = tabStrip.getChildAt(i);
			tabView.setSelected(i == position);
			// With three colours and position 4, the selected tab uses colour 4 % 3 = 1.
			tabView.setBackgroundColor(i == position ? indicatorColors[i % indicatorColors.length] : Color.TRANSPARENT);
		}
		// getChildAt returns null for a position past the last tab, and then no scroll happens.
		View selected = tabStrip.getChildAt(position);
		if (selected != null) {
			smoothScrollTo(selected.getLeft(), 0);
		}
	}
}
