package com.android.project.pro.bean;

import java.io.Serializable;

/**
 * 版本更新文件 (newversion.txt) 的内容
 */
public class VersionBean implements Serializable {
    public int versionCode;
    public int prompting;//1: 提示更新
    public String downloadUrl;
    public int force;//0: 只提示, 1: 确认后下载, 其它: 直接下载
    public int isOssUpload;
}
