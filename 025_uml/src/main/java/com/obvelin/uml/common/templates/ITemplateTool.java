package com.obvelin.uml.common.templates;

import org.eclipse.uml2.uml.NamedElement;

/**
 * Tools which manage and holding {@link ITemplateObject} all the time, even during application life cycle.
 * The {@link ITemplateObject} in {@link ITemplateTool} is managed by one platform
 * like a Java, C++, C# or other language .
 * 
 * 
 */
public interface ITemplateTool {
	/**
	 * get a helper from the tool.
	 * 
	 * @param object
	 */
	ITemplateObject getHelper(NamedElement object);

	/**
	 * get a helper from the tool with data.
	 * 
	 * @param object
	 */
	ITemplateObject getHelper(NamedElement object, Object data);

	/**
	 * Put a named elment and relative helper object.
	 * 
	 * @param object
	 *            an UML entity object.
	 * @param value
	 *            the helper object.
	 */
	void putHelper(NamedElement object, ITemplateObject value);

	/**
	 * Put a named elment and relative helper object with data.
	 * 
	 * @param object
	 *            an UML entity object.
	 * @param value
	 *            the helper object.
	 * @param data
	 *            data
	 */
	void putHelper(NamedElement object, ITemplateObject value, Object data);

	/**
	 * Returns the import manager for the given UML element. Helper objects pass it to
	 * registerImport so that types they use are added as imports.
	 */
	IImportManager getImportManager(NamedElement namedElement);

	/**
	 * Takes no element argument, so the signature alone does not tie the manager to one
	 * NamedElement. Set it before helpers call registerImport on the manager that getImportManager
	 * returns.
	 */
	void setImportManager(IImportManager im);

	/**
	 * Initialize the context for the tool, and initialize the tool for use.
	 * 
	 * @param context
	 */
	void initialize(ITemplateContext context);

	/**
	 * reset all the helpers in the tool, and release all {@link ITemplateObject}
	 */
	public void resetHelpers();

	/**
	 * return whether the tool is enabled on current ask.
	 * 
	 * @return
	 */
	public boolean isEnabled();

}
