/*
 * Byte-level I/O helpers: an HTTP fetch with header pairs, whole-file reads and writes, and gzip
 * in both directions. readBinaryURL and decompressGzip drain their streams through readAll, so
 * every result is held fully in memory.
 */
package dratetec.yqlossclient.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class DataUtil {
    /**
     * Fetches the body of url. headers holds names and values in turn, e.g. {"API-Key", key}. An
     * HTTP error status throws IOException.
     */
    public static byte[] readBinaryURL(String url, String[] headers) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // As in Builder.hashMap, a header name left at the end without a value is ignored.
        for (int i = 0; i + 1 < headers.length; i += 2) {
            connection.setRequestProperty(headers[i], headers[i + 1]);
        }
        try (InputStream input = connection.getInputStream()) {
            return readAll(input);
        }
    }

    public static byte[] readBinaryFile(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Replaces the file's contents; the folder must exist.
     */
    public static void writeFile(File file, byte[] data) throws IOException {
        Files.write(file.toPath(), data);
    }

    public static byte[] compressGzip(byte[] data) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Closing the gzip stream at the end of the try writes its trailer, so toByteArray has to
        // run after the block; read inside it, the output would be incomplete.
        try (GZIPOutputStream gzip = new GZIPOutputStream(output)) {
            gzip.write(data);
        }
        return output.toByteArray();
    }

    public static byte[] decompressGzip(byte[] data) throws IOException {
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return readAll(gzip);
        }
    }

    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read may return fewer bytes than the buffer holds and gives -1 only at end of stream, so
        // only the first n bytes of each chunk are copied.
        for (int n = input.read(buffer); n != -1; n = input.read(buffer)) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }
}
