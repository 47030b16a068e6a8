/*
 * GEF command that only holds a project item edit policy; it overrides nothing, so it keeps GEF's
 * defaults of being executable and doing nothing.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectItemSemanticEditPolicy;

import org.eclipse.gef.commands.Command;

public class ProjectItemAuxCommand extends Command
{
  final ProjectItemSemanticEditPolicy editPolicy;

  public ProjectItemAuxCommand(ProjectItemSemanticEditPolicy editPolicy)
  {
    this.editPolicy = editPolicy;
  }
}
