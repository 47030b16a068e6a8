package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;

/**
 * Cycle job scoped to one Java element, whose dependencies are analysed by an ElementCycleFilter.
 */
public class ElementCycleJob extends AbstractDependencyCycleJob {
	public ElementCycleJob(IJavaElement element, ClassDiagramOptions options) {
		super(element, options);
	}

	protected CycleDependencyCollector createAnalyzer() {
		return new ElementCycleFilter(this);
	}

}
