/*
 * Holds the ad placement and ad unit identifiers as mutable public static strings, three for each
 * of two ad networks.
 */
package com.ixterel.taimusic;

public class AdUnitIds {
    public static String facebookPlacement1="YOUR_FACEBOOK_PLACEMENT_ID_1";
    public static String facebookPlacement2="YOUR_FACEBOOK_PLACEMENT_ID_2";
    public static String facebookPlacement3="YOUR_FACEBOOK_PLACEMENT_ID_3";
    public static String admobUnit1="YOUR_ADMOB_AD_UNIT_ID_1";
    public static String admobUnit2="YOUR_ADMOB_AD_UNIT_ID_2";
    public static String admobUnit3="YOUR_ADMOB_AD_UNIT_ID_3";
}
