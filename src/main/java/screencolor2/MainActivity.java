/*
 * Main settings screen for a full-screen color filter run by ForegroundService. It restores the
 * saved color, transparency and toggle states from the "ValueSave" preferences, writes every
 * change back there, and starts, stops or restarts the service with two intents that differ only
 * in their action. Screen brightness is read from and written to both the system setting and this
 * window. While the filter is off it can post a notification with ID 6969, and tapping it
 * broadcasts "start" to NotifiReceiver. During onCreate it also sets up a primary banner with a
 * fallback banner, a splash ad and promotion dialogs.
 */
package screencolor2;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.act.myeyes.bluelightfilter.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.splash.SplashConfig;

import java.lang.reflect.Field;

import unnamed.PromoHelper;
import unnamed.AppUtils;
import unnamed.AdConfig;
import unnamed.CompatActivity;
import unnamed.NotificationSupport;

@SuppressLint("NewApi")
public class MainActivity extends CompatActivity {
	private LinearLayout linearLayout;
	private AdView adView;

	/**
	 * Static so NotifiReceiver can change the switch. It only does so while isActivityRunning is
	 * true. Cleared in onDestroy.
	 */
	public static ToggleButton filterToggle;// declare component
	/**
	 * Set true in onCreate and false in onDestroy; NotifiReceiver checks it before touching
	 * filterToggle.
	 */
	public static boolean isActivityRunning;
	public ToggleButton notificationToggle;
	public ToggleButton colorStatusToggle;
	public ToggleButton startupToggle;
	private SharedPreferences preferences; // declare SharedPreferences
	private SharedPreferences.Editor editor;
	private SeekBar brightnessBar;
	private SeekBar transparentBar;
	private TextView brightnessText;
	private TextView transparentText;
	private ContentResolver contentResolver;
	private RadioGroup colorGroup;
	private RadioButton colorRadio0;
	private RadioButton colorRadio1;
	private RadioButton colorRadio2;
	private RadioButton colorRadio3;
	private RadioButton colorRadio4;
	private RadioButton colorRadio5;
	/**
	 * Both intents target ForegroundService. Only the action string tells the service to start or
	 * stop, so stopping is also sent through startService(stopIntent).
	 */
	private Intent stopIntent;
	private Intent startIntent;
	private NotificationManager notificationManager;

	/**
	 * System brightness on the 0–255 scale; the seek bar handler keeps it at 20 or above.
	 */
	private int brightness;
	private Window window;
	private float brightnessPercent;
	/**
	 * Six hex digits of RGB with no alpha, picked from the radio buttons by readSelectedColor.
	 */
	private String colorHex;
	/**
	 * Two hex digits of alpha derived from transparentValue, forced to "00" at 16 or below.
	 */
	private String alphaHex;
	/**
	 * Transparency percent scaled to 0–191; for example, 30 % gives 57.3.
	 */
	private float transparentValue;
	private Banner startAppBanner;
	private StartAppAd startAppAd = new StartAppAd(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, AdConfig.startAppId, true);
		setContentView(R.layout.new_layout);

		getCompatActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3BC6D1")));
		hideMenuKeyOverride(); // - force hiding overflow button
		// update activity state to running (needed to update UI)
		isActivityRunning = true;
		// Prepare service Intents
		 startIntent = new Intent(MainActivity.this, ForegroundService.class);
		 stopIntent = new Intent(MainActivity.this, ForegroundService.class);
		startIntent.setAction("project.project.screencolor2.startforeground");
		stopIntent.setAction("project.project.screencolor2.stopforeground");
		contentResolver = getContentResolver(); // see `set screen brightness`
		// section below to understand `screen brightness`
		window = getWindow();
		// NotifiReceiver opens the same preferences file, so both classes share the "switch" and
		// "notifiClick" keys.
		preferences = getApplicationContext().getSharedPreferences("ValueSave",
				MODE_PRIVATE);
		editor = preferences.edit();

		filterToggle = (ToggleButton) findViewById(R.id.toggleButton4);
		notificationToggle = (ToggleButton) findViewById(R.id.toggleButton1);
		startupToggle = (ToggleButton) findViewById(R.id.toggleButton2);
		colorStatusToggle = (ToggleButton) findViewById(R.id.toggleButton3);

		// Before Honeycomb the three settings toggles get equal weight 6. One params object is
		// reused for all three and for the table layout.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			TableLayout tableLayout = new TableLayout(this);
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

