package com.obvelin.uml.model.templates;

import org.eclipse.uml2.uml.NamedElement;

/** 
 *  The data type of normal variable used for the template. This type of object can be cached for the template.
 * */
public interface ITemplateObject {

	/**
	 * A String-keyed store of arbitrary Objects attached to this object; readers must cast what
	 * they get.
	 */
	public Object getRuntimeData(String key);

	public void putRuntimeData(String key, Object value);

	public void removeRuntimeData(String key);

	public String getName();

	public void setName(String name);

	public String getCode();

	public NamedElement getUML();


	public void registerImport(ITemplateImportManager importManager) ;


	public ITemplateContext getContext();

}
