package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.GraphicalElementMarker;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * NotepadEditPart
 */
public class NotepadEditPart3 extends AbstractNodeEditPart4 {
	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
		NotepadEditModel model = (NotepadEditModel) getModel();
		return UMLPreferences.getFigureFactory().createNotepadFigure(model);
	}

	/**
	 * @see com.obvelin.uml.dialogs.AbstractNodeEditPart4#onOpen()
	 */
	@Override
	public void onOpen() {
		((NotepadEditModel) getModel()).openNotepad();
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// The superclass runs first, so this note direct-edit policy replaces any inherited policy
		// under the same key.
		installEditPolicy("DirectEditPolicy", new DirectEditPolicy2(DirectEditKind.NOTE)); //$NON-NLS-1$
	}

	/**
	 * @see com.obvelin.uml.dialogs.AbstractNodeEditPart4#onDirectEdit()
	 */
	@Override
	protected void onDirectEdit() {
		GraphicalElementMarker figure = (GraphicalElementMarker) getFigure();
		// The figure must be a GraphicalElementMarker here and a NotepadFigure in refreshVisuals, so the
		// factory's notepad figure has to be both. Only the class of the shared cell editor is
		// passed on.
		new StyledTextDirectEditManager(this, StereotypeEditPart.cellEditor.getClass(),
				new TextCellEditorLocator(figure), figure).show();
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshVisuals()
	 */
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		NotepadEditModel model = (NotepadEditModel) getModel();
		UMLPreferences.getFigureFactory().updateNotepadFigure(
				(NotepadFigure) getFigure(), model);
	}
}
