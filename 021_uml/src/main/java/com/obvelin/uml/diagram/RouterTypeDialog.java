/*
 * Lets the user pick one of two routers and toggle an option for a single wire model, then writes
 * the choice back to that model. setWireModel copies the model's router type, lock flag and option
 * flag into fields, and createDialogArea builds one tab with two radio buttons and a check box
 * from those fields. A radio click only changes the routerType field; nothing reaches the model
 * until applyChanges runs from okPressed. The disabled flag, taken from the model's lock, disables
 * the OK button, and together with the model's editable flag it decides whether the choice
 * controls are enabled.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.dialogs.StatusTitleDialog;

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

public class RouterTypeDialog extends StatusTitleDialog {

	public static final int BUTTON_OK_ID = 0;
	public static final int BUTTON_CANCEL_ID = 1;

	public static final int BUTTON_AUX_ID = 2;

	public static final int ROUTER_ID_0 = 0;
	public static final int ROUTER_ID_1 = 1;
	public static final int ROUTER_ID_2 = 2;

	/**
	 * Starts from the preference default until setWireModel replaces it with the model's own
	 * router type.
	 */
	private RouterType routerType = UMLPreferences.getAssociationRouterType();

	// widget
	private Button firstRouterButton;

	private Button secondRouterButton;
	private Button optionButton;

	private WireEditModel wireModel;

	/**
	 * Mirrors the model's router lock; while true the OK button and the three choice controls are
	 * disabled.
	 */
	private boolean disabled = false;

	/**
	 * Kept in a field so the check box gets the model's state whether setWireModel runs before or
	 * after the widget exists.
	 */
	private boolean optionSelected = false;

	public RouterTypeDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * getButton returns null before the button bar exists, so earlier calls from setWireModel or
	 * setRouterType do nothing here.
	 */
	public void updateOkButton() {
		Button okButton = getButton(BUTTON_OK_ID);
		if (okButton != null) {
			okButton.setEnabled(!isDisabled());
		}
	}

	public void createButtonsForButtonBar(Composite parent) {
		createButton(parent, BUTTON_OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, BUTTON_CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

		// Repeated here because any earlier updateOkButton call found no button to update.
		updateOkButton();
		getButton(BUTTON_OK_ID).setFocus();
	}

	public void buttonPressed(int buttonId) {
		// Only id 10 applies the changes without going through the base class; every other id goes
		// to the base dialog.
		if (10 == buttonId) {
			applyChanges();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	public void okPressed() {
		// The model is updated first, before the base class handles OK.
		applyChanges();
		super.okPressed();
	}

	public void applyChanges() {
		wireModel.setRouterType(routerType);
		// Reads the check box directly, so the dialog area must already be built and a wire model
		// set.
		wireModel.setOptionEnabled(optionButton.getSelection());
		if (wireModel.isOptionEnabled()) {
			wireModel.applyOption();
		}
		// Runs last, so listeners see the new router type, the option flag and any applyOption
		// result together.
		wireModel.fireModelChanged();
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		TabFolder tabFolder = new TabFolder(composite, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		addRouterTab(tabFolder);

		initTitleAndMessage();
		return composite;
	}

	public String getShellTitle() {
		return Messages.getString(903);
	}

	public void initTitleAndMessage() {
		setTitle(Messages.getString(156));
		setMessage(Messages.getString(155));
		getShell().setText(getShellTitle());
	}

	public void addRouterTab(TabFolder tabFolder) {
		buildRouterTab(tabFolder);
	}

	public void refreshSelections() {
		selectRouterButton();
		updateButtonStates();
	}

	private void buildRouterTab(TabFolder tabFolder) {
		Composite composite = new Composite(tabFolder, SWT.NONE);
		GridLayout gd = new GridLayout();
		gd.numColumns = 1;
		gd.marginHeight = 5;
		gd.marginWidth = 5;
		composite.setLayout(gd);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);

		TabItem tab = new TabItem(tabFolder, SWT.NONE);
		tab.setText(Messages.getString(157));
		tab.setControl(composite);
		tab.setImage(PluginImages.getImage(PluginImages.ARRAGESETTINGS));

		Group group = new Group(composite, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		group.setLayout(new RowLayout());
		group.setText(Messages.getString(158));

		String text = Messages.getString(159);
		firstRouterButton = new Button(group, SWT.RADIO);
		firstRouterButton.setText(text);
		firstRouterButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The first radio maps to ROUTER_ID_1 and the second to ROUTER_ID_2.
				setRouterType(RouterType.get(ROUTER_ID_1));
			}
		});

		text = Messages.getString(160);

		secondRouterButton = new Button(group, SWT.RADIO);
		secondRouterButton.setText(text);
		secondRouterButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				setRouterType(RouterType.get(ROUTER_ID_2));
			}
		});

		text = Messages.getString(162);
		optionButton = new Button(composite, SWT.CHECK);
		optionButton.setText(text);
		optionButton.setSelection(optionSelected);

		// Syncs the new widgets with fields set earlier; updateButtonStates reads wireModel here,
		// so setWireModel must be called before the dialog area is built.
		refreshSelections();
	}

	public void selectRouterButton() {
		// Any type other than ROUTER_ID_1 checks the second radio; for example a type with value 0
		// shows the second button selected.
		boolean first = routerType.getValue() == ROUTER_ID_1;
		firstRouterButton.setSelection(first);
		secondRouterButton.setSelection(!first);
	}

	public void updateButtonStates() {
		// Null checks cover calls from setDisabled made before the widgets exist.
		boolean enable = wireModel.isRouterEditable() && !isDisabled();
		if (firstRouterButton != null) {
			firstRouterButton.setEnabled(enable);
		}
		if (secondRouterButton != null) {
			secondRouterButton.setEnabled(enable);
		}
		if (optionButton != null) {
			optionButton.setEnabled(enable);
		}
	}

	public void setWireModel(WireEditModel wireModel) {
		// Assigned before setDisabled, because setDisabled calls updateButtonStates, which reads
		// wireModel.
		this.wireModel = wireModel;
		setRouterType(wireModel.getRouterType());
		setDisabled(wireModel.isRouterLocked());

		optionSelected = wireModel.isOptionEnabled();
		if (optionButton != null) {
			optionButton.setSelection(optionSelected);
		}
		// Before both radios exist this step is skipped, and refreshSelections in buildRouterTab
		// selects them instead.
		if (firstRouterButton != null && secondRouterButton != null) {
			selectRouterButton();
		}
		updateOkButton();
	}

	public WireEditModel getWireModel() {
		return wireModel;
	}

	public RouterType getRouterType() {
		return routerType;
	}

	public void setRouterType(RouterType aRouterType) {
		this.routerType = aRouterType;
		// The model stays unchanged here; it only receives the type in applyChanges.
		updateOkButton();
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
		// The control states are refreshed at once, but the OK button is not; setWireModel updates
		// it afterwards.
		updateButtonStates();
	}
}
