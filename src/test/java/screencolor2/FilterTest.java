/*
 * Robolectric tests that drive MainActivity's toggles, the "start" and "stop" broadcasts and boot,
 * then hand every service intent the app started to a single ForegroundService controller and
 * check the overlay window's colour, flags and notification. Robolectric only records started
 * services, so each action that starts or stops the filter must be followed by runStartedServices.
 * setRunning fakes ActivityManager's list of running services, and the tests set it before the
 * actions whose outcome depends on that list.
 */
package screencolor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.act.myeyes.bluelightfilter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

/** The filter service as MainActivity, NotifiReceiver and BootReceiver drive it. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences preferences = app.getSharedPreferences("ValueSave",
			Context.MODE_PRIVATE);
	/**
	 * Created on the first intent and then reused, so repeated starts reach the same instance, as
	 * they would on a device.
	 */
	private ServiceController<ForegroundService> service;
	/**
	 * getAllStartedServices keeps the whole history, so delivery resumes at this count and no
	 * intent is handed over twice. Start ids run 1, 2, 3 and so on.
	 */
	private int served;

	private MainActivity open() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private MainActivity openWithFilterOn() {
		MainActivity activity = open();
		// filterToggle is static on MainActivity, so it is reached through the class.
		MainActivity.filterToggle.performClick();
		runStartedServices();
		// Later clicks in these tests are made while the service is listed as running.
		setRunning(true);
		return activity;
	}

	/** Hands the intents that the app started to the service, as Android would. */
	private void runStartedServices() {
		List<Intent> started = shadowOf(app).getAllStartedServices();
		for (; served < started.size(); served++) {
			if (service == null) {
				service = Robolectric.buildService(ForegroundService.class).create();
			}
			service.withIntent(started.get(served)).startCommand(0, served + 1);
		}
	}

	private void setRunning(boolean running) {
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(app, ForegroundService.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(running ? Collections.singletonList(info) : Collections.emptyList());
	}

	/** The filter's overlay, or null when none shows. */
	private View overlay() {
		View found = null;
		for (View view : ((ShadowWindowManagerImpl) shadowOf(
				(WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			// The filter is found by its window type, and assertNull fails the test if two such
			// overlays are attached at once.
			if (((WindowManager.LayoutParams) view.getLayoutParams()).type
					== WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
				assertNull(found);
				found = view;
			}
		}
		return found;
	}

	private static int color(View overlay) {
		return ((ColorDrawable) overlay.getBackground()).getColor();
	}

	private static int flags(View overlay) {
		return ((WindowManager.LayoutParams) overlay.getLayoutParams()).flags;
	}

	@Test
	public void filterToggleStartsAndStopsTheOverlay() {
		MainActivity activity = open();
		MainActivity.filterToggle.performClick();
		assertTrue(preferences.getBoolean("switch", false));
		runStartedServices();
		// The default alpha string "39" comes from Integer.toHexString(57), and it is followed by
		// the default "BBC3C3".
		assertEquals(Color.parseColor("#39BBC3C3"), color(overlay()));
		ShadowService shadow = shadowOf(service.get());
		assertEquals(6969, shadow.getLastForegroundNotificationId());
		assertEquals("stop", shadowOf(shadow.getLastForegroundNotification().contentIntent)
				.getSavedIntent().getAction());

		setRunning(true);
		MainActivity.filterToggle.performClick();
		assertFalse(preferences.getBoolean("switch", true));
		assertEquals(ForegroundService.class.getName(),
				shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		// stopService is only recorded, so destroy runs onDestroy, which removes the overlay.
		service.destroy();
		assertNull(overlay());
	}

	@Test
	public void transparencyAndColourRedrawARunningFilter() {
		MainActivity activity = openWithFilterOn();
		((SeekBar) activity.findViewById(R.id.sbtransparent)).setProgress(100);
		runStartedServices();
		// Moving the slider to 100 is expected to change only the alpha, to 0xbf, while the colour
		// part stays BBC3C3.
		assertEquals(Color.parseColor("#bfBBC3C3"), color(overlay()));
		activity.findViewById(R.id.radio4).performClick();
		runStartedServices();
		// The radio button changes only the RGB part and keeps the alpha at bf, and the chosen
		// button's id is saved under "colorid".
		assertEquals(Color.parseColor("#bf695A56"), color(overlay()));
		assertEquals(R.id.radio4, preferences.getInt("colorid", 0));
	}

	@Test
	public void colourStatusToggleChangesTheOverlayFlag() {
		MainActivity activity = openWithFilterOn();
		int inScreen = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		// The default flag includes FLAG_LAYOUT_IN_SCREEN. Turning colorstatus off restarts the
		// service with a flag that lacks it, and turning it on again brings it back.
		assertEquals(inScreen, flags(overlay()) & inScreen);
		activity.colorStatusToggle.performClick();
		assertFalse(preferences.getBoolean("colorstatus", true));
		runStartedServices();
		assertEquals(0, flags(overlay()) & inScreen);
		activity.colorStatusToggle.performClick();
		runStartedServices();
		assertEquals(inScreen, flags(overlay()) & inScreen);
	}

	@Test
	public void startAndStopBroadcasts() {
		open();
		app.sendBroadcast(new Intent("start"));
		// Broadcasts are delivered through the main looper, so it must be idled before the results
		// are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(preferences.getBoolean("switch", false));
		assertTrue(MainActivity.filterToggle.isChecked());
		runStartedServices();
		assertTrue(overlay() != null);

		app.sendBroadcast(new Intent("stop"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(preferences.getBoolean("switch", true));
		assertFalse(MainActivity.filterToggle.isChecked());
		runStartedServices();
		assertNull(overlay());
	}

	@Test
	public void bootStartsTheFilterOnlyWithStartup() {
		// With "switch" on but "Startup" off, boot must start nothing. Once "Startup" is on as
		// well, boot starts the service with the start action.
		preferences.edit().putBoolean("switch", true).putBoolean("Startup", false).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());

		preferences.edit().putBoolean("Startup", true).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("project.project.screencolor2.startforeground",
				shadowOf(app).getNextStartedService().getAction());
	}

	@Test
	public void notificationToggleOffAfterTheFilterStoppedElsewhere() {
		// The activity opens while the service is listed as running, and the service is then taken
		// off the list before the click, which must still save the notification setting as off.
		setRunning(true);
		MainActivity activity = open();
		setRunning(false);
		activity.notificationToggle.performClick();
		assertFalse(preferences.getBoolean("notification", true));
	}
}
