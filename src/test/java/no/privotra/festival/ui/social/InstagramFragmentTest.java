/*
 * Exercises the Instagram tab against the Backend rule. It covers paging the image grid until the
 * provider reports no more pages, a first page that failed and then loads, and the hashtag shown
 * when the backend is stopped. It also covers opening PictureActivity at a tapped image, and the
 * floating button's dialog, which links either to the store or to an installed app. Most tests
 * open the tab through open(), which waits for the configured hashtag and at least one image. The
 * button test goes through confirm(), which clicks, checks the dialog text and accepts it.
 */
package no.privotra.festival.ui.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import no.privotra.festival.Backend;
import no.privotra.festival.TabsTypes;
import no.privotra.festival.bl.social.InstagramImageData;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.detail.PictureActivity;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class InstagramFragmentTest {

	@Rule
	public Backend backend = new Backend();

	private InstagramFragment open() {
		InstagramFragment fragment = Backend.openTab(TabsTypes.instagram);
		TextView hashTag = fragment.getView().findViewById(R.id.hash_tag);
		// Both conditions must hold together, so the tab has read the config hashtag and has at
		// least one grid item before a test continues.
		Backend.waitFor(() -> hashTag.getText().toString().equals("#privotrafest") && fragment.adapter.getCount() > 0);
		return fragment;
	}

	@Test
	public void gridPagesToTheLastPage() {
		InstagramFragment fragment = open();
		// The whole first page fits on the screen, so the grid asks for the next one at once.
		Backend.waitFor(() -> fragment.adapter.getCount() == 4);
		// The fourth item has id g4 and hasMore is false, so paging stopped after the last page.
		assertEquals("g4", fragment.adapter.getItem(3).id);
		assertFalse(fragment.instagramProvider.hasMore());
	}

	@Test
	public void aFailedFirstPageLoadsOnTheNextStart() throws Exception {
		Path first = backend.data.resolve("instagram/first.json");
		String page = Files.readString(first);
		// The page text is kept in memory and the file deleted, so the first page request fails.
		Files.delete(first);
		InstagramFragment fragment = Backend.openTab(TabsTypes.instagram);
		TestSubscriber<List<InstagramImageData>> failed = new TestSubscriber<>();
		fragment.instagramProvider.getImages().subscribe(failed);
		// Waits up to 15 seconds for the subscription to end, then expects exactly one error
		// event.
		failed.awaitTerminalEvent(15, TimeUnit.SECONDS);
		assertEquals(1, failed.getOnErrorEvents().size());

		Files.writeString(first, page);
		// With the file restored, open() passing shows that the earlier failure does not stick and
		// a later load fills the grid.
		open();
	}

	@Test
	public void hashtagFallsBackWithoutTheConfig() {
		// The backend stops before the tab opens, so the hashtag shown is "#festival".
		backend.stop();
		InstagramFragment fragment = Backend.openTab(TabsTypes.instagram);
		TextView hashTag = fragment.getView().findViewById(R.id.hash_tag);
		Backend.waitFor(() -> hashTag.getText().toString().equals("#festival"));
	}

	@Test
	public void tapOpensThePicturePagerAtThatImage() {
		InstagramFragment fragment = open();
		Backend.waitFor(() -> fragment.adapter.getCount() == 4);
		// With the backend gone, only the tab's own provider still has the images.
		backend.stop();
		GridView grid = fragment.getView().findViewById(R.id.grid);
		// Clicks position 1, the second image, and the started intent is then used to build
		// PictureActivity directly.
		grid.performItemClick(null, 1, 1);
		Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();

		PictureActivity pictures = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
		ViewPager pager = pictures.findViewById(R.id.image_pager);
		// The pager must hold all four images and sit on index 1, the clicked position.
		Backend.waitFor(() -> pager.getAdapter().getCount() == 4 && pager.getCurrentItem() == 1);
		// instantiateItem gives back the fragment already held for page 1, and that fragment's
		// view holds the user and caption texts.
		ViewGroup page = (ViewGroup) ((android.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
		assertEquals("bjorn", ((TextView) page.findViewById(R.id.user)).getText().toString());
		assertEquals("Brass band", ((TextView) page.findViewById(R.id.caption)).getText().toString());
	}

	@Test
	public void buttonOffersTheStoreOrStartsInstagram() {
		InstagramFragment fragment = open();
		assertEquals(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.instagram.android")).getData(),
				confirm(fragment, R.string.dialog_instagram_install).getData());

		ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Launcher");
		ShadowPackageManager packageManager = shadowOf(fragment.getActivity().getPackageManager());
		// Registers an activity with a MAIN/LAUNCHER filter for the package, so the fragment can
		// now find a launch intent and the dialog switches to the start message.
		packageManager.addActivityIfNotPresent(instagram);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager.addIntentFilterForActivity(instagram, launcher);
		assertEquals(instagram, confirm(fragment, R.string.dialog_instagram_start).getComponent());
	}

	/** Presses the button, checks the dialog's message and confirms; gives what it started. */
	private Intent confirm(InstagramFragment fragment, int message) {
		((ViewGroup) fragment.getView().findViewById(R.id.fab_container)).getChildAt(0).performClick();
		// Runs the main looper's queued work so the dialog fragment is shown and can be found by
		// the tag "dialog".
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ((DialogFragment) fragment.getFragmentManager().findFragmentByTag("dialog")).getDialog();
		// The expected message is the string resource formatted with the hashtag (without '#') and
		// the continue button's label.
		assertEquals(String.format(fragment.getString(message), "privotrafest", fragment.getString(R.string.dialog_continue)),
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles again so the positive button's action has run before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(fragment.getActivity()).getNextStartedActivity();
	}
}
