/*
 * Declares the model operations of a single project, the one getProject returns, over an EMF
 * ResourceSet that getResourceSet reads and setResourceSet replaces. Its lookup, naming and
 * resource operations take no project argument, unlike those of IModelManager.
 */
package com.obvelin.uml.common.explorer;

import com.obvelin.uml.common.explorer.model.INodeElement;

import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;

/**
 * The UML model resources of one project.
 */
public interface IProjectModelManager {

	void applyProfiles();

	/**
	 * Like collectSubPackages, adds its results to the caller's collection and returns nothing.
	 */
	void collectPackageNames(Model model, Collection names);

	void collectSubPackages(Package p, Collection subPackages);

	Collection findAllOrphanDiagrams();

	Classifier findClassifier(String qualifiedName);

	Element findCorrespondingObject(Element modelObject);

	Package findPackage(String qualifiedName);

	INodeElement[] getChildren(INodeElement parent, IModelContentSelector selector);

	Collection getClassDiagramNames();

	Collection getPackageNames();

	Collection getProfileNames();

	Collection getProfiles();

	IProject getProject();

	Resource getResource(URI uri, boolean loadOnDemand);

	ResourceSet getResourceSet();

	/**
	 * The second flag is named showError here, where the workspace-level loadModelResource names
	 * it loadRequiredModels.
	 */
	void loadResource(IFile file, boolean showError);

	void reloadAllResources();

	void reloadResource(IFile file);

	void setResourceSet(ResourceSet resourceSet);

	void uploadResource(IFile file);

}
