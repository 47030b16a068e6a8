package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.ui.IEditorPart;

/**
 * <code>MoveSlowLeftAction</code> moves all of the selected objects left.
 *
 */
public final class MoveSlowLeftAction 
    extends WorkbenchPartSelectionAction
{
    /** The ID used for this action. */
    public static final String ID = "MoveSlowLeft";  // $NON-NLS-1$
    
    /**
     * Creates a new action for the specified part
     * @param part the part on which this action operates
     */
    public MoveSlowLeftAction(IEditorPart part) 
    {
        super(part);
    }

    /**
     * Initialize the action
     */
    @Override
    public void init()
    {
        super.init();
        setText(Messages.getMessage(636));
        setId(ID);
        setEnabled(false);
    }      
    
    /**
     * This constructor only sets the text. It sets neither the id nor the initial disabled state
     * that init applies.
     */
    public MoveSlowLeftAction(IEditorPart part, String name) 
    {
        super(part);
        setText(name);
    }

    /**
     * Helper method to create the command used to move the selected parts
     * @param parts the list of edit parts that will be moved
     * @return the command that performs the move
     */
    public static Command createMoveCommand(List parts) 
    {
        // Returning null rather than an empty command makes calculateEnabled disable the action
        // for an empty selection or one that does not start with an edit part.
        if (parts.isEmpty())
        {
            return null;
        }
        
        // Only the first element is type-checked, so the list is expected to hold nothing but edit
        // parts.
        if (!(parts.get(0) instanceof EditPart)) 
        {
            return null;
        }
        
        ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
        // Moves left by one snap step. With a snap size of 10 the delta is (-10, 0).
        request.setMoveDelta(new Point(-UMLPreferences.getDefaultSnapSize(), 0));
        CompoundCommand command = new CompoundCommand(Messages.getMessage(636));

        for (int i = 0; i < parts.size(); i++) 
        {
            EditPart part = (EditPart)parts.get(i);

            // Parts without a parent are skipped.
            if (part.getParent() == null) 
            {
                continue;
            }

            Command partCommand = part.getCommand(request);

            // Parts that refuse the move are left out. If every part refuses, the compound command
            // is empty and cannot execute.
            if (partCommand != null) 
            {
                command.add(partCommand);
            }
        }

        return command;
    }

    @Override
    public boolean calculateEnabled() 
    {
        if (!getDiagramPart().isEditable())
        {
            return false;
        }
        
        Command command = createMoveCommand(getSelectedObjects());
        
        if (command == null)
        {
            return false;
        }
        
        return command.canExecute();
    }

    public void run() 
    {
        // The command is rebuilt from the current selection rather than reused from
        // calculateEnabled.
        execute(createMoveCommand(getSelectedObjects()));
    }
}
