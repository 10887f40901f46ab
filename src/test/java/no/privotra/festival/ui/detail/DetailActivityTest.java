/*
 * Opens DetailActivity for a news item and for an event by id, then checks what its web view
 * loads, where the up button leads, and that a failed fetch ends the activity.
 */
package no.privotra.festival.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import no.privotra.festival.Backend;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	@Rule
	public Backend backend = new Backend();

	private DetailActivity open(String id, int type) {
		return Robolectric.buildActivity(DetailActivity.class,
				DetailActivity.intent(RuntimeEnvironment.getApplication(), id, type)).setup().get();
	}

	@Test
	public void fetchesANewsItemOrAnEventByIdAndUpLeadsToTheApp() {
		ShadowWebView news = shadowOf((WebView) open("n1", DetailActivity.NEWS_ITEM).findViewById(R.id.web_view));
		Backend.waitFor(() -> news.getLastLoadData() != null);
		// The loadData payload is base64; decoding gives the page HTML, which ends with the news
		// item's body.
		assertTrue(new String(Base64.decode(news.getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8)
				.endsWith("<p>The whole program is out.</p>"));

		DetailActivity event = open("e3", DetailActivity.PROGRAM_ITEM);
		ShadowWebView page = shadowOf((WebView) event.findViewById(R.id.web_view));
		Backend.waitFor(() -> page.getLastLoadedUrl() != null);
		// For event e3 the web view loads the details URL that the backend data gives it.
		assertEquals("http://localhost:8089/details/late-show", page.getLastLoadedUrl());

		// A menu item with the home id acts as the up button press.
		event.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(MainActivity.class.getName(),
				shadowOf(event).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFailedFetchClosesThePage() {
		backend.stop();
		DetailActivity detail = open("n1", DetailActivity.NEWS_ITEM);
		// With the backend stopped the fetch fails and the activity finishes itself; waitFor polls
		// isFinishing.
		Backend.waitFor(detail::isFinishing);
	}
}
