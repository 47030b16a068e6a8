package com.obvelin.uml.reverse;

import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.model.helpers.ModelHelper;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.jdt.core.Signature;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.ParameterableElement;
import org.eclipse.uml2.uml.TemplateBinding;
import org.eclipse.uml2.uml.TemplateParameterSubstitution;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.TypedElement;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * Writes JDT-style type signatures: 'L' or 'Q' names depending on the resolved option, a ';'
 * terminator, and '<' and '>' around the type arguments.
 */
class TemplateSignatureWriter extends TemplateWriter {
	public TemplateSignatureWriter(TemplateHelper helper,
			IStereotypeHelper oHelper, Map options) {
		super(helper, oHelper, options);
	}

	/**
	 * Uses the element's own name, not its type, unlike appendSignature, which writes a typed
	 * element by its type.
	 */
	public String buildSignature(TypedElement element) {
		buffer = new StringBuffer();
		appendNamedSignature((NamedElement) element);
		return buffer.toString();
	}

	public void appendSignature(StringBuffer buffer, NamedElement element) {
		this.buffer = buffer;
		if (element instanceof TypedElement) {
			appendTypeSignature((TypedElement) element);
		} else {
			appendNamedSignature(element);
		}
	}

	public void appendTemplateSignature(StringBuffer buffer, NamedElement element) {
		this.buffer = buffer;
		if (element instanceof TemplateableElement) {
			appendBindingSignature((TemplateableElement) element);
		}
	}

	public void appendTypedSignature(StringBuffer buffer, TypedElement element) {
		this.buffer = buffer;
		appendTypeSignature(element);
	}

	public void appendTypedTemplateSignature(StringBuffer buffer,
			TypedElement element) {
		this.buffer = buffer;
		if (element instanceof TemplateableElement) {
			appendBindingSignature((TemplateableElement) element);
		}
	}

	/**
	 * Appends the signature from a UML TypedElement.
	 * 
	 * @param element
	 *            a TypedElement (generally a Parameter)
	 */
	private void appendTypeSignature(TypedElement element) {
		if (element instanceof ValueSpecification) {
			appendValueSignature((ValueSpecification) element);
		} else {
			Type type = element.getType();
			// A typed element without a type is written as void, 'V'.
			if (type == null) {
				buffer.append(Signature.C_VOID);
			} else {
				String s = TemplateHelper.isClassQualifiedName(options) ? ModelHelper.getUMLFullQualifiedName(type)
						: type.getName();

				// Add the array indicators ('[') to the type.
				int dimensions = helper.getDimension(element);
				// Array markers come before the type. Two dimensions of String give
				// "[[Ljava.lang.String;" when qualified names and resolved signatures are on.
				for (int i = 0; i < dimensions; i++)
					buffer.append(Signature.C_ARRAY);

				String typeName = Signature.createTypeSignature(s,
						TemplateHelper.isResolvedSignature(options));
				// A class type signature ends with Signature.C_NAME_END, which
				// is appended again after the type arguments.
				boolean isNameType = typeName.endsWith(new String(
						new char[] { Signature.C_NAME_END }));
				if (isNameType)
					// Remove the trailing signature terminator
					buffer.append(typeName.substring(0, typeName.length() - 1));
				else
					// must be a primitive or something
					buffer.append(typeName);
				// Type arguments go between the stripped name and the restored ';', as in
				// "Ljava.util.List<Ljava.lang.String;>;".
				if (type instanceof TemplateableElement) {
					appendBindingSignature((TemplateableElement) type);
				}

				// Add the name termination for a class signature
				if (isNameType)
					buffer.append(Signature.C_NAME_END);
			}

		}
	}

	/**
	 * Appends the signature from a UML NamedElement.
	 * 
	 * @param element
	 *            a NamedElement
	 */
	private void appendNamedSignature(NamedElement element) {
		// If it is a value specification, simply use the values as part of the
		// signature.
		if (element instanceof ValueSpecification) {
			appendValueSignature((ValueSpecification) element);
		} else {
			String elementName = TemplateHelper.isClassQualifiedName(options) ? ModelHelper
					.getUMLFullQualifiedName(element)
					: element.getName();
			String typeName = Signature.createTypeSignature(elementName,
					TemplateHelper.isResolvedSignature(options));
			// A class type signature ends with Signature.C_NAME_END, which
			// is appended again after the type arguments.
			boolean isNameType = typeName.endsWith(new String(
					new char[] { Signature.C_NAME_END }));
			if (isNameType)
				// Remove the trailing signature terminator
				buffer.append(typeName.substring(0, typeName.length() - 1));
			else
				// must be a primitive or something
				buffer.append(typeName);

			// Add the type binding (for generics)
			if (element instanceof TemplateableElement) {
				appendBindingSignature((TemplateableElement) element);
			}

			// Add the name termination for a class signature
			if (isNameType)
				buffer.append(Signature.C_NAME_END);

		}
	}

	/**
	 * Appends the template binding signature from a UML TemplateableElement.
	 * 
	 * @param element
	 *            a TemplateableElement (generally a TypedElement)
	 * 
	 */
	private void appendBindingSignature(TemplateableElement element) {
		// A value specification is appended as its value.
		if (element instanceof ValueSpecification) {
			appendValueSignature((ValueSpecification) element);
		} else {
			TemplateBinding templateBinding = TemplateHelper
					.getTemplateBinding(element);
			// An element without a binding adds nothing, not even empty brackets.
			if (templateBinding != null) {
				buffer.append(Signature.C_GENERIC_START);
				// Append all substitution parameter names
				for (Iterator iter2 = templateBinding.getParameterSubstitutions().iterator(); iter2
						.hasNext();) {
					// Arguments need no separator because each signature ends in its own ';', as
					// in "<Ljava.lang.String;Ljava.lang.Integer;>".
					TemplateParameterSubstitution sub = (TemplateParameterSubstitution) iter2
							.next();
					ParameterableElement pe = sub.getActual();
					// An actual that is neither a named element nor a value specification is
					// skipped.
					if (!(pe instanceof NamedElement)) {
						if (pe instanceof ValueSpecification)
							appendValueSignature((ValueSpecification) pe);
					} else {
						NamedElement ne = (NamedElement) pe;
						appendNamedSignature(ne);
					}
				}
				buffer.append(Signature.C_GENERIC_END);
			}
		}
	}

	/**
	 * Appends the type signature of a value specification's string value.
	 */
	private void appendValueSignature(ValueSpecification value) {
		// The value's text is treated as a type name and follows the same resolved option as other
		// names.
		String typeName = Signature.createTypeSignature(value.stringValue(),
				TemplateHelper.isResolvedSignature(options));
		buffer.append(typeName);
	}

}
