/*
 * Reads an InputStream fully into a byte array and closes the stream in a finally block, so it is
 * closed even when a read fails.
 */
package com.ixravel.android.framework.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpUtil {

    /**
     * 读完输入流并关闭，返回读到的字节
     */
    public static byte[] readInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int len;
        try {
            // Each read takes at most 2048 bytes; the loop ends only at -1, the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
