/*
 * Edit part for a required-interface wire. Creation is allowed only from a schema edit model, and
 * the linking itself is delegated to the interface link helper. Reset runs only on a dirty wire
 * and moves the required-interface end so that it sits to the left of the other end and within its
 * vertical span.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Element;

public class RequiredInterfaceWireNode extends AbstractWireEditPart implements
		EditModelMarker {

	public RequiredInterfaceWireNode(WireEditModel model, String typeName,
			IProject project, EditContext context) {
		super(model, typeName, project, context);
	}

	public RequiredInterfaceWireNode(WireEditModel model, Element handle,
			IProject project, EditContext context) {
		super(model, handle, project, context);
	}

	@Override
    public boolean canCreateFrom(GraphicalEditModel source) {
		// Rejects null and every source that is not a schema edit model.
		if (!(source instanceof SchemaEditModel)) {
			return false;
		}
		SchemaEditModel schemaEditModel = (SchemaEditModel) source;
		return InterfaceLinkHelper.addRequiredInterface(this,
				(RequiredInterfaceEditModel) model, schemaEditModel);
	}

	@Override
    public void reset() {
		WireEditModel editModel = (WireEditModel) getEditModel();
		if (!editModel.isDirty())
			return;
		final GraphicalEditModel end1 = editModel.getSource();
		final GraphicalEditModel end2 = editModel.getTarget();
		GraphicalEditModel rectangleEnd = null;
		GraphicalEditModel lineEnd = null;
		// Whichever end is the required-interface model becomes the line end. If both are, the
		// second check wins and the target becomes the line end.
		if (EditmodelPackage.eINSTANCE.getRequiredInterfaceEditModel().isInstance(end1)) {
			rectangleEnd = end2;
			lineEnd = end1;
		}
		if (EditmodelPackage.eINSTANCE.getRequiredInterfaceEditModel().isInstance(end2)) {
			rectangleEnd = end1;
			lineEnd = end2;
		}
		Rectangle lineEndBounds = lineEnd.getFigureBounds();
		Rectangle rectangleEndBounds = rectangleEnd.getFigureBounds();

		// Clamps the line end vertically into the other end's span, then places it 30 units to its
		// left. Example: other end x 200, y 100, height 80; line end width 20, height 10, y 175
		// has bottom 185 > 180, so y becomes 170 and x becomes 200 - 20 - 30 = 150.
		if (lineEndBounds.y < rectangleEndBounds.y) {
			lineEndBounds.y = rectangleEndBounds.y;
		}
		if (lineEndBounds.bottom() > rectangleEndBounds.bottom()) {
			lineEndBounds.y = rectangleEndBounds.bottom() - lineEndBounds.height;
		}
		lineEndBounds.x = rectangleEndBounds.x - lineEndBounds.width
				- 30;
		lineEnd.setLocation(lineEndBounds.x, lineEndBounds.y);
	}

}
