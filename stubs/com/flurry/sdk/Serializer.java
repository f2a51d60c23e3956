/*
 * Stand-in for the Flurry SDK's Serializer interface (the SDK is not served as a jar):
 * the two methods BinaryRecord.BlobSerializer implements.
 */
package com.flurry.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Serializer {
    Object read(InputStream inputStream) throws IOException;

    void write(OutputStream outputStream, Object obj) throws IOException;
}
