/* Stand-in for the StartApp SDK (no ad network here): not the real library. */
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Theme {
		GLOOMY
	}

	public SplashConfig setTheme(Theme theme) {
		return this;
	}
}
