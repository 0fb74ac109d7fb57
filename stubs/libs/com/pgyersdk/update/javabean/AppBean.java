/*
 * Stand-in for the Pgyer SDK (com.pgyersdk.update.javabean.AppBean): the newer build that the
 * update check found.
 */
package com.pgyersdk.update.javabean;

public class AppBean {

    private final String versionName;
    private final String versionCode;
    private final String downloadURL;

    public AppBean(String versionName, String versionCode, String downloadURL) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.downloadURL = downloadURL;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
