/*
 * Saves and restores a sequence item's activation and vertical position around a message change.
 * pushActivation detaches an activation that has no wires and moves the item to a fixed top
 * offset; popActivation reattaches the saved activation, or creates one, and moves the item back.
 * Both keep their data in maps keyed by the inherited instance field, so popActivation expects an
 * earlier pushActivation for the same instance.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditModelState;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;

public abstract class MessageActivationCommand extends AbstractSequenceActivation
{
    public static final int ACTIVATION_TOP_OFFSET = 20;
    private Map savedLocations = new HashMap();
    private Map savedActivations = new HashMap();
    
    public MessageActivationCommand(SequenceMessageEditModel message, SequenceMessageCommand2 command)
    {
        super(message, command);
    }
    
    /**
     * Detaches an empty activation and moves the item to the top offset.
     */
    public void pushActivation()
    {
        ActivationEditModel activation = instance.getActivation();
        // Only an activation without wires is detached and saved. A non-empty one stays
        // attached.
        if (activation.getAllWires().isEmpty())
        {
            savedActivations.put(instance, activation);
            instance.removeChild(activation);
            instance.setActive(false);
            instance.setActivation((ActivationEditModel) null);
        }
        instance.setState(EditModelState.CREATING);
        // The location is copied before saving, so later shifts of the item do not alter the saved
        // point.
        Point loc = instance.getLocation2().getCopy();
        savedLocations.put(instance, loc);
        // Example: an item at y 120 shifts by 20 - 120 = -100, up to y 20; popActivation later
        // shifts it by 120 - 20 = +100.
        int yMove = ACTIVATION_TOP_OFFSET - loc.y;
        LayoutHelper.shiftModel(instance, yMove);
        // After the shift, items are extended to the bottom of the last one.
        int bottom = SequenceItemSizeHelper.getBottomOfLastItem(instance);
        SequenceItemSizeHelper.extendItemsToHeight(instance, bottom);
    }
    
    /**
     * Restores the activation and location saved by {@link #pushActivation()}.
     */
    public void popActivation()
    {
        ActivationEditModel activation = (ActivationEditModel)savedActivations.get(instance);
        if (activation == null)
        { 
            // No saved entry means pushActivation kept a wired activation attached, so a new
            // activation is created here.
            activation = instance.createActivation();
        }
        else
        {
            instance.addChild((GraphicalEditModel) activation);
        }
        instance.setActivation(activation);
        instance.setActive(true);
        instance.setState(EditModelState.CREATING);
        // savedLocations must hold this instance; otherwise get returns null and reading y throws
        // NullPointerException.
        int yMove = ((Point)savedLocations.get(instance)).y - ACTIVATION_TOP_OFFSET;
        LayoutHelper.shiftModel(instance, yMove);
        int bottom = SequenceItemSizeHelper.getBottomOfLastItem(instance);
        SequenceItemSizeHelper.extendItemsToHeight(instance, bottom);
    }
}
