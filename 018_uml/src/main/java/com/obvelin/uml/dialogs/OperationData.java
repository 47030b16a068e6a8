/*
 * Adds operation details to MemberData: exceptions, parameters, parameter names, implementation
 * text, and the abstract and synchronized modifiers. All of these are read from the wrapped
 * OperationElement. It also overrides getName and setName, so operations can be named and renamed
 * through the generic holder interface.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.std.external.profile.OperationDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Collection;

public class OperationData extends MemberData implements OperationDataHolder
{
    public OperationData(OperationElement elem, SchemaEditModel schemaModel, Properties taggedValues)
    {
        super(elem, schemaModel, taggedValues);
    }

    public Collection getExceptions()
    {
        return member().getExceptions();
    }

    public String getImplementation()
    {
        return member().getImplementation();
    }

    public String[] getParameterNames()
    {
        return member().getParameterNames();
    }

    public Collection getParameters()
    {
    	return member().getParameters();
    }

    public boolean isAbstract()
    {
        return member().isAbstract();
    }

    public boolean isSynchronized()
    {
        return member().isSynchronized();
    }

	public String getName() {
		return member().getName();
	}	

	public void setName(String name) {
		member().setName(name);
	}
	
    /**
     * The constructor takes only an OperationElement, so this narrower cast of the inherited field
     * holds.
     */
    private OperationElement member()
    {
        return (OperationElement) element;
    }
}
