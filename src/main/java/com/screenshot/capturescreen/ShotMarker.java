package com.screenshot.capturescreen;

/**
 * Marker interface with no members.
 */
public interface ShotMarker {}
