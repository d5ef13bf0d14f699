/*
 * Lets the user pick one or several files once the read-storage permission has been granted
 * through the hosting FrmMdcApp activity. show asks for the permission, and only in the grant
 * callback calls the activity's file picker, forwarding a single pick or a list to the listener
 * given by setFileChooserListener. The MIME filter is the array passed to show if not null, else
 * the one set by setAvailableMimeTypes, else the default office and image list.
 */
package com.belsaro.mdc.android.gui.dialog;

import android.Manifest;
import android.app.Activity;

import com.belsaro.mdc.android.gui.dialog.callback.FileChooserDialogCallback;
import com.belsaro.mdc.android.gui.frmmodel.callback.FrmModelFilePickCallback;
import com.belsaro.mdc.android.gui.frmmodel.callback.FrmModelRequestPermissionCallback;
import com.belsaro.mdc.android.gui.mdcapp.FrmMdcApp;

import java.io.File;
import java.util.ArrayList;

public class FileChooserDialog {

    /**
     * Typed as FrmMdcApp because getPermission and pickFile are called on it; the constructor
     * casts, so any other Activity type throws ClassCastException there.
     */
    private final FrmMdcApp mActivity;
    /**
     * Used only when show gets null types; after the first granted show it holds
     * DEFAULT_MIME_TYPES if nothing was set.
     */
    private String[] mMimeTypes;
    private final String[] DEFAULT_MIME_TYPES = new String[]{"application/pdf", // pdf
                                                        "application/msword", // doc
                                                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // docx
                                                        "application/vnd.ms-excel", // xls
                                                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // xlsx
                                                        "application/vnd.ms-powerpoint", // ppt
                                                        "application/vnd.openxmlformats-officedocument.presentationml.presentation", // pptx
                                                        "image/png", // png
                                                        "image/jpeg" }; // jpg and jpeg

    private FileChooserDialogCallback fileDialogListener = null;

    public FileChooserDialog(Activity activity) {
        this.mActivity = (FrmMdcApp) activity;
    }

    public void setFileChooserListener(FileChooserDialogCallback fileDialogListener){
        this.fileDialogListener = fileDialogListener;
    }

    public void show(){
        // Null types fall back to the stored or default list, and selection is limited to one
        // file.
        show(null, false);
    }

    public void show(final String[] mimeTypes, final boolean multiSelection){

        // Ask permission
        mActivity.getPermission(Manifest.permission.READ_EXTERNAL_STORAGE , new FrmModelRequestPermissionCallback() {
            @Override
            public void onPermissionGranted(int requestCode) {

                if (mMimeTypes == null){
                    mMimeTypes = DEFAULT_MIME_TYPES;
                }

                // Pick a file
                mActivity.pickFile(new FrmModelFilePickCallback() {
                    @Override
                    public void onFilePicked(File pickedFile) {
                        fileDialogListener.onFileSelected(pickedFile);
                    }

                    @Override
                    public void onFilesPicked(ArrayList<File> pickedFiles) {
                        fileDialogListener.onFilesSelected(pickedFiles);
                    }
                }, mimeTypes != null ? mimeTypes : mMimeTypes, multiSelection);
            }

            // Denial is ignored, so the listener receives no call at all.
            @Override
            public void onPermissionDenied(int requestCode) {
            }
        });
    }

    /**
     * Takes effect on the next show called without its own types; the array reference is kept, not
     * copied.
     */
    public void setAvailableMimeTypes(String[] mimeTypes){
        this.mMimeTypes = mimeTypes;
    }

}
