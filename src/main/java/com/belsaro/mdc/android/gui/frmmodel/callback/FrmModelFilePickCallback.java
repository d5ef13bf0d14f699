/*
 * Receives documents that FrmModel has copied: onFilePicked for single selection, onFilesPicked
 * for multiple.
 */
package com.belsaro.mdc.android.gui.frmmodel.callback;

import java.io.File;
import java.util.ArrayList;

public interface FrmModelFilePickCallback {
    void onFilePicked(File pickedFile);

    void onFilesPicked(ArrayList<File> pickedFiles);
}
