/*
 * Collects app-wide constants: the preferences file name built from the build's application id,
 * folder names, size and length limits, timeouts, small integer codes for sync modes, printer
 * types, guest types, screen orientation and activation methods, and string keys for intent
 * parameters and extras. Every field is public static final, and the class has nothing else.
 */
package com.belsaro.mdc.android.app;

import com.belsaro.mdc.android.gui.BuildConfig;

/**
 * Each field here is a compile-time constant, including the preferences name built from
 * BuildConfig.APPLICATION_ID. Java inlines such values into the classes that read them, so
 * changing one means recompiling every class that uses it.
 */
public class AppGlobalConstant {
    /**
     * Each application id gets its own preferences file, e.g.
     * "com.belsaro.mdc.android.gui.dbgroupdbpickup.data"; changing this name leaves
     * preferences saved under the old name unread.
     */
    public static final String SHARED_PREFERENCES_CONSTANT_NAME = BuildConfig.APPLICATION_ID + ".data";

    /* Folders name */
    public static final String REMOTE_RESOURCE_BASE_FOLDER_NAME         = "resources";
    /**
     * Unlike the bare folder names around it, this value carries both a leading and a trailing
     * slash.
     */
    public static final String ANDROID_ASSET_MDCSCRIPT_FOLDER_NAME     = "/android_asset/mdcscript/";
    public static final String APPSDATA_SUBFOLDER_NAME                  = "appsdata";

    public static final String TMP_SUBFOLDER_NAME                       = "tmp";

    public static final int     LIMIT_SEARCH_RECORD                     = 300;

    public static final int     MAX_SYNC_USAGE_LIST_SIZE                = 20;
    public static final int     VACUUM_EVERY_SYNC_ALLDATA_COUNT         = 10;

    public static final String  HTML_PANEL_DEBUG_FILE_NAME              = "htmlpanel.html";

    /**
     * The sync modes are plain int codes 0, 1 and 2 rather than an enum, so the type system does
     * not reject a value such as 3.
     */
    public static final int     SYNC_MODE_MANUAL                        = 0;
    public static final int     SYNC_MODE_AUTO_END_COLLECTION_YES       = 1;
    public static final int     SYNC_MODE_AUTO_END_COLLECTION_NO        = 2;

    /**
     * Limit map's distance in METERS
     */
    public static final int  DEF_MAX_DISTANCE_METERS_OF_SHOW_RECORD_IN_MAPS    = 10000;
    public static final int  DEF_SYNC_SERVER_CONNECTION_TIMEOUT_MS             = 60000;      // 60 seconds
    public static final int  DEF_SYNC_SERVER_WRITE_TIMEOUT_MS                  = 10000;      // 10 seconds
    public static final int  DEF_SYNC_SERVER_READ_TIMEOUT_MS                   = 60000;      // 60 seconds
    public static final int  DEF_NTP_CONNECTION_TIMEOUT_MS                     = 5000;       // 5 seconds
    public static final int  DEF_NTP_READ_TIMEOUT_MS                           = 3000;       // 3 seconds
    /**
     * 512 * 1024 is folded at compile time to 524288 bytes.
     */
    public static final int  DEF_MEDIA_SEGMENT_FILE_SIZE_BYTES                 = 512 * 1024; // 512 KB

    public static final int DEF_CAPTURE_PHOTO_WIDTH               = 800;   //px
    public static final int DEF_CAPTURE_PHOTO_HEIGHT              = 600;   //px
    public static final int PROFILE_PHOTO_SIZE                    = 300;   //px

    /**
     * 20 * 2 evaluates to a 40-character limit.
     */
    public static final int MAX_CHAR_OF_NAME_AND_SURNAME        = 20 * 2;

    public static final int MAX_CHAR_OF_TEXT_ANSWER              = 250;
    public static final int MAX_CHAR_OF_MULTILINE_TEXT_ANSWER    = 500;
    public static final int MAX_CHAR_OF_INTEGER_ANSWER           = 20;
    public static final int MAX_CHAR_OF_DECIMAL_ANSWER           = 20;

    /**
     * The grid limits repeat the 250/500/20/20 values of the answer limits above. They are
     * separate constants, so either set can change without touching the other.
     */
    public static final int MAX_CHAR_OF_GRID_ITEM_TEXT_ANSWER    = 250;
    public static final int MAX_CHAR_OF_GRID_ITEM_MEMO_ANSWER    = 500;
    public static final int MAX_CHAR_OF_GRID_ITEM_INTEGER_ANSWER = 20;
    public static final int MAX_CHAR_OF_GRID_ITEM_DECIMAL_ANSWER = 20;

