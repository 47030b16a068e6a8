/*
 * Resource set that also carries an editing domain. A URI whose path ends in ".pdd", such as
 * "/a/Projects.pdd", gets the resource the superclass creates. Any other URI gets a
 * ProjectResource, added to this set's resources before it is returned.
 */
package com.obvelin.uml.projectui;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;

public class ProjectResourceSet extends ResourceSetImpl implements
		IEditingDomainProvider {

	public static final String PLUGINS_FOLDER = "plugins";
	public static final String PDD_EXTENSION="pdd";	
	public static final String DEFAULT_PROJECTS_FILE= "Projects.pdd";


	/**
	 * Null until setEditingDomain is called.
	 */
	private EditingDomain editingDomain;
	
	public ProjectResourceSet() {
		super ();
	}

	public Resource createResource(URI uri, String contentType) {
		if (uri.path ().endsWith ("." + PDD_EXTENSION)) {
			return super.createResource (uri, contentType);
		}
		ProjectResource projectResource = new ProjectResource (this, uri);
		this.getResources ().add (projectResource);
		return projectResource;
	}

	public EditingDomain getEditingDomain() {
			return editingDomain;
		}

	public void setEditingDomain(EditingDomain editingDomain) {
		this.editingDomain = editingDomain;
		}

}
