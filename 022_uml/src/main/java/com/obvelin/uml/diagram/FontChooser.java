/*
 * Opens an SWT font dialog seeded with the model's font, or defaultFont when the model has none,
 * and with the model's background as its colour. On OK, the first chosen font's name, height and
 * style and the chosen colour are written to the model, then disable is called.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.FontDialog;

/**
 * Font chooser.
 */
public class FontChooser {
	public static void chooseFont(GraphicalEditModel model, Font defaultFont) {
		FontDialog fontDialog = new FontDialog(UMLPlugin.getActiveShell());
		Font font = model.getFont();
		if (font == null) {
			font = defaultFont;
		}
		
		fontDialog.setFontList(font.getFontData());
		fontDialog.setRGB(model.getBackground());

		// open returns null when cancelled, leaving the model untouched; only the first FontData
		// entry is used.
		if (fontDialog.open() != null) {
			FontData[] data = fontDialog.getFontList();
			model.setTextExtent(data[0].getName(), data[0].getHeight(),
					data[0].getStyle());
			model.setBackground(fontDialog.getRGB());
			model.disable();
		}
	}

}
