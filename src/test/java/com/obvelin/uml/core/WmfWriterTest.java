package com.obvelin.uml.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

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

	/**
	 * What a diagram paints on the WMF graphics (saved by EncoderFactory.saveWMF) is recorded: a moved, filled rectangle as a polygon
	 * with the translated corners, its label as text at the translated base line.
	 */
	@Test
	public void savedMetafileRecordsTheDrawing() throws Exception {
		WmfWriter writer = new WmfWriter();
		Graphics2D g = new WmfGraphics2D(writer, 200, 100);
		g.translate(10, 5);
		g.setColor(Color.yellow);
		g.fillRect(0, 0, 50, 20);
		g.setColor(Color.black);
		g.drawString("Shop", 4, 15);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writer.writeTo(out, 0, 0, 200, 100, 96);

		ByteBuffer in = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
		List<String> records = new ArrayList<String>();
		in.position(22 + 18);
		int function;
		do {
			int start = in.position();
			int words = in.getInt();
			function = in.getShort() & 0xffff;
			if (function == 0x0324) { // polygon: count, then x, y pairs
				StringBuilder points = new StringBuilder("polygon");
				for (int n = in.getShort(), i = 0; i < n; i++)
					points.append(' ').append(in.getShort()).append(',').append(in.getShort());
				records.add(points.toString());
			} else if (function == 0x0521) { // text out: length, text, y, x
				byte[] text = new byte[in.getShort()];
				in.get(text);
				in.position(in.position() + text.length % 2);
				int y = in.getShort();
				records.add("text " + new String(text, "US-ASCII") + " " + in.getShort() + "," + y);
			}
			in.position(start + 2 * words);
		} while (function != 0);

		assertEquals("[polygon 10,5 60,5 60,25 10,25 10,5, text Shop 14,20]", records.toString());
	}

	/** Text with non-ASCII characters, as a class named Gr\u00f6\u00dfe, keeps the records after it in step. */
	@Test
	public void nonAsciiTextKeepsTheRecordsInStep() throws Exception {
		WmfWriter writer = new WmfWriter();
		writer.textOut(4, 15, "Gr\u00f6\u00dfe");
		writer.rectangle(10, 20, 110, 70);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writer.writeTo(out, 0, 0, 200, 100, 96);

		ByteBuffer in = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
		List<Integer> functions = new ArrayList<Integer>();
		in.position(22 + 18);
		do {
			int start = in.position();
			int words = in.getInt();
			functions.add(in.getShort() & 0xffff);
			in.position(start + 2 * words);
		} while (functions.get(functions.size() - 1) != 0 && functions.size() < 20);
		assertEquals("[1313, 1051]", functions.subList(0, 2).toString());
		assertEquals(0, (int) functions.get(functions.size() - 1));
		assertEquals(out.size(), in.position());
	}
}
