/*
 * Edit part for a wire between an interface and another element. canCreateFrom passes schema
 * models to InterfaceWizardHelper to create a required interface. reset moves the interface end of
 * a dirty wire so that it sits left of the other end, within that end's vertical range.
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

public class WireAlignmentModel extends AbstractWireEditPart implements ExportableElement {

	public WireAlignmentModel(WireEditModel wireModel, String name, IProject project, EditContext context) {
		super(wireModel, name, project, context);
	}

	public WireAlignmentModel(WireEditModel wireModel, Element element, IProject project, EditContext context) {
		super(wireModel, element, project, context);
	}

	public boolean canCreateFrom(GraphicalEditModel g) {
		// Only schema models can be accepted; the rest depends on createRequiredInterface, and
		// model must be a RequiredInterfaceEditModel.
		if (!(g instanceof SchemaEditModel)) {
			return false;
		}
		SchemaEditModel schemaEditModel = (SchemaEditModel)g;
		return InterfaceWizardHelper.createRequiredInterface(this,
				(RequiredInterfaceEditModel)model, schemaEditModel);
	}
	
	/**
	 * Puts the external end to the left of the internal one, held inside its vertical range.
	 * Nothing moves unless the wire is dirty.
	 */
	public void reset() {
		WireEditModel wireEditModel = (WireEditModel)getEditModel();
		if(!wireEditModel.isDirty()) {
			return;
		}
		GraphicalEditModel external = null;
		GraphicalEditModel internal = null;
		GraphicalEditModel source = wireEditModel.getSource();
		GraphicalEditModel target = wireEditModel.getTarget();
		if(EditmodelPackage.eINSTANCE.getInterfaceEditModel().isInstance(source)) {
			internal = target;
			external = source;
		}
		// reset needs one end to be an interface edit model; if both ends are, this later check
		// makes the target the external end.
		if(EditmodelPackage.eINSTANCE.getInterfaceEditModel().isInstance(target)) {
			internal = source;
			external = target;
		}
		Rectangle externalBounds = external.getFigureBounds();
		Rectangle internalBounds = internal.getFigureBounds();
		// Example: with the internal end at y 100 and height 200, its bottom is 300. An external
		// end of height 50 at y 280 has bottom 330, so its y becomes 300-50 = 250.
		if(externalBounds.y < internalBounds.y) {
			externalBounds.y = internalBounds.y;
		}
		if(externalBounds.bottom() > internalBounds.bottom()) {
			externalBounds.y = internalBounds.bottom() - externalBounds.height;
		}
		
		// With the internal end at x 200 and an external width of 60, x becomes 200-60-30 = 110,
		// which leaves a 30-pixel gap.
		externalBounds.x = internalBounds.x - externalBounds.width - 30;
		external.setLocation(externalBounds.getLocation());
	}
	
}
