package com.obvelin.uml.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class WmfWriterTest {

	/**
	 * A drawing saved as a placeable metafile reads back as one: the placeable header with its
	 * checksum and bounds, a standard header whose size matches the file, and records that run to
	 * the end record, the rectangle drawn among them.
	 */
	@Test
	public void savedMetafileReadsBackRecordByRecord() throws Exception {
		WmfWriter writer = new WmfWriter();
		writer.selectObject(writer.createPen(WmfWriter.penSolid, 1, Color.red));
		writer.rectangle(10, 20, 110, 70);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writer.writeTo(out, 0, 0, 200, 100, 96);

		ByteBuffer in = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(0x9AC6CDD7, in.getInt(0));
		int checksum = 0;
		for (int i = 0; i < 10; i++)
			checksum ^= in.getShort(2 * i) & 0xffff;
		assertEquals(checksum, in.getShort(20) & 0xffff);
		assertEquals(200, in.getShort(10));
		assertEquals(100, in.getShort(12));
		assertEquals(96, in.getShort(14));

		in.position(22);
		assertEquals(1, in.getShort());
		assertEquals(9, in.getShort());
		assertEquals(0x300, in.getShort());
		assertEquals(out.size() - 22, 2 * in.getInt());
		in.position(22 + 18);
		boolean rectangle = false;
		int function;
		do {
			int start = in.position();
			int words = in.getInt();
			function = in.getShort() & 0xffff;
			if (function == 0x041B) {
				assertEquals(70, in.getShort());
				assertEquals(110, in.getShort());
				assertEquals(20, in.getShort());
				assertEquals(10, in.getShort());
				rectangle = true;
			}
			in.position(start + 2 * words);
		} while (function != 0);
		assertEquals(out.size(), in.position());
		assertTrue(rectangle);
	}
}
