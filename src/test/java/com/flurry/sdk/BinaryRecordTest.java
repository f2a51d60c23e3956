/*
 * Checks the record's blob serializer in two ways. A record written to a byte stream must read
 * back with the same timestamp, flag and payload. Reading from a null stream must yield null
 * rather than fail.
 */
package com.flurry.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class BinaryRecordTest {
	@Test
	public void writesARecordAndReadsItBack() throws Exception {
		BinaryRecord record = new BinaryRecord();
		record.timestamp = 1765400000123L;
		record.enabled = true;
		// The payload includes a zero and a negative value, and the round trip must keep both as
		// they are.
		record.payload = new byte[] { 7, 0, -1, 42 };
		Serializer serializer = new BinaryRecord.BlobSerializer();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		serializer.write(out, record);

		BinaryRecord read = (BinaryRecord) serializer.read(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(record.timestamp, read.timestamp);
		assertTrue(read.enabled);
		assertArrayEquals(record.payload, read.payload);
	}

	@Test
	public void readsNullFromANullStream() throws Exception {
		assertNull(new BinaryRecord.BlobSerializer().read(null));
	}
}
