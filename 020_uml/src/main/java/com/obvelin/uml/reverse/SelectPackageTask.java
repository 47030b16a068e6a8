/*
 * Defers asking the explorer to select one element within a project. The project and element are
 * held until the Runnable executes.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.explorer.AbstractModelExplorer;
import com.obvelin.uml.common.explorer.model.INodeElement;

import org.eclipse.core.resources.IProject;

/**
 * Select a package runnable.
 *
 */
public class SelectPackageTask implements Runnable {

	final AbstractModelExplorer explorer;
	private final IProject project;
	private final INodeElement element;

	public SelectPackageTask(AbstractModelExplorer explorer, IProject project,
			INodeElement element) {
		this.explorer = explorer;
		this.project = project;
		this.element = element;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// Both values are passed exactly as given to the constructor, and this class applies no
		// null checks.
		explorer.doSelectPackage(project, element);
	}
}
