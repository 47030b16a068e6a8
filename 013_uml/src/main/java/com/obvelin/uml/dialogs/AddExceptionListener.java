/*
 * Lets the user pick one class from a type dialog, filtered by an ExceptionTypeFilter built from
 * java.lang.Throwable, and appends its fully qualified name to the edit dialog's exception list.
 * It reads the project, the button shell and exceptionList straight from the shared
 * ClassDiagramEditModel2 fields, so it only works once that dialog has built its widgets. A name
 * that is already listed is refused with an error dialog instead of being added twice.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import java.util.Arrays;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.ui.dialogs.SelectionDialog;

class AddExceptionListener extends SelectionAdapter {


	final ClassDiagramEditModel2 dialog;

	AddExceptionListener(ClassDiagramEditModel2 dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		try {
			IType jlExcecption = UMLJavaBridge.findTypeByName(dialog.project, "java.lang.Throwable");
			ExceptionTypeFilter filter = new ExceptionTypeFilter(jlExcecption);
			// CONSIDER_CLASSES limits the search to classes, and the final false allows only a
			// single selection.
			SelectionDialog oClassDialog = JavaUI.createTypeDialog(dialog.addExceptionButton.getShell(), new ProgressMonitorDialog(dialog.addExceptionButton.getShell()), filter, IJavaElementSearchConstants.CONSIDER_CLASSES, false);

			oClassDialog.setTitle(Messages.getString(140));
			oClassDialog.setMessage(Messages.getString(141));
			if (oClassDialog.open() == IDialogConstants.OK_ID) {
				Object[] result = oClassDialog.getResult();
				for (int i = 0; i < result.length; i++) {
					IType type = (IType) result[i];
					String name = type.getFullyQualifiedName();
					// getItems returns a copy, so sorting it for the binary search leaves the
					// widget's own order untouched; a negative index means the name is not listed
					// yet.
					String[] names = this.dialog.exceptionList.getItems();
					Arrays.sort(names);
					int index = Arrays.binarySearch(names, name);

					if (index < 0) {
						this.dialog.exceptionList.add(name);
						this.dialog.exceptionList.setSelection(new String[] { name });
					} else {
						String title = Messages.getString(142);
						String message = Messages.getString(143);
						MessageDialog.openError(this.dialog.getShell(), title, message);
					}
				}
			}
		} catch (JavaModelException e1) {
			// A failed Java model lookup is reported under the same title string as the type
			// dialog, with the exception's own message.
			MessageDialog.openError(dialog.addExceptionButton.getShell(), Messages.getString(140), e1.getMessage());
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		super.widgetDefaultSelected(e);
	}
}
