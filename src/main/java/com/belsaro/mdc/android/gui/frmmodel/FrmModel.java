/*
 * Base activity that turns two Android round trips into callbacks: runtime permission requests and
 * document picking. Each entry point stores its callback in a field and starts the system request,
 * and the matching result override hands the outcome back. Only one request of each kind is
 * tracked at a time. Picked documents are copied from their content Uris into a tmp folder under
 * the app's files directory, so callbacks always get plain Files.
 */
package com.belsaro.mdc.android.gui.frmmodel;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.belsaro.mdc.android.app.AppGlobalConstant;
import com.belsaro.mdc.android.gui.frmmodel.callback.FrmModelFilePickCallback;
import com.belsaro.mdc.android.gui.frmmodel.callback.FrmModelRequestPermissionCallback;
import com.belsaro.mdc.android.log.Logger;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Base Activity of the app: asks permissions and picks files, handing the results to callbacks
 */
public class FrmModel extends Activity {

    /**
     * The two result overrides use these codes to tell their results apart; a subclass starting
     * its own requests has to use other values.
     */
    public static final int REQUEST_CODE_PERMISSION = 1001;
    public static final int REQUEST_CODE_PICK_FILE  = 1002;

    /**
     * Set only while a permission prompt is pending and cleared when its answer arrives, so a
     * second answer is ignored.
     */
    private FrmModelRequestPermissionCallback permissionCallback;
    private FrmModelFilePickCallback filePickCallback;
    /**
     * Kept from pickFile because the result step picks the list or the single callback from this
     * flag, not from how many Uris came back.
     */
    private boolean filePickMultiSelection;

    /**
     * Call back at once when the permission is already granted, else after asking the user
     */
    public void getPermission(String permission, FrmModelRequestPermissionCallback callback) {
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            // The granted path also reports REQUEST_CODE_PERMISSION, so callers see the same code
            // either way.
            callback.onPermissionGranted(REQUEST_CODE_PERMISSION);
        } else {
            // Calling again before the answer replaces the stored callback, and only the latest
            // one is told.
            permissionCallback = callback;
            requestPermissions(new String[]{permission}, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION && permissionCallback != null) {
            // Cleared before calling out, so the callback can start a new request without it being
            // wiped afterwards.
            FrmModelRequestPermissionCallback callback = permissionCallback;
            permissionCallback = null;
            // Only the first result counts, since one permission was asked; an empty array, as
            // from an interrupted prompt, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionGranted(requestCode);
            } else {
                callback.onPermissionDenied(requestCode);
            }
        }
    }

    /**
     * Open the system picker; the picked documents are copied into the tmp folder and handed to the callback
     * @param mimeTypes null for any type
     */
    public void pickFile(FrmModelFilePickCallback callback, String[] mimeTypes, boolean multiSelection) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The wildcard type lets any file through; EXTRA_MIME_TYPES narrows the choice only when
        // given.
        intent.setType("*/*");
        if (mimeTypes != null) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelection);

        filePickCallback = callback;
        filePickMultiSelection = multiSelection;
        startActivityForResult(intent, REQUEST_CODE_PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel, a foreign request code or missing data all return without a callback, so callers
        // get no notice of a cancel.
        if (requestCode != REQUEST_CODE_PICK_FILE || resultCode != RESULT_OK || data == null) {
            return;
        }

        ArrayList<Uri> uris = new ArrayList<Uri>();
        // Multiple selection returns its items in ClipData, and a single pick may only set
        // getData, so ClipData is read first and getData is the fallback.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }

        try {
            File tmpFolder = new File(getFilesDir(), AppGlobalConstant.TMP_SUBFOLDER_NAME);
            ArrayList<File> pickedFiles = new ArrayList<File>();
            for (Uri uri : uris) {
                // The copy takes the document's display name; copyInputStreamToFile creates the
                // tmp folder when it is missing.
                File pickedFile = new File(tmpFolder, getDisplayName(uri));
                // try-with-resources closes each document's stream before the next one opens.
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    FileUtils.copyInputStreamToFile(in, pickedFile);
                }
                pickedFiles.add(pickedFile);
            }

            // With multiple selection the list is sent even when it is empty; single selection
            // sends only the first file and stays silent on an empty list.
            if (filePickMultiSelection) {
                filePickCallback.onFilesPicked(pickedFiles);
            } else if (!pickedFiles.isEmpty()) {
                filePickCallback.onFilePicked(pickedFiles.get(0));
            }
        } catch (IOException ex) {
            Logger.e(ex);
        }
    }

    /**
     * Name of a picked document, else the last segment of its Uri
     */
    private String getDisplayName(Uri uri) {
        // Asks only for DISPLAY_NAME; a null cursor, an empty one or a null name falls through to
        // the Uri.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        }
        // For example .../document/a.txt gives a.txt.
        return uri.getLastPathSegment();
    }
}
