/*
 * Supplies SWT colors for graphical elements and their borders, for members, and for an arbitrary
 * preference object.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.swt.graphics.Color;

public interface ColorProvider {

	Color getGraphicalBorderColor(GraphicalEditModel editModel);

	Color getGraphicalColor(GraphicalEditModel editModel);

	Color getMemberColor(MemberEditModel editModel);

	Color getColor(Object preference);

}
