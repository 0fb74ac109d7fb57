package com.talrimex.lugangtong.utils;

import android.support.v4.content.FileProvider;

/**
 * 获取 FileProvider 文件-->uri
 */
public class MyProvider extends FileProvider {
}
