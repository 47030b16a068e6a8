package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;

/**
 * Used to find member type property.
 */
public interface ITypeFinder {

	IProject getProject();

	/**
	 * Looks a type up by qualified name alone, unlike IUMLModelMapper.internType, which also takes
	 * the Java type and the templateable element.
	 */
	Type internType(String qualifiedName);

	/**
	 * Takes the same pair that getJavaHost and getTemplateableElement expose; pop takes no
	 * argument.
	 */
	void push(IType javaType, TemplateableElement templateable);

	void pop();

	/**
	 * @return the javaHost
	 */
	IType getJavaHost();

	/**
	 * @param javaHost
	 *            the javaHost to set
	 */
	void setJavaHost(IType javaHost);

	/**
	 * @return the templateableElement
	 */
	TemplateableElement getTemplateableElement();

	/**
	 * @param templateableElement
	 *            the templateableElement to set
	 */
	void setTemplateableElement(TemplateableElement templateableElement);

	IStereotypeHelper getStereotypeHelper();

}
