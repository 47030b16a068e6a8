package com.obvelin.uml.common.uml2.helpers;

import com.obvelin.uml.common.uml2.model.ITypeFinder;

import java.util.Map;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TypedElement;

/**
 * A helper for template
 */
public interface ITemplateHelper {
	// options for type signature operations
	public static final String ARGUMENT_QUALIFIED_NAME = "variable qualified name"; //$NON-NLS-1$
	/**
	 * These strings are keys for the options map passed to the signature methods below. Callers
	 * must pass these exact constants or equal strings, because the map is looked up by key
	 * equality.
	 */
	public static final String CLASS_QUALIFIED_NAME = "class qualified name"; //$NON-NLS-1$
	public static final String SHOW_INHERITANCE = "show inheritance"; //$NON-NLS-1$
	public static final String SHOW_BINDING = "show binding"; //$NON-NLS-1$
	/**
	 * Each key is a separate switch in the same options map, so several can be set together when
	 * one signature is built.
	 */
	public static final String RESOLVED_SIGNATURE = "resolved signature"; //$NON-NLS-1$
	public static final String SHOW_UML_STYLE = "show UML style"; //$NON-NLS-1$

	/**
	 * Finds the template argument type through the hierarchy
	 * 
	 * @param templateableElement
	 *            the template for hierarchy
	 * @param argumentSpecName
	 *            a name or a formal parameter
	 * @return a type for the argument specification /null if not found
	 */
	public Type hierarchyFindTemplateArgumentType(
			TemplateableElement templateableElement, String argumentSpecName);

	/**
	 * Updates the template signatures from the java type.
	 * 
	 * @param templateableElement
	 *            the element that we might rename
	 * @param typeFinder
	 *            the type finder
	 * @param javaType
	 *            the java type that we want to match formal template
	 *            parameters.
	 */
	public void updateTemplateSignatures(
			TemplateableElement templateableElement, ITypeFinder typeFinder,
			IType javaType);

	/**
	 * Updates the template signatures from the java method.
	 * 
	 * @param operation
	 *            the operation that we might rename
	 * @param typeFinder
	 *            the type finder
	 * @param javaMethod
	 *            the java method that we want to match formal template
	 *            parameters.
	 */
	public void updateTemplateSignatures(Operation operation,
			ITypeFinder typeFinder, IMethod javaMethod);

	/**
	 * Updates the template bindings
	 * 
	 * @param templateableElement
	 *            the element that we might rename
	 * @param typeFinder
	 *            the type finder
	 * @param javaType
	 *            the java type that we want to match formal template
	 *            parameters.
	 */
	public void updateTemplateBindings(
			TemplateableElement templateableElement,
			TemplateableElement element, ITypeFinder typeFinder,
			IType javaType, String templateParameterName);

	/**
	 * Checks whether an element uses a formal template parameter
	 * 
	 * @param element
	 *            an element that references a formal parameter (operation's
	 *            return type, property'type, aggregation qualifiers or class
	 *            extends clause)
	 * @return return true if the formal parameter is used
	 */
	public boolean isUsedElement(NamedElement element);

	/**
	 * Updates the template bindings
	 * 
	 * @param templateableElement
	 *            the element that we might rename
	 * @param typeFinder
	 *            the type finder
	 * @param javaType
	 *            the java type that we want to match formal template
	 *            parameters.
	 * @param associationIDs
	 *            the ids
	 */
	public void updateTemplateBindings(
			TemplateableElement templateableElement,
			TemplateableElement element, ITypeFinder typeFinder,
			IType javaType, String[] associationIDs);

	/**
	 * a name without template bindings
	 * 
	 * @param element
	 *            the calling template for client
	 * @param options
	 *            for example resolved binding etc
	 * @param stereotypeHelper
	 *            stereotype computing helper
	 * @return the siganture
	 */
	public String getTemplateBindingSignature(NamedElement element,
			IStereotypeHelper stereotypeHelper, Map options);

	/**
	 * a name without bindings
	 * 
	 * @param typedElement
	 *            the calling type client
	 * @param options
	 *            for example resolved binding etc
	 * @param stereotypeHelper
	 *            stereotype computing helper
	 * @return the type signature
	 */
	public String getTemplateBindingSignature(TypedElement typedElement,
			IStereotypeHelper stereotypeHelper, Map options);

	/**
	 * return only the bindings
	 * 
	 * @param buffer
	 *            the buffer
	 * @param element
	 *            the calling template for client
	 * @param stereotypeHelper
	 *            stereotype computing helper
	 * @param options
	 *            for example resolved binding etc
	 */
	public void appendTemplateBindingString(StringBuffer buffer,
			NamedElement element, IStereotypeHelper stereotypeHelper, Map options);

	/**
	 * return the binding signature
	 * 
	 * @param element
	 *            the calling template for client
	 * @param stereotypeHelper
	 *            stereotype computing helper
	 * @param options
	 *            for example resolved binding etc
	 * @return the bindings signature or null if there are not bindings
	 */
	public String getTemplateBindingString(TemplateableElement element,
			IStereotypeHelper stereotypeHelper, Map options);

	/**
	 * return the binding signature
	 * 
	 * @param typedElement
	 *            the calling template for client
	 * @param stereotypeHelper
	 *            stereotype computing helper
	 * @param options
	 *            for example resolved binding etc
	 * @return the bindings signature or null if there are not bindings
	 */
	public String getTemplateBindingString(TypedElement typedElement,
			IStereotypeHelper stereotypeHelper, Map options);

	/**
	 * appends the template binding signature
	 * 
	 * @param buffer
	 *            the buffer
	 * @param element
	 *            the calling template for client
	 * @param stereotypeHelper
	 *            stereotype computing helper
	 * @param options
	 *            for example resolved binding etc
	 */
	public void appendTemplateBindingSignature(StringBuffer buffer,
			NamedElement element, IStereotypeHelper stereotypeHelper, Map options);

	/**
	 * appends the template suffix signature <<this>> string to the template<T,
	 * 
	 * @param buffer
	 *            string builder
	 * @param template
	 *            the template element
	 * @param stereotypeHelper
	 *            stereotyper
	 * @param options
	 *            the options
	 */
	public void appendTemplateSuffixString(StringBuffer buffer,
			TemplateableElement template, IStereotypeHelper stereotypeHelper,
			Map options);

	/**
	 * appends the template signature <<this>> string to the template<T,
	 * 
	 * @param element
	 *            the element
	 * @param stereotypeHelper
	 *            stereotyper
	 * @param options
	 *            the options
	 * @return the signature
	 */
	public String getTemplateString(NamedElement element,
			IStereotypeHelper stereotypeHelper, Map options);

	/**
	 * return a most detailed erasure name
	 * 
	 * @param typeName
	 *            type a java identifier
	 * @return a type name for erasure
	 */
	public String getErasureType(String typeName);
}
