package com.tormetra.android.util;

import com.tormetra.android.log.WiLog;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Errors are logged and not rethrown, so callers get no signal that the archive is missing or
     * incomplete.
     */
    public static void zip(String[] files, String zipFile) {
        BufferedInputStream origin = null;
        try {
            final int CHUNK = 1024;
            FileOutputStream stream = SentryFileOutputStream.Factory.create(new FileOutputStream(zipFile), zipFile);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(stream));
            byte data[] = new byte[CHUNK];

            for (String file : files) {
                FileInputStream fileInputStream = SentryFileInputStream.Factory.create(new FileInputStream(file), file);
                origin = new BufferedInputStream(fileInputStream, CHUNK);

                // Entries are named by the part after the last "/", so two inputs with the same
                // base name throw on the second entry and stop the loop.
                ZipEntry entry = new ZipEntry(file.substring(file.lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;

                // Copies in 1024-byte chunks; read returns -1 at end of file.
                while ((count = origin.read(data, 0, CHUNK)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }

            out.close();
        } catch (Exception exception) {
            WiLog.e(exception);
        }
    }
}
