/*
 * A dialog that edits a wire's router type and one check-box option inside a tab folder;
 * subclasses add tabs through createTabs. setModel copies the router type, read-only flag and
 * dirty flag from the model, and the radio listeners change the router type. applyChanges writes
 * the choices back to the model. setModel must run before the dialog area is built, because
 * building the router tab reads the model through updateControls.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class WireOptionsDialog extends StatusTitleDialog {

	static final int BUTTON_OK = 0;
	static final int BUTTON_CANCEL = 1;
	static final int BUTTON_APPLY = 2;

	static final int ROUTER_TYPE_FIRST = 0;
	static final int ROUTER_TYPE_SECOND = 1;
	static final int ROUTER_TYPE_THIRD = 2;

	/**
	 * Starts from the association router type in the preferences; setModel replaces it with the
	 * model's value.
	 */
	private RouterType routerType = UMLPreferences.getAssociationRouterType();
	private Button firstRouterButton;
	private Button secondRouterButton;
	private Button routeOptionButton;
	private WireEditModel wireModel;
	private boolean readOnly = false;
	/**
	 * Holds the model's dirty flag when setModel runs before the check box exists; the check box
	 * copies it when it is created.
	 */
	private boolean initialOption = false;

	public WireOptionsDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	protected void updateOkButton() {
		// The null check covers calls from setRouterType, including via setModel, before the
		// button bar exists.
		if (getButton(BUTTON_OK) != null) {
			getButton(BUTTON_OK).setEnabled(!isReadOnly());
		}
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// Only OK and Cancel are created, with IDs 0 and 1.
		createButton(parent, BUTTON_OK, IDialogConstants.OK_LABEL, false);
		createButton(parent, BUTTON_CANCEL, IDialogConstants.CANCEL_LABEL, false);
		updateOkButton();
		getButton(BUTTON_OK).setFocus();
	}

	protected void buttonPressed(int buttonId) {
		// Button ID 10 applies the changes and keeps the dialog open; every other ID gets the
		// parent's handling.
		if (10 == buttonId) {
			applyChanges();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	protected void okPressed() {
		// Changes are written before the parent closes the dialog, while the check box can still
		// be read.
		applyChanges();
		super.okPressed();
	}

	protected void applyChanges() {
		wireModel.setRouterType(routerType);
		// The check-box state is stored as the model's dirty flag. A true value then deactivates
		// the model before the refresh, which runs either way.
		wireModel.setDirty(routeOptionButton.getSelection());
		if (wireModel.isDirty()) {
			wireModel.deactivate();
		}
		wireModel.refresh();
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		TabFolder tabFolder = new TabFolder(composite, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		createTabs(tabFolder);

		initMessages();

		return composite;
	}

	protected String getDialogTitle() {
		return Messages.getString(903);
	}

	protected void initMessages() {
		setTitle(Messages.getString(156));
		setMessage(Messages.getString(155));
		getShell().setText(getDialogTitle());
	}

	protected void createTabs(TabFolder tabFolder) {
		createRouterTab(tabFolder);
	}

	protected void initValues() {
		selectRouterButton();
		updateControls();
	}

	private void createRouterTab(TabFolder tabFolder) {
		Composite router = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		router.setLayout(layout);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		router.setLayoutData(gd);
		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(Messages.getString(157));
		item.setControl(router);
		item.setImage(Images.getImage(Images.ROUTER));

		Group group = new Group(router, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setLayout(new RowLayout());
		group.setText(Messages.getString(158));

		String name = Messages.getString(159);

		firstRouterButton = new Button(group, SWT.RADIO);
		firstRouterButton.setText(name);
		firstRouterButton.addSelectionListener(new SelectRouter1Listener(this));

		String name2 = Messages.getString(160);

		secondRouterButton = new Button(group, SWT.RADIO);
		secondRouterButton.setText(name2);
		secondRouterButton
				.addSelectionListener(new SelectRouter2Listener(this));

		String name3 = Messages.getString(162);
		routeOptionButton = new Button(router, SWT.CHECK);
		routeOptionButton.setText(name3);
		routeOptionButton.setSelection(initialOption);

		// Runs last because selectRouterButton uses both radio buttons without null checks.
		initValues();
	}

	protected void selectRouterButton() {
		// A router value of 1 selects the first button; any other value selects the second.
		if (routerType.getValue() == 1) {
			firstRouterButton.setSelection(true);
		} else {
			secondRouterButton.setSelection(true);
		}
	}

	protected void updateControls() {
		// Requires wireModel to be set. Every control is enabled only when the model's
		// createInterfaceConnectionWires returns true and the dialog is not read-only. The null
		// checks cover calls from setReadOnly before the router tab exists.
		boolean enabled = wireModel.createInterfaceConnectionWires() && !isReadOnly();
		if (firstRouterButton != null) {
			firstRouterButton.setEnabled(enabled);
		}
		if (secondRouterButton != null) {
			secondRouterButton.setEnabled(enabled);
		}
		if (routeOptionButton != null) {
			routeOptionButton.setEnabled(enabled);
		}
	}

	public void setModel(WireEditModel model) {
		this.wireModel = model;

		// wireModel is assigned first because setReadOnly calls updateControls, which reads it.
		setRouterType(model.getRouterType());
		setReadOnly(model.isReadOnly());
		initialOption = model.isDirty();
		// If the dialog is already built, the check box is updated at once as well.
		if (routeOptionButton != null) {
			routeOptionButton.setSelection(initialOption);
		}
	}

	public WireEditModel getModel() {
		return wireModel;
	}

	public RouterType getRouterType() {
		return routerType;
	}

	public void setRouterType(RouterType type) {
		routerType = type;
		updateOkButton();
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
		updateControls();
	}

}
