package com.obvelin.uml.common.explorer;

import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.Package;

/**
 * The project settings and file services a project model manager reads its model resources
 * through.
 */
public interface IProjectContextHandle extends IContextHandle {

	/**
	 * Applies the project's profiles to the models of the given resource.
	 */
	void ensureProjectProfileApplication(Resource resource);

	/**
	 * Returns the workspace file at the given full path.
	 */
	IFile getFile(String path);

	/**
	 * Returns the project files whose extension is one of the given ones.
	 */
	Collection findAllFiles(String[] extensions, boolean includeDerived);

	String[] getModelFileExtensions();

	String getClassDiagramExtension();

	/**
	 * The project relative folder of the models, or null for the project root.
	 */
	String getModelDir();

	String getProfileDir();

	String getJavaQualifiedName(EObject element);

	/**
	 * The qualified name of a model package, its segments joined by the model separator.
	 */
	String getPackageCompleteName(Package pkg);

	String getModelSeparator();

	IProgressMonitor getNullProgressMonitor();
}
