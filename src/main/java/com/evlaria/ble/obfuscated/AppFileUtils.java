/*
 * Stores and reads app files in two places: named private directories obtained through
 * Context.getDir, and the app cache directory. Each method first takes the application context
 * from ApplicationHolder. When that context is null, the method returns false or null without
 * touching disk. Otherwise it builds the File and hands the actual I/O to FileUtils, so error
 * handling and return values follow FileUtils.
 */
package com.evlaria.ble.obfuscated;

import android.content.Context;

import java.io.File;

public class AppFileUtils {
    public static boolean saveBytesToDir(byte[] bytes, String dirName, String fileName) {
        Context applicationContext = ApplicationHolder.getApplicationContext();
        if (applicationContext == null) {
            return false;
        }
        // getDir with mode 0 (MODE_PRIVATE) creates the directory if it does not exist yet, so the
        // write only has to create the file itself.
        return FileUtils.writeBytesToFile(bytes, new File(applicationContext.getDir(dirName, 0), fileName));
    }

    public static boolean saveStringToDir(String content, String dirName, String fileName) {
        Context applicationContext = ApplicationHolder.getApplicationContext();
        if (applicationContext == null) {
            return false;
        }
        return FileUtils.writeStringToFile(content, new File(applicationContext.getDir(dirName, 0), fileName));
    }

    public static byte[] readBytesFromDir(String dirName, String fileName) {
        Context applicationContext = ApplicationHolder.getApplicationContext();
        if (applicationContext == null) {
            return null;
        }
        return FileUtils.readFileToBytes(new File(applicationContext.getDir(dirName, 0), fileName));
    }

    public static File[] listFilesInDir(String dirName) {
        Context applicationContext = ApplicationHolder.getApplicationContext();
        if (applicationContext == null) {
            return null;
        }
        // listFiles returns null if the path cannot be listed, and an empty array for an empty
        // directory.
        return applicationContext.getDir(dirName, 0).listFiles();
    }

    public static File getFileInDir(String dirName, String fileName) {
        Context applicationContext = ApplicationHolder.getApplicationContext();
        if (applicationContext == null) {
            return null;
        }
        // Only builds the path; the file is neither created nor checked for existence.
        return new File(applicationContext.getDir(dirName, 0), fileName);
    }

    public static boolean saveStringToCache(String content, String fileName) {
        Context applicationContext = ApplicationHolder.getApplicationContext();
        if (applicationContext == null) {
            return false;
        }
        return FileUtils.writeStringToFile(content, new File(applicationContext.getCacheDir(), fileName));
    }

    public static String readStringFromCache(String fileName) {
        Context applicationContext = ApplicationHolder.getApplicationContext();
        if (applicationContext == null) {
            return null;
        }
        return FileUtils.readFileToString(new File(applicationContext.getCacheDir(), fileName));
    }
}
