/*
 * Collects the picture folder name, its relative path with a trailing separator, and three integer
 * mode codes; ROOT_PATH joins FileUtils' root path with that relative path once, when the class is
 * first loaded.
 */
package com.talrimex.lugangtong.utils.choosepicture;

import java.io.File;

/**
 *  存储空间URI常量定义类
 */
public class Constant {

    /**
     * 拼接的图片目录
     */
    public static final  String DIR_NAME = "PictureSelector";

    /**
     * 相册根目录
     */
    public static final String DIR_PATH = DIR_NAME + File.separator;


    public static final int MODE_NONE     = 0x00;

    public static final int MODE_SINGLE   = 0x01;

    public static final int MODE_MULTIPLE = 0x02;

    /**
     * 公共图片目录根路径
     */
    public static final String ROOT_PATH = FileUtils.getRootPath() + File.separator + DIR_PATH;
}
