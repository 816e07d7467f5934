/*
 * Nothing in this class assigns nickname, so getNickname always returns null.
 */
package com.adsdk.core.wechat;

/**
 * The logged-in WeChat user. The nickname stays null until the login code is exchanged for the
 * user's profile.
 */
public class WxUserInfo {
    private static String nickname;

    public static String getNickname() {
        return nickname;
    }
}
