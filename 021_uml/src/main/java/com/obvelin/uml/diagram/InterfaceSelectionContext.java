package com.obvelin.uml.diagram;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;

/**
 * Supplies InterfaceSelectionDialog with its texts, the interface types it lists and the type the
 * interfaces are chosen for; for required interfaces also the usage dependencies by Java type.
 */
public class InterfaceSelectionContext {
	public IType type;
	public String title;
	public String description;
	public String providerLabel;
	public IType[] types;
	public Map dependencies;

	public InterfaceSelectionContext() {
	}

	public InterfaceSelectionContext(IType type, String title, String description, String providerLabel, IType[] types) {
		this.type = type;
		this.title = title;
		this.description = description;
		this.providerLabel = providerLabel;
		this.types = types;
	}

	public IType getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getListLabel() {
		return providerLabel;
	}

	public IType[] getTypes() {
		return types;
	}

	/**
	 * Both project getters need a type.
	 */
	public IProject getProject() {
		return type.getJavaProject().getProject();
	}

	public IJavaProject getJavaProject() {
		return type.getJavaProject();
	}

	public Map getDependencies() {
		return dependencies;
	}

	public void setDependencies(Map dependencies) {
		this.dependencies = dependencies;
	}
}
