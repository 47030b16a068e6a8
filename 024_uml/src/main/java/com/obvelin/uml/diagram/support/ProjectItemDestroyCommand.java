/*
 * Destroys a project node. A shortcut view is removed on its own. When a Project itself is
 * destroyed, each dependency and extension linked to it, in either direction, is detached from
 * both ends and removed from its container. The inherited teardown runs first, and these loops
 * then clear the project-specific links.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.edit.policies.ProjectItemSemanticEditPolicy;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.View;

public class ProjectItemDestroyCommand extends DestroyElementCommand
{
  final ProjectItemSemanticEditPolicy editPolicy;

  public ProjectItemDestroyCommand(ProjectItemSemanticEditPolicy editPolicy, DestroyElementRequest destroyRequest)
  {
    super(destroyRequest);
    this.editPolicy = editPolicy;
  }

  protected EObject getElementToDestroy()
  {
    View view = (View)this.editPolicy.getHost().getModel();
    // A "Shortcut" view is destroyed in place of the project; because a View is not a Project, the
    // teardown loops below are skipped and the project's links stay in place.
    if (view.getEAnnotation("Shortcut") != null)
    {
      return view;
    }
    return super.getElementToDestroy();
  }

  protected void tearDownIncomingReferences(EObject eObject)
  {
    super.tearDownIncomingReferences(eObject);

    if ((eObject instanceof Project))
    {
      Project project = (Project)eObject;
      // The loop runs over a copy, because clearing a link's ends or removing it may change the
      // live list during iteration.
      Iterator iterator = new ArrayList(project.getTargetDependencies()).iterator();
      while (iterator.hasNext())
      {
        Dependency dependency = (Dependency)iterator.next();
        // Both ends are cleared before removal, so the link holds no project reference once it
        // leaves its container.
        dependency.setSource((Project)null);
        dependency.setTarget((Project)null);
        EcoreUtil.remove(dependency);
      }

      // Extensions that point at this project are handled the same way as dependencies.
      Iterator extIter = new ArrayList(project.getTargetExtensions()).iterator();
      while (extIter.hasNext())
      {
        Extension extension = (Extension)extIter.next();
        extension.setSource((Project)null);
        extension.setTarget(null);
        EcoreUtil.remove(extension);
      }
    }
  }

  protected void tearDownOutgoingReferences(EObject eObject)
  {
    super.tearDownOutgoingReferences(eObject);

    if ((eObject instanceof Project))
    {
      Project project = (Project)eObject;
      // On the outgoing side, the project's own dependencies and extensions are handled the same
      // way, again over copies of the lists.
      Iterator iterator = new ArrayList(project.getDependencies()).iterator();
      while (iterator.hasNext())
      {
        Dependency dependency = (Dependency)iterator.next();
        dependency.setSource((Project)null);
        dependency.setTarget((Project)null);
        EcoreUtil.remove(dependency);
      }

      Iterator extIter = new ArrayList(project.getExtensions()).iterator();
      while (extIter.hasNext())
      {
        Extension extension = (Extension)extIter.next();
        extension.setSource((Project)null);
        extension.setTarget(null);
        EcoreUtil.remove(extension);
      }
    }
  }
}
