/*
 * Opens an association dialog for the selected wire and can locate the Ecore reference that a
 * wire's end names. The run path takes the project from the schema model at the connection's
 * source. It then hands the wire model to the dialog. findReference resolves a role name against
 * the references of the source class.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

public class EditAssociationAction
  extends WireLayoutContribution
  implements WireActionProvider
{
  @Override
  protected void onActionRun()
  {
    SchemaEditModel schemaEditModel = (SchemaEditModel)getConnection().getSource().getModel();
    IProject project = schemaEditModel.getProject();
    AssociationDialog associationDialog = new AssociationDialog(UMLPlugin.getShell(), project);
    associationDialog.setAssociation((AssociationEditModel)getWireModel());
    associationDialog.open();
  }
  
  /**
   * Returns null when the end has no element or no role name, or when no reference of the class
   * has that name. The first reference whose name matches wins.
   */
  protected EReference findReference(WireEditModel wire)
  {
    EReference result = null;
    EClass eClass = (EClass)((ClassEditModel)wire.getSourceModel()).getElement();
    AssociationEndEditModel endModel = (AssociationEndEditModel)wire.getEndModel();
    if (endModel.getElement() == null) {
      return result;
    }
    String roleName = endModel.getRoleName();
    if (roleName == null) {
      return result;
    }
    Iterator iterator = eClass.getEReferences().iterator();
    while (iterator.hasNext())
    {
      EReference reference = (EReference)iterator.next();
      if (reference.getName().equals(roleName))
      {
        result = reference;
        break;
      }
    }
    return result;
  }
}
