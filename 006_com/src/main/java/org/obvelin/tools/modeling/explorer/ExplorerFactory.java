package org.obvelin.tools.modeling.explorer;

import com.obvelin.uml.explorer.ExplorerFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the Explorer model.
 */
public interface ExplorerFactory extends EFactory {
	/** Singleton instance for Explorer extension */
	ExplorerFactory INSTANCE = ExplorerFactoryImpl.getInstance();

	/** Creates an instance of ProjectNode */
	ProjectNode createProjectNode();

	/** Creates an instance of FolderNode */
	FolderNode createFolderNode();

	/** Creates an instance of ModelNode */
	ModelNode createModelNode();

	/** Creates an instance of FileNode */
	FileNode createFileNode();
	
	/**
	 * Returns the package supported by this factory.
	 */
	ExplorerPackage getExplorerPackage();

}
