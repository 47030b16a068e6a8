/*
 * Edit part for notepad elements. The current style renderer creates and refreshes the figure, and
 * text is edited in place through a direct-edit manager. A context-menu action lets the user pick
 * the notepad's font, and opening the part asks the model to refresh its content.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.FontDialog;

public class NotepadEditPart3 extends DirectEditPart {

	public IFigure createFigure() {
		NotepadEditModel notepadModel = (NotepadEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createNotepadFigure(notepadModel);
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		
		installEditPolicy("DirectEditPolicy",   
				 new LabelDirectEditPolicy(NotepadEditCommand.INSTANCE)); //$NON-NLS-1$
		
	}

	@Override
	public void onDirectEdit() {
		// The figure from createFigure is cast here to GraphicalElementMarker and in
		// refreshVisuals to NotepadFigure, so the renderer's notepad figure must be both.
		GraphicalElementMarker label = (GraphicalElementMarker) getFigure();
		TextDirectEditManager manager = new TextDirectEditManager(this, CellEditorTypes.TEXT.getClass(),
				new CellEditorLocator2(label), label);
		manager.show();
	}

	@Override
	public void onOpen() {
		NotepadEditModel notepad = (NotepadEditModel) getModel();
		notepad.refreshContent();
	}

	public void editFont() {
		NotepadEditModel notepadModel = (NotepadEditModel) getModel();
		FontDialog dialog = new FontDialog(UMLPlugin.getShell());
		Font old = notepadModel.getFont();
		// When the model has no font, the dialog starts from the renderer's name font.
		if (old == null) {
			old = UMLPreferences.getStyleRenderer().getNameFont();
		}
		dialog.setFontList(old.getFontData());
		// open() returns null when the dialog is cancelled, which leaves the model untouched.
		// Otherwise only the first FontData entry's name, height and style are stored.
		if (dialog.open() != null) {
			FontData[] fontList = dialog.getFontList();
			notepadModel.setTextExtent(fontList[0].getName(), fontList[0].getHeight(), fontList[0]
					.getStyle());
			notepadModel.disable();
		}
	}


	@Override
	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		// The font action goes before the "group.show" item, which must already be in the menu
		// once super.fillContextMenu has run.
		menu.insertBefore(
				"group.show",
				new Action(Messages.getMessage(1040), null) {
					public void run() {
						editFont();
					}
				});
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();

		NotepadEditModel notepadModel = (NotepadEditModel) getModel();
		UMLPreferences.getStyleRenderer().refreshNotepadFigure(
				(NotepadFigure) getFigure(), notepadModel);
	}
}
