/*
 * Supplies SWT colors for diagram drawing: foreground and background for a graphical edit model, a
 * color for member models, and a color for any object.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.swt.graphics.Color;

public abstract interface ColorProvider {
	public abstract Color getColor(GraphicalEditModel model);

	public abstract Color getBackgroundColor(
			GraphicalEditModel model);

	public abstract Color getMemberColor(
			MemberEditModel memberModel);

	public abstract Color getObjectColor(Object object);
}
