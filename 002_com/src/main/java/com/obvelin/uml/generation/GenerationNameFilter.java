/*
 * Decides whether an Acceleo template runs for a model element. The element passes only when the
 * template file name matches its UML kind (class, enumeration, interface or data type) and its
 * name is not in a fixed list of Java primitive and wrapper type names.
 */
package com.obvelin.uml.generation;

import fr.obeo.acceleo.gen.IGenFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;

public class GenerationNameFilter implements IGenFilter {

	private static final String CLASS_TEMPLATE = "classJava.mt";

	private static final String ENUM_TEMPLATE = "enumJava.mt";

	private static final String INTERFACE_TEMPLATE = "interfaceJava.mt";

	private static final String DATATYPE_TEMPLATE = "datatypeJava.mt";

	private List primitiveNames = new ArrayList();

	public GenerationNameFilter() {
		primitiveNames.add("String");
		primitiveNames.add("byte");
		primitiveNames.add("short");
		primitiveNames.add("int");
		primitiveNames.add("long");
		primitiveNames.add("float");
		primitiveNames.add("double");
		primitiveNames.add("char");
		primitiveNames.add("boolean");
		primitiveNames.add("Byte");
		primitiveNames.add("Short");
		primitiveNames.add("Integer");
		primitiveNames.add("Long");
		primitiveNames.add("Float");
		primitiveNames.add("Double");
		primitiveNames.add("Character");
		primitiveNames.add("Boolean");
	}

	/**
	 * Returns false for an element kind with no template and for names such as int or Integer. A
	 * null name passes, because contains(null) finds no match in the list.
	 */
	public boolean filter(File templateFile, IFile targetFile, EObject context) throws CoreException {
		if (matchesTemplate(templateFile, context)) {
			if (context instanceof NamedElement) {
				String name = ((NamedElement) context).getName();
				return !primitiveNames.contains(name);
			}
		}
		return false;
	}

	private boolean matchesTemplate(File templateFile, EObject context) {
		String fileName = templateFile.getName();
		if (context instanceof org.eclipse.uml2.uml.Class) {
			return CLASS_TEMPLATE.equals(fileName);
		} else if (context instanceof Enumeration) {
			return ENUM_TEMPLATE.equals(fileName);
		} else if (context instanceof Interface) {
			return INTERFACE_TEMPLATE.equals(fileName);
		} else if (context instanceof DataType) {
			return DATATYPE_TEMPLATE.equals(fileName);
		}
		return false;
	}
}
