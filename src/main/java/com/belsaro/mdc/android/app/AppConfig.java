/*
 * Groups the app's parameter keys under a nested interface that declares no members.
 */
package com.belsaro.mdc.android.app;

public class AppConfig {

    /**
     * Keys of the app's parameters
     */
    public interface ParamsKeys {
    }
}
