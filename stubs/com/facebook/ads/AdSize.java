/* Stand-in for the Facebook Audience Network SDK (no ad network here): not the real library. */
package com.facebook.ads;

public enum AdSize {
	BANNER_320_50
}
