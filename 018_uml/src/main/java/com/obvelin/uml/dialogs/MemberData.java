/*
 * Gives profile code a read-only view of a member, with every accessor delegating to the wrapped
 * MemberElement. The constructor accepts only that type. The operation, property and literal
 * holders extend it with their own details.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.std.external.profile.MemberDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public class MemberData extends AbstractJavaModelData implements MemberDataHolder
{
    public MemberData(MemberElement elem, SchemaEditModel schemaModel, Properties taggedValues)
    {
        super(elem, schemaModel, taggedValues);
    }

    public int getDimension()
    {
        return member().getDimension();
    }

    public int getFlags()
    {
        return member().getFlags();
    }

    /**
     * The name is exposed here as getMemberName. getName still returns the BaseElementData default
     * of null unless a subclass overrides it.
     */
    public String getMemberName()
    {
        return member().getName();
    }

    public String getPropertyName()
    {
        return member().getPropertyName();
    }

    public String getVisibility()
    {
        return member().getVisibility();
    }

    public boolean isFinal()
    {
        return member().isFinal();
    }

    public boolean isNative()
    {
        return member().isNative();
    }

    public boolean isStatic()
    {
        return member().isStatic();
    }

    public boolean isTransient()
    {
        return member().isTransient();
    }

    /**
     * The cast holds for holders built through the constructor, which stores a MemberElement in
     * the inherited field.
     */
    private MemberElement member()
    {
        return (MemberElement) element;
    }

}
