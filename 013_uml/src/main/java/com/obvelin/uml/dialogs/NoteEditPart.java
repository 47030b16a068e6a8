/*
 * Edit part for a note. Its figure is created and refreshed by UMLPreferences, opening goes to the
 * note model's openNote, and direct editing uses a styled-text editor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.GraphicalElementMarker;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class NoteEditPart extends StateItemEditPart {

	protected IFigure createFigure() {
		NotepadEditModel model = (NotepadEditModel) getModel();
		return UMLPreferences.getInstance().createFigure(model);
	}

	@Override
	public void onOpen() {
		((NotepadEditModel) getModel()).openNote();
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Replaces the policy set by StateItemEditPart, so direct edits go through
		// DirectEditKind.instance rather than StateItemLayoutCommand.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new DirectEditPolicy2(DirectEditKind.instance));
	}

	@Override
	protected void onDirectEdit() {
		// Requires the note figure to implement GraphicalElementMarker.
		GraphicalElementMarker holder = (GraphicalElementMarker) getFigure();
		// The editor class passed in is the runtime class of EditLockHolder.lock; the figure
		// serves as both the locator's anchor and the text holder.
		StyledTextDirectEditManager manager = new StyledTextDirectEditManager(
				this, EditLockHolder.lock.getClass(), new TextCellEditorLocator(holder),
				holder);
		manager.show();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		NotepadEditModel model = (NotepadEditModel) getModel();
		UMLPreferences.getInstance().refreshFigure((NotepadFigure) getFigure(), model);
	}
}
