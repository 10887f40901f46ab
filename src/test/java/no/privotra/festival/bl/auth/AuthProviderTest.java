/*
 * Checks the password gate client against the backend rule: whether a password is needed, and how
 * login keeps or drops the stored hash. setUp builds the HttpApi on the same api_endpoint string
 * whose port the backend listens on, so every call reaches the backend that this test's rule
 * started.
 */
package no.privotra.festival.bl.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import no.privotra.festival.Backend;
import no.privotra.festival.bl.http_api.HttpApi;
import no.privotra.festival.bl.util.PrefUtils;
import no.privotra.festival.privotra.R;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

@RunWith(RobolectricTestRunner.class)
public class AuthProviderTest {

	@Rule
	public Backend backend = new Backend();

	private Context context;
	private AuthProvider authProvider;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		authProvider = new AuthProvider(context, new RestAdapter.Builder()
				.setEndpoint(context.getString(R.string.api_endpoint))
				.setClient(new OkClient(new OkHttpClient()))
				.build().create(HttpApi.class));
	}

	private boolean needPassword() {
		// Blocks until the Observable gives its value; single() fails if it gives none or more
		// than one.
		return authProvider.needPassword().toBlocking().single();
	}

	@Test
	public void noPasswordOnTheBackendNeedsNoneButTheBackendDownNeedsOne() {
		assertFalse(needPassword());
		backend.stop();
		// With the backend stopped the answer flips to true, so an unreachable server asks for a
		// password rather than letting the user in.
		assertTrue(needPassword());
	}

	@Test
	public void loginKeepsTheRightHashAndDropsARejectedOne() throws Exception {
		backend.setPassword("secret");
		assertTrue(needPassword());

		assertFalse(authProvider.login("wrong").toBlocking().single());
		assertNull(PrefUtils.getFromPrefs(context, "hash", null));

		assertTrue(authProvider.login("secret").toBlocking().single());
		String kept = PrefUtils.getFromPrefs(context, "hash", null);
		// The kept value is the backend's hash itself, read back from the file that setPassword
		// wrote.
		assertEquals(Files.readString(backend.data.resolve("password.sha1")), kept);
		assertFalse(needPassword());

		backend.setPassword("changed");
		assertTrue(needPassword());
		// Once the backend's hash changes, needPassword reports true and also removes the kept
		// hash.
		assertNull(PrefUtils.getFromPrefs(context, "hash", null));
	}
}
