/*
 * Package cycle job that keeps the base dependency graph and capture, and plugs in a
 * PackageCycleFilter as its analyzer.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;

public class PackageCycleAnalysis extends AbstractDependencyCycleJob {

	public PackageCycleAnalysis(IJavaElement javaElement, ClassDiagramOptions options) {
		super(javaElement, options);
	}

	@Override
	protected CycleDependencyCollector createAnalyzer() {
		return new PackageCycleFilter(this);
	}

}
