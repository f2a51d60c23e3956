/*
 * Holds a long, a boolean and a byte array, and turns them into and out of a fixed binary layout.
 * The nested serializer writes the long, the boolean, an int length and then the bytes, and reads
 * them back in that order, so both methods must change together.
 */
package com.flurry.sdk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BinaryRecord {
    long timestamp;
    boolean enabled;
    byte[] payload;

    public static final class BlobSerializer implements Serializer {
        @Override // com.flurry.sdk.Serializer
        public final Object read(InputStream inputStream) throws IOException {
            if (inputStream == null) {
                return null;
            }
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            BinaryRecord binaryRecord = new BinaryRecord();
            binaryRecord.timestamp = dataInputStream.readLong();
            binaryRecord.enabled = dataInputStream.readBoolean();
            // The int length prefix sizes the array, and a negative value throws; readFully then
            // throws EOFException if the stream ends early.
            binaryRecord.payload = new byte[dataInputStream.readInt()];
            dataInputStream.readFully(binaryRecord.payload);
            return binaryRecord;
        }

        @Override // com.flurry.sdk.Serializer
        public final void write(OutputStream outputStream, Object obj) throws IOException {
            BinaryRecord binaryRecord = (BinaryRecord) obj;
            // The cast runs first, so an object of another type throws, while a null stream or
            // record writes nothing.
            if (outputStream == null || binaryRecord == null) {
                return;
            }
            DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
            dataOutputStream.writeLong(binaryRecord.timestamp);
            dataOutputStream.writeBoolean(binaryRecord.enabled);
            // A 3-byte payload takes 8+1+4+3 = 16 bytes in all.
            dataOutputStream.writeInt(binaryRecord.payload.length);
            dataOutputStream.write(binaryRecord.payload);
            // The stream is flushed but not closed, so the caller keeps ownership of it.
            dataOutputStream.flush();
        }
    }
}
