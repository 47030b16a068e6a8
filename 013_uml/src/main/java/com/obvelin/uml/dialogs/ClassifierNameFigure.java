/*
 * Fills a label figure with a classifier's prefixed name, centred, in a font picked from the
 * model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.swt.graphics.Font;

public class ClassifierNameFigure extends AbstractFigureFactory {

	@Override
	public int getFigureType() {
		return 4;
	}

	@Override
	protected void updateFigure(IFigure f, ClassifierEditModel model) {
		// The figure handed in must be a Label, or this cast throws ClassCastException.
		Label label = (Label) f;
		// Prefix and name are joined with no separator, so prefix "abstract " and name "Shape"
		// give "abstract Shape".
		label.setText(model.getNamePrefix() + model.getName());
		Font font = null;
		// Font order: the alternate font when the model asks for it, else the model's own font,
		// else the default font when the model has none.
		if (model.useAlternateFont()) {
			font = getAlternateFont();
		} else {
			font = model.getFont();
			if (font == null) {
				font = getDefaultFont();
			}
		}
		label.setFont(font);
		label.setFont(font);
		label.setTextAlignment(PositionConstants.CENTER);
		updateLabel(label, null, model);

	}

}
