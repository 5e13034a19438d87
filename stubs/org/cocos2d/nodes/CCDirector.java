// Stand-in for the cocos2d-android engine: runs one scene at a time and hands it the touches of
// the surface view. Frames are drawn by whoever plays the renderer, through getRunningScene().visit.
package org.cocos2d.nodes;

import java.util.List;

import android.app.Activity;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;

public class CCDirector {
	private static final CCDirector s_director = new CCDirector();
	private Activity m_activity;
	private CCGLSurfaceView m_view;
	private CCScene m_runningScene;
	private boolean m_bPaused;

	public static CCDirector sharedDirector() {
		return s_director;
	}

	/** Called by CCGLSurfaceView's constructor, so the activity is known before attachInView. */
	public void setActivity(Activity activity) {
		m_activity = activity;
	}

	public Activity getActivity() {
		return m_activity;
	}

	public void attachInView(CCGLSurfaceView view) {
		m_view = view;
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	public void replaceScene(CCScene scene) {
		if (m_runningScene != null)
			m_runningScene.onExit();
		m_runningScene = scene;
		scene.onEnter();
	}

	public CCScene getRunningScene() {
		return m_runningScene;
	}

	/** Touches come in with y down from the top of the view; the scene has y up from the bottom. */
	public CGPoint convertToGL(CGPoint point) {
		return CGPoint.ccp(point.x, m_view.getHeight() - point.y);
	}

	public void onPause() {
		m_bPaused = true;
	}

	public void onResume() {
		m_bPaused = false;
	}

	public boolean isPaused() {
		return m_bPaused;
	}

	public void end() {
		if (m_runningScene != null)
			m_runningScene.onExit();
		m_runningScene = null;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return m_runningScene != null && !m_bPaused && dispatchTouch(m_runningScene, event);
	}

	/** Children before their parent, the topmost first, until a touch-enabled layer takes it. */
	private boolean dispatchTouch(CCNode node, MotionEvent event) {
		List<CCNode> children = node.getChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			if (dispatchTouch(children.get(i), event))
				return true;
		}
		if (!(node instanceof CCLayer) || !((CCLayer) node).isTouchEnabled())
			return false;
		CCLayer layer = (CCLayer) node;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return layer.ccTouchesBegan(event);
		case MotionEvent.ACTION_MOVE:
			return layer.ccTouchesMoved(event);
		case MotionEvent.ACTION_UP:
			return layer.ccTouchesEnded(event);
		default:
			return false;
		}
	}
}
