/*
 * Value holder for font attributes with a conversion to an AWT Font; the no-argument constructor
 * gives a 12-point plain font with color 0.
 */
package com.obvelin.uml.diagram;

import java.awt.Font;

public class FontSettings {
	private int size;
	private boolean italic;
	private boolean underlined;
	private boolean bold;
	private boolean strikeThrough;
	private String fontName;
	private int fontColor;

	public FontSettings() {
		size = 12;
		italic = false;
		underlined = false;
		bold = false;
		strikeThrough = false;
		fontName = "SanSerif";
		fontColor = 0;
	}

	/**
	 * Copies all seven fields of the given settings; a null argument throws NullPointerException.
	 */
	public FontSettings(FontSettings font) {
		size = font.size;
		italic = font.italic;
		bold = font.bold;
		fontName = font.fontName;
		underlined = font.underlined;
		fontColor = font.fontColor;
		strikeThrough = font.strikeThrough;
	}

	
	/**
	 * Parameter order differs from the field order: strikeThrough comes before bold.
	 */
	public FontSettings(int size, boolean italic, boolean underlined,boolean strikeThrough, boolean bold, String fontName, int fontColor) {
		this.size = size;
		this.italic = italic;
		this.bold = bold;
		this.fontName = fontName;
		this.underlined = underlined;
		this.fontColor = fontColor;
		this.strikeThrough = strikeThrough;
	}

	/**
	 * Only italic and bold reach the AWT style: neither gives PLAIN (0), italic alone gives
	 * ITALIC, bold alone gives BOLD, and both give ITALIC | BOLD.
	 */
	public Font toFont() {
		int textAttribute = 0;
		if (italic) {
			textAttribute = Font.ITALIC;
		}
		if (bold) {
			textAttribute = Font.BOLD;
		}
		if (italic && bold) {
			textAttribute = Font.ITALIC | Font.BOLD;
		}
		return new Font(fontName, textAttribute, size);
	}

	public int getFontColor() {
		return fontColor;
	}
}
