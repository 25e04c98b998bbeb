/*
 * Packs the listed files into one zip archive, each under a unique entry name and copied in
 * 1024-byte chunks through Sentry-instrumented file streams. Errors are logged rather than thrown,
 * so the caller cannot tell from the call whether the archive is complete.
 */
package com.tormetra.android.util;

import com.tormetra.android.log.WiLog;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    public static void zip(String[] files, String zipFile) {
        BufferedInputStream origin = null;
        ZipOutputStream out = null;
        try {
            final int CHUNK = 1024;
            // An existing file at zipFile is truncated, not appended to.
            FileOutputStream stream = SentryFileOutputStream.Factory.create(new FileOutputStream(zipFile), zipFile);
            out = new ZipOutputStream(new BufferedOutputStream(stream));
            byte data[] = new byte[CHUNK];
            Set<String> names = new HashSet<>();

            for (String file : files) {
                FileInputStream fileInputStream = SentryFileInputStream.Factory.create(new FileInputStream(file), file);
                origin = new BufferedInputStream(fileInputStream, CHUNK);

                // Entries are named by the part after the last "/"; when that name is already
                // taken, the path itself is used, and a path given twice is added only once.
                String name = file.substring(file.lastIndexOf("/") + 1);
                if (!names.add(name)) {
                    // Example: "/a/log.txt" then "/b/log.txt" give the entries "log.txt" and
                    // "b/log.txt".
                    name = file.startsWith("/") ? file.substring(1) : file;
                    if (!names.add(name)) {
                        // A skipped file's stream is closed here because no entry will read it.
                        origin.close();
                        continue;
                    }
                }
                ZipEntry entry = new ZipEntry(name);
                out.putNextEntry(entry);
                int count;

                // read may return fewer than CHUNK bytes, so only count bytes are written; -1
                // marks the end of the file.
                while ((count = origin.read(data, 0, CHUNK)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }

            // Closing finishes the archive by writing its trailing directory; an exception before
            // this point leaves an incomplete file.
            out.close();
        } catch (Exception exception) {
            WiLog.e(exception);
        } finally {
            // Only the most recently opened input is still referenced here, closed in case the
            // loop was interrupted.
            closeQuietly(origin);
            closeQuietly(out);
        }
    }

    /**
     * Swallows close errors so cleanup cannot replace the exception already logged.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
