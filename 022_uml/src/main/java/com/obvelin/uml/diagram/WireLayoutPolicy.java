/*
 * Wire edit part for interface provider links. canCreateFrom accepts only SchemaEditModel sources
 * and leaves the decision to InterfaceLinkHelper. For a dirty wire, reset moves the interface end
 * beside the other end.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Element;

public class WireLayoutPolicy extends AbstractWireEditPart implements
		ModelMarker5 {

	public WireLayoutPolicy(WireEditModel wireModel, String displayName2,
			IProject project, EditContext diagramContext) {
		super(wireModel, displayName2, project, diagramContext);
	}

	public WireLayoutPolicy(WireEditModel wireModel, Element umlElement,
			IProject project, EditContext diagramContext) {
		super(wireModel, umlElement, project, diagramContext);
	}

	@Override
	public boolean canCreateFrom(GraphicalEditModel source) {
		if (!(source instanceof SchemaEditModel)) {
			return false;
		}
		return InterfaceLinkHelper.addProviderInterface(this,
				(InterfaceProviderEditModel) this.model,
				(SchemaEditModel) source);
	}

	@Override
	public void reset() {
		// Needs at least one end to be an interface edit model; when both are, the target is
		// moved.
		WireEditModel wire = (WireEditModel) getEditModel();
		// Wires that are not dirty keep their layout.
		if (!wire.isDirty()) {
			return;
		}
		GraphicalEditModel source = wire.getSource();
		GraphicalEditModel target = wire.getTarget();

		GraphicalEditModel cls = null;
		GraphicalEditModel other = null;

		if (EditmodelPackage.eINSTANCE.getInterfaceEditModel().isInstance(source)) {
			other = target;
			cls = source;

		}
		if (EditmodelPackage.eINSTANCE.getInterfaceEditModel().isInstance(target)) {
			other = source;
			cls = target;
		}
		Rectangle clsBounds = cls.getFigureBounds();
		Rectangle otherBounds = other.getFigureBounds();

		// Clamps the interface's vertical span inside the other's, then places it 30 to the right
		// of the other's right edge. With the other at (0,100,80,50) and the interface 30 high at
		// y 140, the bottom 170 exceeds 150. So y becomes 120 and x becomes 110.
		if (clsBounds.y < otherBounds.y) {
			clsBounds.y = otherBounds.y;
		}
		if (clsBounds.bottom() > otherBounds.bottom()) {
			clsBounds.y = otherBounds.bottom() - clsBounds.height;
		}
		clsBounds.x = otherBounds.right() + 30;

		cls.setLocation(clsBounds.x, clsBounds.y);
	}

}
