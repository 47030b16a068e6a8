/*
 * Base edit part for nodes whose label can be edited in place. The constructor installs a node
 * anchor provider, and createEditPolicies registers component, bounds-handle selection and
 * connection policies. onDirectEdit opens a text cell editor over the figure's label, and the
 * context menu gains one action that calls onOpen.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public abstract class DirectEditablePart extends AbstractModelEditPart {
    /**
     * Filled by getTextCellEditorClass on first use and shared by all instances; a non-null value
     * assigned beforehand is returned as is and never loaded.
     */
    public static Class textCellEditorClass;

    public DirectEditablePart() {
        super();
        setAnchorProvider(new NodeAnchorProvider(this));
    }

    public void createEditPolicies() {
        installEditPolicy("ComponentEditPolicy", new ElementComponentEditPolicy());
        installEditPolicy("Selection Feedback", new BoundsHandleEditPolicy());
        installEditPolicy("GraphicalNodeEditPolicy", new ConnectionEditPolicy5());
    }

    public void onDirectEdit() {
        // The figure must implement LabeledFigure, or this cast throws ClassCastException.
        LabeledFigure labeledFigure = (LabeledFigure) getFigure();
        TextDirectEditManager2 manager = new TextDirectEditManager2(this,
                getTextCellEditorClass(), new FigureCellEditorLocator(labeledFigure),
                labeledFigure);
        manager.show();
    }

    private static Class getTextCellEditorClass() {
        // The class is loaded by name once; a ClassNotFoundException is rethrown as
        // NoClassDefFoundError, keeping only its message.
        if (textCellEditorClass == null) {
            try {
                textCellEditorClass = Class.forName("org.eclipse.jface.viewers.TextCellEditor");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        }
        return textCellEditorClass;
    }

    public void fillContextMenu(IMenuManager menuManager) {
        super.fillContextMenu(menuManager);
        Action addParameter = new Action(getLabel(), null) {
            public void run() {
                onOpen();
            }
        };
        addParameter.setToolTipText(getTooltipText());
        menuManager.add(addParameter);
        menuManager.add(new Separator());
    }

    /**
     * Both this and getLabel read message 355, so the menu action's tooltip matches its text.
     */
    public String getTooltipText() {
        return Messages.getString(355);
    }

    public String getLabel() {
        return Messages.getString(355);
    }

}
