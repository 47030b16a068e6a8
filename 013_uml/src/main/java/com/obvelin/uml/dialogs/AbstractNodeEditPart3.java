/*
 * Base for node edit parts that get wire anchors from a WireAnchorProvider and install component,
 * selection-feedback and wire-connection policies. Direct edit opens an in-place text editor on
 * the figure. The context menu gains an edit action that calls the subclass's onOpen. Subclasses
 * call super.createEditPolicies and then add their own direct-edit policy.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.GraphicalElementMarker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;

public abstract class AbstractNodeEditPart3 extends ModelEditPart{

    public AbstractNodeEditPart3() {
        super();
        // The provider is created with this part as owner, so anchors are built against this node.
        setAnchorProvider(new WireAnchorProvider(this));
    }

    @Override
    protected void createEditPolicies() {
        // super.createEditPolicies is not called, so the policies installed here are the base set
        // for every subclass.
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentEditPolicy());
        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new HandleFeedbackEditPolicy());
        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new WireConnectionEditPolicy());
    }

    @Override
    protected void onDirectEdit() {
        // The figure must implement GraphicalElementMarker or direct edit throws a ClassCastException.
        GraphicalElementMarker labelProvider=(GraphicalElementMarker) getFigure();
        // The same figure is both the locator's reference and the label source for the manager.
        new DirectEditManager2(this,TextCellEditor.class,
                new TextCellEditorLocator(labelProvider),labelProvider).show();
    }

    @Override
    public void buildContextMenu(IMenuManager menuManager) {
		super.buildContextMenu(menuManager);
		// The action text comes from getActionText and its tooltip from getLabelText. The trailing
		// separator keeps later contributions apart.
		Action action = new EditAction(this, getActionText(), null);
		action.setToolTipText(getLabelText());
		menuManager.add(action);
		menuManager.add(new Separator());
    }

    protected String getLabelText() {
        return Messages.getString(355);
    }

    protected String getActionText() {
        return Messages.getString(355);
    }

    
    
}
