/*
 * Drives the splash screen into the main screen and through its password gate against the backend
 * rule. The first test checks the tab strip and pager that MainActivity builds from TabsTypes. The
 * second answers the login dialog three times through login, which waits for a showing dialog,
 * checks its title, submits a password and clears Robolectric's record of dialogs.
 */
package no.privotra.festival.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import no.privotra.festival.Backend;
import no.privotra.festival.TabsTypes;
import no.privotra.festival.privotra.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

	@Rule
	public Backend backend = new Backend();

	@Test
	public void startsMainAfterSplashWithOneTabPerType() {
		final LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		final Intent[] started = new Intent[1];
		// The one-element array lets the lambda hand the started intent out, and waitFor moves the
		// looper clock on so a delayed start can run.
		Backend.waitFor(() -> (started[0] = shadowOf(launch).getNextStartedActivity()) != null);
		assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
		// The strip's first child holds one view per tab, in TabsTypes ordinal order.
		ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
		ViewPager pager = main.findViewById(R.id.pager);
		assertEquals(TabsTypes.values().length, strip.getChildCount());
		for (TabsTypes tab : TabsTypes.values()) {
			TextView title = strip.getChildAt(tab.ordinal()).findViewById(R.id.text1);
			assertEquals(main.getString(tab.getTitleResourceId()), title.getText().toString());
			strip.getChildAt(tab.ordinal()).performClick();
			Backend.waitFor(() -> pager.getCurrentItem() == tab.ordinal());
			Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, tab.ordinal());
			assertNotNull(fragment.getView());
		}
	}

	@Test
	public void gateAsksAgainUntilThePasswordIsRight() throws Exception {
		backend.setPassword("secret");
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		// The gate opens with the enter-password title; the empty entry is rejected, and the next
		// dialog carries the wrong-password title.
		login(launch, R.string.dialog_enter_password, "");
		login(launch, R.string.dialog_wrong_password, "wrong");
		// After "wrong" the dialog again shows the wrong-password title, and submitting "secret"
		// there lets the app start the next activity.
		login(launch, R.string.dialog_wrong_password, "secret");
		Backend.waitFor(() -> shadowOf(launch).getNextStartedActivity() != null);
	}

	private void login(LaunchActivity launch, int title, String password) {
		Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(launch.getString(title), shadowOf(dialog).getTitle().toString());
		((EditText) shadowOf(dialog).getView()).setText(password);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Clearing the record makes the next wait pass only on a dialog shown after this click,
		// not on the one just answered.
		ShadowAlertDialog.reset();
	}
}
