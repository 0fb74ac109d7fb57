/*
 * Immutable name/value pair: both fields are set once in the constructor and then only read, and
 * either may be null.
 */
package com.talrimex.lugangtong.ui.base.bean;

/**
 * 表单参数：名称与值
 */
public class EntryParameter {
    private String name;
    private String value;

    public EntryParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
