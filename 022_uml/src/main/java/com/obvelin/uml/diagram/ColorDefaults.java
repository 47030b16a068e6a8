package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.graphics.Color;

/**
 * The colors an edit model draws with when no parent lends it its own: the model's RGBs, taken
 * from the shared color pool, so callers must not dispose them.
 */
public class ColorDefaults {

	public static Color getBackgroundColor(GraphicalEditModel model) {
		return DiagramImages.getColor3(model.getBackground());
	}

	public static Color getForegroundColor(GraphicalEditModel model) {
		return DiagramImages.getColor3(model.getForeground());
	}
}
