/*
 * Static WeChat app id and key, read when the WeChat API is first created.
 */
package com.adsdk.core;

/**
 * WeChat credentials, set by AppContextHolder.init.
 */
public class SdkSettings {
    public static String appId;
    public static String appKey;
}
