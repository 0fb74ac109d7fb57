/*
 * Gson target for the version check. The three string fields have no setters, so they are filled
 * by reflection and are null when the JSON lacks a key.
 */
package com.talrimex.lugangtong.ui.base.bean;

/**
 * fir 最新版本信息
 */
public class FirBean {
    private String version;
    private String versionShort;
    private String installUrl;

    public String getVersion() {
        return version;
    }

    public String getVersionShort() {
        return versionShort;
    }

    public String getInstallUrl() {
        return installUrl;
    }
}
