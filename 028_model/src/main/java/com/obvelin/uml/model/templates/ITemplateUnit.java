/*
 * Describes a compilation unit for code templates: a package name, its top-level classifiers and
 * its imports. It extends both ITemplateDocObject and ITemplateImportManager, so the same object
 * carries documentation and also acts as the import manager for the code it holds.
 */
package com.obvelin.uml.model.templates;

import java.util.Collection;
import java.util.Iterator;

/** 
 *  The data type of normal variable used for the template. This type of object can be cached for the template.
 * */
public interface ITemplateUnit extends ITemplateDocObject,ITemplateImportManager {
	/**
	 * getPackageName, addImports, getImports and the one-argument newImport share their signatures
	 * with ITemplateImportManager, so one implementation in the unit serves both interfaces.
	 */
	public String getPackageName();
	public void setPackageName(String packageName);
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
	/**
	 * setImports takes a raw Collection, while addImports fixes each entry as an ITemplateType.
	 */
	public void setImports(Collection imports);
	public Iterator importsIterator();
	public boolean addImports(ITemplateType imports);
	public Collection getImports();
	public boolean removeImports(ITemplateType imports);
	public boolean isImportsEmpty();
	public void clearImports();
	public boolean containsImports(ITemplateType imports);
	public boolean containsAllImports(Collection imports);
	public int importsSize();
	public ITemplateType[] importsToArray();
	boolean isManageImport();
	void setManageImport(boolean manageImport);
	public ITemplateType newImport(String contentionResolutionType);
}
