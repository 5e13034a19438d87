// Stand-in for the cocos2d-android engine: a GLSurfaceView with no renderer that gives the
// director its activity and its touches.
package org.cocos2d.opengl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;

public class CCGLSurfaceView extends GLSurfaceView {
	public CCGLSurfaceView(Activity activity) {
		super(activity);
		CCDirector.sharedDirector().setActivity(activity);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return CCDirector.sharedDirector().onTouchEvent(event);
	}
}
