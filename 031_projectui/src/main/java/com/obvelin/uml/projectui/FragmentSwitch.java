/*
 * Turns a project model object into its URI fragment by dispatching on its type to the matching
 * ModelKeys method for dependencies, diagrams, projects, extensions and libraries.
 * ProjectResource.getURIFragment uses it as the inverse of getEObject's fragment parsing. Objects
 * of any other type go to the switch's default case.
 */
package com.obvelin.uml.projectui;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.util.ProjectsSwitch;
import com.obvelin.uml.ui.ModelKeys;

class FragmentSwitch extends ProjectsSwitch {
	final ProjectResource owner;
	
	FragmentSwitch (ProjectResource owner) {
		this.owner = owner;
	}
	
	@Override
	public Object caseDependency (Dependency object) {
		return ModelKeys.dependencyKey (object);
	}
	
	@Override
	public Object caseDiagram (Diagram object) {
		return ModelKeys.diagramKey (object);
	}

	@Override
	public Object caseProject (Project object) {
		return ModelKeys.projectKey (object);
	}

	@Override
	public Object caseExtension (Extension object) {
		return ModelKeys.extensionKey (object);
	}

	@Override
	public Object caseLibrary (Library object) {
		return ModelKeys.libraryKey (object);
	}

}
