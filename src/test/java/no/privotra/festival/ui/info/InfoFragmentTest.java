/*
 * Opens the info tab, waits for the backend's two entries, and checks the second entry's title and
 * that tapping it starts an activity carrying its details URL.
 */
package no.privotra.festival.ui.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.privotra.festival.Backend;
import no.privotra.festival.TabsTypes;
import no.privotra.festival.privotra.R;

@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

	@Rule
	public Backend backend = new Backend();

	@Test
	public void listsInfoAndOpensAnEntry() {
		InfoFragment fragment = Backend.openTab(TabsTypes.info);
		// waitFor runs the looper until the fetch has filled the adapter.
		Backend.waitFor(() -> fragment.adapter.getCount() == 2);
		TextView title = fragment.adapter.getView(1, null, fragment.getListView()).findViewById(R.id.title);
		assertEquals("Getting here", title.getText().toString());
		fragment.getListView().performItemClick(null, 1, 1);
		assertEquals("http://localhost:8089/details/getting-here",
				shadowOf(fragment.getActivity()).getNextStartedActivity().getStringExtra("url"));
	}
}
