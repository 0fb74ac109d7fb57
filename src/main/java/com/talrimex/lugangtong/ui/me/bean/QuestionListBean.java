package com.talrimex.lugangtong.ui.me.bean;

import java.util.List;

/**
 * 问题列表（热点问题、全部问题、分类问题、问题详情）
 */
public class QuestionListBean {

    private String code;
    private String msg;
    private int count;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data {
        private String id;
        //问题描述
        private String userDescription;
        private String createTime;
        //问题发生时间
        private String problemOccurrenceTime;
        //平台答复
        private String problemHandleDescription;
        private String problemHandleTime;
        //问题截图
        private List<String> problemImg;
        //答复图片
        private List<String> problemHandleImg;
        //审核状态：PASS 已答复
        private String auditStatus;

        public String getId() {
            return id;
        }

        public String getUserDescription() {
            return userDescription;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getProblemOccurrenceTime() {
            return problemOccurrenceTime;
        }

        public String getProblemHandleDescription() {
            return problemHandleDescription;
        }

        public String getProblemHandleTime() {
            return problemHandleTime;
        }

        public List<String> getProblemImg() {
            return problemImg;
        }

        public List<String> getProblemHandleImg() {
            return problemHandleImg;
        }

        public String getAuditStatus() {
            return auditStatus;
        }
    }
}
