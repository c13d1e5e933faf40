/*
 * Application class holding process-wide static state: an update checker, a network prompt flag
 * that starts true, and a weather list.
 */
package com.torlalin.projects.ycwb;

import com.torlalin.ycwb.vo.UpdateChecker;
import com.torlalin.ycwb.vo.Weather;

import java.util.List;

import roboguice.application.RoboApplication;

public class MacaoDailyApp extends RoboApplication {

	public static UpdateChecker updateChecker = null;
	
	public static boolean networkPrompt = true;
	
	public static List<Weather> weatherList = null;
	
	/**
	 * Adds no modules, so injection uses only what RoboApplication provides.
	 */
	@Override
	protected void addApplicationModules(List<com.google.inject.Module> modules) {
	}

}
