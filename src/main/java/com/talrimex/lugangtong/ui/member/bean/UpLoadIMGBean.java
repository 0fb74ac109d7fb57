/*
 * Reads an image upload reply that carries msg and message as two separate text fields. getData
 * returns null when the reply has no data, so callers must check it before asking for filePath.
 */
package com.talrimex.lugangtong.ui.member.bean;

/**
 * 图片上传返回：data.filePath 为服务器上的相对路径
 */
public class UpLoadIMGBean {

    private String code;
    private String msg;
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
