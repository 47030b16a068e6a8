/*
 * Describes a type reference for code templates: a qualified name and a package name, an int
 * dimension and a list of template arguments.
 */
package com.obvelin.uml.model.templates;

/** 
 *  The data type of normal variable used for the template. This type of object can be cached for the template.
 * */
public interface ITemplateType extends ITemplateObject {

	public int getDimension();

	public void setDimension(int dimension);

	public String getQualifiedName();

	public String getPackageName();

	/**
	 * Template arguments are ITemplateType values themselves, so a type such as a map of lists is
	 * held as a nested tree of these objects.
	 */
	public java.util.Collection getTemplateArguments();

	public java.util.Iterator templateArgumentsIterator();

	public boolean isTemplateArgumentsEmpty();

	public boolean containsTemplateArguments(ITemplateType templateArguments);

	public boolean containsAllTemplateArguments(java.util.Collection templateArguments);

	public int templateArgumentsSize();

	public ITemplateType[] templateArgumentsToArray();

	public ITemplateType[] templateArgumentsToArray(ITemplateType[] array);

	public boolean addTemplateArguments(ITemplateType templateArguments);

	public void setTemplateArguments(java.util.Collection templateArguments);

	public boolean removeTemplateArguments(ITemplateType templateArguments);
	
	public void clearTemplateArguments();	


}
