package com.obvelin.uml.common.templates.tools;

import com.obvelin.uml.common.templates.ITemplateDocObject;
import com.obvelin.uml.common.templates.ITemplateMember;
import com.obvelin.uml.common.templates.ITemplateTool;
import com.obvelin.uml.common.templates.ITemplateType;

import java.util.Collection;

/**
 * The helper of velocity, providing many utility methods for velocity.
 * 
 * 
 */
public interface IJavaTool extends ITemplateTool {
	/**
	 * tool name to set in the environment.
	 */
	String NAME = "JavaTool";

	/**
	 * return whether the Object has javadoc.
	 * 
	 * @param object
	 *            the comented object.
	 */
	boolean useJavaDoc(ITemplateDocObject object);

	/**
	 * sets whether the object has javadoc perspective in its code.
	 * 
	 * @param object
	 *            the comment object.
	 * @param b
	 */
	void setJavaDoc(ITemplateDocObject object, boolean b);

	/**
	 * returns the modifiers of the object.
	 * 
	 * @param object
	 */
	String modifiers(ITemplateMember object);

	/**
	 * return a string expression of types that separate by given string.
	 * e.g.: int,Java.Lang.Object,Java.Lang.Operations.
	 * 
	 * @param str
	 */
	String types(Collection types, String str);

	/**
	 * return a string list of parameters.
	 * 
	 * @param collection
	 */
	String parameters(Collection collection);

	/**
	 * Returns the name of the given type.
	 * 
	 * @param resolvedType
	 *            an resolved type .
	 */
	String name(ITemplateType resolvedType);

	/**
	 * return a format string .
	 * 
	 * @param str
	 */
	String format(String str);

	/**
	 * Returns whether the code uses this element.
	 * 
	 * @return
	 */
	boolean getUseThis();

	/**
	 * Sets whether the code uses this element.
	 * 
	 * @param value
	 */
	void setUseThis(boolean value);

	/**
	 * Returns a valid parameter name according to a parameter name.
	 * 
	 * @param parameterName
	 * 
	 * @return
	 */
	String parameter(String parameterName);

}
