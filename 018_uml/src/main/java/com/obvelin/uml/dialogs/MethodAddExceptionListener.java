package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;

import java.util.Arrays;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Select an Exception or Error from the list of exceptions.
 */
public class MethodAddExceptionListener extends SelectionAdapter {
	final MethodTabItem tabItem;

	/**
	 * Constructor with a MethodTabItem
	 * 
	 * @param tabItem
	 */
	public MethodAddExceptionListener(MethodTabItem tabItem) {
		super();
		this.tabItem = tabItem;
	}

	/**
	 * Open a dialog to select an Exception or Error.
	 * 
	 * @param e
	 *            {@link SelectionEvent}
	 */
	public void widgetSelected(SelectionEvent e) {
		SelectionDialog dialog;
		// A JavaModelException from the lookup or the dialog ends the handler silently; nothing is
		// added.
		try {
			// Open type dialog
			IType throwable = UMLJavaBridge.findTypeByName(
					tabItem.project, "java.lang.Throwable"); //$NON-NLS-1$
			ExceptionTypeFilter filter = new ExceptionTypeFilter(throwable, true);
			ProgressMonitorDialog progress = new ProgressMonitorDialog(
					tabItem.addExceptionButton.getShell());
			// true allows multiple selection, so the loop below may add several exceptions at
			// once.
			dialog = JavaUI.createTypeDialog(tabItem.addExceptionButton
					.getShell(), progress, filter,
					IJavaElementSearchConstants.CONSIDER_ALL_TYPES, true);
			dialog.setTitle(MessageBundle.getMessage(140));
			dialog.setMessage(MessageBundle.getMessage(141));
			if (dialog.open() == Window.OK) {
				Object[] types = dialog.getResult();
				for (Object type : types) {
					IType currentType = (IType) type;
					String typeName = currentType.getFullyQualifiedName();
					//
					// Check that the exception name is not already in the list
					//
					String[] names = tabItem.exceptionsList.getItems();
					// binarySearch needs a sorted array; a negative result means the name is not
					// in the list.
					Arrays.sort(names);
					int match = Arrays.binarySearch(names, typeName);
					if (match < 0) {
						tabItem.exceptionsList.add(typeName);
						// Selection moves to the exception just added.
						tabItem.exceptionsList
								.setSelection(new String[] { typeName });
						// The builder is updated alongside the list so both keep the same
						// exceptions.
						tabItem.getBuilder().addException(typeName);
					} else {
						// Each duplicate type opens its own error dialog.
						String title = MessageBundle.getMessage(142);
						String dialogMessage = MessageBundle
								.getMessage(143);
						MessageDialog.openError(UMLPlugin.getShell(),
								title, dialogMessage);
					}
				}
			}
		} catch (JavaModelException ex) {
			// Do nothing, type will not be found.
		}
	}

	/**
	 * Handles the default selection of the button.
	 * 
	 * @param e
	 *            the selection event
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		super.widgetDefaultSelected(e);
	}

}
