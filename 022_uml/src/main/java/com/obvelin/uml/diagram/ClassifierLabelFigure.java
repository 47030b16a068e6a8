/*
 * Refreshes a classifier's label for notation version 4, joining its two label strings and
 * choosing a bold title font for visible elements, or else the element's own font with the label
 * font as fallback.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.swt.graphics.Font;

public class ClassifierLabelFigure extends EditModelFigureFactory2 {

	@Override
	public int getNotationVersion() {
		return 4;
	}

	@Override
	public void refreshClassifierLabel(IFigure f, ClassifierEditModel element) {
		Label cell = (Label)f;
		cell.setText(element.getLabel2() + element.getLabel());
		Font font = null;
		if (element.isVisible()) {
			font = getTitleBoldFont();
		} else {
			font = element.getFont();
			if (font == null) {
				font = getLabelFont();
			}
		}
		cell.setFont(font);
		cell.setFont(font);
		cell.setTextAlignment(PositionConstants.CENTER);
		applyMemberLabel(cell, null, element);
	}
}
