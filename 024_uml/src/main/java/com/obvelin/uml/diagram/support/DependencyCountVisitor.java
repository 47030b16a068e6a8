/*
 * Walks a projects diagram and, for each dependency or project it meets, asks the owning count job
 * to write its stored counts onto that model element.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.diagram.ProjectsDiagramSwitch;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Project;

/**
 * A visitor that stores the dep counts on the model.
 */
class DependencyCountVisitor extends ProjectsDiagramSwitch {

	final DependencyCountJob job;

	DependencyCountVisitor(DependencyCountJob job) {
		this.job = job;
	}

	/**
	 * Only reads counts from the job; the dependency's weight changes only if the job holds a
	 * counter for its source and target names.
	 */
	public Object caseDependency(Dependency dependency) {
		job.recordDependencyCount(dependency);
		return null;
	}

	public Object caseProject(Project project) {
		job.recordLibraryCount(project);
		return null;
	}

}
