/*
 * Stand-in for the ad service SDK's constants (the ad service is not rebuilt here).
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    public enum RitScenes { CUSTOMIZE_SCENES, GAME_GIFT_BONUS }
}
