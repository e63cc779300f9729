/*
 * Handles notification broadcasts. Action "start" records the filter as on and starts
 * ForegroundService, and "stop" records it as off and asks the service to stop. Each also mirrors
 * the new state into MainActivity's filter switch while the activity is alive.
 */
package screencolor2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class NotifiReceiver extends BroadcastReceiver {
	private Intent stopIntent;
	private  Intent startIntent;
	private SharedPreferences preferences; // declare SharedPreferences
	private SharedPreferences.Editor editor;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		preferences = context.getApplicationContext().getSharedPreferences(
				"ValueSave", Context.MODE_PRIVATE);
		editor = preferences.edit();

		startIntent = new Intent(context, ForegroundService.class);
		stopIntent = new Intent(context, ForegroundService.class);
		startIntent.setAction("project.project.screencolor2.startforeground");
		stopIntent.setAction("project.project.screencolor2.stopforeground");


		// The two actions are compared separately, so an intent matches at most one; any other
		// action just commits the unchanged editor.
		if (intent.getAction().equals("start")) {
			editor.putBoolean("switch", true);
			context.startService(startIntent);
			// The static toggle is only touched while isActivityRunning is true, because onDestroy
			// sets it to null.
			if (MainActivity.isActivityRunning)
				MainActivity.filterToggle.setChecked(true);

		}
		if (intent.getAction().equals("stop")) {
			editor.putBoolean("notifiClick", false);
			editor.putBoolean("switch", false);
			context.startService(stopIntent);
			if (MainActivity.isActivityRunning)
				MainActivity.filterToggle.setChecked(false);

		}
		editor.commit();
	}
}
