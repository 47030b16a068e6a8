/*
 * Builds a Windows metafile in memory. Each drawing or state method appends one record to the
 * records buffer; a record is its size in words as a low-first long, then a function word, then
 * the parameter words. Methods that create pens, brushes, fonts or pattern brushes also take a
 * slot in handles, a list of in-use flags that selectObject and deleteObject check. writeTo or
 * writeStream finishes the file: writeFileBody appends closing records, frees every live handle
 * and writes a header holding the total word count, the handle count and maxRecordSize, and
 * writeBuffer then copies the records after it. All values go out as little-endian 16-bit words,
 * so only the low 16 bits of each parameter survive.
 */
package com.obvelin.uml.core;

import java.awt.Color;
import java.awt.Font;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class WmfWriter {

    // Pen styles
    public static final int penSolid = 0;
    public static final int penDash = 1;
    public static final int penDot = 2;
    public static final int penDashDot = 3;
    public static final int penDashDotDot = 4;
    public static final int penNull = 5;
    public static final int penInsideFrame = 6;

    // Brush styles
    public static final int brushSolid = 0;
    public static final int brushNull = 1;
    public static final int polyFillAlternate = 1;
    public static final int polyFillWinding = 2;
    public static final int brushHatched = 3;

    // Hatch styles
    public static final int hatchHorizontal = 0;
    public static final int hatchVertical = 1;
    public static final int hatchForwardDiagonal = 2;
    public static final int hatchBackDiagonal = 3;
    public static final int hatchCross = 4;
    public static final int hatchDiagonalCross = 5;
    public static final int fontQualityDefault = 0;
    public static final int fontQualityDraft = 1;
    public static final int fontWeightThin = 100;
    public static final int fontWeightExtraLight = 100;
    public static final int fontWeightNormal = 400;
    public static final int fontWeightBold = 700;
    public static final int fontWeightBlack = 900;
    // Character sets.
    public static final byte charsetAnsi = 0;
    public static final byte charsetDefault = 1;
    public static final byte charsetSymbol = 2;
    public static final byte charsetShiftJis = -128;
    public static final byte charsetOem = -1;

    // Font pitch values.
    public static final byte fontPitchDefault = 0;
    public static final byte fontPitchFixed = 1;
    public static final byte fontPitchVariable = 2;

    // Font families.
    public static final byte fontFamilyRoman = 3;
    public static final byte fontFamilyScript = 4;
    public static final byte fontFamilyModern = 5;
    public static final byte fontFamilySwiss = 6;

    // Clip precision levels.
    public static final byte clipDefaultPrecision = 0;
    public static final byte clipCharacterPrecision = 1;
    public static final byte clipStrokePrecision = 2;

    // Masks for FontCreate parameter
    public static final byte outputPrecisionMask = 0xf;
    public static final byte pitchMask = 0x10;
    public static final byte familyMask = 0x20;

    // Text alignment modes.
    public static final byte textAlignLeft = 0;
    public static final byte textAlignCenter = 1;
    public static final byte textAlignRight = 2;
    public static final byte textAlignTop = 0;
    public static final byte textAlignBottom = 1;
    public static final byte textAlignBaseline = 2;

    // Font setup.
    public static final byte familyDontCare = 0;
    /**
     * Family values sit in the high nibble of a byte: Roman is 1 << 4 = 16, up to decorative at 5
     * << 4 = 80.
     */
    public static final byte familyRoman = (1 << 4);
    public static final byte familySwiss = (2 << 4);
    public static final byte familyModern = (3 << 4);
    public static final byte familyScript = (4 << 4);
    public static final byte familyDecorative = (5 << 4);

    // bkmode options
    public static final int bkTransparent = 1;
    public static final int bkOpaque = 2;

    // Map modes
    public static final int mapModeText = 1;
    public static final int mapModeLoMetric = 2;
    public static final int mapModeHiMetric = 3;
    public static final int mapModeLoEnglish = 4;
    public static final int mapModeHiEnglish = 5;
    public static final int mapModeTwips = 6;
    public static final int mapModeIsotropic = 7;
    public static final int mapModeAnisotropic = 8;

    public static final int dibRgbColors = 1;
    public static final int dibPaletteColors = 2;
    public static final int stretchBltDefault = 0x0001;
    public static final int stretchBltHalftone = 0x0002;
    public static final int stretchBltPalette = 0x0003;
    public static final int rop2Black = 0;
    public static final int textAlignBottomBit = 8;
    public static final int textAlignBaselineBit = 24;
    public static final int textFlagNone = 0;
    public static final int textFlagClip = 2;
    public static final int textFlagUpdateCp = 6;
    public static final int polyFillModeNone = 0;
    public static final int polyFillModeFirst = 1;
    public static final int arcDirectionCounterClockwise = 1;
    public static final int arcDirectionClockwise = 2;
    public static final int dibPatternBrushRgb = 3;
    public static final int dibPatternBrushPalette = 4;
    public static final int brushPattern = 5;
    public static final int brushDibPattern = 6;
    public static final int brushDibPatternPt = 7;
    public static final int brushPatternAlt = 8;
    public static final int brushIndexed = 9;
    public static final int brushDibIndexed = 10;
    public static final int brushDibPatternIndexed = 11;
    public static final int brushDibPatternRgb = 12;
    public static final int brushDibPatternPal = 13;
    public static final int brushDibPatternPt2 = 14;
    public static final int brushDibPatternMono = 15;
    public static final int brushDibPatternPal2 = 16;
    public static final int penGeometric = 0x00002;
    public static final int penCosmetic = 0x00004;
    public static final int colorPaletteFlag = (1 << 6) + 2;
    public static final int colorNavy = 0x1100A6;
    public static final int colorOlive = 0x330008;
    public static final int colorDarkSlateGray = 0x440328;
    public static final int colorGrayLight = 0x550009;
    public static final int colorSteelBlue = 0x5A0049;
    public static final int colorSlateGray = 0x660046;
    public static final int colorDarkGreen = 0x8800C6;
    public static final int colorCornflower = 0xBB0226;
    public static final int colorMaroonTint = 0xCC0020;
    public static final int colorSilverTint = 0xEE0086;
    public static final int colorSkyTint = 0xF00021;
    public static final int colorIvory = 0xFB0A09;
    public static final int colorAliceBlue = 0xFF0062;
    
    private static final int maxHandles = 5;
    
    // maps lower-case JDK font names to Windows font names
    private String[][] fontMap = {
	    { "helvetica", "Arial" },
	    { "timesroman", "Times New Roman" },
	    { "courier", "Courier New" },
	    { "zapfdingsbat", "Windings" }
	};
    
    /**
     * Largest record size written so far, in words and including the three-word record prefix; it
     * goes into the file header.
     */
    private int maxRecordSize = 0;
    
    /**
     * All records in the order they were written. The file header is built from this buffer's size
     * only when the file is written.
     */
    private ByteArrayOutputStream records = new ByteArrayOutputStream();
    /**
     * One Boolean per handle index, true while the object is live and false after deleteObject.
     * Indexes are never removed, so size() counts every slot ever used.
     */
    private Vector handles = new Vector();
    
    public WmfWriter() {
	// wordBuffer is allocated once here and reused by every writeWordBytes call.
	wordBuffer = new byte[2];
    }
    
    
    
    /**
     * Returns the lowest freed index if one exists, otherwise appends a new slot. For example,
     * with slots [true, false, true] it reuses 1, and with all three live it returns 3.
     */
    public int allocateHandle() {
	for(int i=0; i<handles.size(); i++) {
	    if(!((Boolean)handles.elementAt(i)).booleanValue()) {
		handles.setElementAt(new Boolean(true), i);
		return i;
	    }
	}
	handles.addElement(new Boolean(true));
	return handles.size()-1;
    }


    /**
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param startX
     * @param startY
     * @param endX
     * @param endY
     */
    public void arc(int left, int top, int right, int bottom, int startX, int startY, int endX, int endY) {
        // Eight parameter words, written in reverse of the argument order: the end point, then the
        // start point, then the bounding box from bottom back to left.
        writeRecord(2071, 8);
        writeWordValue(endY);
        writeWordValue(endX);
        writeWordValue(startY);
        writeWordValue(startX);
        writeWordValue(bottom);
        writeWordValue(right);
        writeWordValue(top);
        writeWordValue(left);
    }



    /**
     * @param x
     * @param y
     * @param width
     * @param height
     * @param xSource
     * @param ySource
     * @param option
     * @param image
     * @param sw
     * @param sh
     */
    public void drawDibPixels(int x, int y, int width, int height, int xSource, int ySource, int option, int[] image, int sw, int sh) {
        // Of the 28 fixed words, 8 are this record's own fields (option as two words plus six
        // words) and 20 are the header that writeDibBits emits. The rest is the padded pixel rows
        // in words; for example sw = 5 gives a 16-byte row, which is 8 words per row.
        writeRecord(2368, 28 + ((sw * 3 + (4 - 1)) / 4 * 4 / 2) * sh);
        writeLongWord(option);
        writeWordValue(ySource);
        writeWordValue(xSource);
        writeWordValue(height);
        writeWordValue(width);
        writeWordValue(y);
        writeWordValue(x);
        writeDibBits(image, sw, sh);
    }



    /**
     * @param a1
     * @param a2
     * @param a3
     * @param a4
     * @param a5
     * @return
     */
    private int checksum(int a1, int a2, int a3, int a4, int a5) {
        // XOR of the two 16-bit halves of the key word that writePlaceableHeader writes first,
        // together with its five nonzero fields; the zero fields would not change an XOR.
        return 0x9ac6 ^ 0xcdd7 ^ a1 ^ a2 ^ a3 ^ a4 ^ a5;
    }



    /**
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param startX
     * @param startY
     * @param endX
     * @param endY
     */
    public void chord(int left, int top, int right, int bottom, int startX, int startY, int endX, int endY) {
        // Same layout as arc, differing only in the function number.
        writeRecord(2096, 8);
        writeWordValue(endY);
        writeWordValue(endX);
        writeWordValue(startY);
        writeWordValue(startX);
        writeWordValue(bottom);
        writeWordValue(right);
        writeWordValue(top);
        writeWordValue(left);
    }



    /**
     * @param style
     * @param color
     * @param hatchStyle
     * @return
     */
    public int createBrush(int style,
			Color color,
			int hatchStyle) {
        // Four parameter words: the style, the color as a two-word reference, and the hatch style.
        // The record is written before the handle is allocated, so it does not carry the handle.
        writeRecord(764, 4);
        writeWordValue(style);
        writeColorRef(color);
        writeWordValue(hatchStyle);
        return allocateHandle();
    }



    /**
     * @param font
     * @param orientation
     * @param underline
     * @param strikeOut
     * @return
     */
    public int createFontFor(Font font, int orientation, boolean underline, boolean strikeOut) {
        // Bold maps to 700 and everything else to 400. The size is passed negative, and the name
        // goes through mapFontName, so helvetica in any case is written as Arial with the default
        // table.
        int weight = fontWeightNormal;
        if (font.isBold())
            weight = fontWeightBold;
        return createFont(-font.getSize(), 0, orientation, 0, weight, font.isItalic(), underline, strikeOut, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, mapFontName(font.getName()));
    }


    /**
     * @param height
     * @param width
     * @param orientation
     * @param escapement
     * @param weight
     * @param italic
     * @param underline
     * @param strikeOut
     * @param charSet
     * @param outPrecision
     * @param clipPrecision
     * @param quality
     * @param pitchAndFamily
     * @param name
     * @return
     */
    public int createFont(int height,
			int width,
			int orientation,
			int escapement,
			int weight,
			boolean italic,
			boolean underline,
			boolean strikeOut,
			byte charSet,
			byte outPrecision,
			byte clipPrecision,
			byte quality,
			byte pitchAndFamily,
			String name) {
        // Nine fixed words, plus the NUL-terminated name in words, which is (n + 2) / 2 for a name
        // of n single-byte characters. For example, Arial has 5 characters plus NUL, so 6 bytes, 3
        // words and a record of 9 + 3 + 3 = 15 words.
        writeRecord(763, 9 + (name.length() + 2) / 2);
        writeWordValue(height);
        writeWordValue(width);
        writeWordValue(orientation);
        writeWordValue(escapement);
        writeWordValue(weight);
        // italic and underline share one word
        int temp = 0;
        if (italic)
            temp = 1;
        // Underline sets the high byte and italic the low byte, so both together give 0x0101.
        if (underline)
            temp += 256;
        writeWordValue(temp);
        // The charset goes in the high byte and strike-out in the low bit. Masking with 0xff00
        // turns a negative byte such as -128 into 0x8000 rather than a sign-extended value.
        temp = charSet << 8 & 0xff00;
        if (strikeOut)
            temp++;
        writeWordValue(temp);
        // The low byte comes from the first value and the high byte from the second; quality and
        // pitch-and-family below are packed the same way.
        writeWordValue(outPrecision | clipPrecision << 8 & 0xff00);
        writeWordValue(quality | pitchAndFamily << 8 & 0xff00);
        byte[] nameBytes = (name + "\0").getBytes(); // NUL terminated, as the record size counts
        int bytesProcessed = nameBytes.length + 2;
        int i = 0;
        while (i < nameBytes.length) {
            // Packs two bytes per word, low byte first; when the byte count is odd, the high byte
            // of the last word is 0.
            int wordValue = (i < nameBytes.length ? nameBytes[i++] & 0xff : 0) | ((i < nameBytes.length ? nameBytes[i++] : 0) << 8 & 0xff00);
            writeWordValue(wordValue);
        }
        return allocateHandle();
    }



    /**
     * @param image
     * @param w
     * @param h
     * @return
     */
    public int createPatternBrush(int[] image, int w, int h) {
        // The 22 fixed words are the two words written here plus the 20-word header from
        // writeDibBits, followed by the padded rows.
        writeRecord(322, 22 + ((w * 3 + (4 - 1)) / 4 * 4 / 2) * h);
        writeWordValue(dibPatternBrushRgb);
        writeWordValue(0);
        writeDibBits(image, w, h);
        return allocateHandle();
    }


    /**
     * @param style
     * @param i
     * @param color
     * @return
     */
    public int createPen(int style, int i, Color color) {
        // Five words: the style, the width i as two words, and the color as two words.
        writeRecord(762, 5);
        writeWordValue(style);
        writeLongWord(i);
        writeColorRef(color);
        return allocateHandle();
    }



    /**
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void ellipse(int left, int top, int right, int bottom) {
        // Box records take four words, written bottom, right, top, left; rectangle, fillRoundRect,
        // drawRoundRect and fillRect use the same order.
        writeRecord(1048, 4);
        writeWordValue(bottom);
        writeWordValue(right);
        writeWordValue(top);
        writeWordValue(left);
    }



    /**
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param round
     */
    public void roundRect(int left, int top, int right, int bottom, int round) {
        // round is written as a two-word value ahead of the four coordinates, which gives six
        // words.
        writeRecord(1565, 6);
        writeLongWord(round);
        writeWordValue(bottom);
        writeWordValue(right);
        writeWordValue(top);
        writeWordValue(left);
    }



    /**
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param startX
     * @param startY
     * @param endX
     * @param endY
     */
    public void pie(int left, int top, int right, int bottom, int startX, int startY, int endX, int endY) {
        writeRecord(2074, 8);
        writeWordValue(endY);
        writeWordValue(endX);
        writeWordValue(startY);
        writeWordValue(startX);
        writeWordValue(bottom);
        writeWordValue(right);
        writeWordValue(top);
        writeWordValue(left);
    }



    /**
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param roundWidth
     * @param roundHeight
     */
    public void roundRectBounds(int left, int top, int right, int bottom, int roundWidth, int roundHeight) {
        // Six words: the two corner sizes, height first, then the box in reverse order.
        writeRecord(1564, 6);
        writeWordValue(roundHeight);
        writeWordValue(roundWidth);
        writeWordValue(bottom);
        writeWordValue(right);
        writeWordValue(top);
        writeWordValue(left);
    }



    /**
     * @param xPoints
     * @param yPoints
     * @param nPoints
     */
    public void polyPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        // One count word plus an x,y pair per point. Only the first nPoints entries of each array
        // are read, so both arrays need at least that many.
        int wordCount = 1 + 2 * nPoints;
        writeRecord(0x0324, wordCount);
        writeWordValue(nPoints);
        for (int i = 0; i < nPoints; i++) {
            writeWordValue(xPoints[i]);
            writeWordValue(yPoints[i]);
        }
    }



    /**
     * @param xPoints
     * @param yPoints
     * @param nPoints
     */
    public void polyPolyline(int[] xPoints, int[] yPoints, int nPoints) {
        int wordCount = 1 + 2 * nPoints;
        writeRecord(0x0325, wordCount);
        writeWordValue(nPoints);
        for (int i = 0; i < nPoints; i++) {
            writeWordValue(xPoints[i]);
            writeWordValue(yPoints[i]);
        }
    }



    /**
     * @param xAndyPoints - set of polygons whose points are written as x,y pairs
     */
    public void drawPolyPolygons(Polygon[] xAndyPoints) {
        // The size is known only after summing every polygon's point count; for example, two
        // triangles give 1 + 2 + 2 * 6 = 15 words.
        int nPolygons = xAndyPoints.length;
        int totalPoints = 0;
        for (int i = 0; i < nPolygons; i++) {
            totalPoints += xAndyPoints[i].npoints;
        }

        writeRecord(0x0538, 1 + nPolygons + 2 * totalPoints);
        // The layout is the polygon count, then each polygon's point count, then all points of all
        // polygons in order as x,y pairs.
        writeWordValue(nPolygons);
        for (int i = 0; i < nPolygons; i++) {
            writeWordValue(xAndyPoints[i].npoints);
        }
        for (int i = 0; i < nPolygons; i++) {
            for (int j = 0; j < xAndyPoints[i].npoints; j++) {
                writeWordValue(xAndyPoints[i].xpoints[j]);
                writeWordValue(xAndyPoints[i].ypoints[j]);
            }
        }
    }



    /**
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void rectangle(int left, int top, int right, int bottom) {
        writeRecord(1051, 4);
        writeWordValue(bottom);
        writeWordValue(right);
        writeWordValue(top);
        writeWordValue(left);
    }



    /**
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void fillRoundRect(int left, int top, int right, int bottom) {
        writeRecord(1042, 4);
        writeWordValue(bottom);
        writeWordValue(right);
        writeWordValue(top);
        writeWordValue(left);
    }



    /**
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void drawRoundRect(int left, int top, int right, int bottom) {
        writeRecord(1024, 4);
        writeWordValue(bottom);
        writeWordValue(right);
        writeWordValue(top);
        writeWordValue(left);
    }



    /**
     * @param handle
     */
    public void selectObject(int handle) {
        // A handle that was never allocated or has been deleted throws instead of writing a
        // record.
        if ((handle < handles.size()) && ((Boolean) handles.elementAt(handle)).booleanValue()) {
            writeRecord(301, 1);
            writeWordValue(handle);
        } else
            throw new ArrayIndexOutOfBoundsException();
    }


    /**
     * @param color
     */
    public void setPenColor(Color color) {
        writeRecord(513, 2);
        writeColorRef(color);
    }


    /**
     * @param align
     */
    public void setTextAlign(int align) {
        writeRecord(258, 1);
        writeWordValue(align);
    }

    public void resetDc() {
        writeRecord(300, 1);
        writeWordValue(0);
    }


    /**
     * @param mode
     */
    public void setBkModeValue(int mode) {
        writeRecord(259, 1);
        writeWordValue(mode);
    }

    /**
     * @param x
     * @param y
     * @param c
     */
    public void setTextColorAt(int x, int y, Color c) {
        // The color comes first, then y before x.
        writeRecord(1055, 4);
        writeColorRef(c);
        writeWordValue(y);
        writeWordValue(x);
    }


    /**
     * @param i
     */
    public void setStretchMode(int i) {
        writeRecord(262, 1);
        writeWordValue(i);
    }


    /**
     * @param i
     */
    public void setRop2(int i) {
        writeRecord(260, 1);
        writeWordValue(i);
    }


    /**
     * @param mode
     */
    public void setMapModeValue(int mode) {
        writeRecord(263, 1);
        writeWordValue(mode);
    }


    /**
     * @param mode
     */
    public void setTextMode(int mode) {
        writeRecord(302, 1);
        writeWordValue(mode);
    }


    /**
     * @param i
     */
    public void setClipValue(int i) {
        writeRecord(264, 1);
        writeWordValue(i);
    }

    /**
     * @param c
     */
    public void setBrushColor(Color c) {
        writeRecord(521, 2);
        writeColorRef(c);
    }

    /**
     * @param x
     * @param y
     */
    public void setWindowExtent(int x, int y) {
        writeRecord(522, 2);
        // Point records put y before x, and the origin, extent and offset setters below keep the
        // same order.
        writeWordValue(y);
        writeWordValue(x);
    }


    /**
     * @param fontMap
     */
    public void setFontMap(String[][] fontMap) 
    {
        // Each row is read as {lower-case key, replacement}, and mapFontName reads only indexes 0
        // and 1.
        this.fontMap = fontMap;
    }


    /**
     * @param x
     * @param y
     */
    public void setViewportExtent(int x, int y) {
        writeRecord(526, 2);
        writeWordValue(y);
        writeWordValue(x);
    }


    /**
     * @param x
     * @param y
     */
    public void setViewportOrigin(int x, int y) {
        writeRecord(525, 2);
        writeWordValue(y);
        writeWordValue(x);
    }


    /**
     * @param x
     * @param y
     */
    public void setWindowOrigin(int x, int y) {
        writeRecord(524, 2);
        writeWordValue(y);
        writeWordValue(x);
    }


    /**
     * @param x
     * @param y
     */
    public void setTextCharExtra(int x, int y) {
        writeRecord(523, 2);
        writeWordValue(y);
        writeWordValue(x);
    }

    /**
     * @param dx
     * @param dy
     * @param dwidth
     * @param dheight
     * @param sx
     * @param sy
     * @param swidth
     * @param sheight
     * @param ropType
     * @param pixels
     * @param w
     * @param h
     */
    public void arcOutline(int dx, int dy, int dwidth, int dheight, int sx, int sy, int swidth, int sheight, int ropType, int[] pixels, int w, int h) {

        // 15 * 2 = 30 words: ropType as two words, eight coordinate words, and the 20-word header
        // from writeDibBits, followed by the padded rows.
        writeRecord(2881, 15 * 2 + ((w * 3 + (4 - 1)) / 4 * 4 / 2) * h);
        writeLongWord(ropType);
        writeWordValue(sheight);
        writeWordValue(swidth);
        writeWordValue(sy);
        writeWordValue(sx);
        writeWordValue(dheight);
        writeWordValue(dwidth);
        writeWordValue(dy);
        writeWordValue(dx);
        writeDibBits(pixels, w, h);
    }


    /**
     * @param x
     * @param y
     * @param string
     */
    public void textOut(int x, int y, String string) {
        // The bytes come from the platform default charset, so the length written is in bytes, not
        // characters.
        byte[] stringBytes = string.getBytes();
        // Three words hold the count, y and x, and the bytes follow two per word. For example, abc
        // is 3 bytes, so 2 words, giving 5 parameter words.
        writeRecord(1313, 3 + (stringBytes.length + 1) / 2);
        writeWordValue(stringBytes.length);
        int i = 0;
        while (i < stringBytes.length) {
            int wordValue = stringBytes[i++] & 0xff
                | ((i < stringBytes.length ? stringBytes[i++] : 0) << 8 & 0xff00);
            writeWordValue(wordValue);
        }
        writeWordValue(y);
        writeWordValue(x);
    }


    /**
     * @param jdkFontName
     *                        JDK font name
     * @return the mapped font name, or the given name if it has no mapping
     */
    public String mapFontName(String jdkFontName) 
    {
        String wfontName = jdkFontName;
        // Every row is checked, so with duplicate keys the last match wins. The input is
        // lower-cased but the keys are not, so keys must already be lower-case, and a name with no
        // match comes back unchanged.
        for( int i=0; i<fontMap.length; i++) 
    	{
    		if(jdkFontName.toLowerCase().equals(fontMap[i][0]))
    		    wfontName = fontMap[i][1];
    	}
        return wfontName;
    }

    /**
     * Writes the pixels as a 24-bit DIB: the info header followed by the
     * padded rows, bottom row first.
     */
    public void writeDibBits(int[] pixels, int w, int h) {
 
        // Rows are rounded up to a multiple of four bytes, so w = 5 gives (15 + 3) / 4 * 4 = 16.
        // Because that is even, the word loop below never reads past a row.
        int scanlineLength = (w * 3 + (4 - 1)) / 4 * 4;
        byte[] bytes = new byte[scanlineLength * h];
 
        for( int y=0; y<h; y++)
        {
            for( int x=0; x<w; x++)
            {
                // Pixels are packed top row first here, and padding bytes stay 0 from array
                // creation. For 0xRRGGBB input the bytes land blue, green, red; pixels needs w * h
                // entries.
                int index = x*3 + y*scanlineLength;
		int c = pixels[y*w + x];
		bytes[index++] = (byte)(c & 0x00ff);
                bytes[index++] = (byte)((c >> 8) & 0x00ff);
                bytes[index] = (byte)((c >> 16) & 0x00ff);
            }
        }


        // Header size 40, then width, height, planes 1 and 24 bits per pixel, then six zero longs.
        // That is 20 words in all, which the record sizes of the callers count.
        writeLongWord(40);

        // bitmapinfoheader

        writeLongWord(w);
        writeLongWord(h);

        writeWordValue(1);
        writeWordValue(24);

        writeLongWord(0);
        writeLongWord(0);
        writeLongWord(0);
        writeLongWord(0);
        writeLongWord(0);
        writeLongWord(0);


        // row starts at h - 1 and counts down, taking two bytes per word; i stays even, so index +
        // 1 stays within the row.
        for( int row=h-1; row>=0; row--) 
        {
            int rowIndex = (row)*scanlineLength;
            for( int i=0; i<scanlineLength; i+=2)
            {
                int index = rowIndex+i;
                int value = bytes[index] & 0x00ff;
                value |= (bytes[index+1] << 8) & 0xff00;
                writeWordValue(value);
            }
        }
 
    }



    /**
     * @param stream
     */
    private void writeBuffer(OutputStream stream) throws IOException {
        records.writeTo(stream);
    }


    /**
     * @param color
     */
    public void writeColorRef(Color color) {

        // Red goes in the low byte, then green, then blue, so Color(255, 128, 0) gives 0x0080FF.
        // Alpha is dropped.
        writeLongWord(
            (color.getRed() & 0x0000ff)
                | ((color.getGreen() << 8) & 0x00ff00)
                | ((color.getBlue() << 16) & 0xff0000));
    }

    // appends the closing records, then writes the metafile header to the stream
    private void writeFileBody(OutputStream stream) throws IOException {
        // These records are appended to the same buffer, so the header below counts them; calling
        // writeStream again appends them again.
        resetDc();
        setRop2(13);
        setClipValue(0);
        setBkModeValue(1);
        setTextCharExtra(0, 0);
        // The pen and brush get handles here, and deleteAllHandles then frees them along with
        // every other live handle.
        selectObject(createPen(0, 1, Color.black));
        selectObject(createBrush(2, Color.black, 2));

        deleteAllHandles();

        // A record with function 0 and no parameters closes the record list.
        writeRecord(0, 0);

        writeWordBytes(stream, 1);
        writeWordBytes(stream, 9);
        writeWordBytes(stream, 0x300);
        // The total size in words, which is the 9 header words plus every record word, written as
        // two words, low first.
        writeWord(stream, recordWordCount() + 9);
        // handles.size() counts every slot ever allocated, whether freed or not.
        writeWordBytes(stream, handles.size());
        writeWord(stream, maxRecordSize);
        writeWordBytes(stream, 0);
    }

    // --------------------------------------------
    // writeLongWord - writes an int to the records as two words, low word first
    // --------------------------------------------
    public void writeLongWord(int value) {
        writeWordValue(lowWord(value));
        writeWordValue(highWord(value));
    }


    private void writePlaceableHeader(OutputStream stream, int left, int top, int right, int bottom, int unitsPerInch) throws IOException {
        // The key is written as two words, low word first. The five position and unit fields
        // follow, and the checksum covers them.
        writeWord(stream, 0x9AC6CDD7);
        writeWordBytes(stream, 0);

        writeWordBytes(stream, left);
        writeWordBytes(stream, top);
        writeWordBytes(stream, right);
        writeWordBytes(stream, bottom);

        writeWordBytes(stream, unitsPerInch);
        writeWord(stream, 0);
        writeWordBytes(stream, checksum(unitsPerInch, left, top, right, bottom));
    }


    public void writeTo(OutputStream stream, int left, int top, int right, int bottom, int unitsPerInch) throws java.io.IOException {
        // writePlaceableHeader writes only to the stream; the record buffer is unchanged until
        // writeStream runs.
        writePlaceableHeader(stream, left, top, right, bottom, unitsPerInch);
        writeStream(stream);
    }


    public void writeStream(OutputStream stream) throws IOException {
        // writeFileBody must come first, because it appends the closing records and writes the
        // header that precedes the records writeBuffer copies.
        writeFileBody(stream);
        writeBuffer(stream);
    }




    public void writeWordValue(int value) {
        try {
            // Writes go to the in-memory buffer; if an IOException occurs it is printed and the
            // word is lost.
            writeWordBytes(records, value);
        } catch (IOException ioe) {
            System.out.println(ioe);
        }
    }

    // --------------------------------------------
    // writeWord - sends an int to the stream as two words, low word first
    // --------------------------------------------
    private void writeWord(OutputStream stream, int value) throws IOException {
        writeWordBytes(stream, lowWord(value));
        writeWordBytes(stream, highWord(value));
    }



    // --------------------------------------------
    // writeWordBytes - sends word to the stream
    // --------------------------------------------
    private void writeWordBytes(OutputStream stream, int value) throws IOException {
        // Only the low 16 bits are kept, low byte first; for example, -1 becomes 0xFF 0xFF and
        // 0x12345 becomes 0x45 0x23.
        wordBuffer[0] = (byte) (value & 255);
        wordBuffer[1] = (byte) ((value & 65280) >> 8);
        stream.write(wordBuffer);
    }

    private byte[] wordBuffer;



    public void writeRecord(int function, int wordCount) {
        // The size counts the two size words and the function word, so the four parameters of
        // rectangle give 7. The caller must then write exactly wordCount parameter words.
        int size = wordCount + 3;
        writeLongWord(size);
        writeWordValue(function);
        updateMaxRecordSize(size);
    }


    private int recordWordCount() {
        // Every write is a whole word, so the byte count is always even.
        return records.size() / 2;
    }


    private int highWord(int value) {
        // The shift is arithmetic, so a negative value gives a negative result, which
        // writeWordBytes masks back to 16 bits. For 0x12345678 it returns 0x1234.
        return ((~0xffff) & value) >> 16;
    }


    private int lowWord(int value) {
        return 0xffff & value;
    }


    private void updateMaxRecordSize(int size) {
        if (size > maxRecordSize)
            maxRecordSize = size;
    }

    

    public void deleteObject(int handle) {
        // Writes the delete record and then marks the slot free so allocateHandle can reuse it; an
        // unknown or already freed handle throws.
        if ((handle < handles.size()) && ((Boolean) handles.elementAt(handle)).booleanValue()) {
            writeRecord(496, 1);
            writeWordValue(handle);
            handles.setElementAt(new Boolean(false), handle);
        } else
            throw new ArrayIndexOutOfBoundsException();
    }



    private void deleteAllHandles() {
        // size() does not change while deleting, since deleteObject only flips flags.
        for (int i = 0; i < handles.size(); i++)
            if (((Boolean) handles.elementAt(i)).booleanValue())
                deleteObject(i);
    }


    /**
     * @param function
     * @param data
     */
    public void escape(int function, byte[] data) {
        // Two words for the function and the length, plus the data rounded up to whole words; for
        // example, 3 bytes take 2 words.
        writeRecord(1574, 2 + (data.length + 1) / 2);
        writeWordValue(function);
        writeWordValue(data.length);
        // The copy is zero-filled, so an odd-length payload ends with a 0 pad byte.
        byte[] dataToWrite = new byte[(data.length + 1) / 2 * 2];
        System.arraycopy(data, 0, dataToWrite, 0, data.length);
        for (int i = 0; i < dataToWrite.length; i += 2) {
            writeWordValue(dataToWrite[i] & 0xff | (dataToWrite[i + 1] << 8 & 0xff00));
        }
    }


    /**
     * @param x
     * @param y
     * @param flags
     * @param rect
     * @param string
     */
    public void drawText(int x, int y, int flags, Rectangle rect, String string) {
        // Passing null widths leaves out the spacing array.
        drawTextSpaced(x, y, flags, rect, string, null);
    }



    public void drawTextSpaced(int x, int y, int flags, Rectangle rect, String string, int[] pointWidths) {

        byte[] stringBytes = string.getBytes();
        // Four words for y, x, the byte count and the flags, plus the bytes two per word.
        int wordLength = 4 + (stringBytes.length + 1) / 2;

        // Any nonzero flags adds the rectangle's four words. rect is read only then, so it may be
        // null when flags is 0.
        if (flags != 0)
            wordLength += 4;
        // One width word per character, so pointWidths needs at least string.length() entries.
        if (pointWidths != null)
            wordLength += string.length();

        writeRecord(2610, wordLength);

        writeWordValue(y);
        writeWordValue(x);
        writeWordValue(stringBytes.length);
        writeWordValue(flags);

        if (flags != 0) {
            writeWordValue(rect.x);
            writeWordValue(rect.y);
            writeWordValue(rect.x + rect.width);
            writeWordValue(rect.y + rect.height);
        }

        int bytesProcessed = 0;
        int i = 0;
        // bytesProcessed advances by 2 per word, so an odd byte count ends with a word whose high
        // byte is 0.
        while (bytesProcessed < stringBytes.length) {
            int wordValue = stringBytes[i++] & 0xff
                | ((i < stringBytes.length ? stringBytes[i++] : 0) << 8 & 0xff00);
            writeWordValue(wordValue);
            bytesProcessed += 2;
        }

        if (pointWidths != null) {
            for (i = 0; i < string.length(); i++) {
                writeWordValue(pointWidths[i]);
            }
        }

    }


    /**
     * @param x
     * @param y
     */
    public void lineTo(int x, int y) {
        writeRecord(531, 2);
        writeWordValue(y);
        writeWordValue(x);
    }


    /**
     * @param x
     * @param y
     */
    public void moveTo(int x, int y) {
        writeRecord(532, 2);
        writeWordValue(y);
        writeWordValue(x);
    }



    /**
     * @param x
     * @param y
     */
    public void setBkMode(int x, int y) {
        writeRecord(529, 2);
        writeWordValue(y);
        writeWordValue(x);
    }



    /**
     * @param x
     * @param y
     */
    public void setPolyFillMode(int x, int y) {
        writeRecord(527, 2);
        writeWordValue(y);
        writeWordValue(x);
    }

    /**
     * Returns the table itself, so changes to it change later mapFontName results.
     */
    public String[][] getFontMap()
    {
        return fontMap;
    }

    public void fillRect(int left, int top, int right, int bottom) {
        writeRecord(0x0416, 4);
        writeWordValue(bottom);
        writeWordValue(right);
        writeWordValue(top);
        writeWordValue(left);
    }
}
