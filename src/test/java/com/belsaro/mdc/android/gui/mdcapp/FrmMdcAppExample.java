/*
 * A runnable walkthrough rather than a check: it starts the launcher with handed-over credentials,
 * picks files through a built picker result, shares them with UiUtils.shareContent, then tries
 * UiUtils.openMdcApp, printing each step. System properties choose the files, the user and the
 * target app. Named files are read from disk; with none, one generated note is picked. Nothing is
 * asserted, so the run fails only on an exception.
 */
package com.belsaro.mdc.android.gui.mdcapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;

import com.belsaro.mdc.android.app.AppGlobalConstant;
import com.belsaro.mdc.android.gui.dialog.FileChooserDialog;
import com.belsaro.mdc.android.gui.dialog.callback.FileChooserDialogCallback;
import com.belsaro.mdc.android.gui.util.UiUtils;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The start: Robolectric plays Android and the user, the app does the rest.
 * mvn test -Dtest=FrmMdcAppExample [-Dfiles=a.txt,b.pdf] [-Duser=anna] [-Dapp=DbGroupDbPickup]
 * picks the given files (else a note it writes), shares them and opens an app of the family.
 */
@RunWith(RobolectricTestRunner.class)
public class FrmMdcAppExample {

    /**
     * Filled by either callback, so the share step gets the files in pick order.
     */
    private final ArrayList<File> chosen = new ArrayList<File>();

    @Test
    public void run() throws IOException {
        // Android starts the app as another app of the family would
        Intent start = new Intent(Intent.ACTION_MAIN)
                .putExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_USER, System.getProperty("user", "anna"))
                .putExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_PWD, "secret")
                .putExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_SESSION_TIMEOUT, "900000");
        ShadowApplication android = shadowOf(RuntimeEnvironment.getApplication());
        // Both storage permissions are granted before setup, so no permission prompt interrupts
        // the flow.
        android.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FrmMdcApp app = Robolectric.buildActivity(FrmMdcApp.class, start).setup().get();
        // Gives this app a signing certificate; UiUtilsAppsTest shows the password is passed only
        // to an app with the same signature.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("0a0b")};

        // The app chooses files; the user picks them in Android's picker
        String[] files = System.getProperty("files", "").isEmpty() ? new String[0] : System.getProperty("files").split(",");
        FileChooserDialog chooser = new FileChooserDialog(app);
        chooser.setFileChooserListener(new FileChooserDialogCallback() {
            @Override
            public void onFileSelected(File file) {
                chosen.add(file);
            }

            @Override
            public void onFilesSelected(ArrayList<File> selected) {
                chosen.addAll(selected);
            }
        });
        // null asks for the chooser's default types; multiple selection is used only when more
        // than one file is named.
        chooser.show(null, files.length > 1);
        Intent picker = shadowOf(app).getNextStartedActivityForResult().intent;
        System.out.println("picker: " + picker.getAction() + " " + String.join(" ", picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)));

        ClipData picked = null;
        // Without names a single notes.txt is picked. Every Uri goes into one ClipData, even when
        // there is only one file.
        for (String name : files.length > 0 ? files : new String[]{"notes.txt"}) {
            // Only the base name enters the Uri, so folders in the property never reach the copied
            // file's name.
            Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/" + new File(name).getName());
            // A named file that doesn't exist makes FileInputStream throw and ends the run.
            shadowOf(app.getContentResolver()).registerInputStream(uri, files.length > 0 ? new FileInputStream(name)
                    : new ByteArrayInputStream("Pick up 3 pallets at dock 7".getBytes(StandardCharsets.UTF_8)));
            if (picked == null) {
                picked = ClipData.newRawUri("", uri);
            } else {
                picked.addItem(new ClipData.Item(uri));
            }
        }
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(app).receiveResult(picker, Activity.RESULT_OK, result);
        for (File file : chosen) {
            String text = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
            // Prints at most the first 60 characters, so a 200-character file shows characters 0
            // to 59.
            System.out.println("picked: " + file + " (" + file.length() + " bytes): " + text.substring(0, Math.min(60, text.length())).trim());
        }

        // The app shares them
        UiUtils.shareContent(app, "Pickup", "<b>Files</b> for today", chosen, "*/*");
        // This takes the share intent off the application queue; it has to be read before
        // openMdcApp queues another start.
        Intent share = android.getNextStartedActivity();
        System.out.println("share: " + share.getAction() + " subject=" + share.getStringExtra(Intent.EXTRA_SUBJECT)
                + " uris=" + share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // The app opens another app of the family (this one answers for its own name)
        boolean found = UiUtils.openMdcApp(app, System.getProperty("app", "DbGroupDbPickup"), true, "");
        // Read in both cases; when nothing was found it is null and goes unused.
        Intent launched = android.getNextStartedActivity();
        if (found) {
            System.out.println("opened: " + launched.getComponent().flattenToShortString() + " user=" + launched.getStringExtra("mdcintentextrauser")
                    + " pwd=" + launched.getStringExtra("mdcintentextrapwd") + " timeout=" + launched.getStringExtra("mdcintentextratimeout"));
        } else {
            // The latest alert is the one openMdcApp just showed for the missing app.
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("not found, dialog: " + shadowOf(dialog).getMessage());
        }
    }
}
