/*
 * Destroy command for a library item node. It removes only the diagram view when that view is a
 * shortcut, and otherwise destroys the element the request names.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.policies.LibraryItemSemanticEditPolicy;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.View;

public class LibraryItemDestroyCommand extends DestroyElementCommand
{
  final LibraryItemSemanticEditPolicy editPolicy;

  public LibraryItemDestroyCommand(LibraryItemSemanticEditPolicy editPolicy, DestroyElementRequest destroyRequest)
  {
    super(destroyRequest);
    this.editPolicy = editPolicy;
  }

  protected EObject getElementToDestroy()
  {
    View view = (View)this.editPolicy.getHost().getModel();
    // A view carrying a "Shortcut" annotation is destroyed in place of the request's element, so
    // the semantic element itself is kept.
    if (view.getEAnnotation("Shortcut") != null)
    {
      return view;
    }
    return super.getElementToDestroy();
  }
}
