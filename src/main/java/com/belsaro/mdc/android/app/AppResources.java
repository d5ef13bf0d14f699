/*
 * Tells whether a path lies inside shared external storage and supplies that storage's public
 * Download folder.
 */
package com.belsaro.mdc.android.app;

import android.os.Environment;

import java.io.File;

public class AppResources {

    private AppResources() {
    }

    /**
     * A file is private when it lies outside the shared external storage (in the app's own storage),
     * where the FileProvider can't serve it
     */
    public static boolean isPrivateFile(String filePath) {
        // The trailing separator stops a sibling folder from matching the root prefix. With root
        // /sdcard, /sdcard/a.txt is shared but /sdcard2/a.txt and /data/x/files/a.txt are private;
        // a null path throws.
        return !filePath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator);
    }

    /**
     * Public Download folder, inside the shared external storage; created when missing
     */
    public static File getPublicDownloadFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        // An existing folder is left as it is.
        folder.mkdirs();
        return folder;
    }
}
