package screencolor2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * At boot, starts the filter again when "Startup" is on and the filter was on ("switch").
 */
public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences preferences = context.getSharedPreferences("ValueSave",
				Context.MODE_PRIVATE);
		if (preferences.getBoolean("Startup", true) && preferences.getBoolean("switch", false)) {
			Intent startIntent = new Intent(context, ForegroundService.class);
			startIntent.setAction("project.project.screencolor2.startforeground");
			context.startService(startIntent);
		}
	}
}
