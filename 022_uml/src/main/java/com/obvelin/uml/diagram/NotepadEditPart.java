/*
 * Edit part for notepad nodes whose figure is created and refreshed by the style renderer from
 * UMLPreferences. Text direct editing goes through LabelDirectEditPolicy with NotepadEditCommand.
 * Opening the part asks the model to refresh its content.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * EditPart for notepad elements.
 */
public class NotepadEditPart extends AbstractDiagramNodeEditPart {

	public IFigure createFigure() {
		NotepadEditModel model = (NotepadEditModel) getModel();
		// The renderer's figure must be a NotepadFigure, since onDirectEdit and refreshVisuals
		// cast it to one.
		return UMLPreferences.getStyleRenderer().createNotepadFigure(model);
	}

	@Override
	public void onOpen() {
		NotepadEditModel p = (NotepadEditModel)getModel();
		p.refreshContent();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy(NotepadEditCommand.INSTANCE));
	}

	@Override
	public void onDirectEdit() {
		// Here the figure is cast to GraphicalElementMarker and in refreshVisuals to
		// NotepadFigure, so the renderer's figure must satisfy both. The same object serves as the
		// locator's target and as the label handed to the manager.
		GraphicalElementMarker label = (GraphicalElementMarker) getFigure();
		TextDirectEditManager manager = new TextDirectEditManager(this,
				CellEditorTypes.TEXT.getClass(),
				new CellEditorLocator2(label),
				label);
		manager.show();
	}

	@Override
	public void refreshVisuals() {
		// The base refresh runs first, then the renderer updates the figure from the model's
		// current state.
		super.refreshVisuals();
		NotepadEditModel model = (NotepadEditModel) getModel();
		UMLPreferences.getStyleRenderer().refreshNotepadFigure((NotepadFigure) getFigure(), model);
	}
}
