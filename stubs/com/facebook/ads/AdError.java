package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError. The only error here is "no fill".
 */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
