package com.talrimex.lugangtong.ui.me.bean;

/**
 * 蒲公英 app/view 返回：最新版本的更新说明
 */
public class AppInfoBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String buildUpdateDescription;

        public String getBuildUpdateDescription() {
            return buildUpdateDescription;
        }
    }
}
