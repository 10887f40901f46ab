/*
 * Delivers push messages to the messaging service and checks the notification it posts and where
 * tapping it leads, then checks that the push token reaches the backend. notify runs one message
 * through a freshly created service, asserts the parts of the notification that do not depend on
 * the message type, and returns the tap intent so each test can check its own id extra.
 */
package no.privotra.festival.bl.pushes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import no.privotra.festival.Backend;
import no.privotra.festival.TabsTypes;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.detail.DetailActivity;

@RunWith(RobolectricTestRunner.class)
public class PushesTest {

	@Rule
	public Backend backend = new Backend();

	private Intent notify(Map<String, String> data) {
		MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
		service.onMessageReceived(new RemoteMessage(data));
		NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// A channel named after the app must have been created.
		assertNotNull(notifications.getNotificationChannel(service.getString(R.string.app_name)));
		Notification notification = shadowOf(notifications).getNotification(348);
		assertEquals(service.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
		assertEquals(data.get("message"), shadowOf(notification).getContentText().toString());
		// getSavedIntent gives the Intent held by the PendingIntent, so its target and extras can
		// be read without firing it.
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void programMessageOpensTheEvent() {
		assertEquals("e1", notify(Map.of("id", "e1", "type", "program", "message", "Starts soon")).getStringExtra("eventId"));
	}

	@Test
	public void otherMessagesOpenTheNewsItem() {
		assertEquals("n2", notify(Map.of("id", "n2", "type", "news", "message", "Buses")).getStringExtra("newsId"));
	}

	@Test
	public void theTokenIsRegisteredByTheProgramAndOnRefresh() {
		String registration = "registerForPushes " + FirebaseInstanceId.getInstance().getToken();
		Backend.openTab(TabsTypes.program);
		// Opening the program tab triggers the first registration; the call is matched by the text
		// the backend recorded, the method name plus the current token.
		Backend.waitFor(() -> backend.api.recorded.contains(registration));
		backend.api.recorded.clear();
		Robolectric.buildService(IdService.class).create().get().onTokenRefresh();
		Backend.waitFor(() -> backend.api.recorded.contains(registration));
		// After the clear, exactly one recorded call means the refresh registered once and nothing
		// else was recorded meanwhile.
		assertEquals(1, backend.api.recorded.size());
	}
}
