// Stand-in for the ad SDK: a load is answered at once with onReceiveAd, if a listener is set, and
// show() opens a blank full-screen dialog.
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;

public class InterstitialAd implements Ad {
	private final Activity m_activity;
	private AdListener m_listener;

	public InterstitialAd(Activity activity, String adUnitId) {
		m_activity = activity;
	}

	public void setAdListener(AdListener listener) {
		m_listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (m_listener != null)
			m_listener.onReceiveAd(this);
	}

	public void show() {
		new Dialog(m_activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).show();
	}
}
