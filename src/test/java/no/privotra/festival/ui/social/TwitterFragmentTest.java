/*
 * Opens the Twitter tab and waits until the hashtag view shows "#privotrafest". It checks that the
 * timeline adapter searches that same query, then clicks the floating button. It finally checks
 * that the chooser wraps a share intent whose text is the hashtag followed by a space.
 */
package no.privotra.festival.ui.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.privotra.festival.Backend;
import no.privotra.festival.TabsTypes;
import no.privotra.festival.privotra.R;

@RunWith(RobolectricTestRunner.class)
public class TwitterFragmentTest {

	@Rule
	public Backend backend = new Backend();

	@Test
	public void searchesTheHashtagAndComposesWithIt() {
		TwitterFragment fragment = Backend.openTab(TabsTypes.twitter);
		TextView hashTag = fragment.getView().findViewById(R.id.twitter_hashtag);
		Backend.waitFor(() -> hashTag.getText().toString().equals("#privotrafest"));
		assertEquals("#privotrafest", ((TweetTimelineListAdapter) fragment.getListAdapter()).getTimeline().getQuery());

		((ViewGroup) fragment.getView().findViewById(R.id.fab_twitter_container)).getChildAt(0).performClick();
		Intent chooser = shadowOf(fragment.getActivity()).getNextStartedActivity();
		// getNextStartedActivity gives the chooser, so the share intent is read from its
		// EXTRA_INTENT extra.
		assertEquals("#privotrafest ", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}
}
