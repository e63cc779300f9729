/* Stand-in for the Facebook Audience Network SDK (no ad network here): not the real library. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view: loadAd reports an error, as no ad can be fetched here. */
public class AdView extends View implements Ad {
	private AdListener listener;

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null) {
			listener.onError(this, new AdError());
		}
	}
}
