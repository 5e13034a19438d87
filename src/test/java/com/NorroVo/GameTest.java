package com.NorroVo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Launches the game and uses it as a player would: touches on the surface view, frames drawn. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	ActivityController<starterActivity> controller;
	starterActivity activity;

	@Before
	public void setUpMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
	}

	void launch() {
		controller = Robolectric.buildActivity(starterActivity.class).setup();
		activity = controller.get();
	}

	ViewGroup content() {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A touch at a point in scene coordinates (y up), as the surface view receives it. */
	void touch(int nAction, float x, float y) {
		ViewGroup content = content();
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, nAction, x, content.getHeight() - y, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	CCNode screen() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
