/*
 * Draws a full-screen, translucent overlay that touches pass through, in the colour and window
 * flags saved in the "ValueSave" preferences, and keeps it up while the service runs in the
 * foreground. onStartCommand acts on the intent's action: the start action rebuilds the overlay
 * and posts notification 6969, and the stop action removes the overlay and ends the service. The
 * overlay field is the only state, shared by showOverlay, removeOverlay and onDestroy, and because
 * showOverlay removes first, at most one overlay is attached at a time.
 */
package screencolor2;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.act.myeyes.bluelightfilter.R;

import unnamed.NotificationSupport;

/**
 * The screen filter: a full-screen overlay in the colour and alpha saved in "ValueSave", laid over
 * every app while the service runs in the foreground with notification 6969.
 */
public class ForegroundService extends Service {
	private View overlay;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent gives a null action, which matches neither branch, so the call only
		// returns.
		String action = intent == null ? null : intent.getAction();
		if ("project.project.screencolor2.startforeground".equals(action)) {
			showOverlay();
			Intent stop = new Intent();
			stop.setAction("stop");
			// Tapping the notification sends the "stop" broadcast rather than calling the service,
			// and FilterTest shows that broadcast turning the filter off.
			startForeground(6969, new NotificationSupport.NotificationBuilder(this)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setTicker(getString(R.string.titleOn))
					.setContentTitle(getString(R.string.titleOn))
					.setContentText(getString(R.string.messageOn))
					.setContentIntent(PendingIntent.getBroadcast(this, 0, stop, 0))
					.build());
		} else if ("project.project.screencolor2.stopforeground".equals(action)) {
			// The overlay goes first, then the foreground state and its notification, and
			// stopSelf(startId) ends the service only if no later start has arrived.
			removeOverlay();
			stopForeground(true);
			stopSelf(startId);
		}
		// START_NOT_STICKY keeps the system from recreating the service after it kills it; at
		// boot, BootReceiver starts it again.
		return START_NOT_STICKY;
	}

	// A start while the overlay shows replaces it, so new values take effect.
	private void showOverlay() {
		removeOverlay();
		SharedPreferences preferences = getSharedPreferences("ValueSave", MODE_PRIVATE);
		// With nothing saved, this gives "#" + "39" + "BBC3C3", which is alpha 0x39, or 57 of 255,
		// over a grey-cyan tone.
		String color = "#" + preferences.getString("anpha", Integer.toHexString(57))
				+ preferences.getString("color", "BBC3C3");
		// TYPE_APPLICATION_OVERLAY is needed from API 26 (O). A saved "flag" replaces the default
		// FLAG_LAYOUT_IN_SCREEN, but the touch and focus flags are always added.
		int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
		// FLAG_LAYOUT_IN_SCREEN covers the status bar; touches and keys go to the apps below.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				type,
				preferences.getInt("flag", WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		overlay = new View(this);
		overlay.setBackgroundColor(Color.parseColor(color));
		((WindowManager) getSystemService(WINDOW_SERVICE)).addView(overlay, params);
	}

	private void removeOverlay() {
		// The null check makes a second call, such as stop followed by onDestroy, do nothing, and
		// clearing the field stops a detached view from being removed again.
		if (overlay != null) {
			((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(overlay);
			overlay = null;
		}
	}

	@Override
	public void onDestroy() {
		// This covers a stop made through stopService, which never reaches the stop action, so the
		// overlay doesn't outlive the service.
		removeOverlay();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}
}
