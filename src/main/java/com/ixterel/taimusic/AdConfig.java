package com.ixterel.taimusic;

/**
 * Global player settings and state, held in mutable static fields. The remote-config switches
 * that SplashActivity copies in start off and empty.
 */
public class AdConfig {
    public static boolean showControls = true;
    public static boolean autoPlay = true;
    public static boolean fullScreen=false;
    public static boolean muted=false;
    public static String currentVideoId="";
    public static boolean loading=false;
    public static String currentTitle="";
    public static String currentQuality="";
    public static boolean paused=false;
    public static boolean rateEnabled=false;
    public static String rateUrl="";
    public static boolean biddingEnabled=false;
    public static boolean promotionEnabled=false;
    public static String promotionUrl="";
    public static String promotionMessage="";
    public static boolean topBannerEnabled=false;
    public static boolean bottomBannerEnabled=false;
    public static boolean interstitialEnabled=false;
}
