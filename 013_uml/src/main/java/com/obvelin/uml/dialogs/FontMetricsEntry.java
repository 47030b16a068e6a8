/*
 * Pairs a font with its baseline offset, so ScaledGraphics recomputes the offset only when the
 * font changes.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.graphics.Font;

class FontMetricsEntry {
	Font font;
	int baseline;
}
