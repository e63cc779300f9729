/*
 * Wraps android.app.Notification.Builder so that each setter passes its value to the wrapped
 * builder and returns this, which lets callers chain calls and end with build(). ForegroundService
 * uses it for its foreground notification.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Notification helpers.
 */
public class NotificationSupport {
	/**
	 * Chainable builder on android.app.Notification.Builder.
	 */
	public static class NotificationBuilder {
		/**
		 * Made once per wrapper, and every setter changes this same builder, so each call adds to
		 * a single notification's settings.
		 */
		private final Notification.Builder builder;

		public NotificationBuilder(Context context) {
			builder = new Notification.Builder(context);
		}

		public NotificationBuilder setTicker(CharSequence ticker) {
			builder.setTicker(ticker);
			return this;
		}

		public NotificationBuilder setSmallIcon(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		/**
		 * A RemoteViews content sets a custom layout for the notification in place of the standard
		 * title and text.
		 */
		public NotificationBuilder setContent(RemoteViews views) {
			builder.setContent(views);
			return this;
		}

		public NotificationBuilder setContentIntent(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		public NotificationBuilder setAutoCancel(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
			return this;
		}

		public NotificationBuilder setContentTitle(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		public NotificationBuilder setContentText(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		public Notification build() {
			// Returns a notification built from whatever the setters have gathered so far.
			return builder.build();
		}
	}
}
