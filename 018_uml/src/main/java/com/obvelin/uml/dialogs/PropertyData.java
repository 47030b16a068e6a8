/*
 * Exposes a property's details to profile code, reading everything from the wrapped
 * PropertyElement. This covers the property's type, default value, multiplicity, accessor settings
 * and the Javadoc of its accessor methods. Several getters have names that differ from the element
 * methods they call, so that mapping has to be kept in step when either side changes. getName and
 * setName are overridden so properties can be renamed.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.std.external.profile.PropertyDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Collection;

import org.eclipse.jdt.core.IMethod;

public class PropertyData extends MemberData implements PropertyDataHolder
{
    public PropertyData(PropertyElement elem, SchemaEditModel schemaModel, Properties taggedValues)
    {
        super(elem, schemaModel, taggedValues);
    }

    public Collection getAccessors()
    {
        // The accessors are taken from the element's member annotations.
        return member().getMemberAnnotations();
    }

    public String getJavadocAccessor(IMethod method)
    {
    	// Accessor Javadoc is read and written as method source on the element, keyed by the JDT
    	// method.
    	return member().getMethodSource(method);
    }

	public void setJavadocAccessor(IMethod method, String javaDoc) {
		member().setMethodSource(method, javaDoc);
	}
	
    public int getAccessorFlags()
    {
        // Returns the element's own flags, the same value as getFlags.
        return member().getFlags();
    }

    public String getAccessorVisibility()
    {
        return member().getAccessorVisibility();
    }

    public String getDefaultValue()
    {
        return member().getDefaultValue();
    }

    public String getMultiplicityString()
    {
        return member().getMultiplicityString();
    }

	public String getName() {
		return member().getName();
	}

	public void setName(String name) {
		member().setName(name);
	}
    
    public String getTargetTypeName()
    {
        return member().getTargetTypeName();
    }

    public boolean isAbstract()
    {
        return member().isAbstract();
    }

    public boolean isOrdering()
    {
        // isOrdering maps to the element's isOrdered.
        return member().isOrdered();
    }

    public boolean isAccessorsReadOnly()
    {
        // The read-only status comes from isReadOnly2.
        return member().isReadOnly2();
    }

    public boolean isExisting()
    {
        // A property counts as existing when the element has a backing field.
        return member().getField() != null;
    }

    public boolean isUsingAccessors()
    {
        // Accessor use is reported from the element's bound flag.
        return member().isBound();
    }

    public boolean isVolatile()
    {
        return member().isVolatile();
    }

    private PropertyElement member()
    {
        return (PropertyElement) element;
    }
}
