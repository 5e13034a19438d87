/*
 * Drives the main menu, settings and pause screens through real touches on the 320x470 surface,
 * then checks the running scene, the shared Global values, the sounds and the banner's visibility.
 * The helpers build on each other: mainMenu launches and taps past the logo, openSettings taps the
 * settings button, and back taps the Back button's row. Private fields of the running layer are
 * read by reflection to reach its slider thumbs and flashes.
 */
package com.NorroVo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.junit.Test;

public class ScreensTest extends GameTest {
	// The 320x470 display against 640x960: the tracks' centre, half width and rows, in pixels.
	static final float TRACK_X = 205, TRACK_HALF = 56.5f, EFF_Y = 415 * 470 / 960f, BGM_Y = 555 * 470 / 960f;

	void mainMenu() {
		launch();
		// Any touch that ends on the logo moves on, so the spot is arbitrary.
		tap(10, 10);
	}

	void openSettings() {
		// MainLayer puts its settings button at 320x480 reference units, which is 160x235 at this
		// scale (320 * 0.5, 480 * 470 / 960).
		tap(160, 235);
	}

	void back() {
		tap(64, 100 * 470 / 960f);
	}

	Object field(Object object, String name) throws Exception {
		java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	CCSprite thumb(String name) throws Exception {
		return (CCSprite) field(screen(), name);
	}

	boolean pressed(CCSprite sprite) {
		// The cache hands back one texture object per name, so the thumb's texture identity tells
		// whether the pressed image is showing.
		return sprite.getTexture() == CCTextureCache.sharedTextureCache().addImage("setting_slider_thumb_pressed.png");
	}

	@Test
	public void logoTapOpensTheMainMenuWithTheBanner() {
		launch();
		// The banner is hidden first, so a visible banner afterwards shows that MainLayer turned
		// it on.
		activity.setHideAdView(true);
		tap(10, 10);
		// Lets queued main-looper work run before the banner is checked.
		idle();
		assertTrue(screen() instanceof MainLayer);
		assertEquals(51, Global.m_nCurrentView);
		assertEquals(View.VISIBLE, content().getChildAt(1).getVisibility());
	}

	@Test
	public void mainMenuSettingsButtonClicksAndOpensSettings() {
		mainMenu();
		// Set before the click, so the click sound's volume can be checked against it.
		Global.fEffectVolume = 0.25f;
		openSettings();
		idle();
		assertTrue(Global.m_mediaBtnClick.isPlaying());
		assertEquals(0.25f, shadowOf(Global.m_mediaBtnClick).getLeftVolume(), 0);
		assertEquals(51, Global.m_nPrevView);
		assertTrue(screen() instanceof SettingLayer);
		assertEquals(View.INVISIBLE, content().getChildAt(1).getVisibility());
	}

	@Test
	public void settingsThumbsStartAtTheVolumesAndADragSetsThem() throws Exception {
		mainMenu();
		Global.fEffectVolume = 0.25f;
		Global.fBGMVolume = 0.5f;
		openSettings();
		CCSprite bgm = thumb("m_sprBGMSliderBtn");
		// A volume of 0.25 puts the thumb a quarter of the way along the 113 px track: 205 - 56.5
		// + 28.25 = 176.75.
		assertEquals(TRACK_X - TRACK_HALF + 113 * 0.25f, thumb("m_sprEffSliderBtn").getPosition().x, 0.001f);
		assertEquals(TRACK_X, bgm.getPosition().x, 0.001f);

		// Pressing at the BGM thumb's centre grabs it.
		touch(MotionEvent.ACTION_DOWN, TRACK_X, BGM_Y);
		assertTrue(pressed(bgm));
		touch(MotionEvent.ACTION_MOVE, 240, BGM_Y);
		assertEquals(240, bgm.getPosition().x, 0);
		touch(MotionEvent.ACTION_UP, 240, BGM_Y);
		assertFalse(pressed(bgm));
		// The release at 240 maps back to (240 - 148.5) / 113, about 0.81.
		assertEquals((240 - TRACK_X + TRACK_HALF) / 113, Global.fBGMVolume, 0.0001f);
		assertEquals(0.25f, Global.fEffectVolume, 0.0001f);
		assertEquals(Global.fBGMVolume, shadowOf(Global.m_mediaBGM).getLeftVolume(), 0);
	}

	@Test
	public void settingsGrabRules() throws Exception {
		mainMenu();
		Global.fEffectVolume = Global.fBGMVolume = 0.5f;
		openSettings();
		CCSprite eff = thumb("m_sprEffSliderBtn");
		CCSprite bgm = thumb("m_sprBGMSliderBtn");
		// The hit box is the 40 px thumb scaled by 0.5, round its centre.
		touch(MotionEvent.ACTION_DOWN, TRACK_X + 11, EFF_Y);
		assertFalse(pressed(eff));
		touch(MotionEvent.ACTION_MOVE, 180, EFF_Y);
		assertEquals(TRACK_X, eff.getPosition().x, 0);
		touch(MotionEvent.ACTION_UP, 180, EFF_Y);

		// The effects thumb is grabbed alone and moves alone, until the finger leaves the track.
		touch(MotionEvent.ACTION_DOWN, TRACK_X + 9, EFF_Y + 9);
		assertTrue(pressed(eff));
		assertFalse(pressed(bgm));
		touch(MotionEvent.ACTION_MOVE, 250, EFF_Y);
		// At 262.5, one pixel past the track's right end, the thumb lets go, so neither this move
		// nor the next one shifts it from 250.
		touch(MotionEvent.ACTION_MOVE, TRACK_X + TRACK_HALF + 1, EFF_Y);
		touch(MotionEvent.ACTION_MOVE, 180, EFF_Y);
		assertEquals(250, eff.getPosition().x, 0);
		assertEquals(TRACK_X, bgm.getPosition().x, 0);
		touch(MotionEvent.ACTION_UP, 180, EFF_Y);
		// 250 gives (250 - 148.5) / 113, about 0.90.
		assertEquals((250 - TRACK_X + TRACK_HALF) / 113, Global.fEffectVolume, 0.0001f);
	}

	@Test
	public void settingsBackSavesAndReturnsToThePreviousView() {
		mainMenu();
		openSettings();
		Object settings = screen();
		// With the previous view set to 52, the settings view itself, Back must leave the same
		// layer running.
		Global.m_nPrevView = 52;
		back();
		assertSame(settings, screen());
		Global.m_nPrevView = 51;
		// Changed here, so the saved BGMVolume shows that Back wrote the settings to the GameInfo
		// preferences.
		Global.fBGMVolume = 0.75f;
		back();
		assertTrue(screen() instanceof MainLayer);
		assertTrue(Global.m_mediaBtnClick.isPlaying());
		assertEquals(0.75f, activity.getSharedPreferences("GameInfo", Activity.MODE_PRIVATE).getFloat("BGMVolume", 0), 0);
	}

	@Test
	public void settingsFramesMoveTheFlashes() throws Exception {
		mainMenu();
		openSettings();
		MovingPoint[] flashes = (MovingPoint[]) field(screen(), "m_movingFlash");
		assertEquals(70, flashes.length);
		// No renderer draws frames here, so visiting the running scene stands for one drawn frame.
		CCDirector.sharedDirector().getRunningScene().visit(null);
		float[] xs = new float[70], ys = new float[70];
		for (int i = 0; i < 70; i++) {
			xs[i] = flashes[i].fXpos;
			ys[i] = flashes[i].fYpos;
		}
		CCDirector.sharedDirector().getRunningScene().visit(null);
		for (int i = 0; i < 70; i++) {
			// Each speed is at least half a reference unit a frame on both axes, so every flash
			// must move, and the wrap keeps it inside 0 to 320 and 0 to 470.
			assertTrue(xs[i] != flashes[i].fXpos && ys[i] != flashes[i].fYpos);
			assertTrue(flashes[i].fXpos >= 0 && flashes[i].fXpos < 320 && flashes[i].fYpos >= 0 && flashes[i].fYpos < 470);
		}
	}

	@Test
	public void pauseScreenSettingsReturnToIt() {
		launch();
		// The pause layer is run directly rather than reached through the menus.
		CCScene scene = CCScene.node();
		scene.addChild(new GamePauseLayer());
		CCDirector.sharedDirector().runWithScene(scene);
		assertEquals(53, Global.m_nCurrentView);
		openSettings();
		assertEquals(53, Global.m_nPrevView);
		assertTrue(screen() instanceof SettingLayer);
		back();
		assertTrue(screen() instanceof GamePauseLayer);
	}
}
