package com.obvelin.uml.common.images;

import com.obvelin.uml.core.WmfGraphics2D;
import com.obvelin.uml.core.WmfWriter;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.AWTException;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.imageio.ImageIO;

import lombok.Cleanup;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class EncoderFactory {
	/**
	 * Save image as PNG format.
	 * 
	 * @param path
	 * @param bufferedImage
	 * @throws IOException
	 * @throws AWTException
	 */
	public static void savePNG(String path, BufferedImage bufferedImage)
			throws IOException, AWTException {
		ImageIO.write(bufferedImage, "png", new File(path));
	}

	/**
	 * Save image as BMP format.
	 * 
	 * @param path
	 * @param bufferedImage
	 * @throws IOException
	 * @throws AWTException
	 */
	public static void saveBMP(String path, BufferedImage bufferedImage)
			throws IOException, AWTException {
		ImageIO.write(bufferedImage, "bmp", new File(path));
	}

	/**
	 * Save image as JPG format.
	 * 
	 * @param path
	 * @param bi
	 * @throws IOException
	 * @throws AWTException
	 */
	public static void saveJPG(String path, BufferedImage bi)
			throws IOException, AWTException {
		@Cleanup FileOutputStream os = new FileOutputStream(path);
		JPEGImageEncoder jie = JPEGCodec.createJPEGEncoder(os);
		JPEGEncodeParam jep = jie.getDefaultJPEGEncodeParam(bi);
		// Quality 1.0 is the highest setting; false leaves baseline encoding unforced.
		jep.setQuality(1.0f, false);
		jie.setJPEGEncodeParam(jep);
		jie.encode(bi);

		os.close();
	}

	/**
	 * Save image as SVG format.
	 * 
	 * @param path
	 * @param encoding
	 * @param runnable
	 * @throws IOException
	 */
	public static void saveSVG(String path, String encoding,
			ImageUpdateRunnable runnable) throws IOException {

		// Get a DOMImplementation and create an XML document
		DOMImplementation domImpl = GenericDOMImplementation
				.getDOMImplementation();
		Document document = domImpl.createDocument(null, "export.xml", null);

		// To render 2D graphics to SVG, We have to create an instance of
		// SVGGraphics2D, which the runnable paints on
		SVGGraphics2D svgGenerator = new SVGGraphics2D(document);
		Graphics2D g2d = svgGenerator;
		// Painting happens before the file is opened. The returned Graphics is disposed in finally
		// even when opening or writing fails.
		Graphics graphics = runnable.run(g2d);

		// Use CSS style attributes
		boolean useCSS = true;
		try {
			@Cleanup FileOutputStream fos = new FileOutputStream(path);
			// An unknown encoding name raises an IOException here, before anything is written.
			Writer out = new OutputStreamWriter(fos, encoding);
			// useCSS writes style properties as CSS style attributes.
			svgGenerator.stream(out, useCSS);
			out.close();
		} finally {
			if (graphics != null) {
				graphics.dispose();
			}
		}
	}

	/**
	 * Save image as WMF format.
	 * 
	 * @param path
	 * @param bounds
	 * @param runnable
	 * @throws IOException
	 */
	public static void saveWMF(String path, Rectangle bounds,
			ImageUpdateRunnable runnable) throws IOException {

		WmfWriter wmfWriter = new WmfWriter();
		// Only the width and height of bounds are used; the picture spans from 0,0.
		WmfGraphics2D wmfGraphics2D = new WmfGraphics2D(wmfWriter, bounds.width,
				bounds.height);
		Graphics graphics = runnable.run(wmfGraphics2D);
		try {
			@Cleanup FileOutputStream outputStream = new FileOutputStream(path);
			wmfWriter.writeTo(outputStream, 0, 0, bounds.width, bounds.height,
					Toolkit.getDefaultToolkit().getScreenResolution());
			outputStream.close();
		} finally {
			if (graphics != null) {
				graphics.dispose();
			}
		}
	}

	/**
	 * Implementations paint onto the given Graphics2D and return a Graphics to dispose after
	 * saving, or null.
	 */
	public interface ImageUpdateRunnable {
		public Graphics run(Graphics2D graphics2D);
	}
}
