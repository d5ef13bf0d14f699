/*
 * Robolectric tests that drive FileChooserDialog through a FrmMdcApp activity. They check the
 * picker intent it starts, the permission prompt that comes first when storage access is missing,
 * and how picked content Uris come back as copied files. Each test builds a fresh activity,
 * registers input streams for content Uris as documents, and feeds results back through the shadow
 * activity. Delivered files collect in selected, and multi records whether the list callback
 * fired.
 */
package com.belsaro.mdc.android.gui.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.belsaro.mdc.android.gui.dialog.callback.FileChooserDialogCallback;
import com.belsaro.mdc.android.gui.mdcapp.FrmMdcApp;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FileChooserDialogTest {

    /**
     * Fresh for each test, since JUnit makes a new instance per method; it fills from both
     * callbacks in arrival order.
     */
    private final ArrayList<File> selected = new ArrayList<File>();
    private boolean multi;

    /**
     * Granting read access before setup makes the chooser start the picker at once; without it the
     * chooser asks for the permission first.
     */
    private FrmMdcApp start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return Robolectric.buildActivity(FrmMdcApp.class).setup().get();
    }

    private FileChooserDialog dialog(FrmMdcApp activity) {
        FileChooserDialog dialog = new FileChooserDialog(activity);
        dialog.setFileChooserListener(new FileChooserDialogCallback() {
            @Override
            public void onFileSelected(File file) {
                selected.add(file);
            }

            @Override
            public void onFilesSelected(ArrayList<File> files) {
                // Set only by the list callback, so the single-file path leaves it false.
                multi = true;
                selected.addAll(files);
            }
        });
        return dialog;
    }

    private Uri document(FrmMdcApp activity, String name, String text) {
        // The tests expect the copied file to carry this last segment as its name.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/" + name);
        // openInputStream on this Uri then yields these UTF-8 bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        return uri;
    }

    @Test
    public void chooseSeveralFiles() throws IOException {
        FrmMdcApp activity = start(true);
        String[] types = {"text/plain", "image/png"};
        dialog(activity).show(types, true);

        // show(types, true) has to start ACTION_OPEN_DOCUMENT with the given types and multiple
        // selection passed through unchanged.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertArrayEquals(types, picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // newRawUri with an empty label holds the first document and addItem appends the second,
        // so ClipData carries two items.
        ClipData clip = ClipData.newRawUri("", document(activity, "a.txt", "first"));
        clip.addItem(new ClipData.Item(document(activity, "b.txt", "second")));
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);

        assertTrue(multi);
        assertEquals(2, selected.size());
        assertEquals("a.txt", selected.get(0).getName());
        assertEquals("first", FileUtils.readFileToString(selected.get(0), StandardCharsets.UTF_8));
        assertEquals("second", FileUtils.readFileToString(selected.get(1), StandardCharsets.UTF_8));
        // The copies live under the app's files directory, where FrmModel keeps its tmp folder.
        assertTrue(selected.get(1).getAbsolutePath().startsWith(activity.getFilesDir().getAbsolutePath()));
    }

    @Test
    public void permissionIsAskedAndOnlyGrantedOpensThePicker() {
        // Runs the same flow on a fresh activity for each answer, to show that only a grant starts
        // the picker.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            FrmMdcApp activity = start(false);
            dialog(activity).show();

            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
            // Taking this entry off the queue means the final check sees only a picker start.
            shadowOf(activity).getNextStartedActivityForResult(); // Android's permission dialog
            // Delivered straight to the activity with the requested code and permissions and the
            // chosen answer.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});

            // Denied leaves the queue empty, giving null; granted finds the picker intent.
            assertEquals(answer == PackageManager.PERMISSION_GRANTED, shadowOf(activity).getNextStartedActivityForResult() != null);
        }
    }

    @Test
    public void pickerGetsTheAvailableTypesElseTheDefaultOnes() {
        FrmMdcApp activity = start(true);
        FileChooserDialog chooser = dialog(activity);
        // Explicit types replace the defaults, and plain show() asks for single selection, so
        // ALLOW_MULTIPLE reads false even with a default of true.
        chooser.setAvailableMimeTypes(new String[]{"text/csv"});
        chooser.show();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{"text/csv"}, picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertFalse(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));

        // A new chooser with no types set sends its default list of nine, starting with PDF.
        dialog(activity).show();
        String[] types = shadowOf(activity).getNextStartedActivityForResult().intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES);
        assertEquals(9, types.length);
        assertEquals("application/pdf", types[0]);
    }

    @Test
    public void singlePickGivesOneFileAndCancelGivesNone() throws IOException {
        FrmMdcApp activity = start(true);
        FileChooserDialog chooser = dialog(activity);

        chooser.show();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result without data reaches neither callback.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertTrue(selected.isEmpty());

        chooser.show();
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A single pick arrives through setData with no ClipData, which takes the single-file
        // path.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document(activity, "c.pdf", "pdf")));
        assertFalse(multi);
        assertEquals("c.pdf", selected.get(0).getName());
        assertEquals("pdf", FileUtils.readFileToString(selected.get(0), StandardCharsets.UTF_8));
        // Nothing else is started after the pick.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
