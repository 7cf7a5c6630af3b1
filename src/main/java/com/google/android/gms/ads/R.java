package com.google.android.gms.ads;

/**
 * These hold the same IDs as the decimal class in com.google.android.gms. For example, 0x7f050013
 * appears there as 2131034131, so both names find one string.
 */
public final class R {
	public static final class string {

		public static final int accept = 0x7f050077;
		public static final int auth_google_play_services_client_facebook_display_name = 0x7f050078;
		public static final int auth_google_play_services_client_google_display_name = 0x7f050079;
		public static final int common_google_play_services_unknown_issue = 0x7f050013;
		public static final int create_calendar_message = 0x7f05007a;
		public static final int create_calendar_title = 0x7f05007b;
		public static final int decline = 0x7f05007c;
		public static final int store_picture_message = 0x7f05007d;
		public static final int store_picture_title = 0x7f05007e;
	}
}
