/*
 * The setters record the new values before execute runs. Execute first saves the property's
 * current name, type, bounds and default, then writes the new ones, and undo writes the saved ones
 * back. The property is fetched from the edit model on each call, so both act on whatever object
 * the model holds at that moment. A value never set stays at its field default: null for name,
 * type and default, 0 for both bounds.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Changes the property of a stereotype attribute: name, type, multiplicity and default, as
 * AddStereotypePropertyCommand sets them on a new one. Undo puts the old values back.
 */
class EditAttributeCommand extends Command
{
    private final ProfileStereotypeAttributeEditModel attributeModel;
    private String name;
    private Type type;
    /**
     * Bounds use the int form of UML2's getLower and getUpper, where an unbounded upper is -1.
     */
    private int lowerBound;
    private int upperBound;
    private String defaultValue;

    private String oldName;
    private Type oldType;
    private int oldLowerBound;
    private int oldUpperBound;
    private String oldDefaultValue;

    EditAttributeCommand(final ProfileStereotypeAttributeEditModel model)
    {
        attributeModel = model;
    }

    public void execute()
    {
        final Property property = (Property) attributeModel.getSourceObject();
        // The old values are captured on every execute, so a redo through GEF's default, which
        // calls execute again, saves them afresh before overwriting.
        oldName = property.getName();
        oldType = property.getType();
        oldLowerBound = property.getLower();
        oldUpperBound = property.getUpper();
        oldDefaultValue = property.getDefault();
        apply(property, name, type, lowerBound, upperBound, defaultValue);
    }

    public void undo()
    {
        // The old fields are filled only by execute, so undo is meaningful only after execute has
        // run.
        apply((Property) attributeModel.getSourceObject(), oldName, oldType, oldLowerBound, oldUpperBound,
                oldDefaultValue);
    }

    private static void apply(final Property property, final String name, final Type type, final int lower,
            final int upper, final String defaultValue)
    {
        property.setName(name);
        property.setType(type);
        property.setLower(lower);
        property.setUpper(upper);
        property.setStringDefaultValue(defaultValue);
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public void setType(final Type type)
    {
        this.type = type;
    }

    public void setLowerBound(final int lowerBound)
    {
        this.lowerBound = lowerBound;
    }

    public void setUpperBound(final int upperBound)
    {
        this.upperBound = upperBound;
    }

    public void setDefaultValue(final String defaultValue)
    {
        this.defaultValue = defaultValue;
    }
}
