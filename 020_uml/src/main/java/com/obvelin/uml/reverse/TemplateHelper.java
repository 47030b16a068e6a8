package com.obvelin.uml.reverse;

import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.helpers.ITemplateHelper;
import com.obvelin.uml.common.uml2.model.IHelperBridge;
import com.obvelin.uml.common.uml2.model.ITypeFinder;
import com.obvelin.uml.common.uml2.model.helpers.ModelHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeParameter;
import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.ParameterableElement;
import org.eclipse.uml2.uml.TemplateBinding;
import org.eclipse.uml2.uml.TemplateParameter;
import org.eclipse.uml2.uml.TemplateSignature;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TypedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Builds UML template signatures and bindings from Java generics, and renders them as display
 * strings or JDT-style signatures. Each call creates a new writer, so the helper holds only the
 * bridge.
 */
public class TemplateHelper implements ITemplateHelper
{
	protected IHelperBridge helperBridge;

	final static String OBJECT_SIGNATURE = "Ljava.lang.Object;";
	
	/**
	 * A missing key counts as true. Only an explicit Boolean.FALSE turns resolved signatures off,
	 * and a value that is not a Boolean throws ClassCastException.
	 */
	static boolean isResolvedSignature(Map options)
	{
		Boolean bool = (Boolean)options.get("resolved signature");
		if ((bool != null) && (bool.booleanValue() == false))
			return false;
		else 
			return true;
	}
	
	private static boolean isShowInheritance(Map options)
	{
		Boolean bool = (Boolean)options.get("show inheritance");
		if ((bool != null) && (bool.booleanValue() == false))
			return false;
		else 
			return true;
	}
	
	/**
	 * Same default as the resolved flag: binding arrows are shown unless the option is explicitly
	 * false.
	 */
	static boolean isShowBinding(Map options)
	{
		Boolean bool = (Boolean)options.get("show binding");
		if ((bool != null) && (bool.booleanValue() == false))
			return false;
		else 
			return true;
	}
		
	/**
	 * Unlike the flags above, this one defaults to false. Only an explicit Boolean.TRUE selects
	 * qualified names.
	 */
	static boolean isClassQualifiedName(Map options)
	{
		Boolean bool = (Boolean)options.get("class qualified name");
		if ((bool != null) && (bool.booleanValue() == true))
			return true;
		else 
			return false;
	}
	
	/**
	 * Clearing removes the key rather than storing FALSE, and both read back as false. Either way
	 * the caller's map is changed, so it must be modifiable.
	 */
	static void setClassQualifiedName(Map options, boolean qualified)
	{
		if (qualified)
			options.put("class qualified name", Boolean.TRUE);
		else
			options.remove("class qualified name");			
	}
	
	/**
	 * Defaults to false. TemplateBindingWriter swaps this value into the class flag while it
	 * writes formal parameter names.
	 */
	static boolean isVariableQualifiedName(Map options)
	{
		Boolean bool = (Boolean)options.get("variable qualified name");
		if ((bool != null) && (bool.booleanValue() == true))
			return true;
		else 
			return false;
	}

	/**
	 * The style string is null when the option is absent, and the bridge decides what that means.
	 */
	final boolean isJavaStyle(Map options)
	{
		String umlStyle = (String)options.get("show UML style");
		if (helperBridge.isJavaStyle(umlStyle))
			return true;
		else 
			return false;
	}
	
	public TemplateHelper(IHelperBridge helperBridge)
	{
		this.helperBridge = helperBridge;
	}
	
