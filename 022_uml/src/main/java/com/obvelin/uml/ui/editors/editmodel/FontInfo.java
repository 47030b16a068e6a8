package com.obvelin.uml.ui.editors.editmodel;

import java.io.Serializable;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * Describes a font by name, size and style.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.FontInfo#getFontName <em>Font Name</em>}</li>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.FontInfo#getFontSize <em>Font Size</em>}</li>
 * <li>{@link com.obvelin.uml.ui.editors.editmodel.FontInfo#getFontStyle <em>Font Style</em>}</li>
 * </ul>
 */
public class FontInfo implements Serializable {
	/**
	 * Fixed so that stored FontInfo instances keep deserializing; changing the field set needs a
	 * new value.
	 */
	public static final long serialVersionUID = 1L;
	/**
	 * The name of the font.
	 * @see #getFontName()
	 */
	public String fontName;
	/**
	 * The size of the font.
	 * @see #getFontSize()
	 */
	public int fontSize;
	/**
	 * The style of the font.
	 * @see #getFontStyle()
	 */
	public int fontStyle;

	public FontInfo(String _fontName, int _fontSize, int _fontStyle) {
		fontName = _fontName;
		fontSize = _fontSize;
		fontStyle = _fontStyle;
	}

	/**
	 * Copies all three fields; passing null throws NullPointerException.
	 */
	public FontInfo(FontInfo fontInfo) {
		fontName = fontInfo.fontName;
		fontSize = fontInfo.fontSize;
		fontStyle = fontInfo.fontStyle;
	}

	/**
	 * Creates a new SWT font on the default display.
	 *
	 * @return the created font
	 */
	public Font createFont() {
		// Every call allocates a new SWT font on the default display; the caller owns it and must
		// dispose it.
		Font font = new Font(Display.getDefault(), fontName, fontSize, fontStyle);
		return font;
	}

	/**
	 * Name, size and style joined by dashes, e.g. name "Sans", size 10, style 1 gives "Sans-10-1".
	 */
	public String toString() {
		return fontName + "-" + fontSize + "-" + fontStyle;
	}

	/**
	 * Returns the value of the '<em><b>Font Name</b></em>' attribute.
	 *
	 * @return the value of the '<em>Font Name</em>' attribute.
	 * @see #setFontName(String)
	 */
	public String getFontName() {
		return fontName;
	}

	/**
	 * Returns the value of the '<em><b>Font Size</b></em>' attribute.
	 *
	 * @return the value of the '<em>Font Size</em>' attribute.
	 * @see #setFontSize(int)
	 */
	public int getFontSize() {
		return fontSize;
	}

	/**
	 * Returns the value of the '<em><b>Font Style</b></em>' attribute.
	 *
	 * @return the value of the '<em>Font Style</em>' attribute.
	 * @see #setFontStyle(int)
	 */
	public int getFontStyle() {
		return fontStyle;
	}

	public void setFontName(String _fontName) {
		fontName = _fontName;
	}

	public void setFontSize(int _fontSize) {
		fontSize = _fontSize;
	}

	public void setFontStyle(int _fontStyle) {
		fontStyle = _fontStyle;
	}

}