    /** Intent filter keys */
    public static final String INTENT_FILTER_COMMAND_LOGIN    = "login";
    public static final String INTENT_FILTER_COMMAND_OPEN     = "open";

    /**
     * The parameter keys are short lowercase names, unlike the prefixed extra keys further down.
     */
    public static final String INTENT_FILTER_PARAMS_IDQ      = "idq";
    public static final String INTENT_FILTER_PARAMS_USERNAME = "username";
    public static final String INTENT_FILTER_PARAMS_PASSWORD = "password";



    /** Prevent double click delay */
    public static final int PREVENT_DOUBLE_CLICK_DELAY_MS = 300;

    /** JavaScript API LEVEL */
    public static final int JS_API_LEVEL = 20;

    /** Printer type */
    public static final int PRINTER_TYPE_CUSTOM_SPRINT        = 1;
    /**
     * Printer type codes run from 1 to 5; no printer type is declared for 0.
     */
    public static final int PRINTER_TYPE_ZEBRA_CPCL           = 2;
    public static final int PRINTER_TYPE_CUSTOM_MYPRINT       = 3;
    public static final int PRINTER_TYPE_TSC                  = 4;
    public static final int PRINTER_TYPE_INTERMEC_CPCL        = 5;

    public static final int    MAX_RECOVER_PASSWORD_REQUEST_PER_DAY = 3;


    /**
     * B2C guest types
     */
    public static final int B2C_GUEST_TYPE_DISABLED             = 0;
    /**
     * The B2C guest codes run from 0 to 3. The build's B2C_GUEST_TYPE of 0 matches the disabled
     * code.
     */
    public static final int B2C_GUEST_TYPE_GUEST_ONLY           = 1;
    public static final int B2C_GUEST_TYPE_BECOME_A_USER        = 2;
    public static final int B2C_GUEST_TYPE_USER_WITH_AUTO_LOGOUT= 3;


    /**
     * Force screen orientation
     */
    public static final int FORCE_SCREEN_ORIENTATION_NONE         = 0;
    /**
     * BuildConfig sets FORCE_SCREEN_ORIENTATION to 0, which matches the none code here. Its
     * FORCE_SIGNATURE_SCREEN_ORIENTATION of 2 matches the landscape code.
     */
    public static final int FORCE_SCREEN_ORIENTATION_PORTRAIT     = 1;
    public static final int FORCE_SCREEN_ORIENTATION_LANDSCAPE    = 2;

    /**
     * Method for activation of APP
     */
    public final static int ACTIVATION_CODE_TYPE_CODE                        = 1;
    public final static int ACTIVATION_CODE_TYPE_EMAIL_AND_PASSWORD          = 2;
    /**
     * The build's ACTIVATION_CODE_TYPE of 3 matches this email-and-activation-product code.
     */
    public final static int ACTIVATION_CODE_TYPE_EMAIL_AND_ACTIVATIONPRODUCT = 3;

    /**
     * Session
     */
    public static final String DEF_MDC_APP_SESSION              = "com.belsaro.mdc.android.app.DEF_MDC_APP_SESSION";

    /**
     * SYNC
     */
    public static final String DEF_SYNC_SERVER_URL                     = "";

    /**
     * EXTRA INTENT single task
     */
    public static final String KEY_EXTRA_START_INTENT_USER                   = "mdcintentextrauser";
    /**
     * Android looks up intent extras by exact string key, so whoever puts these extras into the
     * intent must use these same strings. All four share the "mdcintentextra" prefix.
     */
    public static final String KEY_EXTRA_START_INTENT_PWD                    = "mdcintentextrapwd";
    public static final String KEY_EXTRA_START_INTENT_SESSION_TIMEOUT        = "mdcintentextratimeout";
    public static final String KEY_EXTRA_START_INTENT_REQUIRED_ADMIN_ACCESS  = "mdcintentextraadminaccess";

    /**
     * EXTRA INTENT - Cache from Single task
     */
    public static final String KEY_EXTRA_START_INTENT_CACHE_EXTAPP_MAP       = "EXTAPP_GLOBALCACHE";
    /**
     * These three keys are bare "PARAM1" to "PARAM3" with no prefix, unlike the other extra keys.
     */
    public static final String KEY_EXTRA_START_INTENT_CACHE_EXTAPP_PARAM1    = "PARAM1";
    public static final String KEY_EXTRA_START_INTENT_CACHE_EXTAPP_PARAM2    = "PARAM2";
    public static final String KEY_EXTRA_START_INTENT_CACHE_EXTAPP_PARAM3    = "PARAM3";

    /** EXTRA INTENT IDQ */
    public static final String KEY_EXTRA_START_INTENT_IDQ                    = "mdcintentidq";

}
