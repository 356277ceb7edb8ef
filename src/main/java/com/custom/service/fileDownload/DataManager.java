package com.custom.service.fileDownload;

import java.util.Locale;

public class DataManager {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * A byte count in the largest unit that keeps it at 1 or more, e.g. "1.5 MB".
     */
    public static String getFormatSize(long size) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return size + " B";
        }
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }
}
