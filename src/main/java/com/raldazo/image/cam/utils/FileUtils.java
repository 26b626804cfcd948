/*
 * Byte-for-byte file copy that turns any I/O failure into an unchecked exception.
 */
package com.raldazo.image.cam.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Copies the file, creating the target's folder when missing.
     */
    public static void copyFile(String from, String to) {
        new File(to).getParentFile().mkdirs();
        // Both streams are closed by try-with-resources even when a read or write fails, and an
        // existing target is overwritten.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream; only the n bytes actually read are written.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
