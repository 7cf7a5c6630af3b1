package com.google.android.gms;

/**
 * String resource IDs. Each value equals the hex constant of the same name in the ads class,
 * written in decimal; for example, 2131034231 is 0x7f050077.
 */
public final class R {
    public static final class string {
        public static final int accept = 2131034231;
        public static final int auth_google_play_services_client_facebook_display_name = 2131034232;
        public static final int auth_google_play_services_client_google_display_name = 2131034233;
        public static final int common_google_play_services_unknown_issue = 2131034131;
        public static final int create_calendar_message = 2131034234;
        public static final int create_calendar_title = 2131034235;
        public static final int decline = 2131034236;
        public static final int store_picture_message = 2131034237;
        public static final int store_picture_title = 2131034238;
    }
}
