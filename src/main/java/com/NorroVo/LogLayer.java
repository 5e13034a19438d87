/*
 * Shows the logo centred on screen and, when any touch ends, replaces the scene with a fresh main
 * menu through a half-second fade in black.
 */
package com.NorroVo;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.ccColor3B;

/**
 * Logo screen shown at start; a tap goes on to the main menu.
 */
public class LogLayer extends CCLayer {
	public LogLayer() {
		this.setIsTouchEnabled(true);
		CCSprite sprLogo = CCSprite.sprite("logo.png");
		sprLogo.setScaleX(Global.scaled_width);
		// The width ratio is used on both axes, so the logo keeps its proportions on a screen of
		// another shape.
		sprLogo.setScaleY(Global.scaled_width);
		sprLogo.setPosition(Global.camera_width / 2.0f, Global.camera_height / 2.0f);
		this.addChild(sprLogo);
	}

	public boolean ccTouchesEnded(MotionEvent event){
		CCScene scene = CCScene.node();
		scene.addChild( new MainLayer(), 0);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, scene, ccColor3B.ccBLACK));
		return true;
	}
}
