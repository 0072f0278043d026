// Stand-in for com.onegravity.rteditor.utils.io.IOUtils (Android-RTEditor library, not served by Maven).
package com.onegravity.rteditor.utils.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOUtils {

    private IOUtils() {
    }

    /** Copies everything left in the input to the output and returns the number of bytes. */
    public static long copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        long count = 0;
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
            count += read;
        }
        return count;
    }
}
