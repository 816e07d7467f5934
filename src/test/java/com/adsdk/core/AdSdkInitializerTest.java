/*
 * Checks that getAdManager throws a RuntimeException when no initialization has run in this class
 * loader.
 */
package com.adsdk.core;

import org.junit.Test;

// Plain JUnit: a class loader of its own, where the ad SDK was never initialised.
public class AdSdkInitializerTest {

    @Test(expected = RuntimeException.class)
    public void getAdManagerBeforeInitializeThrows() {
        AdSdkInitializer.getAdManager();
    }
}
