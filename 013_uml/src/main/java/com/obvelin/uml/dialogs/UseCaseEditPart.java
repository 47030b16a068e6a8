/*
 * Edit part for a use-case node drawn by the figure factory as an ellipse figure. It opens through
 * its model, renames through a use-case layout command prototype, and edits its text with a
 * styled-text editor instead of the base text editor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class UseCaseEditPart extends BaseNoteEditPart {
	protected IFigure createFigure() {
		UseCaseEditModel model = (UseCaseEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(model);
	}

	@Override
	public void onOpen() {
		UseCaseEditModel model = (UseCaseEditModel) getModel();
		model.open();
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicy2(
				UseCaseLayoutCommand.instance));
	}

	@Override
	protected void onDirectEdit() {
		// The figure must be an EllipseNodeFigure; it also serves as the locator's target.
		EllipseNodeFigure figure = (EllipseNodeFigure) getFigure();
		// The cell editor class is read from the runtime class of EditLockHolder.cellEditor, so
		// that field must be non-null here or getClass throws.
		StyledTextDirectEditManager manager = new StyledTextDirectEditManager(
				this, ((Object) EditLockHolder.cellEditor).getClass(),
				new TextCellEditorLocator(figure), figure);
		manager.show();
	}

	@Override
	protected void refreshVisuals() {
		// The base refresh runs first, then the factory updates the figure from the model.
		super.refreshVisuals();
		EllipseNodeFigure figure = (EllipseNodeFigure) getFigure();
		UseCaseEditModel model = (UseCaseEditModel) getModel();
		UMLPreferences.getFigureFactory().updateFigure(figure, model);
	}
}
