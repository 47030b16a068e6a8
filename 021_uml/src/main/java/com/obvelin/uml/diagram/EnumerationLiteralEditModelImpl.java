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
public class EnumerationLiteralEditModelImpl extends ModifiableElement  implements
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
    if( editor != null) {
      // Returns 0 without an editor. Otherwise the editor must implement IntValueProvider.
      return ((IntValueProvider)editor).getIntValue();
    }
    return 0;
  }

  public void createEditor(
                           ConnectionPolicyFactory factory, 
                           IProject project,IProgressMonitor monitor)
  {
    editor = factory.create((SchemaEditModel) this, getModelElement(), project);
    if (editor != null)
    {
    	editor.initialize(monitor);
    }
    // Runs even when the factory returned no editor.
    updateEditor();
  }
}