	/**
	 * Creates and returns a new template parameter in the owned template signature
	 * of the element, creating the signature if needed.
	 * @param element the templateable element (must not be null)
	 * @return a new template parameter
	 */
	public TemplateParameter createTemplateParameter(TemplateableElement element)
	{
		// Create TemplateSignature and TemplateParameter elements
		TemplateSignature ts;
		// The parameter kind follows the element: a classifier gets a classifier template
		// parameter, an operation gets an operation template parameter, and anything else gets a
		// plain one. An existing signature is reused, so repeated calls keep adding parameters.
		TemplateParameter tp = null;
		
		ts = element.getOwnedTemplateSignature();
		if (ts == null)
			ts = element.createOwnedTemplateSignature(UMLPackage.eINSTANCE.getTemplateSignature());

		if (element instanceof Classifier)
			tp = ts.createOwnedParameter(UMLPackage.eINSTANCE.getClassifierTemplateParameter());
		else if (element instanceof Operation)
			tp = ts.createOwnedParameter(UMLPackage.eINSTANCE.getOperationTemplateParameter());
		else
			tp = ts.createOwnedParameter(UMLPackage.eINSTANCE.getTemplateParameter());

		return tp;		
	}

	/**
	 * Searches for a template parameter type with a given <code>typeName</code> in outer scopes.
	 * <p>
	 * Search in <code>element</code> first and then outer scopes.
	 * </p>
	 * @param element
	 * @param typeName
	 */
	public Type hierarchyFindTemplateArgumentType(TemplateableElement element, String typeName)
	{
		// The innermost element is searched first, so a parameter with the same name as an outer
		// one shadows it. The walk stops at a Package or at the first container that is not
		// templateable, and then returns null.
		while (element != null && !(element instanceof org.eclipse.uml2.uml.Package))
		{
			Type type = findTemplateParameterType(element, typeName);
			if (type != null)
				return type;

			EObject eObject = element.eContainer();
			if (!(eObject instanceof TemplateableElement))
				break;
			element = (TemplateableElement) eObject;
		}
		return null;
	}

	/**
	 * Returns the first owned parameter whose parametered element is a Type with exactly this
	 * name. A null name, no signature or no match gives null. Only this element's own signature is
	 * searched.
	 */
	static Type findTemplateParameterType(TemplateableElement element, String typeName)
	{
		if (typeName == null)
			return null;
		TemplateSignature ts = element.getOwnedTemplateSignature();
		if (ts == null)
			return null;
		Object[] parameters = ts.getOwnedParameters().toArray();
		for (int i = 0; i < parameters.length; i++)
		{
			TemplateParameter tp = (TemplateParameter) parameters[i];
			ParameterableElement pe = tp.getParameteredElement();
			if (pe != null && pe instanceof Type)
			{
				Type type = (Type) pe;
				if (typeName.equals(type.getName()))
					return type;
			}
		}
		return null;
	}

	/**
	 * Updates the UML TemplateParameter model elements to support the Java Type
	 * template substitution parameter names.
	 * <p>
	 * @param classifier the UML Classifier (must not be null)
	 * @param tFinder 
	 * @param theType
	 */
	public void updateTemplateSignatures(TemplateableElement classifier, ITypeFinder tFinder, IType theType) throws CoreException
	{
		final GenericTemplateMapper mapper = new GenericTemplateMapper(this, tFinder, theType);
		mapper.applyTypeParameters(classifier);
	}


	/**
	 * True when the type's simple name plus "<typeName>" equals the simple display form of the
	 * signature, character for character. For example, type List, typeName "E" and signature
	 * "Ljava.util.List<TE;>;" both give "List<E>".
	 */
	static boolean matchesTypeSignature(IType theType, String typeName,
			String typeSignature) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(theType.getElementName());
		buffer.append('<');
		buffer.append(typeName);
		buffer.append('>');
		
