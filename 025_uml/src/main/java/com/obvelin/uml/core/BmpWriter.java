/*
 * Writes an AWT image of a given width and height to a file as an uncompressed 24-bit BMP. save
 * opens the output stream, and every writer method shares it through the out field. writeImage
 * first grabs the pixels into the pixels array and sets width, height, imageSize and fileSize, and
 * only then writes the two headers, so the header values depend on that order. Pixel rows follow
 * the headers, bottom row first, each padded to a multiple of four bytes. Any failure, including
 * an interrupted grab, comes out as a RuntimeException.
 */
package com.obvelin.uml.core;

import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.io.FileOutputStream;

public class BmpWriter {
    private byte[] fileHeader = new byte[14];
    private static final int FILE_HEADER_SIZE = 14;
    private byte[] signature = new byte[]{'B', 'M'};
    private int fileSize = 0;
    private int reserved1 = 0;
    private int reserved2 = 0;
    /**
     * 54 is the two header sizes, 14 plus 40, so pixel data starts right after them.
     */
    private int dataOffset = 54;
    private byte[] infoHeader = new byte[40];
    private int infoHeaderSize = 40;
    private int width = 0;
    private int height = 0;
    private int planes = 1;
    private int bitCount = 24;
    private int compression = 0;
    /**
     * Only a starting value; grabPixels replaces it with the padded size of the grabbed pixels
     * before any header is written.
     */
    private int imageSize = 196608;
    private int xPixelsPerMeter = 0;
    private int yPixelsPerMeter = 0;
    private int colorsUsed = 0;
    private int colorsImportant = 0;
    private static final int INFO_HEADER_SIZE = 40;
    private int[] pixels;
    private java.io.FileOutputStream out;

    public BmpWriter() {
    }

    /**
     * The stream is closed in the finally block even when writing fails, and any exception,
     * checked or not, is rethrown wrapped in a RuntimeException.
     */
    public void save(String filename, Image imageToSave, int width, int height) {
        String outputFileName = filename;
        Image image = imageToSave;
        try {
            out = new java.io.FileOutputStream(outputFileName);
            try {
                writeImage(image, width, height);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void writeImage(Image image, int w, int h) {
        try {
            // grabPixels must run first, because it fills pixels and sets the size fields that
            // writeFileHeader and writeInfoHeader put into the headers.
            if (!grabPixels(image, w, h)) {
                throw new IllegalStateException("Pixel grabbing was interrupted");
            }
            writeFileHeader();
            writeInfoHeader();
            writePixels();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private boolean grabPixels(Image img, int w, int h) {
        pixels = new int[w * h];
        PixelGrabber pg = new PixelGrabber(img, 0, 0, w, h, pixels, 0, w);
        try {
            pg.grabPixels();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
        // each row is padded to a multiple of four bytes
        int padding = 4 - (w * 3) % 4;
        // When a row is already a multiple of four bytes the formula gives 4, which means no
        // padding. For example w = 4 gives 12 % 4 = 0, while w = 5 gives 15 % 4 = 3 and so one pad
        // byte.
        if (padding == 4) {
            padding = 0;
        }
        // For w = 5 and h = 2 this is 30 + 2 = 32 bytes, and fileSize becomes 32 + 14 + 40 = 86.
        imageSize = (w * h * 3) + (padding * h);
        fileSize = imageSize + FILE_HEADER_SIZE + INFO_HEADER_SIZE;
        width = w;
        height = h;
        return true;
    }

    // writes the rows bottom-up, each padded to a multiple of four bytes
    private void writePixels() {
        int w = width;
        int h = height;
        int value;
        byte[] rgb = new byte[3];
        int l = w * h;
        int col = 1;
        int padding = 4 - (w * 3) % 4;
        if (padding == 4) {
            padding = 0;
        }
        int padcount = 0;
        // data_start is the index of the first pixel of the last row. After each row it moves one
        // row up, and j is set one below it because j++ follows.
        int data_start = l - w;
        int j = data_start;
        try {
            for (int i = 0; i < l; i++) {
                value = pixels[j];
                // PixelGrabber's default model packs pixels as 0xAARRGGBB, so the low byte is blue
                // and the bytes come out blue, green, red, the order BMP stores.
                rgb[0] = (byte) (value & 0xFF);
                rgb[1] = (byte) ((value >> 8) & 0xFF);
                rgb[2] = (byte) ((value >> 16) & 0xFF);
                out.write(rgb);
                if (col == w) {
                    padcount += padding;
                    for (int p = 1; p <= padding; p++) {
                        out.write(0x00);
                    }
                    col = 1;
                    data_start -= w;
                    j = data_start - 1;
                } else {
                    col++;
                }
                j++;
            }
            fileSize += (padcount - padding);
            imageSize += (padcount - padding);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The file header holds the signature, the total file size, two reserved words and the pixel
     * data offset, with each multi-byte value little-endian.
     */
    private void writeFileHeader() {
        try {
            out.write(signature);
            out.write(toLittleEndian32(fileSize));
            out.write(toLittleEndian16(reserved1));
            out.write(toLittleEndian16(reserved2));
            out.write(toLittleEndian32(dataOffset));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void writeInfoHeader() {
        try {
            out.write(toLittleEndian32(infoHeaderSize));
            out.write(toLittleEndian32(width));
            out.write(toLittleEndian32(height));
            out.write(toLittleEndian16(planes));
            out.write(toLittleEndian16(bitCount));
            out.write(toLittleEndian32(compression));
            out.write(toLittleEndian32(imageSize));
            out.write(toLittleEndian32(xPixelsPerMeter));
            out.write(toLittleEndian32(yPixelsPerMeter));
            out.write(toLittleEndian32(colorsUsed));
            out.write(toLittleEndian32(colorsImportant));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the low two bytes of num, least significant first, and drops the higher bits;
     * toLittleEndian32 does the same with four bytes.
     */
    private byte[] toLittleEndian16(int num) {
        byte[] a = new byte[2];
        a[0] = (byte) (num & 0xFF);
        a[1] = (byte) ((num >> 8) & 0xFF);
        return a;
    }

    private byte[] toLittleEndian32(int zahl) {
        byte[] a = new byte[4];
        a[0] = (byte) (zahl & 0xFF);
        a[1] = (byte) ((zahl >> 8) & 0xFF);
        a[2] = (byte) ((zahl >> 16) & 0xFF);
        a[3] = (byte) ((zahl >> 24) & 0xFF);
        return a;
    }
}
