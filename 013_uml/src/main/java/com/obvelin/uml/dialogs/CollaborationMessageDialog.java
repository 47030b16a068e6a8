/*
 * Edits one collaboration message through a properties tab placed ahead of the tabs the parent
 * dialog supplies. The tab lays out seven label and field pairs in a two-column grid, attaches
 * modify listeners, then copies the edit model's values into the widgets. Because the listeners
 * are already attached, that loading fires them, so the name field's enabled state and the OK
 * state match the loaded values at once. Each later edit re-runs validate, which disables OK and
 * Apply when the operation is blank but a name or signature is typed. Apply, button id 10, calls
 * applyChanges, which writes every field back to the model before handing on to the parent.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SynchronizationType;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class CollaborationMessageDialog extends WireOptionsDialog {
	/**
	 * Chooses between the create and the edit wording in updateTitles; nothing else here reads it.
	 */
	protected boolean creating;

	/**
	 * Source of the initial field values and target of applyChanges; loadValues leaves the fields
	 * empty when it is null.
	 */
	private CollaborationMessageEditModel editModel;

	private Text descriptionText;

	private Text targetText;

	private Text sourceText;

	/**
	 * Package-visible so CollaborationOperationListener can enable or disable it.
	 */
	Text nameText;

	private Text signatureText;

	/**
	 * An editable drop-down, so its text may be one of the model's operation names or any typed
	 * string.
	 */
	Combo operationCombo;

	private Combo synchronizationCombo;

	/**
	 * Fixed-size list view over the model's operation names; the operation listener checks the
	 * combo text against it to decide whether the name field is editable.
	 */
	List operationNames;

	public CollaborationMessageDialog(Shell shell,
			CollaborationMessageEditModel editModel, boolean creating) {
		super(shell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.creating = creating;
		this.editModel = editModel;
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		updateTitles();
		return dialogArea;
	}

	@Override
	protected void createTabs(TabFolder folder) {
		// Created before the parent's tabs, so the properties tab comes first in the folder.
		createRouterTab(folder);
		super.createTabs(folder);
	}

	protected void updateTitles() {
		// Title, message and shell text each switch between a create message and an edit message.
		if (creating) {
			setTitle(Messages.getString(586));
			setMessage(Messages.getString(587));
			getShell().setText(Messages.getString(889));
		} else {
			setTitle(Messages.getString(733));
			setMessage(Messages.getString(734));
			getShell().setText(Messages.getString(883));
		}
	}

	private void createRouterTab(TabFolder folder) {
		Composite dialogArea = new Composite(folder, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		dialogArea.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		dialogArea.setLayout(layout);

		TabItem propertiesItem = new TabItem(folder, SWT.NONE);
		propertiesItem.setText(Messages.getString(54));
		propertiesItem.setControl(dialogArea);
		propertiesItem.setImage(Images.getImage(Images.PROPERTIES));

		// The fields must exist before addListeners and loadValues touch them.
		createFields(dialogArea);

		// Listeners go on before loadValues so that setting the loaded texts fires them: the
		// loaded operation text decides whether the name field is enabled, and validate sets the
		// OK state for the loaded values.
		addListeners();
		loadValues();
	}

	/**
	 * The call order fixes the row order in the two-column grid, each row being a label followed
	 * by its field.
	 */
	protected void createFields(Composite parent) {
		createOperationCombo(parent);
		createNameText(parent);
		createSignatureText(parent);
		createDescriptionText(parent);
		createSynchronizationCombo(parent);
		createSourceText(parent);
		createTargetText(parent);

	}

	private void createTargetText(Composite parent) {
		Label targetLabel = new Label(parent, SWT.NONE);
		targetLabel.setText(Messages.getString(735));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		targetLabel.setLayoutData(gridData);

		targetText = new Text(parent, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		// The 200-pixel width hint sets the preferred width; FILL_HORIZONTAL lets the field grow
		// past it when the dialog is resized.
		gridData.widthHint = 200;
		targetText.setLayoutData(gridData);
	}

	private void createSourceText(Composite parent) {
		Label sourceLabel = new Label(parent, SWT.NONE);
		sourceLabel.setText(Messages.getString(736));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		sourceLabel.setLayoutData(gridData);

		sourceText = new Text(parent, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		sourceText.setLayoutData(gridData);
	}

	private void createSignatureText(Composite parent) {
		Label signatureLabel = new Label(parent, SWT.NONE);
		signatureLabel.setText(Messages.getString(737));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		signatureLabel.setLayoutData(gridData);

		signatureText = new Text(parent, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		signatureText.setLayoutData(gridData);
	}

	private void createNameText(Composite parent) {
		Label nameLabel = new Label(parent, SWT.NONE);
		nameLabel.setText(Messages.getString(738));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		nameLabel.setLayoutData(gridData);

		nameText = new Text(parent, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		nameText.setLayoutData(gridData);
	}

	protected void createOperationCombo(Composite parent) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(Messages.getString(739));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(gridData);

		operationCombo = new Combo(parent, SWT.DROP_DOWN);
		// The combo items and operationNames come from the same array, so a name picked from the
		// list always matches what the listener checks.
		String[] operationValues = editModel.getOperationNames();
		operationNames = Arrays.asList(operationValues);
		operationCombo.setItems(operationValues);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		operationCombo.setLayoutData(gridData);
	}

	protected void createDescriptionText(Composite parent) {
		Label descriptionLabel = new Label(parent, SWT.NONE);
		descriptionLabel.setText(Messages.getString(740));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		descriptionLabel.setLayoutData(gridData);

		descriptionText = new Text(parent, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		descriptionText.setLayoutData(gridData);
	}

	protected void createSynchronizationCombo(Composite parent) {
		Label synchronizationLabel = new Label(parent, SWT.NONE);
		synchronizationLabel.setText(Messages.getString(719));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		synchronizationLabel.setLayoutData(gridData);

		// Read-only, so the text can only be one of the two synchronization names, which
		// SynchronizationType.getByName turns back into a type on apply.
		synchronizationCombo = new Combo(parent, SWT.READ_ONLY);
		String[] synchronizationValues = new String[] {
				SynchronizationType.synchronous.getName(),
				SynchronizationType.asynchronous.getName() };
		synchronizationCombo.setItems(synchronizationValues);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		synchronizationCombo.setLayoutData(gridData);
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// Neither button is made the default (last argument false); focus goes to OK instead. Only
		// OK and Cancel are created here, so getButton(10) finds no Apply button in this class.
		createButton(parent, OK, IDialogConstants.OK_LABEL, false);
		createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);
		getButton(OK).setFocus();
	}

	protected void addListeners() {
		// Signature and name edits only re-validate; the operation listener also toggles the name
		// field before validating.
		signatureText.addModifyListener(new CollaborationNameListener(this));
		nameText.addModifyListener(new CollaborationTextListener(this));
		operationCombo.addModifyListener(new CollaborationOperationListener(
			this));
	}

	protected void buttonPressed(int buttonId) {
		// 10 is the id of the apply button
		if (10 == buttonId) {
			applyChanges();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	@Override
	protected void applyChanges() {
		// A disabled name field means the operation text is one of the model's operation names,
		// and the name is then stored as null instead of the typed text.
		editModel.setName(nameText.isEnabled() ? nameText.getText() : null);
		editModel.setSource(sourceText.getText());
		editModel.setTarget(targetText.getText());
		editModel.setSignature(signatureText.getText());
		editModel.setDescription(descriptionText.getText());
		editModel.setOperationName(operationCombo.getText());
		editModel.setSynchronization(SynchronizationType.getByName(synchronizationCombo
			.getText()));

		// The parent's step runs only after every field has been copied into the model.
		super.applyChanges();
	}

	protected void validate() {
		String name = nameText.getText();
		String signature = signatureText.getText();
		String operation = operationCombo.getText();

		boolean enabled = true;

		String errorMessage = null;

		// Fails only when the operation is blank while name or signature is not; for example
		// operation "", name "send", signature "" disables OK, whereas all three blank, or any
		// non-blank operation, passes. Nothing is trimmed, so a single space counts as a given
		// operation.
		if (operation.equals("") && !(name.equals("") && signature.equals(""))) { //$NON-NLS-1$ //$NON-NLS-2$
			enabled = false;
			errorMessage = Messages.getString(980);
		}
		// A null message clears any earlier error once the input passes.
		setOkEnabled(enabled);
		setErrorMessage(errorMessage);
	}

	/**
	 * Both buttons are null-checked because validate fires while the fields are loaded, which may
	 * precede the button bar, and an Apply button with id 10 may not exist at all.
	 */
	protected void setOkEnabled(boolean enabled) {
		Button okButton = getButton(OK);
		if (okButton != null)
			okButton.setEnabled(enabled);

		Button applyButton = getButton(10);
		if (applyButton != null)
			applyButton.setEnabled(enabled);
	}

	private void loadValues() {
		if (editModel == null) {
			return;
		}

		String name = editModel.getName();
		String source = editModel.getSource();
		String target = editModel.getTarget();
		String signature = editModel.getSignature();
		SynchronizationType synchronizationType = editModel.getSynchronization();
		String description = editModel.getDescription();
		String operationName = editModel.getOperationName();

		// Null model values become empty strings, since SWT's setText rejects null arguments.
		if (name == null)
			name = ""; //$NON-NLS-1$
		if (source == null)
			source = ""; //$NON-NLS-1$
		if (target == null)
			target = ""; //$NON-NLS-1$
		if (signature == null)
			signature = ""; //$NON-NLS-1$
		if (description == null)
			description = ""; //$NON-NLS-1$
		if (operationName == null)
			operationName = ""; //$NON-NLS-1$

		nameText.setText(name);
		sourceText.setText(source);
		targetText.setText(target);
		signatureText.setText(signature);
		descriptionText.setText(description);
		operationCombo.setText(operationName);
		synchronizationCombo.setText(synchronizationType.getName());
	}

}
