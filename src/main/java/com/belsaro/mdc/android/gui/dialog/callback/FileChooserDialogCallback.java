/*
 * Receives a file choice: one file for single selection, a list for multiple.
 */
package com.belsaro.mdc.android.gui.dialog.callback;

import java.io.File;
import java.util.ArrayList;

public interface FileChooserDialogCallback {
    void onFileSelected(File file);

    void onFilesSelected(ArrayList<File> files);
}
