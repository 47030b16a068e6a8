/*
 * Edit part for a notepad element whose figure is built and refreshed by the preferred style
 * renderer, and whose text is edited in place through a text cell editor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;

public class NotepadEditPart2 extends TextEditablePart {
	@Override
	public IFigure createFigure() {
		NotepadEditModel notepad = (NotepadEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createNotepadFigure(notepad);
	}

	@Override
	public void onOpen() {
		((NotepadEditModel) getModel()).refreshContent();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("DirectEditPolicy", //$NON-NLS-1$
				new LabelDirectEditPolicy(NotepadEditCommand.INSTANCE));
	}

	@Override
	public void onDirectEdit() {
		GraphicalElementMarker figure = (GraphicalElementMarker) getFigure();
		new TextDirectEditManager(this, CellEditorTypes.TEXT.getClass(),
				new CellEditorLocator2(figure), figure).show();
	}

	/**
	 * The superclass refresh runs first, then the renderer updates the figure from the model; the
	 * cast assumes the renderer created a NotepadFigure.
	 */
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		NotepadEditModel notepad = (NotepadEditModel) getModel();
		UMLPreferences.getStyleRenderer().refreshNotepadFigure((NotepadFigure) getFigure(),
				notepad);
	}
}
