/*
 * Lets the user choose or type a stereotype in a combo box on a tab placed before the inherited
 * wire option tabs. Callers set the starting value with setSelectedValue before opening.
 * showSelection puts that value into the combo once the combo is built, and okPressed copies the
 * combo text back so that getSelectedValue can return it after the dialog closes. The combo is
 * disabled when the dialog is read-only.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.StereotypeKeywords;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class StereotypeSelectionDialog extends WireOptionsDialog implements
		StereotypeKeywords {
	private String title;
	private String message;
	private String[] items;
	private String selectedValue;
	private Combo combo;

	public StereotypeSelectionDialog(Shell shell, String title, String message,
			String[] items, IProject project) {
		super(shell);
		this.title = title;
		this.message = message;
		this.items = items;
	}

	@Override
	protected void okPressed() {
		// The selection is saved before super.okPressed, because closing the dialog disposes the
		// combo.
		saveSelection();
		super.okPressed();
	}

	private void saveSelection() {
		selectedValue = combo.getText();
	}

	public String getSelectedValue() {
		return selectedValue;
	}

	public void setSelectedValue(String selected) {
		if (selected == null) {
			// Stored as an empty string instead of null, because showSelection passes this value
			// to Combo.setText, which rejects null.
			selected = "";
		}
		this.selectedValue = selected;
	}

	protected void showSelection() {
		// Requires the combo to exist and selectedValue to be non-null, so setSelectedValue must
		// be called before the tab is created.
		combo.setText(selectedValue);
	}

	/*
	 * Framework method. Called by parent.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		setTitle(title);
		setMessage(message);
		getShell().setText(Messages.getString(869));
		return composite;
	}

	protected void createTabs(TabFolder tabFolder) {
		// The stereotype tab is added first, so it comes before the inherited tabs.
		createRouterTab(tabFolder);

		super.createTabs(tabFolder);
	}

	private void createRouterTab(TabFolder tabFolder) {
		// Create the tab's main composite
		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// create the tab item
		TabItem basicTab = new TabItem(tabFolder, SWT.NONE);
		basicTab.setText(Messages.getString(54));
		basicTab.setControl(composite);
		basicTab.setImage(Images.getImage(Images.IMG_STEREOTYPE));

		// configure grid layout on main composite
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);

		// Create controls for the composite
		// Label
		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.getString(653));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Combo
		combo = new Combo(composite, SWT.NONE);
		combo.setItems(items);
		// set layout on the combo to fill up horizontally
		GridData comboLayout = new GridData(GridData.FILL_HORIZONTAL);
		combo.setLayoutData(comboLayout);
		// A read-only dialog still shows the preset value but does not let the user change it.
		combo.setEnabled(!isReadOnly());

		// Called only after the combo is created and filled with its items, so the preset text
		// appears even if it is not in the list.
		showSelection();
	}
}
