package com.obvelin.uml.dialogs;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;

public class ImageConverter {
	/**
	 * Convert an SWT <code>Image</code> into a <code>BufferedImage</code>.
	 * 
	 * @param image
	 *            <code>Image</code> to be converted.
	 * @return <code>BufferedImage</code> which represents the input SWT Image.
	 */
	public static BufferedImage toBufferedImage(Image image) {
		// Convert SWT Image to Swing BufferedImage;
		ImageData data = image.getImageData();

		int imageWidth = data.width;
		int imageHeight = data.height;

		BufferedImage buffy = null;
		buffy = new BufferedImage(data.width, data.height, BufferedImage.TYPE_INT_ARGB);

		WritableRaster raster = buffy.getAlphaRaster();

		for (int y = 0; y < imageHeight; y++) {
			for (int x = 0; x < imageWidth; x++) {
				int pixel = data.getPixel(x, y);
				int rgb = pixelToRgb(data, pixel);
				buffy.setRGB(x, y, rgb);

				if (raster != null) {
					int alpha = 0;
					int[] pixels = new int[1];
					if (data.alphaData != null) {
						alpha = data.getAlpha(x, y);
					} else {
						ImageData mask = data.getTransparencyMask();
						if (mask != null) {
							alpha = mask.getPixel(x, y) != 0 ? 255 : 0;
						}
					}
					pixels[0] = alpha;
					raster.setPixel(x, y, pixels);
				}
			}
		}

		return buffy;
	}

	/**
	 * Convert a pixel into its RGB color
	 * 
	 * @param imageData
	 *            The ImageData in which the pixel appears
	 * @param pixel
	 *            The pixel to convert
	 * @return The pixel converted into the RGB color model
	 */
	private static int pixelToRgb(ImageData imageData, int pixel) {
		int depth = imageData.depth;
		RGB[] colors = imageData.getRGBs();

		// Palette depths look the pixel up in the RGB table and give 0 without one. Depths not
		// listed return the pixel unchanged.
		if (depth == 1 || depth == 4 || depth == 8) {
			if (colors != null) {
				return new Color(colors[pixel].red, colors[pixel].green, colors[pixel].blue).getRGB();
			} else {
				return 0;
			}
		} else if (depth == 16 || depth == 24 || depth == 32) {
			// The channels are read with the masks of the image's direct palette.
			return bitfieldToRgb(pixel, imageData.palette.redMask, imageData.palette.greenMask, imageData.palette.blueMask);
		} else {
			return pixel;
		}
	}

	private static int bitfieldToRgb(int pixel, int maskRed, int maskGreen, int maskBlue) {
		int red, green, blue;

		// Each channel is shifted down and scaled to 0..255. Example: red bits 16 gives 16*255/31
		// = 131, and 31 gives 255.
		red = ((pixel & maskRed) >>> trailingZeroBits(maskRed)) * 255 / ((int) (Math.pow(2, bitCount(maskRed)) - 1));
		green = ((pixel & maskGreen) >>> trailingZeroBits(maskGreen)) * 255 / ((int) (Math.pow(2, bitCount(maskGreen)) - 1));
		blue = ((pixel & maskBlue) >>> trailingZeroBits(maskBlue)) * 255 / ((int) (Math.pow(2, bitCount(maskBlue)) - 1));

		return new Color(red, green, blue).getRGB();
	}

	/**
	 * Zero returns 0 without looping. Example: 992 gives 5.
	 */
	private static int trailingZeroBits(int value) {
		int count = 0;
		int workingVal = value;

		if (workingVal != 0) {
			while ((workingVal & 1) == 0) {
				workingVal = workingVal >>> 1;
				count++;
			}
		}

		return count;
	}

	/**
	 * Counts all 32 bit positions using an unsigned shift, so negative masks count correctly.
	 * Example: 31744 gives 5, so the divisor is 2^5-1 = 31.
	 */
	private static int bitCount(int value) {
		int count = 0;
		int workingVal = value;

		for (int i = 0; i < 32; i++) {
			if ((workingVal & 1) != 0) // if last bit is one.
				count++;

			workingVal = workingVal >>> 1; // unsigned right shift one.
		}
		return count;
	}
}
