/*
 * Builds and shows a two-button alert in one call. Only the positive choice reaches the caller,
 * through DialogCallback with a value fixed when the dialog is built. The negative button has no
 * listener, so it only dismisses.
 */
package com.belsaro.mdc.android.gui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageDialog {

    public interface DialogCallback {
        void onPositiveButton(String value);
    }

    private MessageDialog() {
    }

    /**
     * Yes/no dialog: the positive button hands value to the callback, the negative one just closes it
     * @param iconResId 0 for no icon
     * @param themeResId 0 for the default theme
     */
    public static void showDialog(Context context, String title, String message, String positiveText, String negativeText,
                                  final String value, int iconResId, int themeResId, final DialogCallback callback) {
        // A themeResId of 0 makes the builder fall back to the context's default alert theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // value is captured at build time, so the callback gets that same string
                        // whenever the button is pressed; a null callback throws on click.
                        callback.onPositiveButton(value);
                    }
                })
                .setNegativeButton(negativeText, null);

        // Skipping setIcon for 0 keeps the dialog without an icon.
        if (iconResId != 0) {
            builder.setIcon(iconResId);
        }

        builder.show();
    }
}
