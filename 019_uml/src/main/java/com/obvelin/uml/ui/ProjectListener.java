/*
 * Callback type that the dependency cache invokes with each changed workspace project.
 */
package com.obvelin.uml.ui;

import org.eclipse.core.resources.IProject;

public abstract class ProjectListener {

	public abstract void projectChanged(IProject project);

}
