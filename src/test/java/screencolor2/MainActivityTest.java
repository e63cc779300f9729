/*
 * Tests MainActivity on its own: restored settings, the launch counter and rate dialog, the
 * brightness slider, the filter-off notification, the menu and the back key. The tests seed and
 * read the "ValueSave" preferences and the system settings, and each test starts from empty
 * preferences, as the expected launch count of 2 after two opens in
 * evenLaunchesShowTheLaunchDialog shows.
 */
package screencolor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.act.myeyes.bluelightfilter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences preferences = app.getSharedPreferences("ValueSave",
			Context.MODE_PRIVATE);
	private final ContentResolver resolver = app.getContentResolver();

	private MainActivity open() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void firstLaunchRestoresSettingsSavesColorAndFallsBackToTheStartAppBanner() {
		// The preset values must come back on the screen, and the first launch saves a launch
		// count of 1 along with the default colour strings "BBC3C3" and "39".
		preferences.edit().putInt("tr percent", 50).putInt("colorid", R.id.radio2)
				.putBoolean("notification", false).putBoolean("Startup", false)
				.putBoolean("colorstatus", false).commit();
		MainActivity activity = open();
		assertEquals("50 %", text(activity, R.id.tvtransparent));
		assertTrue(((RadioButton) activity.findViewById(R.id.radio2)).isChecked());
		assertFalse(activity.notificationToggle.isChecked());
		assertFalse(activity.startupToggle.isChecked());
		assertFalse(activity.colorStatusToggle.isChecked());
		assertEquals(1, preferences.getInt("num", 0));
		assertEquals("BBC3C3", preferences.getString("color", null));
		assertEquals("39", preferences.getString("anpha", null));
		// An odd launch count shows no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The Facebook AdView's loadAd reports an error at once, so the activity shows the
		// StartApp banner and hides the first child of the ad container.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.startAppBannerMain).getVisibility());
		ViewGroup adContainer = activity.findViewById(R.id.adViewContainer);
		assertEquals(View.GONE, adContainer.getChildAt(0).getVisibility());
	}

	@Test
	public void evenLaunchesShowTheLaunchDialog() {
		open();
		// The second launch brings the count to 2 and shows the rate dialog. The third launch adds
		// no dialog, so the latest dialog is still the dismissed one.
		open();
		assertEquals(2, preferences.getInt("num", 0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.dismiss();
		open();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void brightnessSliderSetsSystemAndWindowWithAFloorOf20() throws Exception {
		MainActivity activity = open();
		SeekBar bar = activity.findViewById(R.id.sbbrightness);
		// The stored brightness is raised to a floor of 20, which gives the window 20/255. The
		// label shows "3 %", which is 10 of 255 rounded down, so the label follows the slider
		// rather than the floored value.
		bar.setProgress(10);
		assertEquals(20, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(20 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
		assertEquals("3 %", text(activity, R.id.tvbrightness));
		bar.setProgress(128);
		assertEquals(128, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
		assertEquals("50 %", text(activity, R.id.tvbrightness));
	}

	@Test
	public void resumeReadsBrightnessAgain() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.setup();
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
		// Resuming reads the system brightness again, and 200 of 255 is 78.4 percent, shown as "78
		// %".
		controller.pause().resume();
		assertEquals("78 %", text(controller.get(), R.id.tvbrightness));
		assertEquals(200, ((SeekBar) controller.get().findViewById(R.id.sbbrightness)).getProgress());
	}

	@Test
	public void filterOffNotificationToggle() {
		MainActivity activity = open();
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// With the filter off, notification 6969 uses the notifi_start layout, and tapping it
		// broadcasts "start".
		Notification notification = notifications.getNotification(6969);
		assertEquals(R.layout.notifi_start, notification.contentView.getLayoutId());
		assertEquals("start", shadowOf(notification.contentIntent).getSavedIntent().getAction());
		activity.notificationToggle.performClick();
		assertNull(notifications.getNotification(6969));
		assertFalse(preferences.getBoolean("notification", true));
		activity.notificationToggle.performClick();
		assertNotNull(notifications.getNotification(6969));
		assertTrue(preferences.getBoolean("notification", false));
	}

	@Test
	public void menuItemsOpenStorePagesAndShare() {
		ShadowActivity activity = shadowOf(open());
		activity.clickMenuItem(R.id.action_rate);
		assertEquals("market://details?id=com.act.myeyes.bluelightfilter",
				activity.getNextStartedActivity().getDataString());
		// Both menu items open the same publisher search in the store.
		for (int id : new int[] {R.id.tai_trang, R.id.action_moreapp}) {
			activity.clickMenuItem(id);
			assertEquals("market://search?q=pub:ACT STORE",
					activity.getNextStartedActivity().getDataString());
		}
		activity.clickMenuItem(R.id.main_action_share);
		// The chooser carries the ACTION_SEND intent in its EXTRA_INTENT.
		Intent share = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("market://details?id=com.act.myeyes.bluelightfilter"));
	}

	@Test
	public void backFinishesWithANetworkElseAsksFirst() {
		// With the default network, back finishes the activity at once. With no active network,
		// canShowAds is false and back shows the exit dialog first.
		MainActivity online = open();
		online.onBackPressed();
		assertTrue(online.isFinishing());

		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		MainActivity offline = open();
		offline.onBackPressed();
		assertFalse(offline.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		// The dialog button's click is handled on the main looper, so it must be idled before
		// finish takes effect.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(offline.isFinishing());
	}
}
