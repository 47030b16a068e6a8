package com.obvelin.uml.model.templates;

/** 
 *  The data type of normal variable used for the template. This type of object can be cached for the template.
 * */
public interface ITemplateParameter extends ITemplateObject {
	/**
	 * Extends ITemplateObject, not ITemplateMember, so a parameter carries a name and a type but
	 * no modifiers or doc.
	 */
	public ITemplateType getType();
	public void setType(ITemplateType type);
}
