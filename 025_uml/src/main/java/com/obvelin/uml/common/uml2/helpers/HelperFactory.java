/*
 * Holds one shared implementation per helper interface in public static final fields, all created
 * by a static initialiser when the class is first used. Callers read the fields directly, so every
 * caller sees the same instances. The template helper is the exception: it is built per call
 * around a bridge object instead of being held in a field.
 */
package com.obvelin.uml.common.uml2.helpers;

import com.obvelin.uml.common.uml2.model.IHelperBridge;
import com.obvelin.uml.core.OperationHelperImpl;
import com.obvelin.uml.depanalysis.ElementJavaFlags;
import com.obvelin.uml.core.UmlTypeHelper;
import com.obvelin.uml.core.StereotypeStringFormatter;
import com.obvelin.uml.core.AssociationHelperImpl;
import com.obvelin.uml.core.PropertyHelperImpl;
import com.obvelin.uml.depanalysis.ClassifierHelper;
import com.obvelin.uml.core.UmlJavaFlagsHelper;
import com.obvelin.uml.core.DependencyHelper;
import com.obvelin.uml.core.UmlNamespaceHelper;
import com.obvelin.uml.core.TemplateBindingHelperImpl;
import com.obvelin.uml.reverse.TemplateHelper;

public class HelperFactory {

	// Helpers.

	/** Class helpers. **/
	public static final IAssociationHelper association;
	public static final IClassifierHelper classifier;
	public static final IDependencyHelper dependency;
	public static final INamespaceHelper namespace;
	public static final ITypeHelper type;
	public static final IFlagsHelper flags;
	public static final IJavaImageFlagsHelper javaImageFlags;
	public static final IOperationHelper operation;
	public static final IPropertyHelper property;
	public static final IStereotypeStringHelper stereotypeString;
	public static final ITemplateBindingHelper templateBinding;

	static {
		// Class helpers
		association = new AssociationHelperImpl();
		// Each of the eleven final fields must be assigned exactly once in this block; if any
		// constructor here throws, class initialisation fails and the first access to
		// HelperFactory raises ExceptionInInitializerError.
		classifier = new ClassifierHelper();
		dependency = new DependencyHelper();
		flags = new UmlJavaFlagsHelper();
		javaImageFlags = new ElementJavaFlags();
		namespace = new UmlNamespaceHelper();
		operation = new OperationHelperImpl();
		property = new PropertyHelperImpl();
		stereotypeString = new StereotypeStringFormatter();
		templateBinding = new TemplateBindingHelperImpl();
		type = new UmlTypeHelper();
	}

	/**
	 * Create template helper for the specified helper bridge.
	 * @param bridge  helper bridge.
	 * @return template helper.
	 */
	public static ITemplateHelper createTemplateHeler(IHelperBridge bridge) {
		// A new TemplateHelper is created on every call and bound to the given bridge, so two
		// bridges never receive the same instance.
		return new TemplateHelper(bridge);
	}	
}