		String displayName = Signature.getSimpleName(Signature.toString(typeSignature));
		return buffer.toString().equals(displayName);
	}

	/**
	 * Updates the UML TemplateParameter model elements to support the Java Operation
	 * template substitution parameter names.
	 * @param operation the UML Operation (must not be null)
	 * @param tFinder 
	 * @param method
	 * 
	 */
	public void updateTemplateSignatures(Operation operation, ITypeFinder tFinder, IMethod method) throws CoreException
	{
		// Existing parameters are detached from their elements and reused in order. Missing ones
		// are created as classifier template parameters and surplus ones are removed, so the
		// signature ends with exactly one parameter per Java type parameter.
		TemplateSignature ts = operation.getOwnedTemplateSignature();

		ITypeParameter[] typeParameters = method.getTypeParameters();
		if (typeParameters.length > 0)
		{
			// Create TemplateSignature and TemplateParameter elements
			if (ts == null)
				ts = operation.createOwnedTemplateSignature(UMLPackage.eINSTANCE.getTemplateSignature());
			else
				clearTemplateParameters(ts);
			
			// Iterates over a copy, so removing surplus parameters from the live list below does
			// not disturb the iteration.
			Iterator itr = new ArrayList(ts.getOwnedParameters()).iterator();

			for (int iParam = 0; iParam < typeParameters.length; iParam++)
			{
				String paramName = typeParameters[iParam].getElementName();

				TemplateParameter tp;
				if (itr.hasNext())
					tp = (TemplateParameter) itr.next();
				else
					tp = ts.createOwnedParameter(UMLPackage.eINSTANCE.getClassifierTemplateParameter());

				// Create the dummy parameterable element. 
				DataType dataType = UMLFactory.eINSTANCE.createDataType();
				dataType.setName(paramName);
				// Each parameter owns a new DataType named after the Java type parameter. Bounds
				// are not carried over here.
				tp.setOwnedParameteredElement(dataType);
			}

			// Anything the iterator still holds has no matching Java type parameter.
			if (itr.hasNext())
			{
				List list = ts.getOwnedParameters();
				while (itr.hasNext())
				{
					list.remove(itr.next());
				}

			}
		}
		else
			operation.setOwnedTemplateSignature(null);
	}


	/**
	 * Updates the bindings to the Classifier for the given
	 * Type.
	 * @param classifier
	 * @param containingClassifier
	 * @param tFinder 
	 * @param theType
	 * @param typeSignature
	 */
	public void updateTemplateBindings(
			TemplateableElement classifier,
			TemplateableElement containingClassifier,
			ITypeFinder tFinder, IType theType, String typeSignature) throws CoreException
	{
		final GenericTemplateMapper mapper = new GenericTemplateMapper(this, tFinder, theType);
		mapper.bindTypeArgumentsFromSignature(
				classifier, containingClassifier, typeSignature);
	}


	/**
	 * Returns <code>true</code> if the element is the parametered element of a
	 * template parameter in the owned template signature of its namespace
	 * Classifier.
	 * @param namedElement
	 */
	public boolean isUsedElement(NamedElement namedElement)
	{
		// Only the direct namespace is checked, and by identity. Parameters of an outer
		// classifier's signature do not count.
		Namespace namespace = namedElement.getNamespace();
		if (namespace instanceof Classifier)
		{
			TemplateSignature ts;
			ts = ((Classifier)namespace).getOwnedTemplateSignature();
			if (ts == null)
				return false;
			Object[] parameters = ts.getOwnedParameters().toArray();
			for (int i = 0; i < parameters.length; i++)
			{
				TemplateParameter tp = (TemplateParameter)parameters[i];
				ParameterableElement pe = tp.getParameteredElement();
				if (pe == namedElement)
					return true;
			}
		}
		return false;
	}


	/**
	 * Updates the bindings to the Classifier for the given
	 * list of Types.
	 * @param classifier
	 * @param containingClassifier
	 * @param tFinder 
	 * @param theType
	 * @param typeArguments
	 */
	public void updateTemplateBindings(TemplateableElement classifier,
			TemplateableElement containingClassifier, ITypeFinder tFinder,
			IType theType, String[] typeArguments) throws CoreException
	{
		final GenericTemplateMapper mapper = new GenericTemplateMapper(this, tFinder, theType);
		mapper.bindTypeArgumentsFromArray(
				classifier, containingClassifier, typeArguments);
	}

		
	/**
	 * Returns the first TemplateBinding of the TemplateableElement element,
	 * or <code>null</code> if the element has no TemplateBinding.
	 * @param element the templateable element
	 */
	static TemplateBinding getTemplateBinding(TemplateableElement element)
	{
		// Only the first binding is used, so an element with several bindings is rendered by that
		// one alone. An element with no bindings gives null.
		List bindings = element.getTemplateBindings();
		for (Iterator iter = bindings.iterator(); iter.hasNext(); )
		{
			TemplateBinding binding = (TemplateBinding) iter.next();
			return binding;
		}
		return null;
	}


	/**
	 * Clears the classifier parametered elements of the signature's parameters
	 * and detaches their generalizations.
	 */
	protected static void clearTemplateParameters(TemplateSignature ts)
	{
		// Parameters stay in the signature. Only classifier parametered elements are detached,
		// after both ends of each of their generalizations are unset. Elements that are not
		// classifiers are left in place.
		Object[] parameters = ts.getOwnedParameters().toArray();
		for (int i = 0; i < parameters.length; i++)
		{
			TemplateParameter tp = (TemplateParameter)parameters[i];
			ParameterableElement pe = tp.getParameteredElement();
			if (pe instanceof Classifier)
			{
				Object[] generalizations = 
					((Classifier)pe).getGeneralizations().toArray();
				for (int iGen = 0; iGen < generalizations.length; iGen++)
				{
					Generalization g = (Generalization)generalizations[iGen];
					g.setGeneral(null);
					g.setSpecific(null);
				}
				tp.setParameteredElement(null);
			}
		}
	}
	
	/**
	 * Returns the type signature for the given declaration. 
	 * @param namedElement the UML NamedElement (must not be null)
	 * @param oHelper the stereotype helper
	 * @param options 
	 */
	public String getTemplateBindingSignature(NamedElement namedElement, IStereotypeHelper oHelper, Map options)
	{
		StringBuffer buffer = new StringBuffer();
		
		// Without options, use fully qualified class names
		if (options == Collections.EMPTY_MAP)
		{
			// The check is by identity, so only the shared Collections.EMPTY_MAP is replaced. That
			// map is immutable, so a new map is needed before the flag can be put. Any other empty
			// map passes through unchanged and yields simple names.
			options = new HashMap();
			options.put("class qualified name", Boolean.TRUE);
		}

		appendTemplateBindingSignature(buffer, namedElement, oHelper, options);
		return buffer.toString();
	}


	public String getTemplateBindingSignature(
			TypedElement dataType, 
			IStereotypeHelper oHelper,
			Map options)
	{
		StringBuffer buffer = new StringBuffer();
		
		// Without options, use fully qualified class names
		if (options == Collections.EMPTY_MAP)
		{
			// As above, only the shared empty map instance gets qualified names by default.
			options = new HashMap();
			options.put("class qualified name", Boolean.TRUE);
		}

		appendTemplateBindingSignature(buffer, dataType, oHelper, options);
		return buffer.toString();
	}

 
	/**
	 * Appends the typed element string to a buffer.
	 * @param buffer the string buffer (must not be null)
	 * @param element
	 * @param oHelper the stereotype helper
	 * @param options
	 * @param visited 
	 */
	private void appendTypedElementString(StringBuffer buffer, 
			TypedElement element, 
			IStereotypeHelper oHelper,
			Map options, Set visited)
	{
		Type type = element.getType();
		String typeName = (isClassQualifiedName(options)) ? ModelHelper.getUMLFullQualifiedName(type) : type.getName();
		buffer.append(typeName);
		if (type instanceof TemplateableElement)
			new TemplateBindingWriter(this, oHelper, options).appendTemplateableString(buffer, (TemplateableElement)type);

		// Add the array indicators ('[]') to the type.
		int dimensions = oHelper.getDimension(element);
		// Array suffixes follow the binding, as in "List<...>[][]" for two dimensions.
		for (int i = 0; i < dimensions; i++)
			buffer.append("[]");
	}

	
	public void appendTemplateBindingString(StringBuffer buffer, 
			NamedElement element, 
			IStereotypeHelper oHelper,
			Map options)
	{
		TemplateBindingWriter writer = new TemplateBindingWriter(this,
				oHelper, options);
		writer.appendElementString(buffer, element);
	}

	/** 
	 * Returns the UML template parameter with bindings string for a UML TemplateableElement.
	 * <p> 
	 * The string returned for a TemplateableElement of a non-generic type is simply the
	 * name of the element. Otherwise the string returned includes the name 
	 * of the generic element plus the generic type arguments in angle brackets.
	 * </p>
	 * 
	 * @param element a TemplateableElement (non-generic or generic)
	 * @param oHelper the stereotype helper
	 * @param options
	 */
	public String getTemplateBindingString(TemplateableElement element, IStereotypeHelper oHelper, Map options)
	{
		TemplateBindingWriter writer = new TemplateBindingWriter(this,
				oHelper, options);
		return writer.buildBindingString(element);
	}
	
	public String getTemplateBindingString(TypedElement arg, IStereotypeHelper oHelper, Map options)
	{
		StringBuffer buffer = new StringBuffer();
		appendTypedElementString(buffer, arg, oHelper, options, new HashSet());
		return buffer.toString();
	}

	
	
	/**
	 * Appends the argument type signature for the given declaration. 
	 * @param buffer the string buffer (must not be null)
	 * @param namedElement the UML NamedElement (must not be null)
	 * @param oHelper the stereotype helper
	 * @param options 
	 */
	public void appendTemplateBindingSignature(StringBuffer buffer, NamedElement namedElement, IStereotypeHelper oHelper, Map options)
	{
		TemplateSignatureWriter writer = new TemplateSignatureWriter(this,
				oHelper, options);
		writer.appendSignature(buffer, namedElement);
	}

	/**
	 * Returns the UML template parameter string for a UML NamedElement.
	 * <p>
	 * The string returned for an element of a non-generic type is simply the 
	 * name of the element. Otherwise the string returned includes the name of the generic 
	 * element plus the generic type parameters as in the string 
	 * "MyTemplate <E1,E2>".
	 * </p>
	 * @param namedElement a NamedElement (non-generic or generic)
	 * @param oHelper the stereotype helper
	 * @param options
	 */
	public String getTemplateString(NamedElement namedElement,
			IStereotypeHelper oHelper, Map options)
	{
		StringBuffer buffer = new StringBuffer();
		String typeName = (isClassQualifiedName(options)) ? 
				ModelHelper.getUMLFullQualifiedName(namedElement) : namedElement.getName();
		buffer.append(typeName);
		if (namedElement instanceof TemplateableElement)
			appendTemplateSuffixString(buffer, (TemplateableElement)namedElement, oHelper, options);
		return buffer.toString();
	}
	
	/**
	 * Appends the template suffix of a TemplateableElement.
	 * <p>
	 * Nothing is appended for a TemplateableElement of a non-generic type. 
	 * Otherwise the generic type arguments or parameters are appended in angle brackets, 
	 * as in the string "<E1,E2>".
	 * </p>
	 * @param buffer the string buffer (must not be null)
	 * @param element a TemplateableElement (non-generic or generic)
	 * @param oHelper the stereotype helper
	 * @param options
	 */
	public void appendTemplateSuffixString(StringBuffer buffer, 
			TemplateableElement element, 
			IStereotypeHelper oHelper,
			Map options)
	{
		TemplateBindingWriter writer = new TemplateBindingWriter(this,
				oHelper, options);
		writer.appendTemplateableString(buffer, element);
	}

	/**
	 * Returns the erasure type that represents a data type.
	 * @param dataType a typeName (may or may not be a generic type representation).
	 * @return the erasure type.
	 */
	public String getErasureType(String dataType)
	{
		// Everything from the first '<' on is dropped, so "Map<K,List<V>>" gives "Map". A name
		// without '<' is returned unchanged.
		int index = dataType.indexOf('<');
		if (index == -1)
			return dataType;
		dataType = dataType.substring(0, index);
		return dataType;
	}
}
