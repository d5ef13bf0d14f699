/*
 * Tests how UiUtils shares and opens files through the app's FileProvider, with Robolectric's
 * external storage pointed at a folder under target. Each test starts from an empty storage and a
 * private report file in the app's files directory, then checks the started intent and the content
 * Uris the provider builds.
 */
package com.belsaro.mdc.android.gui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.belsaro.mdc.android.gui.mdcapp.FrmMdcApp;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsFilesTest {

    /**
     * Provider Uris for files in external storage begin with this authority and the external root.
     */
    private static final String PROVIDER = "content://com.belsaro.mdc.android.gui.dbgroupdbpickup.provider/external/";

    // FileProvider keeps the roots it has read for the whole run: one shared storage for every test
    private static final File STORAGE = new File("target/shared-storage").getAbsoluteFile();

    private FrmMdcApp activity;
    private File privateFile;

    @Before
    public void setUp() throws IOException {
        // Emptied before each test while the path stays the same, so every test starts with an
        // empty storage under the same root.
        FileUtils.deleteQuietly(STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(FrmMdcApp.class).setup().get();
        // The upper-case extension lets the tests check that copies come out as lower-case .pdf.
        privateFile = new File(activity.getFilesDir(), "report.PDF");
        FileUtils.writeStringToFile(privateFile, "private report", StandardCharsets.UTF_8);
    }

    @Test
    public void shareCopiesPrivateFilesToDownloadAndSendsTheirUris() throws IOException {
        File sharedFile = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        FileUtils.writeStringToFile(sharedFile, "photo", StandardCharsets.UTF_8);

        // One private file and one already in shared storage, so both paths are compared in a
        // single share.
        UiUtils.shareContent(activity, "Report", "<b>see</b> attached", new ArrayList<File>(Arrays.asList(privateFile, sharedFile)), "*/*");

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
        assertEquals("Report", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The HTML body arrives as text with its tags removed.
        assertEquals("see attached", intent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        // The private file is copied to Download with a lower-cased extension and shared from
        // there, while the shared file keeps its own path; the order follows the input list.
        assertEquals(Arrays.asList(Uri.parse(PROVIDER + "Download/report.pdf"), Uri.parse(PROVIDER + "photo.jpg")),
                intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        File copy = new File(Environment.getExternalStorageDirectory(), "Download/report.pdf");
        // The copy holds the private file's original content.
        assertEquals("private report", FileUtils.readFileToString(copy, StandardCharsets.UTF_8));
    }

    @Test
    public void openLocalFileViewsItsUriWithTheTypeWhenGiven() {
        UiUtils.openLocalContentWithExternalApp(activity, privateFile, "application/pdf");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Opening a private file goes through a copy in Download named toshare, with the
        // lower-cased extension.
        assertEquals(Uri.parse(PROVIDER + "Download/toshare.pdf"), intent.getData());
        assertEquals("application/pdf", intent.getType());

        // An empty type sends the view intent with no type set.
        UiUtils.openLocalContentWithExternalApp(activity, privateFile, "");
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse(PROVIDER + "Download/toshare.pdf"), intent.getData());
        assertNull(intent.getType());
    }
}
