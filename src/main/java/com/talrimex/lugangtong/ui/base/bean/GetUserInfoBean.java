/*
 * Gson target for the user-info response. The top level holds code, msg and a Data object. Data
 * carries the user's id, names, two Integer values, lists of role and permission strings, and an
 * ImageIP holding displayIP. Every field is read through getters only, and any key missing from
 * the JSON leaves its field null.
 */
package com.talrimex.lugangtong.ui.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */
public class GetUserInfoBean {
    private String code;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class, so Gson creates it while filling the outer object.
     */
    public class Data implements Serializable {
        private String id;
        private String nickname;
        private String username;
        /**
         * ydyzs and fsbtn are boxed Integers, so callers must null-check them before unboxing.
         */
        private Integer ydyzs;
        private Integer fsbtn;
        /**
         * mobileRole and mobilePerms are null, not empty, when the response omits them.
         */
        private List<String> mobileRole;
        private List<String> mobilePerms;
        private ImageIP imageIP;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }

        public Integer getYdyzs() {
            return ydyzs;
        }

        public Integer getFsbtn() {
            return fsbtn;
        }

        public List<String> getMobileRole() {
            return mobileRole;
        }

        public List<String> getMobilePerms() {
            return mobilePerms;
        }

        public ImageIP getImageIP() {
            return imageIP;
        }
    }

    public class ImageIP implements Serializable {
        private String displayIP;

        public String getDisplayIP() {
            return displayIP;
        }
    }
}
