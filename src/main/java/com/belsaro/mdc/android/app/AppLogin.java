/*
 * Process-wide singleton holding one mutable UserParams with the server user, password and session
 * timeout. Every caller reaches the same instance through getInstance, so a value written by one
 * screen, such as the launcher copying handed-over credentials, is read by all later code. Nothing
 * is synchronized, and fields stay null or 0 until someone sets them.
 */
package com.belsaro.mdc.android.app;

public class AppLogin {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AppLogin INSTANCE = new AppLogin();

    private final UserParams userParams = new UserParams();

    private AppLogin() {
    }

    public static AppLogin getInstance() {
        return INSTANCE;
    }

    /**
     * Params of the current user
     */
    public UserParams getUserParams() {
        return userParams;
    }

    public static class UserParams {
        private String serverUser;
        private String serverPwd;
        private long sessionTimeoutMillis;

        public String getServerUser() {
            return serverUser;
        }

        public void setServerUser(String serverUser) {
            this.serverUser = serverUser;
        }

        public String getServerPwd() {
            return serverPwd;
        }

        public void setServerPwd(String serverPwd) {
            this.serverPwd = serverPwd;
        }

        public long getSessionTimeoutMillis() {
            return sessionTimeoutMillis;
        }

        public void setSessionTimeoutMillis(long sessionTimeoutMillis) {
            this.sessionTimeoutMillis = sessionTimeoutMillis;
        }
    }
}
