/*
 * Builds a menu layer with one settings button, centred on screen and scaled like the rest of the
 * game. A tap plays the click sound, stores the current view number in Global.m_nPrevView and runs
 * a new scene holding a SettingLayer. GamePauseLayer reuses this constructor and then sets its own
 * view number.
 */
package com.NorroVo;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.ccColor3B;

/**
 * Main menu, view 51, with the banner shown. Its settings button opens SettingLayer, whose Back
 * returns to the view that opened it.
 */
public class MainLayer extends CCLayer {
	public MainLayer() {
		starterActivity.app.setHideAdView(false);
		Global.m_nCurrentView = 51;
		CCMenuItemSprite btnSetting = CCMenuItemSprite.item( CCSprite.sprite("button_setting_normal.png"), 
				CCSprite.sprite("button_setting_pressed.png"), 
				this, "actionSetting");
		btnSetting.setScaleX(Global.scaled_width);
		// The Y scale also uses scaled_width, so the button keeps its aspect ratio on any screen
		// shape.
		btnSetting.setScaleY(Global.scaled_width);
		CCMenu menuSetting = CCMenu.menu(btnSetting);
		// (320, 480) is the centre of the 640x960 reference screen.
		menuSetting.setPosition(320 * Global.scaled_width, 480 * Global.scaled_height);
		this.addChild(menuSetting, 1);
	}

	public void actionSetting(Object sender){
		Global.m_mediaBtnClick.start();
		Global.m_mediaBtnClick.setVolume(Global.fEffectVolume, Global.fEffectVolume);
		// This is saved before SettingLayer is built, so the opening view (51 or 53) is kept.
		Global.m_nPrevView = Global.m_nCurrentView;
		CCScene scene = CCScene.node();
		scene.addChild( new SettingLayer(), 0);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, scene, ccColor3B.ccBLACK));
	}
}
