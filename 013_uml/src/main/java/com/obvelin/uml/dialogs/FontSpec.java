/*
 * Value object for font settings: size, bold, italic, shadow, underline, typeface name and an
 * index. The copy constructor duplicates all seven fields. toFont builds an AWT Font from the
 * name, size and the bold and italic flags only, so shadow, underline and index do not affect the
 * result.
 */
package com.obvelin.uml.dialogs;

import java.awt.Font;

public class FontSpec {
	private int fontSize;
	private boolean bold, shadow, italic, underline;
	private String fontName;
	/**
	 * Carried through the constructors and returned by getIndex; toFont does not use it.
	 */
	private int index;

	public FontSpec() {
		fontSize = 12;
		bold = false;
		shadow = false;
		italic = false;
		underline = false;
		fontName = "SanSerif";
		index = 0;
	}

	FontSpec(FontSpec f) {
		this.fontSize = f.fontSize;
		this.bold = f.bold;
		this.italic = f.italic;
		this.fontName = f.fontName;
		this.shadow = f.shadow;
		this.index = f.index;
		this.underline = f.underline;
	}

	/**
	 * Constructor: create a font spec with the specified size, boldness,
	 * shadowness, italicness, and typeface name
	 */
	public FontSpec(int size, boolean bold, boolean shadow, boolean under, boolean italic, String fontname, int index) {
		this.fontSize = size;
		this.bold = bold;
		this.italic = italic;
		this.fontName = fontname;
		this.shadow = shadow;
		this.index = index;
		this.underline = under;
	}

	public Font toFont() {
		int style = 0;
		if (bold) {
			style = java.awt.Font.ITALIC;
		}
		if (italic) {
			style = java.awt.Font.BOLD;
		}
		// When both flags are set, this overrides the single-flag choices above with BOLD |
		// ITALIC.
		if (bold && italic) {
			style = java.awt.Font.BOLD | java.awt.Font.ITALIC;
		}
		return new java.awt.Font(fontName, style, fontSize);
	}

	/**
	 * Returns the index of this font spec.
	 */
	public int getIndex() {
		return index;
	}
}
