/*
 * Holds one shared instance of most helper implementations as public static final fields, each
 * created once when the class is first loaded, so callers reach a helper through its field instead
 * of constructing it. The template helper is the exception: it depends on a bridge, so the factory
 * method builds a new one on every call.
 */
package com.obvelin.uml.common.uml2.helpers;

import com.obvelin.uml.common.uml2.model.IHelperBridge;
import com.obvelin.uml.reverse.AssociationHelperImpl;
import com.obvelin.uml.reverse.ClassifierHelperImpl;
import com.obvelin.uml.reverse.DependencyHelperImpl;
import com.obvelin.uml.reverse.FlagsHelperImpl;
import com.obvelin.uml.reverse.JavaImageFlagsHelperImpl;
import com.obvelin.uml.reverse.NamespaceHelperImpl;
import com.obvelin.uml.reverse.OperationHelperImpl;
import com.obvelin.uml.reverse.PropertyHelperImpl;
import com.obvelin.uml.reverse.StereotypeStringHelperImpl;
import com.obvelin.uml.reverse.TemplateBindingHelperImpl;
import com.obvelin.uml.reverse.TemplateHelper;
import com.obvelin.uml.reverse.UmlTypeHelper;

/**
 * Helper create factory
 */
public class HelperFactory {
	/**
	 * Each field is a single instance shared by every caller, so any state an implementation keeps
	 * is seen by all of them.
	 */
	public static final IAssociationHelper association = new AssociationHelperImpl();
	public static final IClassifierHelper classifier = new ClassifierHelperImpl();
	public static final IDependencyHelper dependency = new DependencyHelperImpl();
	public static final IFlagsHelper flags = new FlagsHelperImpl();
	public static final IJavaImageFlagsHelper javaImageFlags = new JavaImageFlagsHelperImpl();
	public static final INamespaceHelper namespace = new NamespaceHelperImpl();
	public static final IOperationHelper operation = new OperationHelperImpl();
	public static final IPropertyHelper property = new PropertyHelperImpl();
	public static final IStereotypeStringHelper stereotypeString = new StereotypeStringHelperImpl();
	public static final ITemplateBindingHelper templateBinding = new TemplateBindingHelperImpl();
	public static final ITypeHelper type = new UmlTypeHelper();

	/**
	 * Nothing is cached: every call returns a distinct TemplateHelper tied to the given bridge.
	 */
	public static ITemplateHelper createTemplateHeler(IHelperBridge bridge) {
		return new TemplateHelper(bridge);
	}
}
