/*
 * Tests UiUtils.openMdcApp and openMdcMessenger against a package manager filled by the test.
 * setUp starts the launcher with handed-over credentials and signs this app with familyKey.
 * install registers an activity with an intent filter and a signature so the lookups can find it.
 * The tests check which component starts, which credentials travel with it, and the store dialog
 * shown when the target is missing.
 */
package com.belsaro.mdc.android.gui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.DialogInterface;
import android.content.pm.Signature;
import android.os.Looper;

import com.belsaro.mdc.android.app.AppGlobalConstant;
import com.belsaro.mdc.android.gui.mdcapp.FrmMdcApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsAppsTest {

    private FrmMdcApp activity;
    private ShadowPackageManager packageManager;
    /**
     * The signature shared by this app and a family member; a match is what lets the password
     * travel.
     */
    private final Signature familyKey = new Signature("0a0b");

    @Before
    public void setUp() {
        Intent start = new Intent(Intent.ACTION_MAIN)
                .putExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_USER, "anna")
                .putExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_PWD, "pw1")
                .putExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_SESSION_TIMEOUT, "60000");
        activity = Robolectric.buildActivity(FrmMdcApp.class, start).setup().get();
        packageManager = shadowOf(activity.getPackageManager());
        // Signs this app so other packages' signatures can be compared with it.
        packageManager.getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[]{familyKey};
    }

    /**
     * Registers the component packageName + ".Main", answering action and category and signed with
     * key; the tests install under the lower-cased app name, so DbGroupSales is found as the
     * package ending in dbgroupsales.
     */
    private void install(String packageName, String action, String category, Signature key) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        packageManager.addIntentFilterForActivity(component, filter);
        packageManager.getInternalMutablePackageInfo(packageName).signatures = new Signature[]{key};
    }

    private Intent started() {
        // Takes the next started intent off the application queue; null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void answerYes() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's click runs through the main looper, so idling it lets the store intent
        // start before the check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openMdcAppLaunchesItWithTheCurrentUser() {
        // The OPEN_APP action with the default category is the filter that openMdcApp resolves.
        install("com.belsaro.mdc.android.gui.dbgroupsales", "com.belsaro.mdc.action.OPEN_APP", Intent.CATEGORY_DEFAULT, familyKey);

        // true means the app was found and started.
        assertTrue(UiUtils.openMdcApp(activity, "DbGroupSales", true, ""));

        Intent intent = started();
        assertEquals("com.belsaro.mdc.android.gui.dbgroupsales.Main", intent.getComponent().getClassName());
        assertEquals("anna", intent.getStringExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_USER));
        assertEquals("pw1", intent.getStringExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_PWD));
        // The timeout travels as the string "60000", the same form the launcher parses.
        assertEquals("60000", intent.getStringExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_SESSION_TIMEOUT));

        // an app under a family name but signed by someone else gets no password
        install("com.belsaro.mdc.android.gui.dbgroupother", "com.belsaro.mdc.action.OPEN_APP", Intent.CATEGORY_DEFAULT, new Signature("0c0d"));
        assertTrue(UiUtils.openMdcApp(activity, "DbGroupOther", true, ""));
        intent = started();
        assertEquals("anna", intent.getStringExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_USER));
        // With a different signature the user still goes, but the password is left out.
        assertNull(intent.getStringExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_PWD));
    }

    @Test
    public void missingMdcAppOffersTheStoreOrThePrivateStore() {
        // With the dialog flag false, a missing app returns false and shows nothing.
        assertFalse(UiUtils.openMdcApp(activity, "Missing", false, ""));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        assertFalse(UiUtils.openMdcApp(activity, "Missing", true, ""));
        answerYes();
        // With an empty link, yes opens the store page for the package built from the lower-cased
        // name.
        assertEquals("market://details?id=com.belsaro.mdc.android.gui.missing", started().getDataString());

        // A non-empty link replaces the store page and is opened as given.
        assertFalse(UiUtils.openMdcApp(activity, "Missing", true, "https://store.example/missing.apk"));
        answerYes();
        assertEquals("https://store.example/missing.apk", started().getDataString());
    }

    @Test
    public void messengerOpensTheRoomOrOffersTheStore() {
        // The messenger isn't installed yet, so a store dialog appears with this message, and yes
        // opens its store page.
        assertFalse(UiUtils.openMdcMessenger(activity, "Room"));
        assertEquals("MDC Messenger is not installed. Download it?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        answerYes();
        assertEquals("market://details?id=com.belsaro.mdcmessenger.android.dbgroupdbpickup", started().getDataString());

        // Installed as a launcher activity and signed differently from this app.
        install("com.belsaro.mdcmessenger.android.dbgroupdbpickup", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, new Signature("0c0d"));
        // The room name is trimmed before it is passed, so " Room 1 " becomes "Room 1".
        assertTrue(UiUtils.openMdcMessenger(activity, " Room 1 "));
        Intent intent = started();
        assertEquals("Room 1", intent.getStringExtra("mdmc_room_name"));
        assertEquals("anna", intent.getStringExtra("mdmc_login_username"));
        // As with openMdcApp, a different signature keeps the password out.
        assertNull(intent.getStringExtra("mdmc_login_password"));
    }
}
