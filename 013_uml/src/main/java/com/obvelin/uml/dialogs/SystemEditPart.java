/*
 * Edit part for a system node. The figure factory from preferences builds and refreshes its
 * figure. It holds children in an XY layout that accepts orphaning, and renames go through a
 * use-case layout command prototype.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.SystemEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class SystemEditPart extends BaseNoteEditPart {
	protected IFigure createFigure() {
		SystemEditModel model = (SystemEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(model);
	}

	@Override
	protected void createEditPolicies() {
		// The base delete, feedback and connection policies are kept, then the container, layout
		// and rename policies are added.
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONTAINER_ROLE,
				new OrphanChildrenPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new SubpartXYLayoutPolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicy2(
				UseCaseLayoutCommand.instance));
	}

	@Override
	public void onOpen() {
		SystemEditModel model = (SystemEditModel) getModel();
		// Opening is handed to the model.
		model.open();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		// The cast assumes the factory built a SystemFigure for a system model.
		SystemFigure figure = (SystemFigure) getFigure();
		SystemEditModel model = (SystemEditModel) getModel();
		UMLPreferences.getFigureFactory().updateFigure(figure, model);
	}
}
