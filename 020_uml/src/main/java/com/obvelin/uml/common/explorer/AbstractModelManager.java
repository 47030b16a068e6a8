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

/**
 * AbstractModelManager
 * Abstract implementation of IModelManager
 * Delegates methods to sub project manager.
 * @see com.obvelin.uml.common.explorer.IModelManager
 */
public abstract class AbstractModelManager implements IModelManager {
	/**
	 * Project to model manager map.
	 */
	Hashtable sManagers ;
	

	/**
	 * Constructor
	 */
	public AbstractModelManager() {
		super();
		// Hashtable rejects null keys and values, so a null project, or a null manager from
		// createProjectModelManager, throws NullPointerException in getProjectManager.
		sManagers= new Hashtable();
	}
	

	/**
	 * Returns the project model manager from specified project.
	 * @param project  the project which contains model.
	 * @return The sub model manager for project.
	 */
	public IProjectModelManager getProjectManager(IProject project) {
		// There is one manager per project, created on first request and kept for later calls.
		IProjectModelManager manager= (IProjectModelManager) sManagers.get(project);
		if (manager==null){
			manager= createProjectModelManager(project);
			sManagers.put(project, manager);
		};
		return manager;
	}

	/**
	 * Creates the model manager for a project.
	 */
	public abstract IProjectModelManager  createProjectModelManager(IProject project);

 	/**
	 * May be reimplemented.
	 * @see IModelManager#applyProfiles(IProject)
	 */
 	public void applyProfiles(IProject project){
 		// Like the methods below, this resolves the project's manager, creating it if needed, and
 		// delegates to it.
 		getProjectManager(project).applyProfiles();
 	}
	
 	/**
	 * May be reimplemented.
	 * @see IModelManager#collectSubPackages(IProject, org.eclipse.uml2.uml.Package, Collection)
	 */
 	public void collectSubPackages(IProject project, org.eclipse.uml2.uml.Package pack,
			Collection subPackages) {
		getProjectManager(project).collectSubPackages(pack, subPackages);
	}
	
 	/**
	 * May be reimplemented.
	 * @see IModelManager#getPackageNames(IProject)
	 */
	public Collection getPackageNames(IProject project) {
		return getProjectManager(project).getPackageNames();
	}
	
	/**
	 * May be reimplemented.
	 * @see IModelManager#getProfiles(IProject)
	 */
	public Collection getProfiles(IProject project) {
 		return getProjectManager(project).getProfiles();
	}
	
	/**
	 * May be reimplemented.
	 * @see IModelManager#getProfileNames(IProject)
	 */
	public Collection getProfileNames(IProject project){
		return getProjectManager(project).getProfileNames();
	}

	/**
	 * May be reimplemented.
	 * @see IModelManager#getClassDiagramNames(IProject)
	 */
	public Collection getClassDiagramNames(IProject project) {
		return getProjectManager(project).getClassDiagramNames();
	}
		

	/**
	 * May be reimplemented.
	 * @see IModelManager#findCorrespondingObject(IProject, org.eclipse.uml2.uml.Element)
	 */
	public Element findCorrespondingObject(IProject project, Element element) {
		return getProjectManager(project).findCorrespondingObject(element);
	}
		
	/**
	 * May be reimplemented.
	 * @see IModelManager#findPackage(IProject, String)
	 */
	public org.eclipse.uml2.uml.Package findPackage(IProject project, String packageName) {
		return getProjectManager(project).findPackage(packageName);
	}
		
	/**
	 * May be reimplemented.
	 * @see IModelManager#findAllOrphanDiagrams(IProject)
	 */
	public Collection findAllOrphanDiagrams(IProject project) {
		return getProjectManager(project).findAllOrphanDiagrams();
	}
	
	/**
	 * May be reimplemented.
	 * @see IModelManager#findClassifier(IProject, String)
	 */
	public Classifier findClassifier(IProject project, String fullyQualifiedName) {
		return getProjectManager(project).findClassifier(fullyQualifiedName);
	}

	/**
	 * May be reimplemented.
	 * @see IModelManager#loadModelResource(IFile, boolean)
	 */
	public void loadModelResource(IFile modelFile, boolean loadRequiredModels) {
		// File-based operations use the manager of the project that contains the file.
		getProjectManager(modelFile.getProject()).loadResource(modelFile, loadRequiredModels);
	}
	
	/**
	 * May be reimplemented.
	 * @see IModelManager#reloadAllModelResources(IProject)
	 */
	public void reloadAllModelResources(IProject project) {
		getProjectManager(project).reloadAllResources();
	}
		
	/**
	 * May be reimplemented.
	 * @see IModelManager#getResource(IProject, URI, boolean)
	 */
	public Resource getResource(IProject project, URI uri, boolean load) {
		return getProjectManager(project).getResource(uri, load);
	}
		
	/**
	 * May be reimplemented.
	 * @see IModelManager#reloadModelResource(IFile)
	 */
	public void reloadModelResource(IFile modelFile){
		getProjectManager(modelFile.getProject()).reloadResource(modelFile);
	}

	/**
	 * May be reimplemented.
	 * @see IModelManager#uploadModelResource(IFile)
	 */
	public void uploadModelResource(IFile modelFile) {
		getProjectManager(modelFile.getProject()).uploadResource(modelFile);
	}

	

	/**
	 * @see IModelManager#getChildren(INodeElement, IModelContentSelector)
	 */
	public Object[] getChildren(INodeElement node, IModelContentSelector selector) {
		// Type 0 is served by getRootChildren, 1 by the project manager, and 2 has no children;
		// any other type yields null, not an empty array.
		switch(node.getElementType()){
		case 0:
			return getRootChildren(node, selector);
		case 1:
			return getModelChildren(node, selector);
		case 2:
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
		}
		return null;
	}
	
	/**
	 * Returns the children of root node.
	 * @param rootNode Root node.
	 * @param selector IModelContentSelector.
	 * @return Children array of root node.
	 */
	public abstract Object[] getRootChildren(INodeElement rootNode, IModelContentSelector selector);
	

	/**
	 * May be reimplemented.
	 * Returns the children of specified package node.
	 * The default implementation collects the children through
	 * project manager.
	 * @param packageNode Package node
	 * @param selector IModelContentSelector
	 * @return Children array of specified package node.
	 */
	protected Object[] getModelChildren(INodeElement packageNode, IModelContentSelector selector) {
		// The package node's own project selects which project manager supplies the children.
		return getProjectManager(packageNode.getProject()).getChildren(packageNode, selector);
	}
}
