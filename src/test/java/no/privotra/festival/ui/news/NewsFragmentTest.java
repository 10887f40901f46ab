/*
 * Drives the news tab against the Backend rule. One test checks a row's title and time text, and
 * checks that clicking rows starts activities carrying either the news content or a details URL.
 * Another checks that the filter menu item exists once items are in and that unchecking a category
 * shrinks the list. The last appends an item with no category to the served news.json before the
 * tab opens. Each test waits for the adapter to reach a known count before it asserts.
 */
package no.privotra.festival.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import no.privotra.festival.Backend;
import no.privotra.festival.TabsTypes;
import no.privotra.festival.privotra.R;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

	@Rule
	public Backend backend = new Backend();

	/**
	 * Blocks until the three served items are in the adapter; the row indexes in the tests assume
	 * this count.
	 */
	private NewsFragment open() {
		NewsFragment fragment = Backend.openTab(TabsTypes.news);
		Backend.waitFor(() -> fragment.adapter.getCount() == 3);
		return fragment;
	}

	@Test
	public void listsNewsAndOpensTheContentOrTheDetailsUrl() {
		NewsFragment fragment = open();
		View row = fragment.adapter.getView(0, null, fragment.getListView());
		assertEquals("Program released", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("12.00 01.06", ((TextView) row.findViewById(R.id.placeOfEvent)).getText().toString());

		// Row 0 carries content, so its click starts an activity with a "content" extra, while row
		// 1 yields a "url" extra instead.
		fragment.getListView().performItemClick(null, 0, 0);
		assertEquals("<p>The whole program is out.</p>",
				shadowOf(fragment.getActivity()).getNextStartedActivity().getStringExtra("content"));
		fragment.getListView().performItemClick(null, 1, 1);
		assertEquals("http://localhost:8089/details/parking",
				shadowOf(fragment.getActivity()).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void filterAppearsOnceLoadedAndLeavesTheCheckedCategory() {
		NewsFragment fragment = open();
		RoboMenu menu = new RoboMenu(fragment.getActivity());
		// Builds the options menu by calling onCreateOptionsMenu directly on a RoboMenu, then
		// checks that the filter entry is there.
		fragment.onCreateOptionsMenu(menu, fragment.getActivity().getMenuInflater());
		assertNotNull(menu.findItem(R.id.menu_filter));

		fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
		Backend.uncheckCategory("Practical");
		// With Practical unchecked, one of the three items goes, leaving two, and the headliner
		// item moves to index 1.
		assertEquals(2, fragment.adapter.getCount());
		assertEquals("Headliner announced", fragment.adapter.getItem(1).title);
	}

	@Test
	public void newsWithoutACategoryStaysWhileItsEmptyCategoryIsChecked() throws Exception {
		Path news = backend.data.resolve("news.json");
		String json = Files.readString(news);
		// Keeps everything before the last ']' and appends a fourth item that has no category
		// field, then closes the array again.
		Files.writeString(news, json.substring(0, json.lastIndexOf(']'))
				+ ", {\"id\": \"n4\", \"title\": \"Lost and found\", \"date\": \"2026-07-25T10:00:00\"}]");
		// The tab opens only after the rewrite, so its first load reads four items.
		NewsFragment fragment = Backend.openTab(TabsTypes.news);
		Backend.waitFor(() -> fragment.adapter.getCount() == 4);
		fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
		Backend.uncheckCategory("Practical");
		// Unchecking Practical removes only the one Practical item (4 - 1 = 3), so the item
		// without a category is still listed.
		assertEquals(3, fragment.adapter.getCount());
	}
}
