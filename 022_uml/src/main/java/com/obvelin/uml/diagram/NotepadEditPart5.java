/*
 * Edit part for a notepad node. The style renderer from UMLPreferences both creates its figure and
 * updates it on each visual refresh. Double-click direct edit runs NotepadEditCommand through a
 * text cell editor placed over the figure.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;

public class NotepadEditPart5 extends BaseNodeEditPart {

	public IFigure createFigure() {
		NotepadEditModel model = (NotepadEditModel) getModel();

		return UMLPreferences.getStyleRenderer().createNotepadFigure(model);
	}

	@Override
	public void refreshModelContent() {
		((NotepadEditModel)getModel()).refreshContent();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// The policy is added after the base policies so text edits go through NotepadEditCommand.
		installEditPolicy("DirectEditPolicy",
				new LabelDirectEditPolicy(NotepadEditCommand.INSTANCE));
	}

	@Override
	public void openDirectEdit() {
		// The figure is cast to LabeledFigure, so the renderer must return a figure of that type.
		LabeledFigure nameLabel = (LabeledFigure) getFigure();

		TextDirectEditManager manager = new TextDirectEditManager(this,
				CellEditorTypes.TEXT.getClass(), new CellEditorLocator2(nameLabel), nameLabel);

		manager.show();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		NotepadEditModel model = (NotepadEditModel) getModel();

		// Here the same figure is cast to NotepadFigure.
		UMLPreferences.getStyleRenderer().updateNotepadFigure(
				(NotepadFigure) getFigure(), model);
	}

}
