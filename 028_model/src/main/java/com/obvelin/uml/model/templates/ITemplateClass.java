package com.obvelin.uml.model.templates;

/** 
 *  The data type of normal variable used for the template. This type of object can be cached for the template.
 * */
public interface ITemplateClass extends ITemplateClassifier {
	public boolean isClass() ;
	public void setClass(boolean isClass);
	/**
	 * Only one superclass; further supertypes go through the superInterfaces collection inherited
	 * from ITemplateClassifier.
	 */
	public ITemplateType getSuperclass();
	public void setSuperclass(ITemplateType superclass);
}
