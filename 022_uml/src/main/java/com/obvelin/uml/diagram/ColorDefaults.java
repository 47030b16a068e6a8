package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.graphics.Color;

/**
 * The colors an edit model draws with when no parent lends it its own: the model's RGBs, taken
 * from the shared color pool, so callers must not dispose them.
 */
public class ColorDefaults {

	/**
	 * The model's RGB accessors pair crosswise with its fields: getForeground reads the background
	 * field (white by default) and getBackground the foreground one, as FontChooser sets a text
	 * color through setBackground.
	 */
	public static Color getBackgroundColor(GraphicalEditModel model) {
		return DiagramImages.getColor(model.getForeground());
	}

	public static Color getForegroundColor(GraphicalEditModel model) {
		return DiagramImages.getColor(model.getBackground());
	}
}
