/*
 * Holds font attributes with defaults of size 12, not italic, not bold, font name "SanSerif" and
 * color 0. toFont turns name, size, italic and bold into an AWT Font.
 */
package com.obvelin.uml.diagram;

import java.awt.Font;

public class FontSettings {
	private int size = 12;
	private boolean italic = false;
	private boolean underline = false;
	private boolean bold = false;
	private boolean strikeThrough = false;
	private String fontName = "SanSerif";
	private int color = 0;

	public FontSettings() {

	}

	/**
	 * Copies all seven fields from the given settings.
	 */
	public FontSettings(FontSettings old) {
		this.size = old.size;
		this.italic = old.italic;
		this.bold = old.bold;
		this.fontName = old.fontName;
		this.underline = old.underline;
		this.color = old.color;
		this.strikeThrough = old.strikeThrough;
	}

	public FontSettings(int size, boolean italic, boolean underline, boolean strike, boolean bold, String fontName, int color) {
		this.size = size;
		this.italic = italic;
		this.bold = bold;
		this.fontName = fontName;
		this.underline = underline;
		this.color = color;
		this.strikeThrough = strike;
	}

	/**
	 * Each matching flag overwrites the style chosen before it, so the combined case has to be
	 * tested last.
	 */
	public Font toFont() {
		int style = Font.PLAIN;
		if (italic) {
			style = Font.ITALIC;
		}
		if (bold) {
			style = Font.BOLD;
		}
		// Font.BOLD is 1 and Font.ITALIC is 2, so their sum 3 selects bold italic.
		if (italic && bold) {
			style = Font.BOLD + Font.ITALIC;
		}
		Font font = new Font(fontName, style, size);
		return font;

	}

	public int getColor() {
		return color;
	}
}
