package com.NorroVo;

/**
 * Pause screen, view 53, opened by the game. Its settings button, as on the main menu, opens
 * SettingLayer, whose Back returns here.
 */
public class GamePauseLayer extends MainLayer {
	public GamePauseLayer() {
		super();
		Global.m_nCurrentView = 53;
	}
}
