/*
 * Exposes an enumeration literal's name and slots to profile code by reading the wrapped
 * EnumerationLiteralElement. The name accessors override the null-returning default in
 * BaseElementData, so literals can be named and renamed through the generic holder.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.std.external.profile.EnumerationLiteralDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.List;

public class EnumerationLiteralData extends MemberData implements EnumerationLiteralDataHolder
{
    public EnumerationLiteralData(EnumerationLiteralElement elem, SchemaEditModel schemaModel, Properties taggedValues)
    {
        super(elem, schemaModel, taggedValues);
    }
    
	public String getName() {
		return namedLiteral().getName();		
	}

	public void setName(String name) {
		namedLiteral().setName(name);
	}
	
	public List getSlots() {
		return member().getSlots();
	}
	
	/**
	 * Both private helpers perform the same cast on the inherited element field, which the
	 * constructor fills with an EnumerationLiteralElement.
	 */
	private EnumerationLiteralElement namedLiteral() {
		return (EnumerationLiteralElement) element;
	}

	private EnumerationLiteralElement member()
	{
		return (EnumerationLiteralElement) element;
	}
}
