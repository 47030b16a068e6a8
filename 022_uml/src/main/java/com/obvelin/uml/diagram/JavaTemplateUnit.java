/*
 * Template-document unit for one Java compilation unit, holding a package name, ordered
 * classifiers and a set of imports. While manageImport is true, render first has every classifier
 * register its imports with this unit and calls each classifier's getCode, then renders through
 * the base class. newImport also registers new types here. addImports records each type's simple
 * name alongside it, so hasConflitImport can detect a different type reusing a simple name.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.IImportManager;
import com.obvelin.uml.common.templates.ITemplateClassifier;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateType;
import com.obvelin.uml.common.templates.ITemplateUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.jdt.core.Signature;

public class JavaTemplateUnit extends AbstractTemplateDocObject implements
		ITemplateUnit {

	/**
	 * Empty by default until setPackageName is called.
	 */
	public String packageName = ""; //$NON-NLS-1$

	public Collection classifiers = new ArrayList();

	/**
	 * A HashSet, so adding an equal type twice keeps one entry.
	 */
	public Collection imports = new HashSet();

	/**
	 * Simple names of every type passed to addImports; cleared only by clearImports.
	 */
	public Collection simpleImportNames = new HashSet();

	/**
	 * When false, render skips import registration and newImport does not register the new type.
	 */
	public boolean manageImport = true;

	public JavaTemplateUnit(ITemplateContext templateContext) {
		super(templateContext);
	}

	@Override
	public String render() {
		// Imports are registered and getCode is called on every classifier before super.render
		// runs, in that order.
		if (isManageImport()) {
			registerImport(this);
			for (Iterator it = classifiersIterator(); it.hasNext();) {
				ITemplateClassifier classifier = (ITemplateClassifier) it
						.next();
				classifier.getCode();
			}
		}
		return super.render();
	}

	@Override
	public String findTemplateFile() {
		ITemplateContext context = getContext();
		// The loop returns on the first classifier, so only the first classifier's UML chooses the
		// template. With no classifiers the default "{Unit}.vm" is used.
		for (Iterator it = classifiersIterator(); it.hasNext();) {
			ITemplateClassifier classifier = (ITemplateClassifier) it.next();
			String filename = context.findUnitTemplateFile(classifier.getUML());
			return filename;
		}
		return "{Unit}.vm"; //$NON-NLS-1$
	}

	/**
	 * Check to see if the import conflicts with the previous imported simple
	 * name.
	 * 
	 * @param importType
	 * @return false - no conflict true - exists conflict
	 */
	public boolean hasConflitImport(ITemplateType importType) {
		String simpleTypeName = Signature.getSimpleName(importType
				.getQualifiedName());
		// True only when the simple name is already taken and this exact type is not in imports.
		// After adding a.List, checking b.List gives true and checking a.List gives false.
		return simpleImportNames.contains(simpleTypeName)
				&& !containsImports(importType) ? true : false;
	}

	/**
	 * Hands the given manager to each classifier in turn; render passes this unit itself.
	 */
	@Override
	public void registerImport(IImportManager manager) {
		for (Iterator it = classifiersIterator(); it.hasNext();) {
			ITemplateClassifier classifier = (ITemplateClassifier) it.next();
			classifier.registerImport(manager);
		}
	}

	public Collection getImports() {
		return imports;
	}

	public boolean addImports(ITemplateType importName) {
		// The simple name is recorded even when imports already holds the type and add returns
		// false.
		simpleImportNames.add(Signature
				.getSimpleName(importName.getQualifiedName()));
		return imports.add(importName);
	}

	public void clearImports() {
		// Both sets are cleared together so conflict checks start fresh.
		imports.clear();
		simpleImportNames.clear();
	}

	public boolean containsAllImports(Collection importNames) {
		return imports.containsAll(importNames);
	}

	public boolean containsImports(ITemplateType importName) {
		return imports.contains(importName);
	}

	public Iterator importsIterator() {
		return imports.iterator();
	}

	public int importsSize() {
		return imports.size();
	}

	public ITemplateType[] importsToArray() {
		ITemplateType[] importsArray = new ITemplateType[imports.size()];
		return (ITemplateType[]) imports.toArray(importsArray);
	}

	public boolean isImportsEmpty() {
		return imports.isEmpty();
	}

	public boolean removeImports(ITemplateType importName) {
		return imports.remove(importName);
	}

	/**
	 * Only imports is replaced; simpleImportNames keeps its current entries.
	 */
	public void setImports(Collection imports) {
		this.imports = imports;
	}

	/***************************************************************************
	 * Return classifiers that included in this unit.
	 **************************************************************************/
	public Collection getClassifiers() {
		return classifiers;
	}

	public boolean addClassifiers(ITemplateClassifier classifier) {
		// Set the current unit as the parent of this classifier.
		classifier.setParent(this);
		return classifiers.add(classifier);
	}

	public Iterator classifiersIterator() {
		return classifiers.iterator();
	}

	public int classifiersSize() {
		return classifiers.size();
	}

	public ITemplateClassifier[] classifiersToArray() {
		return (ITemplateClassifier[]) classifiers
				.toArray(new ITemplateClassifier[classifiers.size()]);
	}

	public void clearClassifiers() {
		classifiers.clear();
	}

	public boolean containsAllClassifiers(Collection importNames) {
		return classifiers.containsAll(importNames);
	}

	public boolean containsClassifiers(ITemplateClassifier classifier) {
		return classifiers.contains(classifier);
	}

	public boolean isClassifiersEmpty() {
		return classifiers.isEmpty();
	}

	public boolean removeClassifiers(ITemplateClassifier classifier) {
		return classifiers.remove(classifier);
	}

	public void setClassifiers(Collection classifiers) {
		this.classifiers = classifiers;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public boolean isManageImport() {
		return manageImport;
	}

	public void setManageImport(boolean manageImport) {
		this.manageImport = manageImport;
	}

	public ITemplateType newImport(String importName) {
		// Passes null referenders, so no template arguments are set.
		return newImport(importName, null);
	}

	public ITemplateType newImport(String importName, Collection referenders) {
		// The new type is created with this unit's context. If imports are managed, it registers
		// itself with this unit. Template arguments are set only when referenders is non-null.
		EditElement importObj = new EditElement(getContext(), importName);
		if (isManageImport()) {
			importObj.registerImport(this);
		}
		if (referenders != null) {
			importObj.setTemplateArguments(referenders);
		}
		return importObj;
	}

}
