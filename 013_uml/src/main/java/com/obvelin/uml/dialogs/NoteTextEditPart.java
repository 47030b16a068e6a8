/*
 * Edit part for note text. Its figure is made and refreshed by UMLPreferences, direct editing uses
 * a styled-text editor, and a context menu entry opens a font dialog. The chosen font is written
 * back to the NotepadEditModel, after which notifyChanged is called on it.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.GraphicalElementMarker;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.FontDialog;

/**
 * This class provides the editpart of Note.
 */
public class NoteTextEditPart extends BaseNoteEditPart {

	protected IFigure createFigure() {
		NotepadEditModel model = (NotepadEditModel) getModel();
		return UMLPreferences.getInstance().createFigure(model);
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new DirectEditPolicy2(DirectEditKind.instance));
	}

	@Override
	protected void onDirectEdit() {
		GraphicalElementMarker holder = (GraphicalElementMarker) getFigure();
		StyledTextDirectEditManager manager = new StyledTextDirectEditManager(
				this, EditLockHolder.lock.getClass(), new TextCellEditorLocator(holder),
				holder);
		manager.show();
	}

	@Override
	public void onOpen() {
		((NotepadEditModel) getModel()).openNote();
	}

	public void showFontDialog() {
		NotepadEditModel model = (NotepadEditModel) getModel();
		FontDialog dialog = new FontDialog(UMLPlugin.getActiveShell());
		Font f = model.getFont();
		// A note without its own font starts the dialog from the UMLPreferences default font.
		if (f == null) {
			f = UMLPreferences.getInstance().getDefaultFont();
		}
		dialog.setFontList(f.getFontData());
		// A null result means the dialog was cancelled and the model is left untouched. Otherwise
		// only the first FontData entry is used: its name, height and style are set on the model
		// before notifyChanged.
		if (dialog.open() != null) {
			FontData all[] = dialog.getFontList();
			model.setFont(all[0].getName(), all[0].getHeight(),
					all[0].getStyle());
			model.notifyChanged();
		}
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		super.buildContextMenu(menu);
		Action action = new FontAction(this, Messages.getString(1040), null);
		// The action is placed before the item with id "group.show", which must already be in the
		// menu for JFace insertBefore to succeed.
		menu.insertBefore("group.show", action);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		NotepadEditModel model = (NotepadEditModel) getModel();
		UMLPreferences.getInstance().refreshFigure((NotepadFigure) getFigure(), model);
	}

}
