/*
 * Dependency model for one Java element whose filter criteria come from an ElementCycleFilter
 * bound to this job, so filtering reads this job's element and dependency filter.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractDependencyModel;
import com.obvelin.uml.diagram.FilterCriteria;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;

public class ElementCycleJob extends AbstractDependencyModel {
	public ElementCycleJob(IJavaElement element, ClassDiagramOptions options) {
		super(element, options);
	}

	public FilterCriteria createDependencyFilter() {
		return new ElementCycleFilter(this);
	}

}
