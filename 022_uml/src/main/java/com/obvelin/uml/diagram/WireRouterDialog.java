/*
 * Dialog that edits a wire's router type and route option. setEditModel must run before the dialog
 * opens, because building the tab calls updateEnablement, which queries the edit model; it also
 * copies the model's router type, lock flag and dirty flag into the dialog. The radio buttons only
 * change the routerType field, and nothing reaches the model until applySettings runs on OK or on
 * button id 10. Router controls are enabled only while the model's createInterfaceConnectionWires
 * returns true and the dialog is not locked, and OK is disabled while locked.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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

public class WireRouterDialog extends TitleAreaDialog {

	public static final int OK_BUTTON_ID = IDialogConstants.OK_ID;
	public static final int CANCEL_BUTTON_ID = IDialogConstants.CANCEL_ID;
	public static final int APPLY_BUTTON_ID = 2;

	/**
	 * Router values as returned by RouterType.getValue and passed to RouterType.get.
	 */
	public static final int ROUTER_TYPE_ONE = 0;
	public static final int ROUTER_TYPE_TWO = 1;
	public static final int ROUTER_TYPE_THREE = 2;
	/**
	 * Starts from the preference default and is replaced by the model's type in setEditModel.
	 */
	private RouterType routerType = UMLPreferences.getAssociationRouterType();
	
	private Button firstRouterButton;
	private Button secondRouterButton;
	private Button routeCheckButton;

	private WireEditModel editModel;
	private boolean locked = false;
	private boolean routeOption = false;

	public WireRouterDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * getButton returns null until createButtonsForButtonBar runs, so earlier calls from
	 * setRouterType have nothing to update.
	 */
	public void updateOkButton() {
		Button ok = getButton(WireRouterDialog.OK_BUTTON_ID);
		if (ok != null) {
			ok.setEnabled(!isLocked());
		}
	}

	public void createButtonsForButtonBar(Composite parent) {
		createButton(parent, OK_BUTTON_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, CANCEL_BUTTON_ID, IDialogConstants.CANCEL_LABEL,
				false);
		// Called after OK exists, so a locked model disables it at once.
		updateOkButton();
		getButton(OK_BUTTON_ID).setFocus();
	}

	public void buttonPressed(int buttonId) {
		// button id 10 applies the settings without closing the dialog
		if(10 == buttonId) {
			applySettings();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	public void okPressed() {
		applySettings();
		super.okPressed();
	}

	public void applySettings() {
		editModel.setRouterType(routerType);
		// The check box state becomes the model's dirty flag, and a dirty model is then
		// deactivated; the model is unlocked in every case.
		editModel.setDirty(routeCheckButton.getSelection());
		if(editModel.isDirty()) {
			editModel.deactivate();
		}		
		editModel.unlock();
	}
	
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		TabFolder tabFolder = new TabFolder(composite, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		createTabs(tabFolder);
		setDialogTexts();
		return composite;
	}

	public String getDialogTitle() {
		return Messages.getMessage(903);
	}

	public void setDialogTexts() {
		this.setTitle(Messages.getMessage(156));
		this.setMessage(Messages.getMessage(155));
		getShell().setText(getDialogTitle());
	}

	public void createTabs(TabFolder tabFolder) {
		createRouterTab(tabFolder);
	}

	public void refreshControls() {
		updateRadioSelection();
		updateEnablement();
	}

	private void createRouterTab(TabFolder tabFolder) {
		Composite routerTab = new Composite(tabFolder, SWT.NONE);
		GridLayout routerTabLayout = new GridLayout();
		routerTabLayout.numColumns = 1;
		routerTabLayout.marginHeight = 5;
		routerTabLayout.marginWidth = 5;
		routerTab.setLayout(routerTabLayout);
		GridData routerTabData = new GridData();
		routerTabData.horizontalAlignment = GridData.FILL;
		routerTab.setLayoutData(routerTabData);

		TabItem routerItem = new TabItem(tabFolder, SWT.NONE);
		routerItem.setText(Messages.getMessage(157));
		routerItem.setControl(routerTab);
		routerItem.setImage(DiagramImages.getImage(DiagramImages.routerIcon));
		
		// Router Types setting
		Group routerType2 = new Group(routerTab, SWT.NONE);
		routerType2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		RowLayout routeLayout = new RowLayout();
		routerType2.setLayout(routeLayout);
		routerType2.setText(Messages.getMessage(158));

		String text = Messages.getMessage(159);
		firstRouterButton = new Button(routerType2, SWT.RADIO);
		firstRouterButton.setText(text);
		firstRouterButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The first radio stores value 1 and the second stores value 2.
				setRouterType(RouterType.get(ROUTER_TYPE_TWO));
			}
		});
		text = Messages.getMessage(160);
		secondRouterButton = new Button(routerType2, SWT.RADIO);
		secondRouterButton.setText(text);
		secondRouterButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				setRouterType(RouterType.get(ROUTER_TYPE_THREE));
			}
		});
		text = Messages.getMessage(162);
		routeCheckButton = new Button(routerTab, SWT.CHECK);
		routeCheckButton.setText(text);
		routeCheckButton.setSelection(routeOption);
		refreshControls();
	}
	
	public void updateRadioSelection() {
		// Any value other than 1 selects the second radio, so a value of 0 also shows as the
		// second choice.
		if (routerType.getValue() == ROUTER_TYPE_TWO) {
			firstRouterButton.setSelection(true);
		} else {
			secondRouterButton.setSelection(true);
		}
	}
	
	public void updateEnablement() {
		boolean lockedStatus = editModel.createInterfaceConnectionWires();
		boolean enable = lockedStatus && !isLocked();
		if(firstRouterButton != null) {
			firstRouterButton.setEnabled(enable);
		}
		if(secondRouterButton != null) {
			secondRouterButton.setEnabled(enable);
		}
		if(routeCheckButton != null) {
			routeCheckButton.setEnabled(enable);
		}
	}

	public void setEditModel(WireEditModel editModel) {
		// The model is assigned before setLocked because setLocked calls updateEnablement, which
		// reads it; the null checks there cover calls made before the tab exists.
		this.editModel = editModel;
		setRouterType(editModel.getRouterType());
		setLocked(editModel.isLocked());
		routeOption = editModel.isDirty();
		// Needed when the dialog area already exists, since createRouterTab copies routeOption
		// only at creation.
		if(routeCheckButton != null) {
			routeCheckButton.setSelection(routeOption);
		}
	}
	
	public WireEditModel getEditModel() {
		return editModel;
	}
	
	public RouterType getRouterType() {
		return routerType;
	}

	public void setRouterType(RouterType routerType) {
		this.routerType = routerType;
		updateOkButton();
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
		updateEnablement();
	}
}
