/*
 * Handles the add-exception button of a constructor tab by opening a Java type picker whose filter
 * is built from java.lang.Throwable. Each chosen type's fully qualified name is appended to the
 * tab's exceptions list and to the tab's builder. A name already in the list is refused with an
 * error dialog instead of being added twice. A failure to look up types is shown as an error
 * dialog rather than thrown.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ConstructorTabItem;

import java.util.Arrays;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.ui.dialogs.SelectionDialog;

public class AddExceptionListener extends SelectionAdapter {
	/**
	 * Owning tab; it supplies the project to search, the button whose shell parents the dialogs,
	 * the exceptions list and the builder.
	 */
	final ConstructorTabItem tabItem;
	
	public AddExceptionListener(ConstructorTabItem m) {
		this.tabItem = m;
	}

	public void widgetSelected(SelectionEvent e){
		try {
			IType throwableType = UMLJavaBridge.findTypeByName(tabItem.project, "java.lang.Throwable");
			ExceptionTypeFilter throwableFilter = new ExceptionTypeFilter(throwableType, true);
			int options = 2;
			boolean allowMultipleSelection = false;
			SelectionDialog dialog = JavaUI.createTypeDialog(this.tabItem.addExceptionButton.getShell(), new ProgressMonitorDialog(this.tabItem.addExceptionButton.getShell()), throwableFilter, options, allowMultipleSelection);
			dialog.setTitle(MessageBundle.getMessage(140));
			dialog.setMessage(MessageBundle.getMessage(141));
			int status = dialog.open();
			// 0 is the OK result of a JFace window, so a cancelled picker adds nothing.
			if (status == 0) {
				Object[] types = dialog.getResult();
				for (int i = 0; i < types.length; i++) {
					String newName = ((IType)types[i]).getFullyQualifiedName();
					String[] existingNames = this.tabItem.exceptionsList.getItems();
					// The list is re-read and sorted on every pass because binary search needs
					// sorted input, and a name added earlier in this loop must count as existing.
					// For example, with java.io.IOException listed, choosing it again finds index
					// 0 and shows the error, while java.lang.RuntimeException gives a negative
					// insertion point and is added.
					Arrays.sort(existingNames);
					if (Arrays.binarySearch(existingNames, newName) < 0) {
						this.tabItem.exceptionsList.add(newName);
						this.tabItem.exceptionsList.setSelection(new String[]{newName});
						this.tabItem.getBuilder().addException(newName);
					} else {
						String title = MessageBundle.getMessage(142);
						String message = MessageBundle.getMessage(143);
						MessageDialog.openError(UMLPlugin.getActiveShell(), title, message);
					}
				}
			}
		}
		catch (JavaModelException e2) {
			MessageDialog.openError(UMLPlugin.getActiveShell(), MessageBundle.getMessage(140), e2.getMessage());
		}
	}

	@Override
	public void	widgetDefaultSelected(SelectionEvent e) {
		super.widgetDefaultSelected(e);
	}
}
