/*
 * Returns a file path for ic_launcher.png: the existing file from StorageUtil, or else a fresh
 * copy from assets. If copying fails, the file is deleted and "" is returned.
 */
package com.valrabex.bt.trade;

import com.androidex.util.AssetUtil;
import com.androidex.util.FileUtil;
import com.androidex.util.StorageUtil;

import java.io.File;

/**
 * 程序Launcher图标文件
 */
public class LauncherIconFile {

    public static String getLauncherIconPath() {
        File file = StorageUtil.getFile("ic_launcher.png");

        if (file.exists()) {
            return file.getAbsolutePath();
        } else if(AssetUtil.copyAsset("ic_launcher.png", file.getAbsolutePath())) {
            return file.getAbsolutePath();
        }else{
            FileUtil.delete(file);
            return "";
        }
    }

}
