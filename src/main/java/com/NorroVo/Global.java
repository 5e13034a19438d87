package com.NorroVo;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * State shared by the activity and the layers: screen scale against 640x960, volumes, high stats,
 * the current and previous view numbers (51 main menu, 52 settings, 53 pause) and the sounds.
 */
public class Global {
	public static Context m_context;
	public static int camera_width;
	public static int camera_height;
	public static float scaled_width;
	public static float scaled_height;
	public static float fEffectVolume;
	public static float fBGMVolume;
	public static int m_nHighestCombo;
	public static int m_nHighLevel;
	public static int m_nHighScore;
	public static int m_nCurrentView;
	public static int m_nPrevView;
	public static MediaPlayer m_mediaBGM;
	public static MediaPlayer m_mediaTimeCounter;
	public static MediaPlayer m_mediaTitle;
	public static MediaPlayer m_mediaRecovery;
	public static MediaPlayer m_mediaBoo;
	public static MediaPlayer m_mediaBtnClick;
	public static MediaPlayer m_mediaLevelUp;
	public static MediaPlayer m_mediaSMove;
	public static MediaPlayer[] m_mediaDotMove;
}
