/*
 * Converts an SWT image to an AWT ARGB BufferedImage one pixel at a time. toRgb turns each raw
 * pixel into an RGB value, using either the indexed palette or the direct palette masks. The alpha
 * raster is then filled from the image's alpha data or, when there is none, from its transparency
 * mask.
 */
package com.obvelin.uml.diagram;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;

public class ImageConverter {
	public static BufferedImage toBufferedImage(Image image) {
		ImageData data = image.getImageData();
		int w = data.width;
		int h = data.height;
		BufferedImage image2 = new BufferedImage(data.width, data.height, BufferedImage.TYPE_INT_ARGB);
		WritableRaster raster = image2.getAlphaRaster();
		for (int i = 0; i < h; i++)
			for (int j = 0; j < w; j++) {
				image2.setRGB(j, i, toRgb(data, data.getPixel(j, i)));
				if (raster != null) {
					int alpha[] = new int[1];
					if (data.alphaData != null) {
						alpha[0] = data.getAlpha(j, i);
					} else {
						ImageData mask = data.getTransparencyMask();
						if (mask != null) {
							// Set mask pixels become fully opaque (255) and unset ones become
							// transparent (0).
							alpha[0] = mask.getPixel(j, i) != 0 ? 0xff : 0x00;
						}
					}
					raster.setPixel(j, i, alpha);
				}
			}
		return image2;
	}

	private static int toRgb(ImageData image, int pixelValue) {
		int depth = image.depth;
		RGB[] rgbs = image.getRGBs();
		switch (depth) {
		case 1:
		case 4:
		case 8:
			// Depths 1, 4 and 8 index the palette's RGB table, and a missing table gives 0. Depths
			// not listed here pass the raw value through unchanged.
			if (rgbs != null) {
				pixelValue = new Color(rgbs[pixelValue].red, rgbs[pixelValue].green, rgbs[pixelValue].blue).getRGB();
			} else {
				pixelValue = 0;
			}
			break;
		case 16:
		case 24:
		case 32:
			// Reads the fields of the image's direct palette masks and scales each to 0–255. For
			// example, a 5-bit red 31 gives 255, and 16 gives 16 * 255 / 31 = 131.
			pixelValue = toRgbFromBitfields(pixelValue, image.palette.redMask, image.palette.greenMask, image.palette.blueMask);
			break;
		}
		return pixelValue;
	}

	private static int toRgbFromBitfields(int pixelValue, int redMask, int greenMask, int blueMask) {
		// Each channel is masked, shifted down by the mask's trailing zeros and scaled by its bit
		// count; e.g. mask 0xF800 has 11 trailing zeros and 5 bits.
		int r = ((pixelValue & redMask) >>> countTrailingZeros(redMask)) * 255 / ((int) Math.pow(2, countBits(redMask)) - 1);
		int g = ((pixelValue & greenMask) >>> countTrailingZeros(greenMask)) * 255 / ((int) Math.pow(2, countBits(greenMask)) - 1);
		int b = ((pixelValue & blueMask) >>> countTrailingZeros(blueMask)) * 255 / ((int) Math.pow(2, countBits(blueMask)) - 1);
		return new Color(r, g, b).getRGB();
	}

	private static int countTrailingZeros(int value) {
		int n = 0;
		// A zero value stops the loop at once and counts as 0.
		while (value != 0 && (value & 0x1) == 0) {
			n = n + 1;
			value = value >>> 1;
		}
		return n;
	}

	private static int countBits(int value) {
		int n = 0;
		// All 32 positions are checked, so the result is the number of set bits anywhere in the
		// mask, e.g. 0x00FF0000 gives 8.
		for (int i = 0; i < 32; i++) {
			if ((value & 0x1) != 0)
				n = n + 1;
			value = value >>> 1;
		}
		return n;
	}

}
