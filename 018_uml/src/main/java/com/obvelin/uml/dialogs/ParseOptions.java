/*
 * Carries the settings handed to the dependency parser: a dependency definition, whether binary
 * classes are included, and package prefixes to exclude. By default it uses a
 * DefaultDependencyDefinition and leaves binary classes out.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.dependency.IParseOption;
import com.obvelin.uml.common.jre.IDependencyDefinition;

import java.util.Collection;
import java.util.HashSet;

public class ParseOptions implements IParseOption {

	protected IDependencyDefinition dependencyDefinition;
	protected boolean includeBinaryClasses;
	protected Collection exclusivePackages = new HashSet();

	public ParseOptions() {
		super();
		dependencyDefinition = new DefaultDependencyDefinition();
		includeBinaryClasses = false;
	}

	/**
	 * Returns the same field as getDefinition.
	 */
	public IDependencyDefinition getDependencyDefinition() {
		return dependencyDefinition;
	}

	public boolean isIncludeBinaryClasses() {
		return includeBinaryClasses;
	}

	public IDependencyDefinition getDefinition() {
		return dependencyDefinition;
	}

	public void setDefinition(IDependencyDefinition definition) {
		this.dependencyDefinition = definition;
	}

	public void setIncludeBinaryClasses(boolean includeBinaryClasses) {
		this.includeBinaryClasses = includeBinaryClasses;
	}

	/**
	 * Returns the live set, so changes made by the caller affect these options.
	 */
	public Collection getExclusivePackages() {
		return exclusivePackages;
	}

	public void addExclusivePackage(String name) {
		exclusivePackages.add(name);
	}

	public void removeExclusivePackage(String name) {
		exclusivePackages.remove(name);
	}

	/**
	 * Adds fixed package-name prefixes, each ending in a dot. Because the collection is a HashSet,
	 * adding a name twice keeps only one entry.
	 */
	public void addDefaultExclusivePackages() {
		exclusivePackages.add("java.lang."); //$NON-NLS-1$
		exclusivePackages.add("com.sun."); //$NON-NLS-1$
		exclusivePackages.add("java.awt."); //$NON-NLS-1$
		exclusivePackages.add("java.net."); //$NON-NLS-1$
		exclusivePackages.add("java.net."); //$NON-NLS-1$
		exclusivePackages.add("java.util."); //$NON-NLS-1$
		exclusivePackages.add("javax.swing."); //$NON-NLS-1$
		exclusivePackages.add("javax.xml."); //$NON-NLS-1$
	}
}
