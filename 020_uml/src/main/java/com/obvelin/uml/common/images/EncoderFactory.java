package com.obvelin.uml.common.images;

import com.obvelin.uml.reverse.WmfWriter;
import com.obvelin.uml.reverse.WmfGraphicsContext;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.imageio.ImageIO;

import lombok.Cleanup;
import lombok.SneakyThrows;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.w3c.dom.Document;

/*******************************************************************************
 * Contains helper methods to encode Eclipse Draw2D graphics to files.
 * 
 */

public class EncoderFactory {

	/**
	 * Save an image as a PNG file
	 * 
	 * @param path the destination file path
	 * @param image the image
	 * @throws IOException
	 */
	public static void savePNG(String path, BufferedImage image)
			throws IOException {
		// ImageIO.write reports a format with no available writer by returning false, not by
		// throwing.
		ImageIO.write(image, "png", new File(path));
	}

	/**
	 * Save an image as a BMP file
	 * 
	 * @param path the destination file path
	 * @param image the image
	 * @throws IOException
	 */
	public static void saveBMP(String path, BufferedImage image)
			throws IOException {
		ImageIO.write(image, "bmp", new File(path));
	}

	/**
	 * Save an image as a JPG file
	 * 
	 * @param path the destination file path
	 * @param image the image
	 * @throws IOException
	 */
	@SneakyThrows
	public static void saveJPG(String path, BufferedImage image) {
		// @SneakyThrows lets IOException from the stream or encoder leave this method undeclared.
		@Cleanup FileOutputStream out = new FileOutputStream(path);
		JPEGImageEncoder jpgEncoder = JPEGCodec.createJPEGEncoder(out);
		JPEGEncodeParam param = jpgEncoder
				.getDefaultJPEGEncodeParam(image);
		// A quality of 1f is the top of the 0 to 1 range; false leaves baseline-only encoding
		// unforced.
		param.setQuality(1f, false);
		jpgEncoder.setJPEGEncodeParam(param);
		jpgEncoder.encode(image);
		out.close();
	}

	/**
	 * Save the image as an SVG file
	 * 
	 * @param path the destination file path
	 * @param encoding the encoding type
	 * @param runnable the image update
	 */
	@SneakyThrows
	public static void saveSVG(String path, String encoding,
			ImageUpdateRunnable runnable) {

		// SVGGraphics2D needs a DOM document to build into; the root name and null namespace are
		// only placeholders for that.
		Document document = GenericDOMImplementation.getDOMImplementation()
				.createDocument(null, "export.xml", null);
		SVGGraphics2D generator = new SVGGraphics2D(document);
		// The runnable paints onto the generator and returns a Graphics that is disposed in the
		// finally block.
		Graphics graphics = runnable.run(generator);
		// With CSS enabled, styling is written as style attributes rather than separate
		// presentation attributes.
		boolean useCss = true;

		try {
			// Stream out the SVG to the file using the given encoding.
			@Cleanup FileOutputStream outputStream = new FileOutputStream(path);
			// An unknown encoding name throws UnsupportedEncodingException before anything is
			// streamed.
			OutputStreamWriter writer = new OutputStreamWriter(outputStream,
					encoding);

			generator.stream(writer, useCss);
			writer.close();

		} finally {

			// Disposal runs even when writing fails.
			if (graphics != null)
				graphics.dispose();
		}
	}

	/**
	 * Save the image as a WMF file
	 * 
	 * @param path the destination file path
	 * @param rect the graphics bounds
	 * @param runnable the image update
	 */
	@SneakyThrows
	public static void saveWMF(String path, Rectangle rect,
			ImageUpdateRunnable runnable) {

		WmfWriter writer = new WmfWriter();
		// The drawing context is sized from rect, and the file is written from origin 0,0 with the
		// same width and height.
		Graphics g = runnable.run(new WmfGraphicsContext(writer, rect.width,
				rect.height));

		try {
			@Cleanup FileOutputStream out = new FileOutputStream(path);
			// The screen resolution of the current machine is recorded, so the same diagram can
			// yield different WMF scaling on different displays.
			writer.write(out, 0, 0, rect.width, rect.height, Toolkit
					.getDefaultToolkit().getScreenResolution());
			out.close();
		} finally {
			if (g != null)
				g.dispose();
		}
	}
}
