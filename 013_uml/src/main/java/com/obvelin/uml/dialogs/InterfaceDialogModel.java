/*
 * Carries the inputs for InterfaceSelectionDialog: the context type, the title, description and
 * provider label texts, and the candidate interface types shown in its table. The project
 * accessors are derived from the context type, so they need a non-null context type.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;

public class InterfaceDialogModel {
	protected IType contextType;
	protected String title = "Interface Title Dialog"; //$NON-NLS-1$
	protected String description = "Interface Decription Dialog"; //$NON-NLS-1$
	protected String providerLabel = "Provider Interfaces:"; //$NON-NLS-1$
	/**
	 * Candidate types passed directly as the table's input; each element is cast to IType when
	 * selected.
	 */
	protected IType [] providers;
	public InterfaceDialogModel(IType contextType, String title, String description, String providerLabel, IType [] providers) {
		this.contextType = contextType;
		this.title = title;
		this.description = description;
		this.providerLabel = providerLabel;
		this.providers = providers;
	}
	public String getDescription() {
		return description;
	}
	public String getTitle() {
		return title;
	}
	public String getProviderLabel() {
		return providerLabel;
	}
	public IType[] getProviders() {
		return providers;
	}
	public IType getContextType() {
		return contextType;
	}
	public IProject getProject() {
		return contextType.getJavaProject().getProject();
	}
	public IJavaProject getJavaProject(){
		return contextType.getJavaProject();
	}
}
