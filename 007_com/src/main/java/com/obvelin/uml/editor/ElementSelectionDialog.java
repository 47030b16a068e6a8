/*
 * Checked selection dialog over a flat collection of items, opened on the active shell with fixed
 * title, message and help context. Its dialog area is built in a set order: message, filter text,
 * tree, then selection buttons. Finally the dialog font is applied.
 */
package com.obvelin.uml.editor;

import java.util.Collection;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.obvelin.uml.core.message.CoreMessages;

public class ElementSelectionDialog extends CheckedElementSelectionDialog {
	public ElementSelectionDialog(Collection items, Collection checkedItems,
			ILabelProvider labelProvider) {
		// Display.getCurrent() is null off the UI thread, so the dialog must be constructed on
		// that thread.
		super(Display.getCurrent().getActiveShell(), labelProvider,
				new IStructuredContentProvider() {
					public Object[] getElements(Object inputElement) {
						// The viewer input must be a Collection; any other input type throws
						// ClassCastException here.
						return ((Collection) inputElement).toArray();
					}

					public void dispose() {
					}

					public void inputChanged(Viewer viewer, Object oldInput,
							Object newInput) {
					}
				}, items, checkedItems);
		super.setTitle(CoreMessages.ElementSelectionDialog_0);
		super.setMessage(CoreMessages.ElementSelectionDialog_1);
	}

	public void configureShell(Shell shell) {
		super.configureShell(shell);
		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(
						shell,
						"org.eclipse.ui.list_selection_dialog_context");
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		// Dialog units are initialized before any child is created so their sizes can be computed
		// from the composite's font.
		initializeDialogUnits(composite);
		createMessageArea(composite);
		createFilterText(composite);
		createTreeViewer(composite);
		createSelectionButtons(composite);
		// Applied last so every control created above gets the dialog font.
		Dialog.applyDialogFont(composite);
		return composite;
	}
}
