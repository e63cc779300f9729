/* Stand-in for the StartApp SDK (no ad network here): not the real library. */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
	public static void init(Context context, String appId, boolean returnAds) {
		Log.i("StartAppSDK", "stand-in, no ads: " + appId);
	}
}
