package com.obvelin.uml.common.dependency;

import com.obvelin.uml.common.jre.IDependencyDefinition;

import java.util.Collection;

/**
 * Groups all the parameters of a parsing operation.
 */
public interface IParseOption {

	/**
	 * Return the pertinent dependency definition.
	 * 
	 * @return the pertinent dependency definition.
	 */
	public IDependencyDefinition getDependencyDefinition();

	/**
	 * Return a flag indicating whether or not dependencies to .class java
	 * artifacts shall be listed.
	 * 
	 * @return a flag indicating whether or not dependencies to .class java
	 *         artifacts shall be listed.
	 */
	public boolean isIncludeBinaryClasses();

	/**
	 * Return the collection of package names to which the listed accesses
	 * are restricted.
	 * 
	 * @return the collection of exclusive package names.
	 */
	public Collection getExclusivePackages();
}
