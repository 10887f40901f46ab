package no.privotra.festival;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import festivalapi.FestivalApi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import no.privotra.festival.bl.util.StringEncryption;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.MainActivity;

/**
 * The festival backend stand-in on the port of the app's endpoint setting, serving a copy of its
 * data that a test may change.
 */
public class Backend extends ExternalResource {

	public Path data;
	public FestivalApi api;

	@Override
	protected void before() throws IOException {
		Path source = Paths.get("stubs/festival-api/data");
		data = Files.createTempDirectory("festival-data");
		try (Stream<Path> files = Files.walk(source)) {
			for (Path file : (Iterable<Path>) files.skip(1)::iterator) {
				Files.copy(file, data.resolve(source.relativize(file).toString()));
			}
		}
		start();
	}

	@Override
	protected void after() {
		stop();
	}

	public void start() throws IOException {
		int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_endpoint)).getPort();
		api = new FestivalApi(port, data);
	}

	public void stop() {
		api.stop();
	}

	/**
	 * Turns the password gate on, with the app's salt.
	 */
	public void setPassword(String password) throws Exception {
		Files.writeString(data.resolve("password.sha1"), StringEncryption.SHA1(password + "SALT_PLACEHOLDER"));
	}

	/**
	 * MainActivity showing the given tab, and that tab's fragment.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T openTab(TabsTypes tab) {
		// A phone's user touches the screen.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = main.findViewById(R.id.pager);
		pager.setCurrentItem(tab.ordinal(), false);
		return (T) pager.getAdapter().instantiateItem(pager, tab.ordinal());
	}

	/**
	 * In the category picker that is showing, with every category checked, unchecks one and
	 * confirms.
	 */
	public static void uncheckCategory(String category) {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView choices = dialog.getListView();
		for (int i = 0; i < choices.getAdapter().getCount(); i++) {
			assertTrue(choices.isItemChecked(i));
			if (choices.getAdapter().getItem(i).toString().equals(category)) {
				choices.performItemClick(null, i, i);
			}
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper, moving its clock on, until the condition holds.
	 */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				if (condition.call()) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("timed out waiting");
	}
}
