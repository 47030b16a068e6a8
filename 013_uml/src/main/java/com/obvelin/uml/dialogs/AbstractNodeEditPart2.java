package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.GraphicalElementMarker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Base Edit part for nodes capable of open editors.
 */
public abstract class AbstractNodeEditPart2 extends AbstractModelEditPart {

    public AbstractNodeEditPart2() {
        super();
    }

    /**
     * Install edit policies for drag and drop and direct edit.
     */
    protected void createEditPolicies() {
        // Super is not called, so only the four policies below are installed for these nodes.
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new ModelComponentEditPolicy());

        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionFeedbackPolicy());

        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new GraphicalNodeEditPolicy2());

        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicy2(getDirectEditTarget()));
    }

    /**
     * Subclasses supply the kind of direct edit the policy handles.
     */
    protected abstract DiagramType getDirectEditTarget();

    /**
     * Used to open direct editor
     */
    protected void onDirectEdit() {
        // The figure must be a GraphicalElementMarker. The locator and the manager both use it.
        GraphicalElementMarker figure = (GraphicalElementMarker) getFigure();
        DirectEditManager2 manager = new DirectEditManager2(this, TextCellEditor.class,
                new TextCellEditorLocator(figure), figure);
        manager.show();
    }

    /**
     * Fill the context menu.
     */
    public void buildContextMenu(IMenuManager menu) {
        super.buildContextMenu(menu);
        // The action calls onOpen, the same as opening the node.
        Action action = new ShowEditorAction(this, getActionText(), null);
        action.setToolTipText(getTooltipText());
        menu.add(action);
        menu.add(new Separator());
    }

    /**
     * Tooltip and action text share one message by default. Subclasses may override either one.
     */
    protected String getTooltipText() {
        return Messages.getString(355);
    }

    protected String getActionText() {
        return Messages.getString(355);
    }
}
