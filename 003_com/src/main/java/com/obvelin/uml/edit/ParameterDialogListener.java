/*
 * Validation listener shared by both inputs of a ParameterDialog: each change revalidates only the
 * field that fired, then sets the dialog status from both saved statuses.
 */
package com.obvelin.uml.edit;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

/*
 * 参数对话框输入框的监听器
 */
public class ParameterDialogListener implements IDialogFieldListener {
   
	final ParameterDialog dialog; 

    ParameterDialogListener(ParameterDialog d){
        super();
        dialog = d;
    }

    public void dialogFieldChanged(DialogField field) {
        if (field == ParameterDialog.getNameField(dialog)){
            ParameterDialog.setNameStatus(dialog, ParameterDialog.checkName(dialog));
        } else 
        if (field == ParameterDialog.getTypeField(dialog)){
            ParameterDialog.setTypeStatus(dialog, ParameterDialog.checkType(dialog));
        }
        // Fields other than the two inputs revalidate nothing but still refresh the status;
        // getMoreSevere lets a name error keep OK disabled while the type is valid.
        IStatus status = StatusUtil.getMoreSevere(ParameterDialog.getTypeStatus(dialog), 
                ParameterDialog.getNameStatus(dialog));
        ParameterDialog.updateDialogStatus(dialog, status);
    }

}