			params.weight = 6;
			colorStatusToggle.setLayoutParams(params);
			startupToggle.setLayoutParams(params);
			notificationToggle.setLayoutParams(params);
			params.bottomMargin = 7;
			params.topMargin = 5;
			tableLayout.setLayoutParams(params);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			linearLayout = (LinearLayout) findViewById(R.id.linear);
			linearLayout.setVisibility(View.GONE);
		}

		brightnessText = (TextView) findViewById(R.id.tvbrightness);
		transparentText = (TextView) findViewById(R.id.tvtransparent);
		brightnessBar = (SeekBar) findViewById(R.id.sbbrightness);
		transparentBar = (SeekBar) findViewById(R.id.sbtransparent);
		colorGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		colorRadio0 = (RadioButton) findViewById(R.id.radio0);
		colorRadio1 = (RadioButton) findViewById(R.id.radio1);
		colorRadio2 = (RadioButton) findViewById(R.id.radio2);
		colorRadio3 = (RadioButton) findViewById(R.id.radio3);
		colorRadio4 = (RadioButton) findViewById(R.id.radio4);
		colorRadio5 = (RadioButton) findViewById(R.id.radio5);

		// setup for `brightness`

		brightnessBar.setMax(255);
		float percent = (float) brightness / 255 * 100;// calculate
														// brightness-percent
														// value(int percent)
		brightnessText.setText((int) percent + " %");

		// restore saved data (percent value)
		int trPercent = preferences.getInt("tr percent", 30);
		transparentText.setText(trPercent + " %");
		transparentBar.setProgress(trPercent);
		// restore saved data(brightness value)
		brightnessBar.setProgress(brightness);
		// recall saved data for . `transparentValue` - `alphaHex`
		transparentValue = preferences.getFloat("TransValue", 57.3f);
		// The default 57.3 is what 30 % gives (30 / 100 × 191), which matches the default "tr
		// percent". The fallback alpha is then toHexString(57) = "39".
		alphaHex = preferences.getString("anpha",
				Integer.toHexString((int) transparentValue));
		// recall saved data for . `colorHex`
		colorHex = preferences.getString("color", "BBC3C3");

		// Launch counter stored through AppUtils under "num". After adding one, a value below 2
		// means the first launch, which seeds the saved color and alpha from the current radio
		// state. Every even value (2, 4, 6…) shows the launch dialog.
		int numberOfLaunches = AppUtils.getInt(this, "num");

		numberOfLaunches = numberOfLaunches + 1;
		if (numberOfLaunches < 2) {
			readSelectedColor();
			editor.putString("anpha", alphaHex);
			editor.putString("color", colorHex);
			editor.commit();
		}
		if (numberOfLaunches>1){
			if (numberOfLaunches % 2 ==0 )
			PromoHelper.showLaunchDialog(MainActivity.this);
		}
		AppUtils.putInt(this, "num", numberOfLaunches);
		// The two branches differ only in the first flag passed to loadPromotions and in whether
		// the splash ad is shown.
		if (AppUtils.canShowAds(this)) {
			PromoHelper.loadPromotions(this, false, false, "Health_Fitness", 3, null);
			StartAppAd.showSplash(this, savedInstanceState,
					new SplashConfig().setTheme(SplashConfig.Theme.GLOOMY));
		}
		else{
			PromoHelper.loadPromotions(this, true, false, "Health_Fitness", 3, null);
		}
		// The fallback banner starts hidden and only appears if the primary ad view reports an
		// error. A successful load hides it again, so only one banner is visible at a time.
		startAppBanner = (Banner) findViewById(R.id.startAppBannerMain);
		startAppBanner.hideBanner();//hide the Ad banner
		RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
		adView = new AdView(this, "YOUR_PLACEMENT_ID",
				AdSize.BANNER_320_50);
		adContainer.addView(adView);

		adView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				startAppBanner.showBanner();
				adView.setVisibility(View.GONE);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				adView.setVisibility(View.VISIBLE);
				startAppBanner.hideBanner();
			}

			@Override
			public void onAdClicked(Ad ad) {

			}
		});
		adView.loadAd();
		// get screen brightness value, because it needs at runtime
		try {
			// A missing setting is only logged and leaves brightness unchanged.
			brightness = android.provider.Settings.System.getInt(
					contentResolver,
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			Log.e("Error", "Get Brightness Error");
		}

		// RadioGroup section, restore saved data
		switch (preferences.getInt("colorid", 0)) {
		case R.id.radio0:
			colorRadio0.setChecked(true);
			break;
		case R.id.radio1:
			colorRadio1.setChecked(true);
			break;
		case R.id.radio2:
			colorRadio2.setChecked(true);
			break;
		case R.id.radio3:
			colorRadio3.setChecked(true);
			break;
		case R.id.radio4:
			colorRadio4.setChecked(true);
			break;
		case R.id.radio5:
			colorRadio5.setChecked(true);
			break;
		}
		// event for brightness
		brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// Progress 0–20 is clamped to brightness 20, then written to both the system setting
			// and this window's screenBrightness (brightness / 255, e.g. 128 gives about 0.50).
			// When clamped, the label still follows the raw progress: progress 10 shows 10 / 255 ×
			// 100 = 3 %, while 128 shows 50 %.
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				if (progress <= 20) {// keep brightness at a minimum of 20
					brightness = 20;
				} else {
					brightness = progress;
				}
				float percent;
				// set screen brightness algorithm
				android.provider.Settings.System.putInt(contentResolver,
						android.provider.Settings.System.SCREEN_BRIGHTNESS,
						brightness);
				WindowManager.LayoutParams layoutpars = window.getAttributes();
				layoutpars.screenBrightness = brightness / 255f;
				window.setAttributes(layoutpars);

				if (brightness == 20) {
					percent = (float) progress / 255 * 100;
					brightnessText.setText((int) percent + " %");
				} else {
					percent = (float) brightness / 255 * 100;
					brightnessText.setText((int) percent + " %");
				}

			}
		});
		// event for transparent
		transparentBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					// Maps 0–100 % to an alpha of 0–191: 30 % gives 57.3, hex "39", and 100 %
					// gives "bf". At 16 or below the alpha becomes "00", so any value that reaches
					// toHexString is at least 17 and yields two digits.
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						transparentText.setText(progress + " %");
						transparentValue = (float) progress / 100 * 191;// 191 = 0xBF
						if (transparentValue <= 16) {// 16 = 0x10
							alphaHex = "00";
						} else {
							alphaHex = Integer.toHexString((int) transparentValue);

						}

						// save value
						editor.putInt("tr percent", progress); //save value
						editor.putFloat("TransValue", transparentValue);// save value
						// refreshService writes and commits color and alpha itself. The commit
						// that follows stores the percent and TransValue.
						refreshService();
						editor.commit();// you must commit all
					}
				});
		// event for Color choicer
		colorGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					// The checked id is saved so onCreate can check the same button on the next
					// launch.
					public void onCheckedChanged(RadioGroup group, int id) {
						readSelectedColor();// reading color has selected
						// save radioButton ID
						editor.putInt("colorid", id);
						refreshService();
						editor.commit(); // you must commit all
					}
				});

		// check if hasn't service running, Button set to off
		if (this.isServiceRunning(ForegroundService.class)) {
			filterToggle.setChecked(true);
		} else {
			filterToggle.setChecked(false);
		}

		// eventlistener for `filterToggle`
		filterToggle.setOnClickListener(new View.OnClickListener() {
			// The running state is read before toggleService flips it, so "switch" stores the
			// state after the click. Turning off also sets "notifiClick", which NotifiReceiver
			// clears on "stop".
			public void onClick(View view) {
				if (MainActivity.this
						.isServiceRunning(ForegroundService.class)) {// dang
																		// chay
																		// dich
																		// vu
																		// mau
																		// man
																		// hinh
					editor.putBoolean("switch", false);
					editor.putBoolean("notifiClick", true);
				} else {
					editor.putBoolean("switch", true);
				}
				if (transparentValue <= 16) {
					alphaHex = "00";
				}
				readSelectedColor();
				editor.putString("color", colorHex);
				editor.putString("anpha", alphaHex);
				toggleService();
				// With notifications enabled, notifyFilterOff posts the Filter Off notice only if
				// the service no longer shows as running.
				if (notificationToggle.isChecked()) {
					notifyFilterOff();
					editor.putBoolean("notification", true);
				}
				editor.commit();// you must commit all
			}
		});

		// restore saved notification setting
		if (preferences.getBoolean("notification", true)) {
			notificationToggle.setChecked(true);
			notificationToggle.setButtonDrawable(R.drawable.nutchonbat);
			notifyFilterOff();
		} else {
			notificationToggle.setChecked(false);
			notificationToggle.setButtonDrawable(R.drawable.nutchontat);
		}

		// eventlistener for Button
		notificationToggle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (notificationToggle.isChecked()) {
					notifyFilterOff();
					editor.putBoolean("notification", true);
					notificationToggle
							.setButtonDrawable(R.drawable.nutchonbat);
				} else {
					notificationToggle
							.setButtonDrawable(R.drawable.nutchontat);
					editor.putBoolean("notification", false);
					// The notice is cancelled only while the filter service is not running; with
					// the filter on, the user just gets a toast.
					if (!MainActivity.this
							.isServiceRunning(ForegroundService.class)) {
						// 6969 is the ID both notification methods use.
						((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(6969);
					}
					if (filterToggle.isChecked()){
						AppUtils.showToast(MainActivity.this, "Only disable Notification when turn OFF screen filter!", 5);
					}

				}
				editor.commit();// you must commit all
			}
		});
		// restore saved startup setting
		if (preferences.getBoolean("Startup", true)) {
			startupToggle.setChecked(true);
			editor.putBoolean("Startup", true);
			startupToggle.setButtonDrawable(R.drawable.nutchonbat);
			editor.commit();// you must commit all
		} else {
			startupToggle.setChecked(false);
			startupToggle.setButtonDrawable(R.drawable.nutchontat);
		}
		startupToggle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (startupToggle.isChecked()) {
					editor.putBoolean("Startup", true);
					startupToggle.setButtonDrawable(R.drawable.nutchonbat);
				} else {
					editor.putBoolean("Startup", false);
					startupToggle.setButtonDrawable(R.drawable.nutchontat);
				}
				editor.commit();// you must commit all
			}
		});

		// restore saved color status setting
		if (preferences.getBoolean("colorstatus", true)) {
			colorStatusToggle.setChecked(true);
			colorStatusToggle.setButtonDrawable(R.drawable.nutchonbat);
		} else {
			colorStatusToggle.setChecked(false);
			colorStatusToggle.setButtonDrawable(R.drawable.nutchontat);
		}

		// set event for Button
		colorStatusToggle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Branches on the stored preference, not the toggle's checked state. Turning color
				// status off stores FLAG_NOT_FOCUSABLE under "flag", and turning it on stores
				// FLAG_LAYOUT_IN_SCREEN. A running service is then restarted through its stop and
				// start intents.
				if (preferences.getBoolean("colorstatus", true)) {
					editor.putInt("flag", WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
					editor.putBoolean("colorstatus", false);
					colorStatusToggle.setButtonDrawable(R.drawable.nutchontat);
				} else {
					editor.putInt("flag", WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
					editor.putBoolean("colorstatus", true);
					colorStatusToggle.setButtonDrawable(R.drawable.nutchonbat);
				}
				if (MainActivity.this
						.isServiceRunning(ForegroundService.class)) {
					startService(stopIntent);
					startService(startIntent);
				}
				editor.commit();// you must commit all
			}
		});

	}

	// this function to stop/start Service
	private void toggleService() {
		// stopService returns true only if the service was running and is now stopped; otherwise
		// the start intent launches it. stopService matches by component, so the action on
		// startIntent does not matter here.
		if (!stopService(startIntent)) {
			startService(startIntent);
		}
	}

	// refresh filter Service
	private void refreshService() {
		// Clamps alpha the same way as the transparency listener, then saves color and alpha. If
		// the service runs, it is stopped before the commit and started after it, so the values
		// are in preferences before the start request is sent.
		if (transparentValue <= 16) {
			alphaHex = "00";
		}
		if (this.isServiceRunning(ForegroundService.class)) {
				startService(stopIntent);
				editor.putString("color", colorHex);
				editor.putString("anpha", alphaHex);
				editor.commit();
				startService(startIntent);
		} else {
			editor.putString("color", colorHex);
			editor.putString("anpha", alphaHex);
			editor.commit();
		}
	}

	protected void onResume() {
		super.onResume();
		// we need have it AGAIN
		try {
			// Read again because the system brightness may have changed while the activity was
			// paused.
			brightness = android.provider.Settings.System.getInt(
					contentResolver,
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			Log.e("Error", "Get Brightness Error");
		}
		float percent = (float) brightness / 255 * 100;// calculate
														// brightness-percent
														// value(int percent)
		brightnessText.setText((int) percent + " %");
		// setProgress notifies the bar's listener when the value changes, and that listener clamps
		// the brightness and writes it back.
		brightnessBar.setProgress(brightness);
		startAppAd.onResume();

	}

	// check running services ?
	public boolean isServiceRunning(Class<?> serviceClass) {
		// Scans every running service ActivityManager reports and returns true at the first whose
		// class name equals the given class's name; returns false when none match.
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	// read selected option
	private void readSelectedColor() {
		// The checks are independent ifs: if several buttons report checked, the last one wins,
		// and if none do, colorHex keeps its previous value.
		if (colorRadio0.isChecked()) {
			colorHex = "BBC3C3";
		}
		if (colorRadio1.isChecked()) {
			colorHex = "FAAD28";
		}
		if (colorRadio2.isChecked()) {
			colorHex = "FFA44A";
		}
		if (colorRadio3.isChecked()) {
			colorHex = "FF734D";
		}
		if (colorRadio4.isChecked()) {
			colorHex = "695A56";
		}
		if (colorRadio5.isChecked()) {
			colorHex = "A3BEF7";
		}
	}

	// check SDK -> notification or legacy notification
	private void notifyFilterOff() {
		// Nothing is posted while the filter service runs. API 14 and up get the custom-layout
		// notice, older versions the plain one. Both use ID 6969, so each replaces the other.
		if (!this.isServiceRunning(ForegroundService.class)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				showNotification("Filter Off");
			} else {
				showLegacyNotification();
			}
		}
	}

	// custom layout notification
	public void showNotification(String textTicker) {
		RemoteViews remoteViews = new RemoteViews(getPackageName(),
				R.layout.notifi_start); // get layout
		// Set the info for the views that show in the notification panel.

		// change the notification click
		Intent i = new Intent(this, MainActivity.class);
		i.setAction("project.project.screencolor2.main");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Tapping the notification body sends this broadcast; NotifiReceiver handles "start" by
		// turning the filter on.
		Intent notifiReceiver = new Intent();
		notifiReceiver.setAction("start");

		PendingIntent startService = PendingIntent.getBroadcast(this, 0,
				notifiReceiver, 0);
		// Opens this activity in a fresh task and is wired to one of the two buttons in the layout
		// below.
		PendingIntent nextPendingIntent = PendingIntent.getActivity(this, 0, i,
				0);
		Notification notification = new NotificationSupport.NotificationBuilder(this)
				.setTicker(textTicker)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContent(remoteViews)
				.setContentIntent(startService)
				.setAutoCancel(true)
				.build();

		remoteViews.setTextViewText(R.id.appName, getString(R.string.titleOff));
		remoteViews.setTextViewText(R.id.textView,
				getString(R.string.messageOff));
		// Thay doi button notification
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			remoteViews.setTextColor(R.id.appName, Color.BLACK);
			remoteViews.setTextColor(R.id.textView, Color.GRAY);
			remoteViews.setViewVisibility(R.id.startService, View.GONE);
			remoteViews.setOnClickPendingIntent(R.id.button, nextPendingIntent);
		} else {
			remoteViews.setViewVisibility(R.id.button, View.GONE);
			remoteViews.setOnClickPendingIntent(R.id.startService,
					nextPendingIntent);
		}

		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed ID replaces any earlier notice this activity posted.
		notificationManager.notify(6969, notification);
	}

	// this below code is for SDK < 14
	public void showLegacyNotification() {
		PendingIntent resultPendingIntent;
		Intent resultIntent;

		// Plain title and text. Tapping opens this activity instead of sending the start
		// broadcast.
		resultIntent = new Intent(this, MainActivity.class);// here what happen
															// when open from
															// notification
		resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent,
				0);

		NotificationSupport.NotificationBuilder builder = new NotificationSupport.NotificationBuilder(
				this)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setAutoCancel(true)
				.setTicker("Filter Off")
				.setContentTitle(getString(R.string.titleOff))
				.setContentText(getString(R.string.messageOff))
				.setContentIntent(resultPendingIntent);

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(6969, builder.build());
	}

	/**
	 * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey to false on this
	 * context's configuration. Any failure, such as the field not existing, is caught and only
	 * printed.
	 */
	private void hideMenuKeyOverride() {// force hide overflow menu
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {// tao menu refs R.menu.*
		MenuInflater inflater= getMenuInflater();
		inflater.inflate(R.menu.main_menu,menu);
		return  true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// tai_trang and action_moreapp open the same more-apps page; unknown items fall through to
		// the default handler.
		switch (item.getItemId()){
			case R.id.tai_trang:
				PromoHelper.openMoreApps(MainActivity.this,"ACT STORE");
				return true;
			case R.id.action_rate:
				PromoHelper.rateApp(this, null);
				return true;
			case R.id.action_moreapp:
				PromoHelper.openMoreApps(this,"ACT STORE");
				return  true;
			case R.id.main_action_share:
				PromoHelper.shareApp(this);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// update activity run state when activity is destroy
		// this property use to update switchButton UI;
		isActivityRunning = false;
		// Cleared together with isActivityRunning so NotifiReceiver does not touch a view of a
		// destroyed activity.
		filterToggle = null;
	}

	@Override
	public void onBackPressed() {
		// With ads allowed, the ad SDK sees the back press before the default finish. Otherwise an
		// exit dialog replaces the default behavior.
		if(AppUtils.canShowAds(this))
		{
			startAppAd.onBackPressed();
			super.onBackPressed();
		}
		else{
			PromoHelper.showExitDialog(this,true);
		}

	}

}
