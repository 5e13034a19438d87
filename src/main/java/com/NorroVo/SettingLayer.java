/*
 * Builds a settings screen with two horizontal sliders, one for sound effects and one for
 * background music, over a manually drawn background and seventy animated flash points. onEnter
 * creates the sprites, each positioned from the shared Global scale factors. Touch handling runs
 * in a fixed order: began grabs at most one thumb, moved drags it along its track, and ended turns
 * thumb positions back into volume fractions. The back button saves all settings and returns to
 * the scene recorded in Global.m_nPrevView.
 */
package com.NorroVo;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class SettingLayer extends CCLayer {
	/**
	 * The effect and music track and thumb sprites are kept as fields because the touch handlers
	 * and setSoundVolumes read their positions after onEnter has placed them.
	 */
	private CCSprite m_sprSliderBGMBack;
	private CCSprite m_sprSliderEffBack;
	private CCSprite m_sprBGMSliderBtn;
	private CCSprite m_sprEffSliderBtn;
	private CCSprite m_sprBack;
	/**
	 * Seventy flash points, created in onEnter and drawn every frame by draw.
	 */
	private MovingPoint[] m_movingFlash;
	
	//Touched Value
	private boolean m_bTouchedBGM;
	private boolean m_bTouchedEff;
	/**
	 * Hides the banner ad, enables touch and key input, and marks the current view as 52, which
	 * actionBack later stores as the previous view.
	 */
	public SettingLayer() {
		starterActivity.app.setHideAdView(true);
		this.setIsTouchEnabled(true);	
		this.setIsKeyEnabled(true);		
		Global.m_nCurrentView = 52;
	}
	
	public void createSprite(){
		m_sprBack = CCSprite.sprite("setting_bg.png");
		// The background is scaled at twice the screen scale factors, so its texture must be half
		// the 640x960 layout size to fill the screen.
		m_sprBack.setScaleX(Global.scaled_width * 2);
		m_sprBack.setScaleY(Global.scaled_height  * 2);
		m_sprBack.setPosition(Global.camera_width / 2.0f, Global.camera_height / 2.0f);
	}
	
	public void createMovingFlash()
    {
    	m_movingFlash = new MovingPoint[70];
	    
    	for( int i = 0; i< 70; i++ )
	    	m_movingFlash[i] = new MovingPoint();
    }
	
	/**
	 * Sprites must exist before draw or any touch handler runs, so they are all built here. Both
	 * grab flags are cleared so a new visit starts with no thumb held.
	 */
	public void onEnter(){
		super.onEnter();
		createSprite();
		addBackButton();
		addSlider();
		createMovingFlash();
		m_bTouchedBGM = false;
		m_bTouchedEff = false;
	}
	
	public void onExit(){
		m_sprSliderBGMBack = null;
		m_sprSliderEffBack = null;
		m_sprBGMSliderBtn = null;
		m_sprEffSliderBtn = null;
		m_sprBack = null;
		if( m_movingFlash != null){
			for( int i = 0; i < 70  ; i++)
				m_movingFlash[i] = null;
		}
		  
		super.onExit();
		System.gc();
	}
	
	/**
	 * The background is never added as a child, so it is positioned and visited here after
	 * super.draw. The flashes are drawn after it so they appear on top.
	 */
	public void draw(GL10 gl){
		super.draw(gl);
		m_sprBack.setPosition(Global.camera_width / 2.0f, Global.camera_height / 2.0f);
		m_sprBack.visit(gl);
		for( int i = 0; i < 70; i++ )
        {
             m_movingFlash[i].drawMovingFlash(gl);
        }
	}
	
	public void addBackButton(){		
		CCMenuItemSprite btnBack = CCMenuItemSprite.item( CCSprite.sprite("button_back_normal.png"), 
				CCSprite.sprite("button_back_pressed.png"), 
				this, "actionBack");
		btnBack.setScaleX(Global.scaled_width);
		btnBack.setScaleY(Global.scaled_width);
		CCMenu menuBack = CCMenu.menu(btnBack);
		btnBack.setPosition(Global.scaled_width * 0, Global.scaled_height * 0);
		// The item sits at the menu origin, so the menu position alone places the button at (128,
		// 100) in layout units.
		menuBack.setPosition(128 * Global.scaled_width, 100 * Global.scaled_height);
		this.addChild(menuBack, 1);
	}
	
	/**
	 * The effect row sits at layout y 415 and the music row at 555. Both tracks are centred at
	 * layout x 410, and each thumb starts at the track's left end plus its volume times a span of
	 * 226 scaled units. For example, with scaled_width 1 and volume 0.5, the thumb x is 410 - 113
	 * + 113 = 410.
	 */
	public void addSlider(){
		float fXpos,fYpos = 0;
		
		CCSprite sprEffText = CCSprite.sprite("sfx.png");
		sprEffText.setScaleX(Global.scaled_width);
		sprEffText.setScaleY(Global.scaled_width);
		fXpos = Global.camera_width * 0.25f;
		fYpos = Global.scaled_height * 415;
		sprEffText.setPosition(fXpos, fYpos);
		this.addChild(sprEffText, 1);
		
		m_sprSliderEffBack = CCSprite.sprite("setting_slider_background.png");
		m_sprSliderEffBack.setScaleX(Global.scaled_width);
		m_sprSliderEffBack.setScaleY(Global.scaled_width);
		fXpos = 410 * Global.scaled_width;
		fYpos = Global.scaled_height * 415;
		m_sprSliderEffBack.setPosition(fXpos, fYpos);
		this.addChild(m_sprSliderEffBack, 1);
		
		m_sprEffSliderBtn = CCSprite.sprite("setting_slider_thumb_normal.png");
		m_sprEffSliderBtn.setScaleX(Global.scaled_width);
		m_sprEffSliderBtn.setScaleY(Global.scaled_width);
		fXpos = m_sprSliderEffBack.getPosition().x - (((Global.scaled_width * 226) / 2)) + ((Global.scaled_width * 226) * Global.fEffectVolume);
		fYpos = Global.scaled_height * 415;
		m_sprEffSliderBtn.setPosition(fXpos, fYpos);
		this.addChild(m_sprEffSliderBtn, 2);
		
		CCSprite sprBGMText = CCSprite.sprite("bgm.png");
		sprBGMText.setScaleX(Global.scaled_width);
		sprBGMText.setScaleY(Global.scaled_width);
		fXpos = Global.camera_width * 0.25f;
		fYpos = Global.scaled_height * 555;
		sprBGMText.setPosition(fXpos, fYpos);
		this.addChild(sprBGMText, 1);
		
		m_sprSliderBGMBack = CCSprite.sprite("setting_slider_background.png");
		m_sprSliderBGMBack.setScaleX(Global.scaled_width);
		m_sprSliderBGMBack.setScaleY(Global.scaled_height);
		fXpos = 410 * Global.scaled_width;
		fYpos = Global.scaled_height * 555;
		m_sprSliderBGMBack.setPosition(fXpos, fYpos);
		this.addChild(m_sprSliderBGMBack, 1);
		
		m_sprBGMSliderBtn = CCSprite.sprite("setting_slider_thumb_normal.png");
		m_sprBGMSliderBtn.setScaleX(Global.scaled_width);
		m_sprBGMSliderBtn.setScaleY(Global.scaled_width);
		fXpos = m_sprSliderBGMBack.getPosition().x - (((Global.scaled_width * 226) / 2)) + ((Global.scaled_width * 226) * Global.fBGMVolume);
		fYpos = Global.scaled_height * 555;
		m_sprBGMSliderBtn.setPosition(fXpos, fYpos);
		this.addChild(m_sprBGMSliderBtn, 2);
	}
	
	/**
	 * Plays the click at the effect volume, then fades to MainLayer when the previous view is 51
	 * or to GamePauseLayer when it is 53. Any other value changes no scene, but settings are still
	 * written and the previous view becomes 52.
	 */
	public void actionBack(Object sender){
		Global.m_mediaBtnClick.start();
		Global.m_mediaBtnClick.setVolume(Global.fEffectVolume, Global.fEffectVolume);
		if( Global.m_nPrevView == 51){
			CCScene scene = CCScene.node();
			scene.addChild( new MainLayer(), 0);
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, scene, ccColor3B.ccBLACK));
		} else if( Global.m_nPrevView == 53){
			CCScene scene = CCScene.node();
			scene.addChild( new GamePauseLayer(), 0);
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, scene, ccColor3B.ccBLACK));
		}
		starterActivity.writeGameInfo();
		Global.m_nPrevView = 52;
	}
	
	/**
	 * Swaps the effect thumb between its pressed and normal textures through the shared texture
	 * cache, which loads each image only on first use.
	 */
	public void setEffSpriteBtnImage(boolean bTouched){
		if( bTouched )
			m_sprEffSliderBtn.setTexture(CCTextureCache.sharedTextureCache().addImage("setting_slider_thumb_pressed.png"));
		else
			m_sprEffSliderBtn.setTexture(CCTextureCache.sharedTextureCache().addImage("setting_slider_thumb_normal.png"));
	}
	
	public void setBGMSpriteBtnImage(boolean bTouched){
		if(  bTouched)
			m_sprBGMSliderBtn.setTexture(CCTextureCache.sharedTextureCache().addImage("setting_slider_thumb_pressed.png"));
		else
			m_sprBGMSliderBtn.setTexture(CCTextureCache.sharedTextureCache().addImage("setting_slider_thumb_normal.png"));
	}
	
	/**
	 * Touch points arrive in screen coordinates with y pointing down. convertToGL flips them to
	 * the layer's bottom-left origin before hit testing. Each hit box is a square centred on the
	 * thumb, with a side equal to the thumb's texture width times scaled_width. Returning true
	 * keeps the touch events coming.
	 */
	public boolean ccTouchesBegan(MotionEvent event){
		CGPoint tap = CGPoint.ccp( event.getX(), event.getY() );
		tap = CCDirector.sharedDirector().convertToGL(tap);
		CGRect rtContainer = CGRect.make( m_sprEffSliderBtn.getPosition().x - ((m_sprEffSliderBtn.getTextureRect().size.width * Global.scaled_width) / 2),
				m_sprEffSliderBtn.getPosition().y - ((m_sprEffSliderBtn.getTextureRect().size.width * Global.scaled_width) / 2),
				m_sprEffSliderBtn.getTextureRect().size.width * Global.scaled_width,
				m_sprEffSliderBtn.getTextureRect().size.width * Global.scaled_width);
		
		if( rtContainer.contains(tap.x, tap.y)){
			m_bTouchedEff = true;
			setEffSpriteBtnImage(true);
		} else {
			rtContainer = CGRect.make( m_sprBGMSliderBtn.getPosition().x - ((m_sprBGMSliderBtn.getTextureRect().size.width * Global.scaled_width) / 2),
					m_sprBGMSliderBtn.getPosition().y - ((m_sprBGMSliderBtn.getTextureRect().size.width * Global.scaled_width) / 2),
					m_sprBGMSliderBtn.getTextureRect().size.width * Global.scaled_width,
					m_sprBGMSliderBtn.getTextureRect().size.width * Global.scaled_width);
			if( rtContainer.contains(tap.x, tap.y)){
				m_bTouchedBGM = true;
				setBGMSpriteBtnImage(true);
			}
		}
		
		return true;
	}
	
	/**
	 * Only the x coordinate follows the finger, so a thumb never leaves its row. If the finger
	 * goes past either end of the track, the grab is released and the thumb stays at its last
	 * position; the pressed texture stays until the touch ends. For example, with a track at x 410
	 * and a scaled width of 226, a finger at x 530 lies beyond 523 and releases the grab.
	 */
	public boolean ccTouchesMoved(MotionEvent event){

		CGPoint tap = CGPoint.ccp( event.getX(), event.getY() );
		tap = CCDirector.sharedDirector().convertToGL(tap);
		if( m_bTouchedBGM){
			if( (tap.x ) < (m_sprSliderBGMBack.getPosition().x  - (((m_sprSliderBGMBack.getTextureRect().size.width * Global.scaled_width) / 2)))
					|| (tap.x) > (m_sprSliderBGMBack.getPosition().x  + (((m_sprSliderBGMBack.getTextureRect().size.width * Global.scaled_width) / 2)))){
				m_bTouchedBGM = false;
			} else {				
				m_sprBGMSliderBtn.setPosition(tap.x, m_sprBGMSliderBtn.getPosition().y);
			}
		} else if( m_bTouchedEff) {			 
			if( (tap.x ) < (m_sprSliderEffBack.getPosition().x  - (((m_sprSliderEffBack.getTextureRect().size.width * Global.scaled_width) / 2)))
					|| (tap.x) > (m_sprSliderEffBack.getPosition().x  + (((m_sprSliderEffBack.getTextureRect().size.width * Global.scaled_width) / 2)))){
				m_bTouchedEff = false;
			} else {				
				m_sprEffSliderBtn.setPosition(tap.x, m_sprEffSliderBtn.getPosition().y);
			}
		}
		return true;
	}
	
	/**
	 * Releasing any touch, even one that grabbed nothing, restores both normal textures and
	 * recomputes both volumes from the current thumb positions.
	 */
	public boolean ccTouchesEnded(MotionEvent event){
		m_bTouchedBGM = false;
		m_bTouchedEff = false;
		setEffSpriteBtnImage(false);
		setBGMSpriteBtnImage(false);
		setSoundVolumes();
		return true;
	}
	
	/**
	 * Both fractions are measured from the music track's left end. This works for the effect
	 * slider too because both tracks are centred at the same x. With scaled_width 1, the left end
	 * is 410 - 113 = 297, so a thumb at 410 gives (410 - 297) / 226 = 0.5. Only the music player
	 * gets the new volume here; the effect volume is applied when a sound next plays.
	 */
	public void setSoundVolumes(){
		float xFirstPOS = m_sprSliderBGMBack.getPosition().x - ((Global.scaled_width  * 226) / 2);
		Global.fBGMVolume = (m_sprBGMSliderBtn.getPosition().x - xFirstPOS) / (Global.scaled_width * 226);
		Global.fEffectVolume = (m_sprEffSliderBtn.getPosition().x - xFirstPOS) / (Global.scaled_width * 226);
		Global.m_mediaBGM.setVolume(Global.fBGMVolume, Global.fBGMVolume);
	}
}
