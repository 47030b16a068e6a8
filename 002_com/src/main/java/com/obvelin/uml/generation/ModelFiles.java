package com.obvelin.uml.generation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Locates the model file that a project's generated code is synchronized with.
 */
public class ModelFiles {

	/**
	 * Returns the workspace path of the model file the current generation context was made for,
	 * when that context belongs to the project; null when no generation ran in the project.
	 */
	public static String getModelPath(IProject project) {
		GenerationContext context = GenerationContext.getCurrent();
		if (context == null || !project.equals(context.getProject())) {
			return null;
		}
		IFile model = context.getLogFile();
		return model == null ? null : model.getFullPath().toString();
	}
}
