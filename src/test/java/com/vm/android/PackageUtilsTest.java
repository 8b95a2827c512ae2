/*
 * Checks how package names map between the lite and full builds, using a context whose reported
 * package name the test chooses. It also checks that an unknown package counts as not installed.
 */
package com.vm.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {

    /**
     * Only getPackageName is overridden, so every other context call goes to the Robolectric
     * application.
     */
    private static Context named(String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    @Test
    public void liteIsStrippedAndFullAddedOnce() {
        // A .lite suffix is removed. With the second argument true, .full is appended, and a name
        // that already ends in .full does not get a second one.
        assertEquals("com.vm.blacklock", PackageUtils.getAppPackage(named("com.vm.blacklock.lite")));
        assertEquals("com.vm.blacklock.full", PackageUtils.getAppPackage(named("com.vm.blacklock.lite"), true));
        assertEquals("com.vm.blacklock.full", PackageUtils.getAppPackage(named("com.vm.blacklock.full"), true));
        assertFalse(PackageUtils.isPackageInstalled(RuntimeEnvironment.getApplication(), "com.vm.other"));
    }
}
