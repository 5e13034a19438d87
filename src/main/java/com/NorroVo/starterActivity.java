/*
 * Hosts the game: it sets up a full-screen cocos2d GL view with a bottom banner ad, loads every
 * sound into shared Global players, and computes screen scale factors. It then reads saved
 * settings and starts the first scene with LogLayer. Layers toggle the banner and request
 * interstitials through the static app reference. Those requests are posted to a Handler, so the
 * view work runs on the thread that built the activity. Lifecycle callbacks pause, resume and
 * release the shared media players and the director.
 */
package com.NorroVo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cepolmanmedia.R0uteGame.R;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.ccColor3B;

public class starterActivity extends Activity implements AdListener{
	private static final String ADMOB_PUBLISH_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String MY_INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";
	private CCGLSurfaceView mGLSurfaceView;
	public static starterActivity app = null;
	private static int camera_width;
	private static int camera_height;
	private static float scaled_width;
	private static float scaled_height;
	private InterstitialAd interstitial;
	private AdView adView = null;
	/**
	 * Message 0 hides the banner, 1 shows it, and any other value starts loading an interstitial,
	 * which onReceiveAd shows once it arrives.
	 */
	@SuppressLint("HandlerLeak") Handler handler=new Handler(){
		public void handleMessage(Message msg)
		{
			if( msg.what == 0 )
				adView.setVisibility(View.INVISIBLE);
			else if( msg.what == 1 )
				adView.setVisibility(View.VISIBLE);
			else{
        		interstitial.loadAd(new AdRequest());
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		// The static reference is set first so layers can reach the activity, as SettingLayer does
		// through app.
		app = this;
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
		          WindowManager.LayoutParams.FLAG_FULLSCREEN);
		System.gc();
		RelativeLayout rlMainLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams lpRelLayParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		rlMainLayout.setLayoutParams(lpRelLayParam);		
		mGLSurfaceView = new CCGLSurfaceView(this);
		
		adView = new AdView(this,AdSize.BANNER,ADMOB_PUBLISH_ID);
		adView.loadAd(new AdRequest());
		adView.setAdListener(this);
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		relParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		adView.setLayoutParams(relParams);		
		rlMainLayout.addView(mGLSurfaceView);
		rlMainLayout.addView(adView);
		setContentView(rlMainLayout);
		
		interstitial = new InterstitialAd(this,MY_INTERSTITIAL_UNIT_ID);
		interstitial.setAdListener(this);
		
		initMediaPlayer();
		// Scale factors and saved volumes must be in Global before LogLayer is built, because
		// layers size and place sprites from them during setup.
		getScaledCoordinate();
		readGameInfo();
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);
		CCScene scene = CCScene.node();
		scene.addChild( new LogLayer());
		CCDirector.sharedDirector().runWithScene(scene);
		Global.m_context = this;
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	public void onPause(){
		super.onPause();
		Global.m_mediaBGM.pause();
		CCDirector.sharedDirector().onPause();
	}
	@Override
	public void onResume(){
		super.onResume();	
		// Pausing first and then calling start restarts music that is already playing and resumes
		// music paused by onPause. Looping and the saved volume are applied again each time.
		if( Global.m_mediaBGM.isPlaying())
			Global.m_mediaBGM.pause();
		Global.m_mediaBGM.start();
		Global.m_mediaBGM.setLooping(true);
		Global.m_mediaBGM.setVolume(Global.fBGMVolume, Global.fBGMVolume);
		CCDirector.sharedDirector().onResume();
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		Global.m_mediaBGM.stop();
		Global.m_mediaBGM.release();
		Global.m_mediaTimeCounter.release();
		Global.m_mediaTitle.release();
		Global.m_mediaRecovery.release();
		Global.m_mediaBoo.release();
		Global.m_mediaBtnClick.release();
		Global.m_mediaLevelUp.release();
		Global.m_mediaSMove.release();
		// Releases the sixteen step sounds created by initMediaPlayer.
		for( int i = 0; i < 16; i++)
			Global.m_mediaDotMove[i].release();
		CCDirector.sharedDirector().end();
		CCTextureCache.sharedTextureCache().removeAllTextures();
	}
	private void getScaledCoordinate(){
		DisplayMetrics dm = new DisplayMetrics();	
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		camera_width = dm.widthPixels;
		camera_height = dm.heightPixels;
		Global.camera_width = camera_width;
		Global.camera_height = camera_height;
		// Both factors are relative to a 640x960 layout. For example, a 1280x1920 screen gives 2.0
		// on each axis.
		scaled_width = camera_width / 640.0f;
		scaled_height = camera_height / 960.0f;
		Global.scaled_width = scaled_width;
		Global.scaled_height = scaled_height;
	}
	/**
	 * Values missing from the preferences fall back to full volume (1.0) and to 1 for each high
	 * record.
	 */
	private void readGameInfo(){
		SharedPreferences preferences = CCDirector.sharedDirector().getActivity()
				.getSharedPreferences("GameInfo", Activity.MODE_PRIVATE);
		Global.fEffectVolume = preferences.getFloat("EffectVolume", 1.0f);
		Global.fBGMVolume = preferences.getFloat("BGMVolume", 1.0f);
		Global.m_nHighestCombo = preferences.getInt("HighCombo", 1);
		Global.m_nHighLevel = preferences.getInt("HighLevel", 1);
		Global.m_nHighScore = preferences.getInt("HighScore", 1);
	}
	/**
	 * commit writes synchronously, so the saved settings are on disk when this returns.
	 * SettingLayer calls it through the class, with no activity instance.
	 */
	public static void writeGameInfo(){
		SharedPreferences preferences = CCDirector.sharedDirector().getActivity()
				.getSharedPreferences("GameInfo", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat("EffectVolume", Global.fEffectVolume);
		editor.putFloat("BGMVolume", Global.fBGMVolume);
		editor.putInt("HighCombo", Global.m_nHighestCombo);
		editor.putInt("HighLevel", Global.m_nHighLevel);
		editor.putInt("HighScore", Global.m_nHighScore);
		editor.commit();
	}
	/**
	 * Fills the same Global players as initMediaPlayer, except that it creates no music player and
	 * loads the time counter from s_boo rather than ed6se015.
	 */
	public void createMediaPlayer()
	{
		Global.m_mediaDotMove = new MediaPlayer[16];
		for( int i = 0; i < 16; i++)
			Global.m_mediaDotMove[i] = MediaPlayer.create(this, R.raw.ed6se010 + i);
		Global.m_mediaTimeCounter = MediaPlayer.create(this, R.raw.s_boo);
		Global.m_mediaTitle= MediaPlayer.create(this, R.raw.i_heal);		
		Global.m_mediaRecovery = MediaPlayer.create(this, R.raw.i_recovery);
		Global.m_mediaBoo = MediaPlayer.create(this, R.raw.s_boo);
		Global.m_mediaBtnClick = MediaPlayer.create(this, R.raw.s_goods);
		Global.m_mediaLevelUp = MediaPlayer.create(this, R.raw.s_levelup);
		Global.m_mediaSMove = MediaPlayer.create(this, R.raw.s_move);
	}	
	@Override
	public boolean onKeyDown(int nKey, KeyEvent e){
		// Back on any view other than 51 fades to MainLayer and returns false, so the activity
		// does not handle that key press itself.
		if( Global.m_nCurrentView != 51 && nKey == KeyEvent.KEYCODE_BACK){
			CCScene scene = CCScene.node();
			scene.addChild( new MainLayer(), 0);
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, scene, ccColor3B.ccBLACK));
			return false;
		}
		// Home ends the whole process immediately, so the lines after killProcess have no effect.
		if( nKey == KeyEvent.KEYCODE_HOME){
	        android.os.Process.killProcess(android.os.Process.myPid());
	        Runtime.getRuntime().gc();
	        System.gc();    
		}
		return super.onKeyDown(nKey, e);
	}
	@Override
	public boolean onKeyUp(int nKey, KeyEvent e){			
		return super.onKeyUp(nKey, e);
	}
	/**
	 * Creates the music player and every effect player. onResume and onDestroy use them with no
	 * null check, so this must run in onCreate before those callbacks.
	 */
	public void initMediaPlayer(){
		System.gc();
		Global.m_mediaBtnClick = MediaPlayer.create(this, R.raw.s_goods);
		Global.m_mediaBoo = MediaPlayer.create(this, R.raw.s_boo);
		Global.m_mediaLevelUp = MediaPlayer.create(this, R.raw.s_levelup);
		Global.m_mediaRecovery = MediaPlayer.create(this, R.raw.i_recovery);
		Global.m_mediaSMove = MediaPlayer.create(this, R.raw.s_move);
		Global.m_mediaTimeCounter = MediaPlayer.create(this, R.raw.ed6se015);
		Global.m_mediaTitle = MediaPlayer.create(this, R.raw.i_heal);
		Global.m_mediaBGM = MediaPlayer.create(this, R.raw.bgm);
		Global.m_mediaDotMove = new MediaPlayer[16];
		for( int i =0; i < 16; i++)
			Global.m_mediaDotMove[i] = MediaPlayer.create(this, R.raw.ed6se010 + i);
	}
	@Override
	public void onDismissScreen(Ad ad) {
		
	}
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		// Any failed ad request, banner or interstitial, shows its error code in a short toast.
		Toast.makeText(this, "Error : " + error, Toast.LENGTH_SHORT).show();	
	}
	@Override
	public void onLeaveApplication(Ad ad) {
		
	}
	@Override
	public void onPresentScreen(Ad ad) {
		
	}
	@Override
	public void onReceiveAd(Ad ad) {
		 // Only the interstitial is shown on arrival. A received banner is already in the layout
		 // and needs no action.
		 if (ad == interstitial) 
			 interstitial.show();
		
	}
	/**
	 * Callers on any thread can use this, because the visibility change is posted to the handler
	 * rather than applied directly.
	 */
	public void setHideAdView( boolean bHide){
		if( bHide)
			handler.sendEmptyMessage(0);
		else
			handler.sendEmptyMessage(1);
	}
	public void showInterstitial() {
		handler.sendEmptyMessage(2);		
	}
}
