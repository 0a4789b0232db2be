// Stand-in for Blankj utilcode 1.x CleanUtils: empties the app's cache folders.
package com.blankj.utilcode.util;

import android.os.Environment;

import java.io.File;

public final class CleanUtils {
    private CleanUtils() {
    }

    public static boolean cleanInternalCache() {
        return deleteFilesInDir(Utils.getApp().getCacheDir());
    }

    public static boolean cleanExternalCache() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && deleteFilesInDir(Utils.getApp().getExternalCacheDir());
    }

    private static boolean deleteFilesInDir(File dir) {
        if (dir == null) return false;
        if (!dir.exists()) return true;
        File[] files = dir.listFiles();
        if (files == null) return true;
        boolean ok = true;
        for (File file : files) {
            if (file.isDirectory()) ok &= deleteFilesInDir(file);
            // Unlike utilcode, this keeps deleting after a failed delete and only returns false at
            // the end.
            ok &= file.delete();
        }
        return ok;
    }
}
