/*
 * Walks a Diagram's projects. For each project it dispatches, through doSwitch, first the project,
 * then each of its dependencies, then each of its libraries, so a subclass receives the elements
 * in that order.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.util.ProjectsSwitch;

import java.util.Iterator;

/**
 * Visits every project of a diagram together with its dependencies and
 * libraries.
 */
public class ProjectsDiagramSwitch extends ProjectsSwitch {

	/**
	 * Always returns null, so callers get no value back from the walk itself.
	 */
	public Object visitDiagram(Diagram object) {
		// let's just iterate through the children projects
		Diagram d = object;
		for (Iterator projects = d.getProjects().iterator(); projects.hasNext();) {
			Project p = (Project) projects.next();
			// doSwitch sends each element to the case method for its type.
			doSwitch(p);
			for (Iterator dependencies = p.getDependencies().iterator(); dependencies
					.hasNext();) {
				Dependency dep = (Dependency) dependencies.next();
				doSwitch(dep);
			}
			for (Iterator libraries = p.getLibraries().iterator(); libraries
					.hasNext();) {
				Library lib = (Library) libraries.next();
				doSwitch(lib);
			}
		}
		return null;
	}

}
