/*
 * Edit part for a note. The figure factory builds and updates its figure from the
 * NotepadEditModel. The text is edited in place by a TextDirectEditManager placed over the figure,
 * and saveText asks the model to save.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;

public class NotepadEditPart extends AbstractDiagramNodeEditPart {
	protected IFigure createFigure() {
		NotepadEditModel localNotepadEditModel = (NotepadEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(localNotepadEditModel);
	}

	public void saveText() {
		NotepadEditModel localNotepadEditModel = (NotepadEditModel) getModel();
		localNotepadEditModel.save();
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("DirectEditPolicy",
				new TextDirectEditPolicy(NotepadFeatures.TEXT));
	}

	protected void openDirectEditor() {
		// The factory's figure must be a TextFigure here and a NotepadFigure in refreshVisuals, or
		// the casts throw.
		TextFigure localFigure = (TextFigure) getFigure();
		TextDirectEditManager localManager = new TextDirectEditManager(this, NoteCellEditors.DEFAULT_EDITOR.getClass(),
				new FigureEditorLocator(localFigure), localFigure);
		localManager.show();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		NotepadEditModel localNotepadEditModel = (NotepadEditModel) getModel();
		UMLPreferences
				.getFigureFactory()
				.updateFigure((NotepadFigure) getFigure(), localNotepadEditModel);
	}
}
