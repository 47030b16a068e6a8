/*
 * Routes each per-project model query and resource operation to a project manager that is created
 * on first use and cached in sManagers, keyed by project. Subclasses decide how a project manager
 * is built and what the tree's root children are. getChildren picks between root children, the
 * project manager's children and no children, based on the node's element type.
 */
package com.obvelin.uml.common.explorer;

import com.obvelin.uml.common.explorer.model.INodeElement;
import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.Collection;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;

public abstract class AbstractModelManager implements IModelManager {
	
	public Hashtable sManagers = new Hashtable();
	
	/**
	 * Creates a manager at most once per project key and returns the cached one afterwards.
	 * Hashtable rejects null keys, so project must not be null.
	 */
	public IProjectModelManager getProjectManager(IProject project) {
		IProjectModelManager manager = (IProjectModelManager) sManagers.get(project);
		if( manager == null){
			manager = createProjectModelManager(project);
			sManagers.put(project, manager);
		}
		return manager;
	}

	public abstract IProjectModelManager createProjectModelManager(IProject project);

	public void applyProfiles(IProject project) {
		getProjectManager(project).applyProfiles();
	}

	public void collectSubPackages(IProject project, org.eclipse.uml2.uml.Package p, Collection names) {
		getProjectManager(project).collectSubPackages(p, names);
	}

	public Collection getPackageNames(IProject project) {
		return getProjectManager(project).getPackageNames();
	}

	public Collection getProfiles(IProject project) {
		return getProjectManager(project).getProfiles();
	}

	public Collection getProfileNames(IProject project) {
		return getProjectManager(project).getProfileNames();
	}
	
	public Collection getClassDiagramNames(IProject project) {
		return getProjectManager(project).getClassDiagramNames();
	}

	public Element findCorrespondingObject(IProject project, Element object) {
		return getProjectManager(project).findCorrespondingObject(object);
	}

	public org.eclipse.uml2.uml.Package findPackage(IProject project, String name) {
		return getProjectManager(project).findPackage(name);
	}
	
	public Collection findAllOrphanDiagrams(IProject project) {
		return getProjectManager(project).findAllOrphanDiagrams();
	}

	public Classifier findClassifier(IProject project, String name) {
		return getProjectManager(project).findClassifier(name);
	}

	public void loadModelResource(IFile file, boolean reload) {
		// File-based operations find their manager through the project that owns the file.
		getProjectManager(file.getProject()).loadResource(file, reload);
	}
	
	public void reloadAllModelResources(IProject project) {
		getProjectManager(project).reloadAllResources();
	}
	
	public Resource getResource(IProject project,URI uri, boolean createOnDemand) {
		return getProjectManager(project).getResource(uri, createOnDemand);
	}

	public void reloadModelResource(IFile file) {
		getProjectManager(file.getProject()).reloadResource(file);
	}

	public void uploadModelResource(IFile file) {
		getProjectManager(file.getProject()).uploadResource(file);
	}

	public Object[] getChildren(INodeElement nodeModel, IModelContentSelector filter) {
		// element types: 0 = root, 1 = workspace, 2 = model element
		switch (nodeModel.getElementType()) {
		case 0:
			return getRootChildren(nodeModel, filter);
		case 1:
			return getModelChildren(nodeModel, filter);
		case 2:
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
		}
		return null;
	}

	public abstract Object[] getRootChildren(INodeElement nodeModel, IModelContentSelector filter);

	public Object[] getModelChildren(INodeElement nodeModel, IModelContentSelector filter) {
		return getProjectManager(nodeModel.getProject()).getChildren(nodeModel, filter); 
	}
}
