package com.obvelin.uml.diagram;

import java.util.Arrays;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * StatusDialog with a combo field to enter a name.
 * Shows an error status if the name is empty or already exists.
 */
public class ComboSelectionDialog extends StatusDialog {

	private ComboDialogField combo;
	private ComboListener listener;

	private String[] items = new String[0];
	private IStatus status;
	private String[] existingNames= new String[0];
	private boolean creating;

	private static final String DUPLICATE_MESSAGE = Messages.getMessage(1148);
	private static final String EMPTY_MESSAGE =Messages.getMessage(968);
	private static final String EDIT_TITLE = Messages.getMessage(1145);
	private static final String NEW_TITLE = Messages.getMessage(1144);
	private static final String LABEL_TEXT =Messages.getMessage(1113);

		
		/**
		 * The dialog field listener.
		 * 
		 */
		private class ComboListener extends KeyAdapter implements
				IDialogFieldListener, ModifyListener {
			/**
			 * Every change revalidates and pushes the status to the dialog, which disables OK
			 * while the status is an error.
			 */
			public void dialogFieldChanged(DialogField field) {
				status = validate();
				updateStatus(status);
			}

			public void modifyText(ModifyEvent e) {
				status = validate();
				updateStatus(status);
			}


			public void keyPressed(KeyEvent event) {
				// Enter closes the dialog the same way the OK button does, unless the status is an
				// error.
				if (event.keyCode == SWT.CR && !status.matches(IStatus.ERROR)) {
					okPressed();
				}
			}

		}
	/**
	 * Creates the dialog 
	 * 
	 * @param parent the parent shell for the dialog
	 * @param type the initial type of the renamed element
	 * @param existingNames an array of existing names (used for validation)
	 */
	public ComboSelectionDialog(Shell parent, String type, String[] existingNames, String[] items) {
		super(parent);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		// A null type means a new element is being created, which chooses the title.
		creating= (type == null);
		this.existingNames= existingNames;
		this.items = items;
		// Sorts the caller's array in place, because validate looks names up with a binary search;
		// the caller sees the reordered array.
		Arrays.sort(existingNames);

		updateTitle();
		// Read-only: the name can only be chosen from items.
		combo= new ComboDialogField(SWT.READ_ONLY);
		combo.setLabelText(LABEL_TEXT);
		setText(type);
		status= validate();
		updateStatus(status);
		combo.setItems(items);

		listener= new ComboListener();
		combo.setDialogFieldListener(listener);
	}
		
	/**
	 * Sets the type name text.
	 * @param text The new type name
	 */
	public void setText(String text) {
		TextFieldUtil.setComboFieldValue(combo, text);
	}
	
	/**
	 * Returns the resulting type name 
	 * must only be called when the dialog is closed with the OK button.
	 * 
	 * @return String 
	 */	
	public String getText() {
		return combo.getText();
	}		

	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite= (Composite) super.createDialogArea(parent);
		Composite inner= new Composite(composite, SWT.NONE);
	    GridData labelGd = new GridData();
	    labelGd.horizontalAlignment = SWT.FILL;
	    inner.setLayoutData(labelGd);
	    

	    
		GridLayout layout = new GridLayout();
		// Three columns, matching the span given to doFillIntoGrid.
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth= 5;
		inner.setLayout(layout);	

		PixelConverter converter= new PixelConverter(inner);
		// About 50 average characters wide in the dialog font.
		int widthHint= converter.convertWidthInCharsToPixels(50);

		combo.doFillIntoGrid(inner, 3);
		
		LayoutUtil.setHorizontalGrabbing(combo.getComboControl(inner));
        LayoutUtil.setWidthHint(combo.getComboControl(inner), widthHint);
               
       // Key and modify listeners go on the combo control itself, so Enter and text edits reach
       // ComboListener.
       combo.getComboControl(inner).addKeyListener(listener);
		combo.getComboControl(inner).addModifyListener(listener);
		
		// Focus goes to the combo once the dialog is showing.
		combo.postSetFocusOnDialogField(parent.getDisplay());
		
		applyDialogFont(composite);
		return composite;
	}

	private void updateTitle() {
		if (creating) {
			setTitle(NEW_TITLE);
		} else {
			setTitle(EDIT_TITLE);
		}
	}

	/**
	 * An empty name is checked first; an exact, case-sensitive match with an existing name is an
	 * error; any other name is accepted.
	 */
	private IStatus validate() {
		String newName= combo.getText();

		StatusInfo status= new StatusInfo();
		if (newName.length() == 0) {
			status.setError(EMPTY_MESSAGE);
			return status;
		}

		if (Arrays.binarySearch(existingNames, newName) >= 0) {
			status.setError(DUPLICATE_MESSAGE);
			return status;
		}
		return status;
	}
}
