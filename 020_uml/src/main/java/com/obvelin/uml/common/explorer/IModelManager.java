/*
 * Declares workspace-level model operations that name their project, or take a model file, as an
 * argument. Every operation other than getProjectManager has a like-named counterpart on
 * IProjectModelManager that works on the one project that manager serves.
 */
package com.obvelin.uml.common.explorer;

import com.obvelin.uml.common.explorer.model.INodeElement;

import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;

/**
 * The models of every project of the workspace, each served by the project's model manager.
 */
public interface IModelManager {

	IProjectModelManager getProjectManager(IProject project);

	void applyProfiles(IProject project);

	/**
	 * Adds the found packages to the caller's collection rather than returning a new one.
	 */
	void collectSubPackages(IProject project, org.eclipse.uml2.uml.Package pack, Collection subPackages);

	Collection getPackageNames(IProject project);

	Collection getProfiles(IProject project);

	Collection getProfileNames(IProject project);

	Collection getClassDiagramNames(IProject project);

	Element findCorrespondingObject(IProject project, Element element);

	org.eclipse.uml2.uml.Package findPackage(IProject project, String packageName);

	Collection findAllOrphanDiagrams(IProject project);

	Classifier findClassifier(IProject project, String fullyQualifiedName);

	/**
	 * Takes a model file rather than a project, so no project is passed separately.
	 */
	void loadModelResource(IFile modelFile, boolean loadRequiredModels);

	void reloadAllModelResources(IProject project);

	Resource getResource(IProject project, URI uri, boolean load);

	void reloadModelResource(IFile modelFile);

	void uploadModelResource(IFile modelFile);

	/**
	 * Returns a plain Object array, where the project-level getChildren returns INodeElement[].
	 */
	Object[] getChildren(INodeElement node, IModelContentSelector selector);
}
