/*
 * Accepts a selection only when every element is an IFile; an empty selection has no offending
 * element, so it gets okStatus.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

class ProfileSelectionValidator implements ISelectionStatusValidator {
    public IStatus validate(Object[] selection) {
      for(int i= 0; i < selection.length; i++ ) {
        if(!(selection[i] instanceof IFile)) {
          return NewProfileDiagramWizard.errorStatus;
        }
      }
      return NewProfileDiagramWizard.okStatus;
    }
}
