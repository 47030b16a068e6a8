package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;

/**
 * A base class for jobs looking for dependency cycles.
 */
public abstract class AbstractDependencyCycleJob extends DiagramAnalysisTask {

	/**
	 * graph to collect dependencies
	 */
	protected final DependencyGraph graph = DependencyGraph.create();

	/**
	 * the UML dependency pool
	 */
	protected final IDependencyCapture capture;

	/**
	 * The dependency capture comes from the element's own project, so the element must belong to a
	 * Java project.
	 */
	public AbstractDependencyCycleJob(IJavaElement element, ClassDiagramOptions options) {
		super(element, options);
		capture = ProjectModelFacade.getDependencyCapture(element.getJavaProject().getProject());
	}
}
