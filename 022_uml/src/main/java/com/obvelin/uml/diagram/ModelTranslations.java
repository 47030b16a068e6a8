package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Translatable;

/**
 * Helpers to translate edit model coordinates
 */
public class ModelTranslations {

	/**
	 * Method translateModelToAbsolute.
	 * @param model GraphicalEditModel
	 * @param translatable Translatable
	 */
	public static void translateModelToAbsolute(GraphicalEditModel model, Translatable translatable) {
		// Recursion ends past the root, whose parent is null. For example, (10, 20) inside a
		// parent at (100, 50) gives (110, 70).
		if (model == null) {
			return;
		}
		Point l = model.getLocation2();
		translatable.performTranslate(l.x, l.y);
		translateModelToAbsolute(model.getParent(), translatable);
	}

}
