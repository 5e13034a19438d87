package com.NorroVo;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCSprite;

/**
 * One flash drifting over the settings background. It starts at a random place with a small random
 * velocity and wraps round the screen edges.
 */
public class MovingPoint {
	private static final Random s_random = new Random();
	private CCSprite m_sprFlash;
	float fXpos, fYpos;
	private float fXvel, fYvel;

	public MovingPoint() {
		m_sprFlash = CCSprite.sprite("flash.png");
		m_sprFlash.setScaleX(Global.scaled_width);
		m_sprFlash.setScaleY(Global.scaled_width);
		fXpos = s_random.nextFloat() * Global.camera_width;
		fYpos = s_random.nextFloat() * Global.camera_height;
		// At least half a reference unit a frame, so that every flash moves.
		fXvel = (0.5f + s_random.nextFloat() * 2) * Global.scaled_width * (s_random.nextBoolean() ? 1 : -1);
		fYvel = (0.5f + s_random.nextFloat() * 2) * Global.scaled_height * (s_random.nextBoolean() ? 1 : -1);
	}

	public void drawMovingFlash(GL10 gl){
		fXpos = (fXpos + fXvel + Global.camera_width) % Global.camera_width;
		fYpos = (fYpos + fYvel + Global.camera_height) % Global.camera_height;
		m_sprFlash.setPosition(fXpos, fYpos);
		m_sprFlash.visit(gl);
	}
}
