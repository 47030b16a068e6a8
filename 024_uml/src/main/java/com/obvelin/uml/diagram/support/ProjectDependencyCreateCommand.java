/*
 * Dependency creation command whose edited element is the project passed in, not one taken from
 * the request; wiring the source and target is left to the parent class.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectItemSemanticEditPolicy;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

public class ProjectDependencyCreateCommand extends DependencyCreateCommand
{
  final ProjectItemSemanticEditPolicy editPolicy;
  private final Project project;

  public ProjectDependencyCreateCommand(ProjectItemSemanticEditPolicy editPolicy, CreateRelationshipRequest request, Project project)
  {
    super(request);
    this.editPolicy = editPolicy;
    this.project = project;
  }

  protected EObject getElementToEdit()
  {
    // The same project is returned for the whole life of the command.
    return this.project;
  }
}
