/*
 * Checks the activity's life cycle through Robolectric: the start-up layout with the GL view and
 * the bottom banner, the screen scale, default game info, the logo scene and the music, then keys,
 * pause and resume, destroy, saved game info, ad callbacks and rebuilt effect players. Each test
 * launches its own activity. The game info test launches twice within one test, so that it can
 * read back the preferences it wrote.
 */
package com.NorroVo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.CCTexture2D;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class StarterActivityTest extends GameTest {
	@Test
	public void startShowsTheLogoWithTheBannerAtTheBottom() {
		launch();
		assertTrue(content().getChildAt(0) instanceof CCGLSurfaceView);
		AdView adView = (AdView) content().getChildAt(1);
		int[] rules = ((RelativeLayout.LayoutParams) adView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		// The banner's bottom edge equals the content height, so it is laid out at the very bottom
		// and is not merely given the rule.
		assertEquals(content().getHeight(), adView.getBottom());
		// A content area 320 wide and 470 high, set against 640x960, gives 0.5 and 470/960.
		assertEquals(0.5f, Global.scaled_width, 0.0001f);
		assertEquals(470 / 960f, Global.scaled_height, 0.0001f);
		// 1.0 is the volume used when no game info has been saved.
		assertEquals(1.0f, Global.fBGMVolume, 0);
		assertTrue(screen() instanceof LogLayer);
		assertSame(activity, Global.m_context);
		assertTrue(Global.m_mediaBGM.isPlaying());
	}

	/**
	 * A down and an up together make a complete key press.
	 */
	private void pressKey(int nKey) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, nKey));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, nKey));
	}

	@Test
	public void backReturnsToTheMainMenuAwayFromView51AndClosesOnIt() {
		launch();
		// The first press leaves the logo for the main menu; the second, made on view 51, finishes
		// the activity.
		pressKey(KeyEvent.KEYCODE_BACK);
		assertTrue(screen() instanceof MainLayer);
		assertEquals(51, Global.m_nCurrentView);
		assertFalse(activity.isFinishing());
		pressKey(KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeKillsTheProcess() {
		launch();
		pressKey(KeyEvent.KEYCODE_HOME);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void musicStopsOnPauseAndPlaysAgainOnResume() {
		launch();
		// EMULATE lets an invalid call put the shadow player into its error state as a real player
		// would, so a wrong pause or restart order would show up as music not playing.
		shadowOf(Global.m_mediaBGM).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// A volume other than the default shows that resume applies fBGMVolume again.
		Global.fBGMVolume = 0.25f;
		// Run twice, so that a player that was paused and restarted once must also come back.
		for (int i = 0; i < 2; i++) {
			controller.pause();
			assertFalse(Global.m_mediaBGM.isPlaying());
			assertTrue(CCDirector.sharedDirector().isPaused());
			controller.resume();
			assertTrue(Global.m_mediaBGM.isPlaying());
			assertTrue(Global.m_mediaBGM.isLooping());
			assertEquals(0.25f, shadowOf(Global.m_mediaBGM).getLeftVolume(), 0);
			assertFalse(CCDirector.sharedDirector().isPaused());
		}
	}

	@Test
	public void destroyStopsMusicEndsTheDirectorAndDropsTextures() {
		launch();
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		// Cached before destroy, so a different object afterwards shows that the cache was
		// emptied.
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage("logo.png");
		// Destroy is reached through pause and stop, in the order Android uses.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(Global.m_mediaBGM).getState());
		assertNull(CCDirector.sharedDirector().getRunningScene());
		assertNotSame(texture, CCTextureCache.sharedTextureCache().addImage("logo.png"));
	}

	@Test
	public void gameInfoStartsAtDefaultsAndComesBackOnTheNextStart() {
		launch();
		assertEquals(1.0f, Global.fEffectVolume, 0);
		assertEquals(1, Global.m_nHighestCombo);
		assertEquals(1, Global.m_nHighLevel);
		assertEquals(1, Global.m_nHighScore);
		Global.fEffectVolume = 0.25f;
		Global.fBGMVolume = 0.75f;
		Global.m_nHighestCombo = 7;
		Global.m_nHighLevel = 8;
		Global.m_nHighScore = 900;
		// Saved first, then Global is zeroed, so the relaunch must load the values from the
		// preferences instead of keeping them.
		starterActivity.writeGameInfo();
		Global.fEffectVolume = Global.fBGMVolume = 0;
		Global.m_nHighestCombo = Global.m_nHighLevel = Global.m_nHighScore = 0;
		launch();
		assertEquals(0.25f, Global.fEffectVolume, 0);
		assertEquals(0.75f, Global.fBGMVolume, 0);
		assertEquals(7, Global.m_nHighestCombo);
		assertEquals(8, Global.m_nHighLevel);
		assertEquals(900, Global.m_nHighScore);
	}

	@Test
	public void adsHideAndShowTheBannerAndShowInterstitialsAndErrors() {
		launch();
		AdView adView = (AdView) content().getChildAt(1);
		activity.setHideAdView(true);
		// Lets queued main-looper work run before each visibility check.
		idle();
		assertEquals(View.INVISIBLE, adView.getVisibility());
		activity.setHideAdView(false);
		idle();
		assertEquals(View.VISIBLE, adView.getVisibility());

		// A received banner ad on its own opens no dialog; the interstitial appears only through
		// showInterstitial.
		activity.onReceiveAd(adView);
		assertNull(ShadowDialog.getLatestDialog());
		activity.showInterstitial();
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// The error code's name goes into the toast text.
		activity.onFailedToReceiveAd(adView, AdRequest.ErrorCode.NO_FILL);
		assertEquals("Error : NO_FILL", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void createMediaPlayerMakesTheEffectPlayersAnew() {
		launch();
		MediaPlayer click = Global.m_mediaBtnClick;
		// Index 15 is the last of the 16 dot-move players.
		MediaPlayer dot = Global.m_mediaDotMove[15];
		activity.createMediaPlayer();
		assertNotSame(click, Global.m_mediaBtnClick);
		assertEquals(16, Global.m_mediaDotMove.length);
		assertNotSame(dot, Global.m_mediaDotMove[15]);
		assertNotNull(Global.m_mediaDotMove[15]);
	}
}
