/*
 * Holds the members of a template classifier in four ArrayLists: super interfaces, nested
 * classifiers, operations and properties. Each list has add, remove, contains, size, iterator,
 * toArray, clear and set accessors. Adding a classifier, operation or property also makes this
 * object its parent; super interfaces are added without that step. registerImport passes one
 * import manager through all four lists, so nested classifiers register their own members
 * recursively.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.IImportManager;
import com.obvelin.uml.common.templates.ITemplateClassifier;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateOperation;
import com.obvelin.uml.common.templates.ITemplateProperty;
import com.obvelin.uml.common.templates.ITemplateType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class TemplateClassifierImpl extends AbstractTemplateClassifier implements
		ITemplateClassifier {

	/**
	 * ArrayLists keep insertion order and allow duplicates; that order is the order registerImport
	 * visits.
	 */
	private Collection superInterfaces = new ArrayList();

	private Collection classifiers = new ArrayList();
	private Collection operations = new ArrayList();
	private Collection properties = new ArrayList();

	public TemplateClassifierImpl(ITemplateContext parent) {
		super(parent);
	}

	/**
	 * Registers the imports of all members in a fixed order: super interfaces, nested classifiers,
	 * operations, then properties. Each nested classifier may be any ITemplateClassifier.
	 */
	public void registerImport(IImportManager imports) {
		for (Iterator iter = superInterfacesIterator(); iter.hasNext();) {
			// Each element is cast to the type of its list, so a collection given to a setter must
			// hold only that type.
			ITemplateType elem = (ITemplateType) iter.next();
			elem.registerImport(imports);
		}
		for (Iterator iter = classifiersIterator(); iter.hasNext();) {
			ITemplateClassifier elem = (ITemplateClassifier) iter.next();
			elem.registerImport(imports);
		}

		for (Iterator iter = operationsIterator(); iter.hasNext();) {
			ITemplateOperation elem = (ITemplateOperation) iter.next();
			elem.registerImport(imports);
		}

		for (Iterator iter = propertiesIterator(); iter.hasNext();) {
			ITemplateProperty elem = (ITemplateProperty) iter.next();
			elem.registerImport(imports);
		}

	}

	/**
	 * The parent is set before insertion, even if the value is already present. Adding the same
	 * value twice lists it twice.
	 */
	public boolean addClassifiers(ITemplateClassifier value) {
		value.setParent(this);
		return classifiers.add(value);
	}

	public boolean addOperations(ITemplateOperation value) {
		value.setParent(this);
		return operations.add(value);

	}

	public boolean addProperties(ITemplateProperty value) {
		value.setParent(this);
		return properties.add(value);
	}

	/**
	 * Returns the live collection; elements added through it do not get setParent.
	 */
	public Collection getClassifiers() {
		return classifiers;
	}

	public Collection getOperations() {
		return operations;
	}

	public Collection getProperties() {
		return properties;

	}

	public Collection getSuperInterfaces() {
		return superInterfaces;
	}

	/**
	 * Iterates the current collection, which is whichever one the last setClassifiers call stored.
	 */
	public Iterator classifiersIterator() {
		return classifiers.iterator();
	}

	public int classifiersSize() {
		return classifiers.size();
	}

	public ITemplateClassifier[] classifiersToArray() {
		// The array is created as ITemplateClassifier[], so any nested classifier fits.
		return (ITemplateClassifier[]) classifiers
				.toArray(new ITemplateClassifier[classifiers.size()]);
	}

	public void clearClassifiers() {
		classifiers.clear();

	}

	public void clearOperations() {
		operations.clear();

	}

	public void clearProperties() {
		properties.clear();
	}

	/**
	 * Membership uses the elements' equals methods.
	 */
	public boolean containsAllClassifiers(Collection value) {
		return classifiers.containsAll(value);
	}

	public boolean containsAllOperations(Collection value) {
		return operations.containsAll(value);
	}

	public boolean containsAllProperties(Collection value) {
		return properties.containsAll(value);
	}

	public boolean containsClassifiers(ITemplateClassifier value) {
		return classifiers.contains(value);
	}

	public boolean containsOperations(ITemplateOperation value) {
		return operations.contains(value);
	}

	public boolean containsProperties(ITemplateProperty value) {
		return properties.contains(value);
	}

	public boolean isClassifiersEmpty() {
		return classifiers.isEmpty();
	}

	public boolean isOperationsEmpty() {
		return operations.isEmpty();
	}

	public boolean isPropertiesEmpty() {
		return properties.isEmpty();
	}

	public Iterator operationsIterator() {
		return operations.iterator();
	}

	public int operationsSize() {
		return operations.size();
	}

	public ITemplateOperation[] operationsToArray() {
		return (ITemplateOperation[]) operations
				.toArray(new ITemplateOperation[operations.size()]);
	}

	public Iterator propertiesIterator() {
		return properties.iterator();
	}

	public int propertiesSize() {
		return properties.size();
	}

	public ITemplateProperty[] propertiesToArray() {
		return (ITemplateProperty[]) properties
				.toArray(new ITemplateProperty[properties.size()]);
	}

	/**
	 * Removes only the first equal element and leaves that element's parent unchanged.
	 */
	public boolean removeClassifiers(ITemplateClassifier value) {
		return classifiers.remove(value);
	}

	public boolean removeOperations(ITemplateOperation value) {
		return operations.remove(value);
	}

	public boolean removeProperties(ITemplateProperty value) {
		return properties.remove(value);
	}

	/**
	 * Stores the given collection itself rather than a copy. Later adds go into the caller's
	 * collection, and existing elements are not reparented.
	 */
	public void setClassifiers(Collection newValue) {
		this.classifiers = newValue;
	}

	public void setOperations(Collection newValue) {
		this.operations = newValue;

	}

	public void setProperties(Collection newValue) {
		this.properties = newValue;
	}

	/**
	 * Unlike the other add methods, this one does not call setParent on the value.
	 */
	public boolean addSuperInterfaces(ITemplateType value) {
		return superInterfaces.add(value);
	}

	public void clearSuperInterfaces() {
		superInterfaces.clear();
	}

	public boolean containsAllSuperInterfaces(Collection value) {
		return superInterfaces.containsAll(value);
	}

	public boolean containsSuperInterfaces(ITemplateType value) {
		return superInterfaces.contains(value);
	}

	public boolean isSuperInterfacesEmpty() {
		return superInterfaces.isEmpty();
	}

	public boolean removeSuperInterfaces(ITemplateType value) {
		return superInterfaces.remove(value);
	}

	/**
	 * Same by-reference replacement as the other setters.
	 */
	public void setSuperInterfaces(Collection newValue) {
		this.superInterfaces = newValue;

	}

	public Iterator superInterfacesIterator() {
		return superInterfaces.iterator();
	}

	public int superInterfacesSize() {
		return superInterfaces.size();
	}

	/**
	 * Returns a new ITemplateType array sized to the current count; an empty list gives a
	 * zero-length array.
	 */
	public ITemplateType[] superInterfacesToArray() {
		return (ITemplateType[]) superInterfaces
				.toArray(new ITemplateType[superInterfaces.size()]);
	}
}
