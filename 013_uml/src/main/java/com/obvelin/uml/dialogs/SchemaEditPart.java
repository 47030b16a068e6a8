/*
 * Base class for schema node edit parts. It adds orphaning, bounds-layout and popup-bar policies
 * to the node policies, edits text in place with a TextCellEditor placed on the figure, and reads
 * default text and layout style for subclasses.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.GraphicalElementMarker;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jface.viewers.TextCellEditor;

public abstract class SchemaEditPart extends AbstractNodeEditPart6 {
    @Override
    protected void applyPreferredSize() {
    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy("ContainerEditPolicy", new OrphanChildrenPolicy());
        installEditPolicy("LayoutEditPolicy", new BoundsLayoutEditPolicy());
        installEditPolicy("Popup Bar", new SupportedHostPolicy());
    }

    @Override
    protected void onDirectEdit() {
        GraphicalElementMarker textHolder = (GraphicalElementMarker) getFigure();
        // The figure must be a GraphicalElementMarker; it serves both as the locator's reference
        // and as the text holder.
        DirectEditManager2 manager = new DirectEditManager2(this, TextCellEditor.class, new TextCellEditorLocator(textHolder), textHolder);
        manager.show();
    }

    /**
     * Default text and default title both read the same Messages entry.
     */
    protected String getDefaultText() {
        return Messages.getString(355);
    }

    protected String getDefaultTitle() {
        return Messages.getString(355);
    }

    protected LayoutStyle getLayoutStyle() {
        // The edit model must be a SchemaEditModel; the style is read from its schema context on
        // each call.
        return ((SchemaEditModel) getEditModel()).getSchemaContext().getStyle();
    }
}
