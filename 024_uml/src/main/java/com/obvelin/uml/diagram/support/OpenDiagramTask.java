/*
 * Display-thread step queued by DependencyComputeJob that opens the diagram through the job's
 * action once the runnable has finished.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IPackageFragmentRoot;

class OpenDiagramTask implements Runnable {
	final DependencyComputeJob job;
	private final IPackageFragmentRoot root;
	private final ClassDiagramOptions options;

	OpenDiagramTask(DependencyComputeJob job, IPackageFragmentRoot root,
			ClassDiagramOptions options) {
		this.job = job;
		this.root = root;
		this.options = options;
	}

	public void run() {
		job.action.openDiagram(root, options);
	}
}
