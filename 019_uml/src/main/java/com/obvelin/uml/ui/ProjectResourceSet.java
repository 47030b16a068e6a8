/*
 * Creates resources for a resource set that also holds an editing domain. URIs whose path ends in
 * .pdd go through the standard ResourceSetImpl factories, and every other URI gets a
 * ProjectResource.
 */
package com.obvelin.uml.ui;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;

public class ProjectResourceSet extends ResourceSetImpl implements IEditingDomainProvider {
	
	public static final String PLUGINS_FOLDER = "plugins";
	public static final String PDD_EXTENSION = "pdd";
	public static final String PROJECTS_FILE = "Projects." + PDD_EXTENSION;

	@Override
	public Resource createResource(URI uri) {
		if(uri.path().endsWith("." + PDD_EXTENSION)) {
			return super.createResource(uri);
		}
		// Added to the set's resources here, since this path does not go through the base
		// createResource.
		ProjectResource resource = new ProjectResource(this, uri);
		getResources().add(resource);
		return resource;
	}

	private EditingDomain editingDomain;

	public EditingDomain getEditingDomain() {
		return editingDomain;
	}

	public void setEditingDomain(EditingDomain editingDomain) {
		this.editingDomain = editingDomain;		
	}

	
}
