/*
 * Edit part for a notepad figure. The figure is created and refreshed by the style renderer from
 * preferences. The part supports resize handles, node connections and direct text editing. Its
 * context menu holds an edit action, which reloads the model's content, and a change-font action.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.FontDialog;

public class NotepadEditPart extends AbstractModelEditPart {

    public NotepadEditPart() {
		this.onRefreshed(new AnchorEditPart(this));
	}
	public IFigure createFigure() {
		NotepadEditModel model = (NotepadEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createNotepadFigure(model);
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
        // GEF replaces any policy already installed under the same role key, so these override
        // same-named policies from the superclass.
        installEditPolicy("Selection Feedback", new ResizeHandlePolicy()); //$NON-NLS-1$
        installEditPolicy("GraphicalNodeEditPolicy", new NodeConnectionEditPolicy()); //$NON-NLS-1$
        installEditPolicy("DirectEditPolicy", new LabelDirectEditPolicy(NotepadEditCommand.INSTANCE)); //$NON-NLS-1$
	}

	@Override
	public void onDirectEdit() {
		// The renderer's figure must be both a GraphicalElementMarker and a NotepadFigure, since
		// onDirectEdit and refreshVisuals cast it to each.
		GraphicalElementMarker figure = (GraphicalElementMarker) getFigure();
		// the cell editor type is taken from the runtime class of the shared editor instance
		TextDirectEditManager manager = new TextDirectEditManager(this,
				((Object) CellEditorTypes.TEXT).getClass(), new CellEditorLocator2(figure), figure);
		manager.show();
	}

	@Override
	public void onOpen() {
		NotepadEditModel model = (NotepadEditModel) getModel();
		model.refreshContent();

	}

	/**
	 * The dialog starts from the model's font, or the renderer's default when the model has none.
	 * On OK the name, height and style of the first returned FontData are applied, then
	 * model.disable() is called. Cancel leaves the model unchanged.
	 */
	public void changeFont() {
		NotepadEditModel model = (NotepadEditModel) getModel();
		FontDialog d = new FontDialog(UMLPlugin.getActiveShell());
		Font font = model.getFont();
		if (font == null) {
			font = UMLPreferences.getStyleRenderer().getDefaultFont();
		}
		d.setFontList(font.getFontData());
		if (d.open() != null) {
			FontData[] fdata = d.getFontList();
			model.setTextExtent(fdata[0].getName(), fdata[0].getHeight(),
					fdata[0].getStyle());
			model.disable();
		}
	}

	@Override
	public void fillContextMenu(IMenuManager menuManager) {
		super.fillContextMenu(menuManager);
		Action editAction = new Action(
				Messages.getMessage(355), null) {
			public void run() {
				// Runs the same content refresh as opening the part.
				onOpen();
			}
		};
		editAction.setToolTipText(Messages.getMessage(355));
		menuManager.add(editAction);
		menuManager.add(new Separator());
		// JFace insertBefore throws IllegalArgumentException when the menu has no "group.show"
		// item, so the superclass menu must supply it.
		menuManager.insertBefore("group.show", new Action( //$NON-NLS-1$
				Messages.getMessage(1040),
				null) {

			public void run() {
				changeFont();
			}
		});
	}


	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		NotepadEditModel model = (NotepadEditModel) getModel();
		UMLPreferences.getStyleRenderer().updateNotepadFigure(
				(NotepadFigure) getFigure(), model);
	}

}
