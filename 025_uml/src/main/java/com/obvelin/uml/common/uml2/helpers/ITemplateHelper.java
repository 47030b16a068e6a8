/*
 * Declares template support between Java generics and UML templates. It updates UML template
 * signatures and bindings from JDT types and methods, resolving types through an ITypeFinder, and
 * it finds a template argument's type in a templateable element's hierarchy. It also renders
 * template and binding text using a stereotype helper and an untyped options Map. Several
 * renderers come as a get form that returns a String and an append form that writes into a
 * caller's StringBuffer. The update methods can propagate CoreException from JDT.
 */
package com.obvelin.uml.common.uml2.helpers;

import com.obvelin.uml.common.uml2.model.ITypeFinder;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TypedElement;

public interface ITemplateHelper {

	public static final String ARGUMENT_QUALIFIED_NAME = "variable qualified name"; //$NON-NLS-1$

	public static final String CLASS_QUALIFIED_NAME = "class qualified name"; //$NON-NLS-1$

	public static final String SHOW_INHERITANCE = "show inheritance"; //$NON-NLS-1$

	public static final String SHOW_BINDING = "show binding"; //$NON-NLS-1$

	public static final String RESOLVED_SIGNATURE = "resolved signature"; //$NON-NLS-1$

	public static final String SHOW_UML_STYLE = "show UML style";//$NON-NLS-1$

	/**
	 * Find the current Java type of this template argument in the hierarchy of
	 * the templatable element.
	 * 
	 * @param argumentName
	 *            The name of the argument searched.
	 * @return a Java type corresponding for the association of that template
	 *         argument.
	 */
	public Type hierarchyFindTemplateArgumentType(TemplateableElement templateableElement, String argumentName);

	/**
	 * Separate overloads serve a type and its JDT IType, or an operation and its JDT IMethod; the
	 * overload follows the static type of the first argument.
	 */
	void updateTemplateSignatures(TemplateableElement umlElement,
			ITypeFinder finder, IType javaType) throws CoreException;

	void updateTemplateSignatures(Operation op, ITypeFinder finder,
			IMethod javaType) throws CoreException;

	/**
	 * The two updateTemplateBindings overloads differ only in their last argument: one signature
	 * string or an array of type qualified names.
	 */
	public void updateTemplateBindings(TemplateableElement element,
			TemplateableElement template, ITypeFinder finder, IType javaType,
			String signature) throws CoreException;
	
	public boolean isUsedElement(NamedElement elem);

	public void updateTemplateBindings(TemplateableElement element,
			TemplateableElement template, ITypeFinder finder, IType javaType,
			String[] typeQualifiedNames) throws CoreException;
	
	/**
	 * Java picks the NamedElement or TypedElement overload from the static type, so a TypedElement
	 * held in a NamedElement variable reaches the NamedElement version.
	 */
	public String getTemplateBindingSignature(NamedElement element,
			IStereotypeHelper stereotypeHelper, Map options);
	public String getTemplateBindingSignature(TypedElement argumentElement,
			IStereotypeHelper stereotypeHelper, Map options);
	public void appendTemplateBindingString(StringBuffer text,
			NamedElement element, IStereotypeHelper stereotypeHelper, Map options);
	public String getTemplateBindingString(TemplateableElement element, IStereotypeHelper stereotypeHelper, Map options);
	public String getTemplateBindingString(TypedElement argumentElement, IStereotypeHelper stereotypeHelper, Map options);
	public void appendTemplateBindingSignature(StringBuffer text,
			NamedElement element, IStereotypeHelper stereotypeHelper, Map options);
	public String getTemplateString(NamedElement element, IStereotypeHelper stereotypeHelper,
			Map options);
	public void appendTemplateSuffixString(StringBuffer text,
			TemplateableElement element, IStereotypeHelper stereotypeHelper, Map options);
	
	/**
	 * Takes a type as plain text and returns text, with no model element involved.
	 */
	public String getErasureType(String type);
}
