package com.obvelin.uml.core;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BmpWriterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A diagram image saved as BMP reads back with the same pixels; 3 pixels wide makes every row padded. */
	@Test
	public void savedBitmapReadsBackWithTheSamePixels() throws Exception {
		BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		int[] colors = { 0xff0000, 0x00ff00, 0x0000ff, 0x123456, 0xffffff, 0x000000 };
		for (int i = 0; i < colors.length; i++)
			image.setRGB(i % 3, i / 3, colors[i]);
		File file = new File(folder.getRoot(), "diagram.bmp");

		new BmpWriter().save(file.getPath(), image, 3, 2);

		BufferedImage read = ImageIO.read(file);
		assertEquals(3, read.getWidth());
		assertEquals(2, read.getHeight());
		for (int i = 0; i < colors.length; i++)
			assertEquals(colors[i], read.getRGB(i % 3, i / 3) & 0xffffff);
	}

	/** A bitmap that cannot be written (its folder is missing) is an error, not a silent no-op. */
	@Test(expected = RuntimeException.class)
	public void unwritableFileIsAnError() {
		new BmpWriter().save(new File(folder.getRoot(), "missing/diagram.bmp").getPath(),
				new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), 1, 1);
	}
}
