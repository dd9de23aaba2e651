package com.ixterel.taimusic;

/**
 * Global player settings and state, held in mutable static fields.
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
}
