/*
 * FrmModel reports through this whether a requested permission was granted.
 */
package com.belsaro.mdc.android.gui.frmmodel.callback;

public interface FrmModelRequestPermissionCallback {
    void onPermissionGranted(int requestCode);

    void onPermissionDenied(int requestCode);
}
