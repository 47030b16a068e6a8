/*
 * Asks which accessors to delete, showing a check list only while a boolean preference is on, and
 * lets the user turn that preference off from inside the dialog. confirmDeletion reads the
 * preference, opens the list with every given element preselected, and returns the elements still
 * checked. The check box under the list is wired to PreferenceToggleListener2. That listener
 * writes the inverse of the box into the same key, so the box starts unchecked and checking it
 * stops the dialog on later calls.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class AccessorDeleteDialog extends SingleCheckListDialog {

	private boolean selected;
	/**
	 * Package-visible, like checkBox, so PreferenceToggleListener2 can write this key from the
	 * box's state.
	 */
	String preferenceKey;
	Button checkBox;
	private String labelText;

	private AccessorDeleteDialog(Shell shell, String message, Object input, IStructuredContentProvider contentProvider, ILabelProvider labelProvider, String labelText, String preferenceKey, boolean selection) {
		super(shell, input, contentProvider, labelProvider, message);
		this.selected = selection;
		this.preferenceKey = preferenceKey;
		this.labelText = labelText;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Control apply = super.createDialogArea(parent);
		// The check box and its label sit in their own row under the list, and this row, not the
		// list area, is what the method returns.
		Composite composite = new Composite((Composite) apply, SWT.NONE);
		composite.setLayout(new RowLayout());
		checkBox = new Button(composite, SWT.CHECK);
		checkBox.setSelection(selected);
		checkBox.addSelectionListener(new PreferenceToggleListener2(this));
		Label label = new Label(composite, SWT.NONE);
		label.setText(labelText);
		return composite;
	}

	/**
	 * Lets the user choose the accessors to delete while the preference asks for it;
	 * otherwise the given selection is returned unchanged.
	 */
	public static Object[] confirmDeletion(String title, String message, Object[] selection) {
		ObjectArrayContentProvider contentProvider = new ObjectArrayContentProvider();
		String preferenceKey = getPreferenceKey();
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		
		// A key that was never stored counts as off: the dialog is skipped and every element of
		// the given selection is returned for deletion.
		if(preferenceStore.contains(preferenceKey) && preferenceStore.getBoolean(preferenceKey)){
			SingleCheckListDialog dialog=new AccessorDeleteDialog(
				UMLPlugin.getActiveShell(), message, selection, contentProvider,
				new JavaElementLabelProvider(),
				Messages.getString(479), getPreferenceKey(), false);
			
			dialog.setTitle(title);
			dialog.setInitialSelections(selection);
			final int dialogResult = dialog.open();
			
			// On cancel, an empty selection is returned so that nothing is deleted.
			if (dialogResult == Window.OK) {
				return dialog.getResult();
			}
			return new Object[0];
		}
		
		return selection;
	}
	
	private static String getPreferenceKey() {
		return "UMLClassDiagramPreference.generalProperties.dialog.accessor.delete"; //$NON-NLS-N$
	}
}
