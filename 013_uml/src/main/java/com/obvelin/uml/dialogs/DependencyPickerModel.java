/*
 * Dialog model that pairs the interface dialog's candidate types with a map from each supplier
 * type to its Dependency, so a chosen type can be resolved back to its UML relation. The map has
 * to be set through setDependencies before findDependencyType or getDependency is called.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.obf.ElementFilter;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Dependency;

public class DependencyPickerModel extends InterfaceDialogModel {

	protected Map dependencies;
	
	public DependencyPickerModel(IType contextType, String title,
			String message, String interfaceMessage, IType[] assignils) {
		super(contextType, title, message, interfaceMessage, assignils);
		
	}

	/**
	 * @return the dependencies
	 */
	public Map getDependencies() {
		return this.dependencies;
	}

	/**
	 * @param dependencies the dependencies to set
	 */
	public void setDependencies(Map dependencies) {
		this.dependencies = dependencies;
	}

	/**
	 * Returns the first key that equals clientType or for which
	 * ElementFilter.isSubtypeOf(clientType, key) is true, in key-set iteration order, or null when
	 * no key matches.
	 */
	public IType findDependencyType(IType clientType) {
		IType dependencyType;

		for (Iterator iterator = dependencies.keySet().iterator(); iterator
				.hasNext();) {
			dependencyType = (IType) iterator.next();
			
			if (clientType.equals(dependencyType) || ElementFilter.isSubtypeOf(clientType, dependencyType)) {
				return dependencyType;
			}
		}
		return null;
	}

	public Dependency getDependency(IType selectedType) {
		return (Dependency) dependencies.get(selectedType);
	}
	
}
