/*
 * Launcher activity. When it is started with a user extra, it copies the handed-over user,
 * password and session timeout into the shared AppLogin params during onCreate, before later code
 * reads them.
 */
package com.belsaro.mdc.android.gui.mdcapp;

import android.content.Intent;
import android.os.Bundle;

import com.belsaro.mdc.android.app.AppGlobalConstant;
import com.belsaro.mdc.android.app.AppLogin;
import com.belsaro.mdc.android.gui.frmmodel.FrmModel;

/**
 * The launcher activity
 */
public class FrmMdcApp extends FrmModel {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Another app of the family that opens this one hands over its user (see UiUtils.openMdcApp)
        Intent intent = getIntent();
        String user = intent.getStringExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_USER);
        // Without the user extra nothing is written, so a plain launch keeps whatever the params
        // already hold.
        if (user != null) {
            String sessionTimeout = intent.getStringExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_SESSION_TIMEOUT);
            AppLogin.UserParams userParams = AppLogin.getInstance().getUserParams();
            userParams.setServerUser(user);
            userParams.setServerPwd(intent.getStringExtra(AppGlobalConstant.KEY_EXTRA_START_INTENT_PWD));
            // The timeout arrives as a decimal string of milliseconds, so "900000" becomes 900000;
            // a missing value gives 0, and a non-numeric one throws NumberFormatException out of
            // onCreate.
            userParams.setSessionTimeoutMillis(sessionTimeout == null ? 0 : Long.parseLong(sessionTimeout));
        }
    }
}
