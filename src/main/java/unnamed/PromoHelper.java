package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.act.myeyes.bluelightfilter.R;

/**
 * Store pages, sharing and the app's dialogs. loadPromotions is a stand-in: the maker's promotion
 * server can't be had here, so it only logs the request.
 */
public class PromoHelper {
	private static final String DETAILS = "market://details?id=";

	/** Invites the user to rate the app. */
	public static void showLaunchDialog(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate, rateListener(activity))
				.setNegativeButton(R.string.later, null)
				.show();
	}

	/** Opens the store page of packageName, or of this app when it is null. */
	public static void rateApp(Activity activity, String packageName) {
		if (packageName == null) {
			packageName = activity.getPackageName();
		}
		open(activity, DETAILS + packageName);
	}

	/** Opens the store's list of the publisher's apps. */
	public static void openMoreApps(Activity activity, String publisher) {
		open(activity, "market://search?q=pub:" + publisher);
	}

	public static void shareApp(Activity activity) {
		String name = activity.getString(R.string.app_name);
		Intent send = new Intent(Intent.ACTION_SEND)
				.setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, name)
				.putExtra(Intent.EXTRA_TEXT, name + " " + DETAILS + activity.getPackageName());
		activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
	}

	/** Asks whether to leave the activity; withRate also offers to rate the app. */
	public static void showExitDialog(final Activity activity, boolean withRate) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setMessage(R.string.exit_message)
				.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setNegativeButton(R.string.stay, null);
		if (withRate) {
			builder.setNeutralButton(R.string.rate, rateListener(activity));
		}
		builder.show();
	}

	/** Stand-in for the maker's promotion server: logs the request. */
	public static void loadPromotions(Context context, boolean withoutAds, boolean refresh,
			String category, int count, Object listener) {
		Log.i("PromoHelper", "promotions not loaded (no promotion server): " + category + " x"
				+ count + ", withoutAds=" + withoutAds + ", refresh=" + refresh);
	}

	private static DialogInterface.OnClickListener rateListener(final Activity activity) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				rateApp(activity, null);
			}
		};
	}

	private static void open(Activity activity, String uri) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
