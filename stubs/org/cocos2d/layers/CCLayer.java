// Stand-in for the cocos2d-android engine: a node that may take touches from the director.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	private boolean m_bTouchEnabled;

	public void setIsTouchEnabled(boolean bEnabled) {
		m_bTouchEnabled = bEnabled;
	}

	public boolean isTouchEnabled() {
		return m_bTouchEnabled;
	}

	/** Keys reach the activity's onKeyDown here, so there is nothing to switch on. */
	public void setIsKeyEnabled(boolean bEnabled) {
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
