/*
 * Describes a classifier as seen by code templates. On top of its member data it holds four lists:
 * properties, super interfaces, nested classifiers and operations, each reached through the same
 * set of collection-style methods. Because nested classifiers are themselves ITemplateClassifier,
 * classifiers can form a tree of any depth.
 */
package com.obvelin.uml.model.templates;

import java.util.Collection;

/** 
 *  The data type of normal variable used for the template. This type of object can be cached for the template.
 * */
public interface ITemplateClassifier extends ITemplateMember {
	/**
	 * The setter takes a raw Collection, so the compiler places no limit on its elements; the add,
	 * remove and contains methods below fix the element type as ITemplateProperty.
	 */
	public void setProperties(java.util.Collection properties);
	public java.util.Iterator propertiesIterator();
	public boolean addProperties(ITemplateProperty properties);
	public boolean removeProperties(ITemplateProperty properties);
	public boolean isPropertiesEmpty();
	public void clearProperties();
	public boolean containsProperties(ITemplateProperty properties);
	public boolean containsAllProperties(Collection properties);
	public int propertiesSize();
	public ITemplateProperty[] propertiesToArray();
	/**
	 * Super interfaces are kept as ITemplateType references rather than as classifiers, so a type
	 * can be named here without a classifier object for it.
	 */
	public void setSuperInterfaces(java.util.Collection superInterfaces);
	public java.util.Iterator superInterfacesIterator();
	public boolean addSuperInterfaces(ITemplateType superInterfaces);
	public boolean removeSuperInterfaces(ITemplateType superInterfaces);
	public boolean isSuperInterfacesEmpty();
	public void clearSuperInterfaces();
	public boolean containsSuperInterfaces(ITemplateType superInterfaces);
	public boolean containsAllSuperInterfaces(Collection superInterfaces);
	public int superInterfacesSize();
	public ITemplateType[] superInterfacesToArray();
	/**
	 * Each entry here is itself a classifier with its own four lists.
	 */
	public void setClassifiers(java.util.Collection classifiers);
	public java.util.Iterator classifiersIterator();
	public boolean addClassifiers(ITemplateClassifier classifiers);
	public boolean removeClassifiers(ITemplateClassifier classifiers);
	public boolean isClassifiersEmpty();
	public void clearClassifiers();
	public boolean containsClassifiers(ITemplateClassifier classifiers);
	public boolean containsAllClassifiers(Collection classifiers);
	public int classifiersSize();
	public ITemplateClassifier[] classifiersToArray();
	public void setOperations(java.util.Collection operations);
	public java.util.Iterator operationsIterator();
	public boolean addOperations(ITemplateOperation operations);
	public boolean removeOperations(ITemplateOperation operations);
	public boolean isOperationsEmpty();
	public void clearOperations();
	public boolean containsOperations(ITemplateOperation operations);
	public boolean containsAllOperations(Collection operations);
	public int operationsSize();
	public ITemplateOperation[] operationsToArray();
}
