/*
 * Edit model of an enumeration literal whose value is read from a delegate. generateCode creates
 * that delegate through the factory from this object's qualified name and project, starts it with
 * the monitor, and then calls layout2. Until a delegate exists, getValue returns 0.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;

/**
 * Enmeration literal.
 */
public class EnumerationLiteralEditModelImpl extends MemberFlagsEditModel  implements
                EnumerationLiteralEditModel
{

  public EClass eStaticClass() {
    return EditmodelPackage.Literals.ENUMERATION_LITERAL_EDIT_MODEL;
  }

  public void setLabel(String label)
  {
    super.setLabel( label);
  }

  public int getValue()
  {
    if( delegate != null) {
      // Returns 0 without a delegate. Otherwise the delegate must implement CountingEditModel.
      return ((CountingEditModel)delegate).getCount();
    }
    return 0;
  }

  public void generateCode(
                           CreationCommandFactory factory, 
                           IProject project,IProgressMonitor monitor)
  {
    // The cast throws ClassCastException unless this object is also a SchemaEditModel. Each call
    // replaces any earlier delegate, including with null.
    delegate = factory.createSchema((SchemaEditModel) this, getQualifiedName(), project);
    if (delegate != null)
    {
    	delegate.beginTask(monitor);
    }
    // Runs even when the factory returned no delegate.
    layout2();
  }
}
