/*
 * Base edit part for state items that connects diagram editing to a StateItemEditModel. The
 * constructor sets the anchor factory. createEditPolicies installs component, selection-feedback,
 * connection and direct-edit policies. The context menu gains an action that calls onOpen, which
 * asks the model to open its editor. onDirectEdit opens an in-place text editor over the figure,
 * using a TextCellEditor class that is resolved once and kept in a static field.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.ComponentEditPolicy2;
import com.obvelin.uml.ui.editors.editmodel.StateItemEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public abstract class AbstractEditPart
    extends AbstractModelEditPart
{

    public AbstractEditPart()
    {
        // Connection anchors come from an ElementConnectionAnchorFactory bound to this part.
        setAnchorProvider(new ElementConnectionAnchorFactory(this));

    }

    /**
     * Each policy is installed under its own string key, and direct edit is served by
     * StateItemCommand.INSTANCE.
     */
    public void createEditPolicies()
    {
        installEditPolicy("ComponentEditPolicy", new ComponentEditPolicy2()); //$NON-NLS-1$
        installEditPolicy("Selection Feedback",  //$NON-NLS-1$
            new SelectionFeedbackPolicy());
        installEditPolicy("GraphicalNodeEditPolicy", //$NON-NLS-1$
            new ConnectionEditPolicy5());

        installEditPolicy("DirectEditPolicy", new DirectEditPolicyImpl( //$NON-NLS-1$
            StateItemCommand.INSTANCE));
    }

    /**
     * Adds an action opening the model to the context menu.
     */
    public void fillContextMenu(IMenuManager menuManager)
    {
        // Superclass entries come first, so the open action and its trailing separator follow them
        // in the menu.
        super.fillContextMenu(menuManager);
        Action onOpenAction = new Action(getActionText(), null)
        {

            public void run()
            {
                onOpen();
            }

        };
        // Text and tooltip both come from message 355 unless a subclass overrides either getter.
        onOpenAction.setToolTipText(getToolTipText());
        menuManager.add(onOpenAction);
        menuManager.add(new Separator());
    }

    /**
     * The model must be a StateItemEditModel, or the cast throws ClassCastException.
     */
    public void onOpen()
    {
        ((StateItemEditModel)getModel()).openEditor();
    }

    public void onDirectEdit()
    {

        // Direct edit needs the figure to be a GraphicalElementMarker; any other figure fails the cast.
        GraphicalElementMarker label = (GraphicalElementMarker)this.getFigure();
        Class textCellEditorClass = getTextCellEditorClass();
        TextDirectEditManager manager =
            new TextDirectEditManager(this, textCellEditorClass,
                new CellEditorLocator2(label), label);
        manager.show();
    }

    private static Class textCellEditorClass;

    private static Class getTextCellEditorClass()
    {
        Class clnew = textCellEditorClass;
        // The first call loads the class by name and caches it in the static field, and later
        // calls return the cached value.
        if (clnew == null)
        {
            try
            {
                clnew =
                    Class.forName("org.eclipse.jface.viewers.TextCellEditor"); //$NON-NLS-1$
            }
            catch (ClassNotFoundException e)
            {
                // A missing class surfaces as an Error rather than a checked exception, carrying
                // the original message.
                throw new  NoClassDefFoundError(e.getMessage());
            }
            textCellEditorClass = clnew;
        }
        return clnew;
    }

    public String getToolTipText()
    { 
        return Messages.getString(355);
    }

    public String getActionText()
    {
        return Messages.getString(355);
    }

}
