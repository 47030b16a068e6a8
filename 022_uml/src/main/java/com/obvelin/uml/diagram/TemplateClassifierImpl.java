/*
 * Holds the parts of a template classifier in four collections: super interfaces, nested
 * classifiers, operations and properties. Each collection has add, remove, contains, size,
 * iteration, array and replace accessors. registerImport walks all four in that order and lets
 * each element register its own imports with the manager. Adding a nested classifier, operation or
 * property first sets its parent to this classifier; super interfaces get no parent.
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

public class TemplateClassifierImpl extends AbstractTemplateMember implements ITemplateClassifier {

	/**
	 * Each collection starts as an empty ArrayList, so a new classifier reports empty sizes and
	 * registerImport does nothing. While the initial list is in use, duplicates are allowed and
	 * contains and remove compare with equals.
	 */
	private Collection superInterfaces = new ArrayList();

	private Collection classifiers = new ArrayList();

	private Collection operations = new ArrayList();

	private Collection properties = new ArrayList();

	public TemplateClassifierImpl(ITemplateContext ctx) {
		super(ctx);
	}

	@Override
	public void registerImport(IImportManager manager) {
		// Each element is cast to the interface of its collection, so an element of another type,
		// such as one that arrived through a setter, throws ClassCastException here.
		for (Iterator iter = superInterfacesIterator(); iter.hasNext();) {
			ITemplateType superI = (ITemplateType) iter.next();
			superI.registerImport(manager);
		}
		for (Iterator iter = classifiersIterator(); iter.hasNext();) {
			ITemplateClassifier classf = (ITemplateClassifier) iter.next();
			classf.registerImport(manager);
		}
		for (Iterator iter = operationsIterator(); iter.hasNext();) {
			ITemplateOperation operation = (ITemplateOperation) iter.next();
			operation.registerImport(manager);
		}
		for (Iterator iter = propertiesIterator(); iter.hasNext();) {
			ITemplateProperty property = (ITemplateProperty) iter.next();
			property.registerImport(manager);
		}
	}

	public boolean addClassifiers(ITemplateClassifier source) {
		// The parent is set before the add, and it stays set even if the element is later removed.
		source.setParent(this);
		return classifiers.add(source);
	}

	public boolean addOperations(ITemplateOperation source) {
		source.setParent(this);
		return operations.add(source);
	}

	public boolean addProperties(ITemplateProperty source) {
		source.setParent(this);
		return properties.add(source);
	}

	/**
	 * Returns the live collection, so changes made through it bypass addClassifiers and set no
	 * parent.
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

	public Iterator classifiersIterator() {
		return classifiers.iterator();
	}

	public int classifiersSize() {
		return classifiers.size();
	}

	public ITemplateClassifier[] classifiersToArray() {
		// Elements must be ITemplateClassifier instances or toArray throws ArrayStoreException; an
		// empty collection gives an empty array.
		return (ITemplateClassifier[]) classifiers.toArray(new ITemplateClassifier[classifiers.size()]);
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

	public boolean containsAllClassifiers(Collection collection) {
		return classifiers.containsAll(collection);
	}

	public boolean containsAllOperations(Collection collection) {
		return operations.containsAll(collection);
	}

	public boolean containsAllProperties(Collection collection) {
		return properties.containsAll(collection);
	}

	public boolean containsClassifiers(ITemplateClassifier source) {
		return classifiers.contains(source);
	}

	public boolean containsOperations(ITemplateOperation source) {
		return operations.contains(source);
	}

	public boolean containsProperties(ITemplateProperty source) {
		return properties.contains(source);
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
		return (ITemplateOperation[]) operations.toArray(new ITemplateOperation[operations.size()]);
	}

	public Iterator propertiesIterator() {
		return properties.iterator();
	}

	public int propertiesSize() {
		return properties.size();
	}

	public ITemplateProperty[] propertiesToArray() {
		return (ITemplateProperty[]) properties.toArray(new ITemplateProperty[properties.size()]);
	}

	public boolean removeClassifiers(ITemplateClassifier source) {
		return classifiers.remove(source);
	}

	public boolean removeOperations(ITemplateOperation source) {
		return operations.remove(source);
	}

	public boolean removeProperties(ITemplateProperty source) {
		return properties.remove(source);
	}

	/**
	 * Replaces the collection reference itself, so later adds and clears act on the passed
	 * collection. A null argument makes every later classifier accessor throw.
	 */
	public void setClassifiers(Collection source) {
		classifiers = source;
	}

	public void setOperations(Collection source) {
		operations = source;
	}

	public void setProperties(Collection source) {
		properties = source;
	}

	/**
	 * Unlike the other add methods, this one sets no parent on the added type.
	 */
	public boolean addSuperInterfaces(ITemplateType source) {
		return superInterfaces.add(source);
	}

	public void clearSuperInterfaces() {
		superInterfaces.clear();
	}

	public boolean containsAllSuperInterfaces(Collection collection) {
		return superInterfaces.containsAll(collection);
	}

	public boolean containsSuperInterfaces(ITemplateType source) {
		return superInterfaces.contains(source);
	}

	public boolean isSuperInterfacesEmpty() {
		return superInterfaces.isEmpty();
	}

	/**
	 * With the initial list, removes the first element equal to the argument and reports whether
	 * one was found.
	 */
	public boolean removeSuperInterfaces(ITemplateType source) {
		return superInterfaces.remove(source);
	}

	public void setSuperInterfaces(Collection source) {
		superInterfaces = source;
	}

	public Iterator superInterfacesIterator() {
		return superInterfaces.iterator();
	}

	public int superInterfacesSize() {
		return superInterfaces.size();
	}

	public ITemplateType[] superInterfacesToArray() {
		return (ITemplateType[]) superInterfaces.toArray(new ITemplateType[superInterfaces.size()]);
	}

}
