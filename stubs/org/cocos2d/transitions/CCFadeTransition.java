// Stand-in for the cocos2d-android engine: the fade is the renderer's, so the scene is run as it is.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.ccColor3B;

public class CCFadeTransition {
	public static CCScene transition(float fDuration, CCScene scene, ccColor3B color) {
		return scene;
	}
}
