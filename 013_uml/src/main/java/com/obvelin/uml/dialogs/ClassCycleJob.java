/*
 * Class-level cycle job that forwards both constructors unchanged to AbstractClassDiagramBase and
 * supplies a ClassCycleFilter as its dependency filter.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractClassDiagramBase;
import com.obvelin.uml.diagram.FilterCriteria;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;

public class ClassCycleJob extends AbstractClassDiagramBase {
	public ClassCycleJob(IJavaElement javaElement, ClassDiagramOptions options, String projectName, boolean selectSupplier, boolean selectClient) {
		super(javaElement, options, projectName, selectSupplier, selectClient);
	}

	public ClassCycleJob(IJavaElement javaElement, ClassDiagramOptions options) {
		super(javaElement, options);
	}

	/**
	 * Each call builds a new filter, which resolves the options' groups again; false is passed as
	 * the filter's wantDetect flag.
	 */
	@Override
	public FilterCriteria createDependencyFilter() {
		return new ClassCycleFilter(this, false);
	}
}
