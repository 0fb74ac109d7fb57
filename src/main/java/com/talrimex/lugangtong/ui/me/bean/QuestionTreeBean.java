package com.talrimex.lugangtong.ui.me.bean;

import java.util.List;

/**
 * 问题类型树（三级），提交问题的返回也只读 code 与 msg
 */
public class QuestionTreeBean {

    private String code;
    private String msg;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data {
        private String id;
        private String problemShort;
        private List<TreeModelList> treeModelList;

        public String getId() {
            return id;
        }

        public String getProblemShort() {
            return problemShort;
        }

        public List<TreeModelList> getTreeModelList() {
            return treeModelList;
        }

        public class TreeModelList {
            private String id;
            private String problemShort;
            private List<TreeModelList> treeModelList;

            public String getId() {
                return id;
            }

            public String getProblemShort() {
                return problemShort;
            }

            public List<TreeModelList> getTreeModelList() {
                return treeModelList;
            }
        }
    }
}
