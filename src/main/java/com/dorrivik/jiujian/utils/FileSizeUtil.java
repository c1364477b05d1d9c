/*
 * Measures the bytes a path takes, recursing through folders, and converts the total into the unit
 * picked by one of the SIZETYPE constants.
 */
package com.dorrivik.jiujian.utils;

import java.io.File;

public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of a file, or of everything under a folder, in the unit sizeType names (3 is MB).
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                // Division is done in double, so 1536 bytes in KB gives 1.5 rather than 1.
                return size / 1024d;
            case SIZETYPE_MB:
                return size / (1024d * 1024);
            case SIZETYPE_GB:
                return size / (1024d * 1024 * 1024);
            // SIZETYPE_B and any unknown value give plain bytes.
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        // A missing path is not a directory and its length is 0, so it adds nothing.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder that cannot be read; such a folder counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
