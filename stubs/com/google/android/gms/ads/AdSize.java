package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize: a width and a height in dp. There is no ad network
 * here, so nothing reads them.
 */
public class AdSize {
    public AdSize(int width, int height) {
    }
}
