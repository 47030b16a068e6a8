package com.obvelin.uml.model.templates;

/** 
 *  The data type of normal variable used for the template. This type of object can be cached for the template.
 * */
public interface ITemplateQualifier {
	/**
	 * Not an ITemplateObject, so a qualifier has no name, runtime data or UML element; it holds
	 * only a key type and a value type.
	 */
	public ITemplateType getKey();
	public void setKey(ITemplateType key);
	public ITemplateType getValue();
	public void setValue(ITemplateType value);
	
}
