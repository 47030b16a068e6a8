/*
 * Maps a cycle type to the search to run. CLASSIFIER builds a PackageCycleSearch scoped to the
 * given element or to the whole project. PACKAGE builds a PackageDependencyJob, which ignores any
 * element. Any other type throws IllegalStateException.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Helper class for creating job instances.
 */
public class CycleSearchFactory {
	public static CycleOptions create(CycleType type, IJavaProject project, IJavaElement element, ClassDiagramOptions options) {
		if (CycleType.CLASSIFIER.equals(type)) {
			return new PackageCycleSearch(project, element, options);
		} else if (CycleType.PACKAGE.equals(type)) {
			return new PackageDependencyJob(project, options);
		}
		throw new IllegalStateException();
	}

	/**
	 * Without an element, the classifier search uses the project itself as its scope.
	 */
	public static CycleOptions create(CycleType type, IJavaProject project, ClassDiagramOptions options) {
		if (CycleType.CLASSIFIER.equals(type)) {
			return new PackageCycleSearch(project, options);
		} else if (CycleType.PACKAGE.equals(type)) {
			return new PackageDependencyJob(project, options);
		}
		throw new IllegalStateException();
	}
}
