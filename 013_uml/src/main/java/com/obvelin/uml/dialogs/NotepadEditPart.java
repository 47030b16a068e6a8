/*
 * Edit part for a note on the diagram. UMLPreferences creates and refreshes its figure from the
 * NotepadEditModel. Direct editing opens a StyledTextDirectEditManager over the figure. The
 * context menu offers opening the note and choosing its font. A font chosen in the dialog is
 * stored in the model, and then the model's notifyChanged is called.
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
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.FontDialog;

public class NotepadEditPart extends ModelEditPart {
    /**
     * Constructor
     */
    public NotepadEditPart() {
        super();
        // Anchors for connections to the note come from a DefaultAnchorFactory.
        setAnchorProvider(new DefaultAnchorFactory(this));
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
     */
    protected IFigure createFigure() {
        NotepadEditModel model = (NotepadEditModel) getModel();
        return UMLPreferences.getDefault().createNotepadFigure(model);
    }

    /**
     * Add necessary edit policies
     */
    protected void createEditPolicies() {
        // The inherited policies are installed first, so any of these roles the superclass set is
        // replaced here.
        super.createEditPolicies();
        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionFeedbackPolicy());
        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new GraphicalNodeEditPolicy2());
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicy2(DirectEditKind.TEXT));
    }

    /**
     * To open text edit cell
     */
    protected void onDirectEdit() {
        // The figure must be a GraphicalElementMarker. The manager reads the initial text and font from
        // it.
        GraphicalElementMarker figure = (GraphicalElementMarker) getFigure();
        // The class of EditLockHolder.LOCK is passed as the manager's cell editor type.
        new StyledTextDirectEditManager(this, ((Object) EditLockHolder.LOCK).getClass(), new TextCellEditorLocator(
                figure), figure).show();
    }

    public void onOpen() {
        ((NotepadEditModel) getModel()).openNote();
    }

    /**
     * Lets the user choose the font of the note.
     */
    public void showFontDialog() {
        NotepadEditModel model = (NotepadEditModel) getModel();
        // The dialog is parented to the plugin's active shell.
        FontDialog dialog = new FontDialog(UMLPlugin.getActiveShell());
        Font font = model.getFont();
        // With no model font, the dialog starts from the preference default.
        if (font == null) {
            font = UMLPreferences.getDefault().getDefaultFont();
        }
        dialog.setFontList(font.getFontData());
        // open returns null when the user cancels, which leaves the model unchanged.
        if (dialog.open() != null) {
            FontData[] datas = dialog.getFontList();
            // Only the first entry of the chosen font list is kept: its name, height and style.
            model.setFont(datas[0].getName(), datas[0].getHeight(), datas[0].getStyle());
            model.notifyChanged();
        }
    }

    public void buildContextMenu(IMenuManager menu) {
        super.buildContextMenu(menu);
        Action action = null;
        action = new NotepadEditAction(this, Messages.getString(355), null);
        action.setToolTipText(Messages.getString(355));
        menu.add(action);
        menu.add(new Separator());

        action = new FontDialogAction(this, Messages.getString(1040), null);
        // The font entry goes before "group.show", which must already be in the menu the
        // superclass built.
        menu.insertBefore("group.show", action);
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
     */
    protected void refreshVisuals() {
        // The superclass refresh runs first. Then UMLPreferences updates the figure, which must be
        // a NotepadFigure, from the model.
        super.refreshVisuals();
        NotepadEditModel model = (NotepadEditModel) getModel();
        UMLPreferences.getDefault().updateNotepadFigure((NotepadFigure) getFigure(), model);
    }
}
