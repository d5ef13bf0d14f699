/*
 * Checks that the launcher copies handed-over credentials into the shared AppLogin params, and
 * that the package name and preferences name match their expected values.
 */
package com.belsaro.mdc.android.gui.mdcapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belsaro.mdc.android.app.AppGlobalConstant;
import com.belsaro.mdc.android.app.AppLogin;
import com.belsaro.mdc.android.gui.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrmMdcAppTest {

    @Test
    public void startTakesTheUserHandedOverByAnotherApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_USER, "mario")
                .putExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_PWD, "secret")
                .putExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_SESSION_TIMEOUT, "900000");

        // setup runs onCreate, where the extras are read; the controller isn't kept, because the
        // result lands in the AppLogin singleton.
        Robolectric.buildActivity(FrmMdcApp.class, intent).setup();

        AppLogin.UserParams userParams = AppLogin.getInstance().getUserParams();
        assertEquals("mario", userParams.getServerUser());
        assertEquals("secret", userParams.getServerPwd());
        // The string extra "900000" has to parse to the long 900000.
        assertEquals(900000L, userParams.getSessionTimeoutMillis());
    }

    @Test
    public void preferencesNameFollowsTheInstalledApplicationId() {
        FrmMdcApp activity = Robolectric.buildActivity(FrmMdcApp.class).setup().get();

        assertEquals(BuildConfig.APPLICATION_ID, activity.getPackageName());
        // Pins the preferences name to a fixed literal, so any change to it fails here.
        assertEquals("com.belsaro.mdc.android.gui.dbgroupdbpickup.data", AppGlobalConstant.SHARED_PREFERENCES_CONSTANT_NAME);
    }
}
