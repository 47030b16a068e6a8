/*
 * Implements IProjectModelManager for one project context by forwarding every call to a
 * ModelResourceManager built in the constructor. No state is kept besides that delegate, so
 * loading, reloading, profile handling and lookups all behave as ModelResourceManager defines
 * them. The three compute methods map onto delegate methods with other names: getModelFile,
 * getInteractionDiagramFile and getProfileFile. The class is abstract, and subclasses can reach or
 * replace the protected delegate.
 */
package com.obvelin.uml.common.explorer;

import com.obvelin.uml.common.explorer.model.INodeElement;
import com.obvelin.uml.reverse.ModelResourceManager;

import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;

public abstract class AbstractProjectModelManager implements
		IProjectModelManager {

	/**
	 * Every method reads this field at call time, so a subclass that assigns a different manager
	 * redirects all later calls to it.
	 */
	protected ModelResourceManager delegate;

	/**
	 * @param projectContext
	 */
	public AbstractProjectModelManager(IProjectContextHandle projectContext) {
		// Each manager instance creates its own ModelResourceManager for the given context, so two
		// managers built for one context get two separate delegates.
		delegate = new ModelResourceManager(projectContext);
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#applyProfiles()
	 */
	public void applyProfiles() {
		delegate.applyProfiles();
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#collectPackageNames(org.eclipse.uml2.uml.Model,
	 *      java.util.Collection)
	 */
	public void collectPackageNames(Model model, Collection names) {
		// Names are added to the caller's collection rather than returned, so the caller owns and
		// must create that collection. collectSubPackages follows the same pattern.
		delegate.collectPackageNames(model, names);
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#collectSubPackages(org.eclipse.uml2.uml.Package,
	 *      java.util.Collection)
	 */
	public void collectSubPackages(Package p, Collection subpns) {
		delegate.collectSubPackages(p, subpns);
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#findAllOrphanDiagrams()
	 */
	public Collection findAllOrphanDiagrams() {
		return delegate.findAllOrphanDiagrams();
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#findClassifier(java.lang.String)
	 */
	public Classifier findClassifier(String qualifiedName) {
		return delegate.findClassifier(qualifiedName);
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#findCorrespondingObject(org.eclipse.uml2.uml.Element)
	 */
	public Element findCorrespondingObject(Element modelObject) {
		return delegate.findCorrespondingObject(modelObject);
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#findPackage(java.lang.String)
	 */
	public Package findPackage(String qualifiedName) {
		return delegate.findPackage(qualifiedName);
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#getChildren(com.obvelin.uml.common.explorer.model.INodeElement,
	 *      com.obvelin.uml.common.explorer.IModelContentSelector)
	 */
	public INodeElement[] getChildren(INodeElement parent, IModelContentSelector selector) {
		// The selector is passed through unchanged, and which children appear is decided entirely
		// by the delegate.
		return delegate.getChildren(parent, selector);
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#getClassDiagramNames()
	 */
	public Collection getClassDiagramNames() {
		return delegate.getClassDiagramNames();
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#getPackageNames()
	 */
	public Collection getPackageNames() {
		return delegate.getPackageNames();
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#getProfileNames()
	 */
	public Collection getProfileNames() {
		return delegate.getProfileNames();
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#getProfiles()
	 */
	public Collection getProfiles() {
		return delegate.getProfiles();
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#getProject()
	 */
	public IProject getProject() {
		return delegate.getProject();
	}
	
	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#getResource(org.eclipse.emf.common.util.URI,
	 *      boolean)
	 */
	public Resource getResource(URI uri, boolean loadOnDemand) {
		// The loadOnDemand flag is passed through as given, so the delegate decides whether an
		// unloaded resource gets loaded.
		return delegate.getResource(uri, loadOnDemand);
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#getResourceSet()
	 */
	public ResourceSet getResourceSet() {
		return delegate.getResourceSet();
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#loadResource(org.eclipse.core.resources.IFile,
	 *      boolean)
	 */
	public void loadResource(IFile file, boolean showError) {
		delegate.loadResource(file, showError);
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#reloadAllResources()
	 */
	public void reloadAllResources() {
		delegate.reloadAllResources();
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#reloadResource(org.eclipse.core.resources.IFile)
	 */
	public void reloadResource(IFile file) {
		delegate.reloadResource(file);
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#setResourceSet(org.eclipse.emf.ecore.resource.ResourceSet)
	 */
	public void setResourceSet(ResourceSet resourceSet) {
		// Only the delegate holds the resource set, and this class keeps no copy, so
		// getResourceSet reads whatever the delegate then reports.
		delegate.setResourceSet(resourceSet);
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#uploadResource(org.eclipse.core.resources.IFile)
	 */
	public void uploadResource(IFile file) {
		delegate.uploadResource(file);
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#computeModelDiagramFile(org.eclipse.emf.ecore.EObject,
	 *      java.lang.String)
	 */
	public IFile computeModelDiagramFile(EObject object, String folderName) {
		// Forwarded to getModelFile, whose name differs from the interface method.
		return delegate.getModelFile(object, folderName);
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#computeModelDiagramFile(org.eclipse.uml2.uml.Interaction,
	 *      java.lang.String)
	 */
	public IFile computeModelDiagramFile(Interaction interaction,
			String folderName) {
		// The overload is chosen at compile time. An argument statically typed as Interaction goes
		// to getInteractionDiagramFile, while one typed as EObject goes to getModelFile even if it
		// is an Interaction at run time.
		return delegate.getInteractionDiagramFile(interaction, folderName);
	}

	/**
	 * @see com.obvelin.uml.common.explorer.IProjectModelManager#computeProfileDiagramFile(org.eclipse.emf.ecore.EObject,
	 *      java.lang.String)
	 */
	public IFile computeProfileDiagramFile(EObject object, String folderName) {
		// Profile diagram files come from getProfileFile with the same two arguments.
		return delegate.getProfileFile(object, folderName);
	}
}
