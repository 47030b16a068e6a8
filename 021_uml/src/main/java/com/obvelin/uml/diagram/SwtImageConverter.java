package com.obvelin.uml.diagram;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;

/**
 * Simple conversion tool for SWT images to AWT images.
 **/
public class SwtImageConverter {

    /**
     * Converts an SWT {@code Image} to AWT BufferedImage
     * 
     * @param swtImage
     *            The Image
     * @return A BufferedImage that represents the original Image
     */
    public static BufferedImage toBufferedImage(Image swtImage) {

        final ImageData swtImageData = swtImage.getImageData();
        final int width = swtImageData.width;
        final int height = swtImageData.height;
        final BufferedImage bufferedImage;

        // Always ARGB, so getAlphaRaster returns a raster for the alpha copy below.
        bufferedImage = new BufferedImage(swtImageData.width, swtImageData.height, BufferedImage.TYPE_INT_ARGB);
        final WritableRaster raster = bufferedImage.getAlphaRaster();
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int swtPixel = swtImageData.getPixel(x, y);
                int swtRgb = pixelToRgb(swtImageData, swtPixel);
                bufferedImage.setRGB(x, y, swtRgb);
                if (raster != null) {
                    final int[] alpha = new int[1];
                    if (swtImageData.alphaData != null) {
                        alpha[0] = swtImageData.getAlpha(x, y);
                    }
                    else {
                        ImageData maskData = swtImageData.getTransparencyMask();
                        if (maskData != null) {
                            // The mask is binary: any nonzero mask pixel becomes fully opaque
                            // (255), zero becomes 0.
                            alpha[0] = maskData.getPixel(x, y) != 0 ? 255 : 0;
                        }
                    }
                    // Written after setRGB, which also sets alpha, so this value is the one kept.
                    // If neither alpha data nor a mask is present, 0 is written.
                    raster.setPixel(x, y, alpha);
                }
            }
        }

        return bufferedImage;
    }

    /**
     * Returns packed ARGB for depths 1, 4, 8, 16, 24 and 32. Any other depth returns the raw pixel
     * unchanged.
     */
    private static int pixelToRgb(ImageData image, int onePixelData) {
        /**
         * The depth of the image.
         */
        final int depth;
        /**
         * The palette data.
         */
        final RGB[] palette;
        /**
         * The resultant RGB data.
         */
        int rgb = onePixelData;

        // Variable initializations
        depth = image.depth;
        palette = image.getRGBs();

        if ((depth == 1) || (depth == 4) || (depth == 8)) {
            if (palette != null) {
                // The pixel is used as a palette index and must be below the palette length. A
                // null palette yields 0.
                rgb = new Color(palette[onePixelData].red, palette[onePixelData].green, palette[onePixelData].blue)
                        .getRGB();
            }
            else {
                rgb = 0;
            }
        }
        else {
            if ((depth == 16) || (depth == 24) || (depth == 32)) {
                // Channels are decoded with the masks of the image's direct palette.
                rgb = maskToRgb16(onePixelData, image.palette.redMask, image.palette.greenMask, image.palette.blueMask);
            }
        }

        return rgb;
    } // End of pixelToRgb() method

    /**
     * Converts a pixel with the given channel masks.
     * 
     * @param onePixelData
     *            The encoded pixel to convert.
     * @param redMask
     *            The red mask
     * @param greenMask
     *            The green mask
     * @param blueMask
     *            The blue mask
     * @return An RGB int.
     */
    private static int maskToRgb16(int onePixelData, int redMask, int greenMask, int blueMask) {
        // Scales an n-bit channel to 0..255. For a 5-bit mask, 31 gives 31*255/31 = 255 and 16
        // gives 16*255/31 = 131.
        int r = ((onePixelData & redMask) >>> getShift(redMask)) * 255
                / ((int) Math.pow(2.0D, bitCount(redMask)) - 1);
        int g = ((onePixelData & greenMask) >>> getShift(greenMask)) * 255
                / ((int) Math.pow(2.0D, bitCount(greenMask)) - 1);
        int b = ((onePixelData & blueMask) >>> getShift(blueMask)) * 255
                / ((int) Math.pow(2.0D, bitCount(blueMask)) - 1);
        return new Color(r, g, b).getRGB();
    }

    /**
     * @param mask
     * @return The number of trailing zero bits of the mask
     */
    private static int getShift(int mask) {
        int result = 0;
        int temp = mask;
        // A zero mask stops the loop at once and returns 0. For 0x03E0 the result is 5.
        while ((temp != 0) && ((temp & 1) == 0)) {
            ++result;
            temp >>>= 1;
        }
        return result;
    }

    /**
     * @param mask
     * @return The number of set bits of the mask
     */
    private static int bitCount(int mask) {
        int result = 0;
        int temp = mask;
        // Counts all 32 bits, so the result equals Integer.bitCount(mask). For example, 0x7C00
        // gives 5.
        for (int i = 0; i < 32; ++i) {
            if ((temp & 1) != 0) {
                ++result;
            }

            temp >>>= 1;
        }
        return result;
    }
}
