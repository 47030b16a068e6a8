/*
 * GMF relationship command that creates an Extension and then wires it between the request's
 * source and target projects.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

public class ExtensionCreateCommand extends CreateRelationshipCommand
{
  public ExtensionCreateCommand(CreateRelationshipRequest req)
  {
    super(req);
  }

  protected EClass getEClassToEdit()
  {
    // The element this command edits must be of the Project class.
    return ProjectsPackage.eINSTANCE.getProject();
  }

  protected void setElementToEdit(EObject eObject)
  {
    // The element to edit cannot be replaced through this method; every call throws.
    throw new UnsupportedOperationException();
  }

  protected EObject doDefaultElementCreation()
  {
    Extension newElement = (Extension)super.doDefaultElementCreation();
    // A null result skips the wiring and is returned as is; ends that are not Projects fail the
    // casts.
    if (newElement != null)
    {
      newElement.setTarget((Project)getTarget());
      newElement.setSource((Project)getSource());
    }

    return newElement;
  }
}
