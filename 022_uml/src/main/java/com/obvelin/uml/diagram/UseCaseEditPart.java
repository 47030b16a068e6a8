/*
 * Edit part for a use case element. It builds and refreshes its figure through the style renderer
 * from UMLPreferences, and hands opening over to the model's own edit method. It also supports
 * in-place editing of the label with a text cell editor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class UseCaseEditPart extends DirectEditPart {
	public IFigure createFigure() {
		UseCaseEditModel model = (UseCaseEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createUseCaseFigure(model);
	}

	@Override
	public void onOpen() {
		UseCaseEditModel model = (UseCaseEditModel) getModel();
		model.edit();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();

		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new LabelDirectEditPolicy(UseCaseItemCommand.INSTANCE));
	}

	@Override
	public void onDirectEdit() {
		// The cast holds only while the renderer's createUseCaseFigure returns a UseCaseFigure,
		// and refreshVisuals relies on the same.
		UseCaseFigure figure = (UseCaseFigure)getFigure();
		TextDirectEditManager manager = new TextDirectEditManager(this, CellEditorTypes.TEXT.getClass(), new CellEditorLocator2(figure), figure);
		manager.show();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();

		UseCaseFigure figure = (UseCaseFigure) getFigure();
		UseCaseEditModel model = (UseCaseEditModel) getModel();

		UMLPreferences.getStyleRenderer().refreshUseCaseFigure(figure, model);
	}
}
