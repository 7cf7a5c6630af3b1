package com.screenshot.capturescreen;

/**
 * Every call does nothing, so messages never reach any log.
 */
public final class DebugLog {
	
	// Logging is disabled.
	public static void log(String log) {
	}
}
