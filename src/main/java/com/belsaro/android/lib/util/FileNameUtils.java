/*
 * Thin static wrappers over Commons IO file name parsing, so callers get base names and extensions
 * without path folders; the private constructor stops anyone creating an instance.
 */
package com.belsaro.android.lib.util;

import org.apache.commons.io.FilenameUtils;

public class FileNameUtils {

    private FileNameUtils() {
    }

    /**
     * File name without folders and extension, e.g. "report" for "/a/b/report.pdf"
     */
    public static String getBaseName(String fileName) {
        return FilenameUtils.getBaseName(fileName);
    }

    /**
     * Extension without the dot, "" when there is none
     */
    public static String getExtension(String fileName) {
        return FilenameUtils.getExtension(fileName);
    }
}
