/*
 * Holds process-wide boolean state in public static fields and writes two settings to a private
 * shared-preferences file. detectInstalledApps checks six package names through PackageUtils and
 * sets the matching field to true for each one it finds. It never sets a field back to false, so
 * once set a field stays true for the life of the process, even if the package is later removed.
 * Fields that the shown methods never touch keep their false default unless other code assigns
 * them.
 */
package com.evlalin.libs.ui;

import android.content.Context;

import com.evlalin.libs.utils.PackageUtils;

public class AppWallPrefs {

    public static boolean callBlockerFlag = false;
    public static boolean callBlockerInstalled = false;
    public static boolean crProInstalled = false;
    public static boolean screenshotAppInstalled = false;
    public static boolean eyeProtectionInstalled = false;

    public static boolean flagE = false;

    public static boolean appLockProInstalled = false;
    public static boolean qrScannerProInstalled = false;
    public static boolean flagG = false;
    public static boolean flagH = false;
    public static boolean flagI = false;
    public static boolean flagJ = false;

    public static boolean flagK = false;
    public static boolean flagL = false;

    /**
     * Call this before reading the installed fields, which read false until then. Each check is
     * independent, so any subset can end up true.
     */
    public static void detectInstalledApps(Context context) {
        if (PackageUtils.isPackageInstalled(context.getApplicationContext(), "com.geekslab.callblocker")) {
            callBlockerInstalled = true;
        }
        if (PackageUtils.isPackageInstalled(context.getApplicationContext(), "com.geekslab.applockpro")) {
            appLockProInstalled = true;
        }
        if (PackageUtils.isPackageInstalled(context.getApplicationContext(), "com.geekslab.qrbarcodescanner.pro")) {
            qrScannerProInstalled = true;
        }
        if (PackageUtils.isPackageInstalled(context.getApplicationContext(), "com.geekslab.crpro")) {
            crProInstalled = true;
        }
        if (PackageUtils.isPackageInstalled(context.getApplicationContext(), "com.example.screenshot")) {
            screenshotAppInstalled = true;
        }
        if (PackageUtils.isPackageInstalled(context.getApplicationContext(), "com.geekslab.eyeprotection")) {
            eyeProtectionInstalled = true;
        }
    }

    /**
     * Both savers write the same private preferences file and use commit(), which blocks
     * until the write finishes.
     */
    public static void saveFlickerUpdate(Context context, boolean update) {
        context.getSharedPreferences("common_app_wall_preference", Context.MODE_PRIVATE).edit().putBoolean("Is_Flicker_Update_2", update).commit();
    }

    /**
     * Uses a different key from saveFlickerUpdate, so the two values are stored separately in the
     * same file.
     */
    public static void saveShowCornerIcon(Context context, boolean show) {
        context.getSharedPreferences("common_app_wall_preference", Context.MODE_PRIVATE).edit().putBoolean("Show_Corner_Icon_Update_2", show).commit();
    }

}
