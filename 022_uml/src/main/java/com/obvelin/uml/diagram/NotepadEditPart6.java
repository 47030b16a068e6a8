/*
 * Edit part for a notepad node whose figure is both created and refreshed by the renderer from
 * UMLPreferences.getStyleRenderer(). Opening the part refreshes the model's content. Direct edit
 * opens a text editor over the figure, under a LabelDirectEditPolicy that uses NotepadEditCommand.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class NotepadEditPart6 extends AbstractDiagramNodeEditPart {

	/**
	 * Create a figure.
	 * 
	 * @return Created figure
	 */
	public IFigure createFigure() {
		NotepadEditModel model = (NotepadEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createFigure(model);
	}

	/**
	 * Update a model upon on open event.
	 */
	@Override
	public void onOpen() {
		((NotepadEditModel) getModel()).refreshContent();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy(
				NotepadEditCommand.INSTANCE));
	}

	@Override
	public void onDirectEdit() {
		// The casts here and in refreshVisuals need the renderer's figure to be both a
		// NotepadFigure and a StyleFigure.
		NotepadFigure figure = (NotepadFigure) getFigure();
		TextDirectEditManager manager = new TextDirectEditManager(this,
				CellEditorPrototype.INSTANCE.getClass(), new CellEditorLocator2(figure), figure);
		manager.show();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		NotepadEditModel importNode = (NotepadEditModel) getModel();
		UMLPreferences.getStyleRenderer().refreshFigure(
				(StyleFigure) getFigure(), importNode);
	}
}
