package com.dorrivik.jiujian;

/**
 * Ad positions, scene ids and options that the ad calls read. A null platform means any platform.
 */
public class ADJgDemoConstant {
    public static final String SPLASH_AD_POS_ID = "splash_pos";
    public static final String SPLASH_AD_ONLY_SUPPORT_PLATFORM = null;

    public static final String INTERSTITIAL_AD_POS_ID = "interstitial_pos";
    public static final String INTERSTITIAL_AD_SCENE_ID = "interstitial_scene";
    public static final String INTERSTITIAL_AD_ONLY_SUPPORT_PLATFORM = null;
    public static final boolean INTERSTITIAL_AD_PLAY_WITH_MUTE = true;

    public static final String REWARD_VOD_AD_POS_ID_SIGN = "reward_vod_sign_pos";
    public static final String REWARD_VOD_AD_SCENE_ID = "reward_vod_scene";
    public static final String REWARD_VOD_AD_ONLY_SUPPORT_PLATFORM = null;
    public static final boolean REWARD_AD_PLAY_WITH_MUTE = false;
}
