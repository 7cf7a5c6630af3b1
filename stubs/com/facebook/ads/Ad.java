package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad type. There is no ad network here.
 */
public interface Ad {
}
