/*
 * Edit part for a note whose figure comes from the preference figure provider. Opening is
 * delegated to the model, and in-place editing uses a styled-text manager instead of the plain
 * text editor of SchemaEditPart.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.GraphicalElementMarker;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.IFigure;

public class NotepadEditPart5 extends SchemaEditPart {
    @Override
    protected IFigure createFigure() {
        NotepadEditModel model = (NotepadEditModel) getModel();
        return UMLPreferences.getFigureProvider().createFigure(model);
    }

    /**
     * Opening a note only calls open on its NotepadEditModel.
     */
    @Override
    public void onOpen() {
        ((NotepadEditModel) getModel()).open();
    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        // Null removes the OrphanChildrenPolicy and BoundsLayoutEditPolicy that SchemaEditPart
        // installs under these roles.
        installEditPolicy("ContainerEditPolicy", null);
        installEditPolicy("LayoutEditPolicy", null);
        // The NOTE kind tells the direct-edit policy this is note text.
        DirectEditPolicy2 textDirectEditPolicy = new DirectEditPolicy2(DirectEditKind.NOTE);
        installEditPolicy("DirectEditPolicy", textDirectEditPolicy);
    }

    @Override
    protected void onDirectEdit() {
        GraphicalElementMarker textHolder = (GraphicalElementMarker) getFigure();
        // The figure must be a GraphicalElementMarker. The cell editor class is the runtime class
        // of EditLockHolder.lock rather than TextCellEditor.
        StyledTextDirectEditManager manager = new StyledTextDirectEditManager(this, ((Object) EditLockHolder.lock).getClass(), new TextCellEditorLocator(textHolder), textHolder);
        manager.show();
    }

    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        NotepadEditModel model = (NotepadEditModel) getModel();
        NotepadFigure figure = (NotepadFigure) getFigure();
        UMLPreferences.getFigureProvider().updateFigure(figure, model);
    }
}
