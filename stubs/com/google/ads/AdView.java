// Stand-in for the ad SDK: a plain, empty banner view of the banner's size. A load is answered at
// once with onReceiveAd, if a listener is set by then.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	private final AdSize m_size;
	private AdListener m_listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		m_size = size;
	}

	public void setAdListener(AdListener listener) {
		m_listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (m_listener != null)
			m_listener.onReceiveAd(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float fDensity = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (m_size.m_nWidth * fDensity), (int) (m_size.m_nHeight * fDensity));
	}
}
