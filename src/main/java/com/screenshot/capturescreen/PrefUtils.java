package com.screenshot.capturescreen;

import android.content.Context;

/**
 * Provides utility functions related to application preferences.
 * 
 */
public class PrefUtils {

	/**
	 * Every accessor uses the file "screenshots_preference". A setter and its getter must use the
	 * same key string, or the stored value is never read back. commit() writes synchronously and
	 * blocks the caller.
	 */
	public static void setPromptRateChanceCount(Context context, int rc) {
		context.getSharedPreferences("screenshots_preference",
				Context.MODE_PRIVATE).edit().putInt("Prompt_Rate_Chance_Count", rc).commit();
	}

	/** preference: capture state running? */
	public static void setCaptureState(Context context, boolean s) {
		context.getSharedPreferences("screenshots_preference",
				Context.MODE_PRIVATE).edit().putBoolean("capture_state", s).commit();
	}

	/** preference: capture state running? */
	public static boolean getCaptureState(Context context) {
		// Defaults to false when the key has never been written.
		return context.getSharedPreferences("screenshots_preference",
				Context.MODE_PRIVATE).getBoolean("capture_state", false);//default set off 
	}
	
	/** preference: show notification? */
	public static void setShowNotification(Context context, boolean s) {
		context.getSharedPreferences("screenshots_preference",
				Context.MODE_PRIVATE).edit().putBoolean("show_notification", s).commit();
	}

	/** preference: show notification? */
	public static boolean getShowNotification(Context context) {
		// Defaults to true when the key has never been written.
		return context.getSharedPreferences("screenshots_preference",
				Context.MODE_PRIVATE).getBoolean("show_notification", true);//default set on
	}
	
	/** preference: prompt to rate? */
	public static void setPromptRate(Context context, boolean s) {
		context.getSharedPreferences("screenshots_preference",
				Context.MODE_PRIVATE).edit().putBoolean("Prompt_Rate", s).commit();
	}

	/** preference: prompt to rate? */
	public static boolean getPromptRate(Context context) {
		return context.getSharedPreferences("screenshots_preference",
				Context.MODE_PRIVATE).getBoolean("Prompt_Rate", true);//default set on
	}
	
	/** preference: prompt rate count? */
	public static int getPromptRateChanceCount(Context context) {
		// Defaults to 0 when the key has never been written.
		return context.getSharedPreferences("screenshots_preference",
				Context.MODE_PRIVATE).getInt("Prompt_Rate_Chance_Count", 0);
	}
 
}
