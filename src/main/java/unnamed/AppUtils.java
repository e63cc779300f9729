package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Small helpers: ints kept in the "ValueSave" preferences, the ads check and toasts.
 */
public class AppUtils {
	private static final String PREFERENCES = "ValueSave";

	/** The saved int, 0 when it was never saved. */
	public static int getInt(Context context, String key) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void putInt(Context context, String key, int value) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putInt(key, value).commit();
	}

	/** Ads need a connected network. */
	public static boolean canShowAds(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/** A long toast when seconds is above 3, else a short one. */
	public static void showToast(Context context, String message, int seconds) {
		Toast.makeText(context, message, seconds > 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)
				.show();
	}
}
