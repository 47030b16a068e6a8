/*
 * Edit part for a note. Its figure is built and refreshed by the UMLPreferences singleton from the
 * NotepadEditModel. Direct edit shows an in-place text editor on that figure. The context menu
 * gets an open action that calls onOpen and a font action that calls chooseFont, which writes the
 * chosen font back to the model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.FontDialog;

/**
 * EditPart for notes.
 */
public class NotepadPart2 extends AbstractModelEditPart {

	public NotepadPart2() {
		super();
		// Gives connections to the note an anchor provider bound to this part.
		setAnchorProvider(new NodeAnchorProvider(this));
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	public IFigure createFigure() {
		NotepadEditModel notepad = (NotepadEditModel) getModel();
		// onDirectEdit casts the returned figure to LabeledFigure and refreshVisuals casts it to
		// FigureView, so the figure must be both.
		return UMLPreferences.getInstance().createNoteFigure(notepad);
	}

	/**
	 * Creates the EditPolicies.
	 */
	public void createEditPolicies() {
		// Base policies go in first, so these three roles replace any same-role policies the base
		// installed.
		super.createEditPolicies();
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
				new SelectionFeedbackPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new ConnectionEditPolicy5());
		// Direct edits are handled through NotepadEditCommand.INSTANCE.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicyImpl(NotepadEditCommand.INSTANCE));
	}

	/**
	 * Performs in-place editing.
	 */
	public void onDirectEdit() {
		LabeledFigure fig = (LabeledFigure) getFigure();
		TextDirectEditManager manager = new TextDirectEditManager(this,
				DialogSupport.INSTANCE.getClass(),
				new FigureCellEditorLocator(fig), fig);
		manager.show();
	}

	/**
	 * Opens the note.
	 */
	public void onOpen() {
		NotepadEditModel model = (NotepadEditModel) getModel();
		model.open();
	}

	/**
	 * This is where we handle the user request to change the font of the
	 * element.
	 */
	public void chooseFont() {
		NotepadEditModel model = (NotepadEditModel) getModel();
		FontDialog fontDialog = new FontDialog(UMLPlugin.getActiveShell());

		Font theFont = model.getFont();
		if (theFont == null) {
			// A note without its own font starts the dialog from the preference name font.
			theFont = UMLPreferences.getInstance().getNameFont();
		}
		fontDialog.setFontList(theFont.getFontData());
		// SWT FontDialog.open returns null when the user cancels, and the model is then left
		// unchanged.
		if (fontDialog.open() == null) {
			return;
		}
		FontData[] fda = fontDialog.getFontList();
		// Only the first FontData entry is used, taking its name, height and style.
		model.setFont(
				fda[0].getName(), fda[0].getHeight(), fda[0].getStyle());
		// Applies the newly stored font to the note.
		model.refreshFont();
	}

	/**
	 * Fill the context menu.
	 * 
	 * @param menu the IMenuManager into which the menu entries are placed.
	 */
	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		Action action = new org.eclipse.jface.action.Action(Messages
				.getString(355),
				null) {

			public void run() {
				onOpen();
			}
		};
		action.setToolTipText(Messages
				.getString(355));
		menu.add(action);
		// insert the font action before the show group
		menu.add(new Separator());
		// JFace insertBefore needs an item with id "group.show" already in the menu, which the
		// base fillContextMenu call above is expected to add.
		menu.insertBefore("group.show", //$NON-NLS-1$
				new org.eclipse.jface.action.Action(Messages
						.getString(1040),
						null) {

					public void run() {
						chooseFont();
					}
				});
	}

	public void refreshVisuals() {
		super.refreshVisuals();
		NotepadEditModel model = (NotepadEditModel) getModel();
		// Reapplies the model's settings to the existing figure rather than creating a new one.
		UMLPreferences.getInstance().updateNoteFigure((FigureView) getFigure(),
				model);
	}
}
