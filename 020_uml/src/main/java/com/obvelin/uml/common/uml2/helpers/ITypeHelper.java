package com.obvelin.uml.common.uml2.helpers;

import com.obvelin.uml.reverse.OwnedAttributeSwitch;
import com.obvelin.uml.reverse.OwnedAttributesSwitch;
import com.obvelin.uml.reverse.OwnedOperationsSwitch;

import java.util.Collection;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.util.UMLSwitch;

/**
 * A helper for type
 */
public interface ITypeHelper {
	// STATIC CONSTANTS FOR SUB HELPERS ======================================
	static final EList EMPTY_LIST = new BasicEList.UnmodifiableEList(0, null);
	/**
	 * Interface fields are implicitly public, static and final. These switches are built once and
	 * shared by every implementation of this interface.
	 */
	static final UMLSwitch attributesSwitch = new OwnedAttributesSwitch();
	static final OwnedAttributeSwitch attributeSwitch = new OwnedAttributeSwitch();
	static final UMLSwitch operationSwitch = new OwnedOperationsSwitch();

	/**
	 * Returns all <tt>attribute</tt>s within the receiving member of type
	 * <tt>Classifier</tt>.
	 * 
	 * @return the attributes.
	 */
	public EList getOwnedAttributes(Type classifier);

	/**
	 * Returns the first attribute within the receiving member of type
	 * <tt>Classifier</tt> having the given name.
	 * 
	 * @param name
	 *            a property name.
	 * @return the first attribute with the given name or <tt>null</tt>.
	 */
	public Property getOwnedAttribute(Type classifier, final String name);

	/**
	 * Returns all <tt>operation</tt>s within the receiving member of type
	 * <tt>Classifier</tt>.
	 * 
	 * @return the operations.
	 */
	public EList getOwnedOperations(Type classifier);

	/**
	 * Collect all supertypes for the current classifier+instantiation context.
	 * 
	 * @param classifier
	 *            a classifier
	 * 
	 * @return the collection of generalizations.
	 */
	public Collection getAllSupertypes(Type classifier);

	/**
	 * Collect supertypes for these given classifier.
	 * 
	 * @param classifier
	 *            a given classifier
	 */
	public void collectAllSupertypes(Classifier classifier,
			Collection collection);

	/**
	 * Gets all nested classifiers for a given type.
	 * 
	 * @return the nested classifiers for a given type.
	 */
	public EList getNestedClassifiers(Type classifier);

	/**
	 * Find for a classifier a nested classifer with the this name.
	 * 
	 * @param name
	 *            the name of the nested class we are trying to find.
	 * @return a nested classifier.
	 */
	public Type findNestedClassifier(Type classifier, String name);
}
