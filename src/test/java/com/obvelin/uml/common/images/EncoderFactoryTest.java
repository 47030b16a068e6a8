/*
 * Round-trips images through the JPEG and PNG writers: each test paints a small BufferedImage,
 * saves it into a temporary folder and reads it back with ImageIO. JPEG is lossy, so only the size
 * and the dominant channel of each half are checked. PNG is compared pixel by pixel.
 */
package com.obvelin.uml.common.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncoderFactoryTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A diagram saved as JPEG reads back with its size and, near enough, its colors. */
	@Test
	public void savedJpegReadsBack() throws Exception {
		BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 40; x++)
			for (int y = 0; y < 20; y++)
				image.setRGB(x, y, x < 20 ? 0xff0000 : 0x0000ff);
		File file = new File(folder.getRoot(), "diagram.jpg");

		EncoderFactory.saveJPG(file.getPath(), image);

		BufferedImage read = ImageIO.read(file);
		assertEquals(40, read.getWidth());
		assertEquals(20, read.getHeight());
		// The samples at x 5 and x 35 lie far from the edge at x 20, where JPEG blurs the colors.
		// A threshold of 200 allows for its loss.
		assertTrue(new Color(read.getRGB(5, 10)).getRed() > 200);
		assertTrue(new Color(read.getRGB(35, 10)).getBlue() > 200);
	}

	/** A diagram saved as PNG reads back with the same pixels. */
	@Test
	public void savedPngReadsBackWithTheSamePixels() throws Exception {
		BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		int[] colors = { 0xff0000, 0x00ff00, 0x0000ff, 0x123456, 0xffffff, 0x000000 };
		for (int i = 0; i < colors.length; i++)
			image.setRGB(i % 3, i / 3, colors[i]);
		File file = new File(folder.getRoot(), "diagram.png");

		EncoderFactory.savePNG(file.getPath(), image);

		BufferedImage read = ImageIO.read(file);
		for (int i = 0; i < colors.length; i++)
			assertEquals(colors[i], read.getRGB(i % 3, i / 3) & 0xffffff);
	}
}
