/*
 * Package cycle job that passes both constructors through to DiagramAnalysisTask and plugs in a
 * PackageSelectionFilter as its analyzer.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;

public class PackageCycleJob extends DiagramAnalysisTask {

	public PackageCycleJob(IJavaElement javaElement, ClassDiagramOptions options, String projectName, boolean selectSupplier, boolean selectClient) {
		super(javaElement, options, projectName, selectSupplier, selectClient);
	}

	public PackageCycleJob(IJavaElement javaElement, ClassDiagramOptions options) {
		super(javaElement, options);
	}

	/**
	 * A new filter per call, so the included package names are resolved afresh each time.
	 */
	@Override
	protected CycleDependencyCollector createAnalyzer() {
		return new PackageSelectionFilter(this);
	}
}
