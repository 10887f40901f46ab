/*
 * Runs the program tab against the backend rule and checks the event list: day headers, the logo
 * row, row contents, favourites, category filtering, taps and offline behaviour. open shows the
 * tab and waits until the adapter holds rows, keeping the fragment in a field. rows, row and click
 * find list positions by turning the adapter's items into "logo", "header" or an event id, so
 * tests can name rows by id.
 */
package no.privotra.festival.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import no.privotra.festival.Backend;
import no.privotra.festival.TabsTypes;
import no.privotra.festival.bl.util.DatabaseHelper;
import no.privotra.festival.privotra.R;

@RunWith(RobolectricTestRunner.class)
public class EventsFragmentTest {

	@Rule
	public Backend backend = new Backend();

	private EventsFragment fragment;

	private EventsFragment open() {
		fragment = Backend.openTab(TabsTypes.program);
		Backend.waitFor(() -> fragment.adapter.getCount() > 0);
		return fragment;
	}

	/** The rows: "logo", "header", or the event's id. */
	private List<String> rows() {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < fragment.adapter.getCount(); i++) {
			EventsAdapter.Item item = fragment.adapter.getItem(i);
			rows.add(item.isLogoRow() ? "logo" : item.isHeader() ? "header"
					: ((EventsAdapter.EntryItem) item).getEntry().id);
		}
		return rows;
	}

	private View row(String id) {
		return fragment.adapter.getView(rows().indexOf(id), null, fragment.getListView());
	}

	private Intent click(String id) {
		ListView list = fragment.getListView();
		// The position comes from rows(); the activity's next started intent is returned so its
		// extras can be checked.
		list.performItemClick(null, rows().indexOf(id), 0);
		return shadowOf(fragment.getActivity()).getNextStartedActivity();
	}

	@Test
	public void listsEventsByFestivalDayUnderTheLogo() {
		open();
		// The served events fall on two festival days, giving two headers, with the logo above
		// both.
		assertEquals(List.of("logo", "header", "e1", "e2", "e3", "header", "e4", "e5"), rows());
		assertTrue(((EventsAdapter.HeaderItem) fragment.adapter.getItem(1)).getTitle().contains("7 August"));
		assertEquals("18.00 Main stage", ((TextView) row("e1").findViewById(R.id.placeOfEvent)).getText().toString());
		// A timed event's place line starts with its time, a full-day one with "All day".
		assertEquals("All day Town square", ((TextView) row("e4").findViewById(R.id.placeOfEvent)).getText().toString());
		assertEquals(View.INVISIBLE, row("e1").findViewById(R.id.buy_ticket).getVisibility());
		assertEquals(View.VISIBLE, row("e2").findViewById(R.id.buy_ticket).getVisibility());
	}

	@Test
	public void starKeepsTheFavouriteTellsTheBackendAndFiltersTheList() {
		open();
		View star = row("e1").findViewById(R.id.favorite);
		star.performClick();
		assertTrue(star.isActivated());
		// The backend receives the favourite as event id, true, and this device's push token.
		Backend.waitFor(() -> backend.api.recorded.contains("eventStart e1 true " + FirebaseInstanceId.getInstance().getToken()));
		assertTrue(new DatabaseHelper(fragment.getActivity()).getFavoritesHashMap().get("e1"));

		fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_star));
		// The star menu item shows only favourites, here just e1 under its day header.
		assertEquals(List.of("logo", "header", "e1"), rows());
		RoboMenu menu = new RoboMenu(fragment.getActivity());
		fragment.onCreateOptionsMenu(menu, fragment.getActivity().getMenuInflater());
		// While that filter is on, a newly built menu shows the filled star icon.
		assertEquals(R.drawable.ic_favorite_white, shadowOf(menu.findItem(R.id.menu_star).getIcon()).getCreatedFromResId());

		fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_star));
		assertEquals(8, rows().size());
	}

	@Test
	public void categoryPickerLeavesTheCheckedCategories() {
		open();
		fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
		Backend.uncheckCategory("Family");
		// Unchecking Family drops the second day, header and all.
		assertEquals(List.of("logo", "header", "e1", "e2", "e3"), rows());
	}

	@Test
	public void tapsOpenTheContentTheDetailsUrlOrTheTicketLink() {
		open();
		assertEquals("<h1>Opening concert</h1><p>The festival opens with the town's brass band.</p>",
				click("e1").getStringExtra("content"));
		assertEquals("http://localhost:8089/details/late-show", click("e3").getStringExtra("url"));
		row("e2").findViewById(R.id.buy_ticket).performClick();
		assertEquals("http://localhost:8089/tickets/headliner",
				shadowOf(fragment.getActivity()).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void logoStandsAboveTodayAfterEachFilter() throws Exception {
		List<String> events = new ArrayList<>();
		String[][] days = {{"a", "-2", "Music"}, {"b", "-1", "Talk"}, {"c", "1", "Music"}, {"d", "2", "Music"}};
		for (String[] day : days) {
			// %1$s repeats the first argument while plain %s keeps its own count, so {"a", "-2",
			// "Music"} yields id "a", title "a", a start at noon two days before today, and
			// category "Music".
			events.add(String.format("{\"id\": \"%s\", \"title\": \"%1$s\", \"startTime\": \"%sT12:00:00\", "
					+ "\"isFullDay\": false, \"category\": \"%s\", \"color\": \"#E91E63\"}",
					day[0], LocalDate.now().plusDays(Integer.parseInt(day[1])), day[2]));
		}
		Files.writeString(backend.data.resolve("event.json"), "[" + String.join(",", events) + "]");
		open();
		// No event falls today, so the logo sits between the past days and the first future day.
		assertEquals(List.of("header", "a", "header", "b", "logo", "header", "c", "header", "d"), rows());

		fragment.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
		Backend.uncheckCategory("Talk");
		// Once b is filtered out the logo is placed again, still above the first day after today.
		assertEquals(List.of("header", "a", "logo", "header", "c", "header", "d"), rows());
	}

	@Test
	public void offlineWithNothingCachedShowsTheError() {
		backend.stop();
		EventsFragment fragment = Backend.openTab(TabsTypes.program);
		TextView empty = (TextView) fragment.getListView().getEmptyView();
		// With nothing loaded before and the backend down, the list's empty view shows the load
		// error text.
		Backend.waitFor(() -> empty.getText().toString().equals(fragment.getString(R.string.data_loading_error_label)));
	}

	@Test
	public void offlineAfterALoadShowsTheCachedList() {
		open();
		backend.stop();
		// The second open builds a new activity; with the backend down, its eight rows come from
		// what the first load stored.
		open();
		assertEquals(8, rows().size());
	}

	@Test
	public void choosingTheProgramTabBringsTheLogoBack() {
		open();
		fragment.getListView().setSelection(5);
		Backend.waitFor(() -> !rows().contains("logo"));
		ViewPager pager = fragment.getActivity().findViewById(R.id.pager);
		pager.setCurrentItem(1);
		// Scrolling to position 5 removed the logo row; leaving the tab and choosing it again puts
		// the logo back at the top.
		pager.setCurrentItem(0);
		assertEquals("logo", rows().get(0));
	}
}
