/*
 * Edits the properties of a sequence-diagram message, either a new message or an existing one.
 * Subclasses choose which fields appear by calling the protected create*Field methods from
 * createContents. Each field starts from the SequenceMessageEditModel and reports changes to one
 * shared SequenceMessageFieldListener, which adjusts related fields and calls updateStatus to
 * re-enable the buttons. On OK, or on the button with id 10, applyChanges writes the field values
 * back: directly for new messages, partly through a compound command for existing ones. It then
 * commits and ends the edit.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementType;
import com.obvelin.uml.ui.editors.editmodel.SynchronizationType;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public abstract class SequenceMessageDialog extends StatusTitleDialog {
	protected IProject project;

	/**
	 * True when the dialog edits a message that does not exist yet. It selects the title texts,
	 * the initial OK state and how applyChanges writes the check-box flags.
	 */
	protected boolean creating;

	protected SequenceMessageEditModel messageModel;

	/**
	 * Each field stays null until a subclass calls its create method. applyChanges checks the four
	 * check-box fields and the statement-type pair for null, but reads the name, comment,
	 * synchronization and operation fields directly, so createContents must create those four.
	 */
	private StringDialogField nameField;
	private StringDialogField commentField;
	/**
	 * Package-private, like the operation, statement-type, return-value and bind fields and
	 * instanceModel, because SequenceMessageFieldListener reads them when a field changes.
	 */
	StringDialogField conditionField;
	ComboDialogField operationField;
	private ComboDialogField synchronizationField;

	ComboDialogField statementTypeField;

	SelectionButtonDialogField returnValueField;

	private SelectionButtonDialogField throwsField;

	private SelectionButtonDialogField createField;

	private SelectionButtonDialogField asyncField;
	SelectionButtonDialogField bindField;
	/**
	 * Width hint in pixels for the name field. createLayout sets it to 50 average characters of
	 * the child composite's font; it is zero until then.
	 */
	private int fieldWidth;
	/**
	 * One listener instance serves every field and tells them apart by identity.
	 */
	private SequenceMessageFieldListener fieldListener = new SequenceMessageFieldListener(
			this);
	/**
	 * Derived from the model's editable flag at construction. It disables most controls and makes
	 * updateStatus keep OK and button 10 disabled.
	 */
	private boolean readOnly;
	/**
	 * The instance behind the message's source end, or null if the source end does not adapt to
	 * one. createOperationField sets it, and the listener uses it for binding and for the
	 * return-value guess.
	 */
	InstanceEditModel instanceModel;

	/**
	 * field of the start point of the sequence is lost or found point,return
	 * true;otherwise return false;
	 */
	private final boolean isLostFound;

	public SequenceMessageDialog(Shell parent, IProject project,
			SequenceMessageEditModel model, boolean creating) {
		super(parent);
		// RESIZE is OR-ed into the current style bits so the inherited bits are kept.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.creating = creating;
		this.messageModel = model;
		this.readOnly = !model.isEditable();
		isLostFound = model.getSourceEnd() instanceof LostFoundEditModel;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		createLayout(dialogArea);
		updateTitle();
		getShell().setText(Messages.getString(870));
		return dialogArea;
	}

	protected void updateTitle() {
		if (creating) {
			setTitle(Messages.getString(452));
			setMessage(Messages.getString(453));
		} else {
			setTitle(Messages.getString(530));
			setMessage(Messages.getString(531));
		}
	}

	private void createLayout(Composite parent) {
		Composite child = new Composite(parent, SWT.NONE);

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		child.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		child.setLayout(layout);

		// Computed before createContents so the create methods can use the width hint.
		fieldWidth = new PixelConverter(child)
				.convertWidthInCharsToPixels(50);

		createContents(child);
	}

	protected abstract void createContents(Composite child);

	protected void createNameField(Composite parent) {
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getString(532));
		nameField.setFocus();
		nameField.setDialogFieldListener(fieldListener);
		MessageLabelEditModel name = ((SequenceEndEditModel) messageModel
				.getEnd()).getNameLabel();
		// The name comes from the label on the message's end; a missing label shows as an empty
		// field.
		nameField.setText(name == null ? "" : name.getText());
		nameField.doFillIntoGrid(parent, 3);
		nameField.getTextControl(parent).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(parent));
		LayoutUtil.setWidthHint(nameField.getTextControl(parent), fieldWidth);
	}

	protected void createOperationField(Composite parent) {
		operationField = new ComboDialogField(SWT.BORDER | SWT.DROP_DOWN);
		operationField.setLabelText(Messages.getString(533));
		// A message that starts at a lost or found point offers only these two fixed choices
		// instead of the model's operation names.
		if (isLostFound)// add support of the sequence of lost or found point.
			operationField.setItems(new String[] { "Return", "Throw exception" });
		else
			operationField.setItems(messageModel.getOperationNames());
		String name = messageModel.getOperationName();
		operationField.setText(name == null ? "" : name);
		operationField.setDialogFieldListener(fieldListener);
		// Spans two of the three columns so the bind button fits in the third column of the same
		// row.
		operationField.doFillIntoGrid(parent, 2);
		operationField.setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(operationField
				.getComboControl(parent));

		bindField = new SelectionButtonDialogField(SWT.PUSH);
		boolean make = false;
		instanceModel = (InstanceEditModel) messageModel.getSourceEnd()
				.getAdapter(InstanceEditModel.class);
		if (instanceModel != null) {
			Object obj = instanceModel.getElement();
			// Binding is offered only for a source element that is not binary and never from a
			// lost or found point; the cast assumes the element is an IMember.
			make = obj != null && !((IMember) obj).isBinary() && !isLostFound;
		}
		bindField.setEnabled(make && !readOnly);
		bindField.setDialogFieldListener(fieldListener);
		bindField.doFillIntoGrid(parent, 1);
		bindField.setLabelText(Messages.getString(1357));
	}

	protected void createStatementTypeField(Composite parent) {
		statementTypeField = new ComboDialogField(SWT.BORDER | SWT.DROP_DOWN);
		statementTypeField.setLabelText(Messages.getString(570));
		statementTypeField.setItems(new String[] { StatementType.NONE.getName(),
				StatementType.IF.getName(), StatementType.ELSE_IF.getName(),
				StatementType.WHILE.getName(), StatementType.DO_WHILE.getName(),
				StatementType.FOR.getName() });
		statementTypeField.setText(messageModel.getStatementType().getName());
		statementTypeField.setDialogFieldListener(fieldListener);
		statementTypeField.doFillIntoGrid(parent, 3);
		statementTypeField.getComboControl(parent).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(statementTypeField
				.getComboControl(parent));
	}

	protected void createCommentField(Composite parent) {
		commentField = new StringDialogField();
		commentField.setLabelText(Messages.getString(534));
		String name = messageModel.getComment();
		commentField.setText(name == null ? "" : name);
		commentField.doFillIntoGrid(parent, 3);
		LayoutUtil.setHorizontalGrabbing(commentField.getTextControl(parent));
		commentField.setDialogFieldListener(fieldListener);
		// The comment also stays disabled while the global editor preference is read-only, even
		// for an editable message.
		commentField.getTextControl(parent).setEnabled(
				!readOnly && !EditorPreferences.isReadOnly());
	}

	protected void createReturnValueField(Composite parent) {
		returnValueField = new SelectionButtonDialogField(SWT.CHECK);
		returnValueField.setLabelText(Messages.getString(535));
		returnValueField.setSelection(messageModel.isReturnValue());
		returnValueField.doFillIntoGrid(parent, 3);
		returnValueField.setDialogFieldListener(fieldListener);
		// A lost or found source disables the return-value box, as it does the throws, create and
		// async boxes below.
		returnValueField.getSelectionButton(parent).setEnabled(
				!readOnly && !isLostFound);
	}

	protected void createThrowsField(Composite parent) {
		throwsField = new SelectionButtonDialogField(SWT.CHECK);
		throwsField.setLabelText(Messages.getString(536));
		throwsField.setSelection(messageModel.isThrows());
		throwsField.doFillIntoGrid(parent, 3);
		throwsField.setDialogFieldListener(fieldListener);
		throwsField.getSelectionButton(parent).setEnabled(
				!readOnly && !isLostFound);
	}

	protected void createCreateField(Composite parent) {
		createField = new SelectionButtonDialogField(SWT.CHECK);
		createField.setLabelText(Messages.getString(537));
		createField.setSelection(messageModel.isCreate());
		createField.doFillIntoGrid(parent, 3);
		createField.setDialogFieldListener(fieldListener);
		// if the target is a lost or found point, the create field is disabled
		boolean flag = messageModel.getTargetEnd() instanceof LostFoundEditModel;
		createField.getSelectionButton(parent).setEnabled(
				!readOnly && !isLostFound && !flag);
	}

	protected void createConditionField(Composite parent) {
		conditionField = new StringDialogField();
		conditionField.setLabelText(Messages.getString(571));
		MessageLabelEditModel condition = ((SequenceEndEditModel) messageModel
				.getEnd()).getConditionLabel();
		conditionField.setText(condition == null ? "" : condition.getText());
		conditionField.setDialogFieldListener(fieldListener);
		conditionField.doFillIntoGrid(parent, 3);
		// The condition is editable only when a statement type other than NONE is set, so IF makes
		// it editable. The listener repeats this check whenever the statement type changes.
		conditionField.getTextControl(parent).setEditable(
				!messageModel.getStatementType().getName().equals(
						StatementType.NONE.getName()));
		conditionField.getTextControl(parent).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(conditionField.getTextControl(parent));
	}

	protected void createSynchronizationField(Composite parent) {
		synchronizationField = new ComboDialogField(SWT.BORDER | SWT.DROP_DOWN
				| SWT.READ_ONLY);
		synchronizationField.setLabelText(Messages.getString(541));
		synchronizationField.setItems(new String[] {
				SynchronizationType.SYNCHRONOUS.getName(),
				SynchronizationType.ASYNCHRONOUS.getName() });
		synchronizationField.setText(messageModel.getSynchronization()
				.getName());
		synchronizationField.doFillIntoGrid(parent, 3);
		synchronizationField.setDialogFieldListener(fieldListener);
		synchronizationField.getComboControl(parent).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(synchronizationField
				.getComboControl(parent));
	}

	protected void createAsyncField(Composite parent) {
		asyncField = new SelectionButtonDialogField(SWT.CHECK);
		asyncField.setLabelText(Messages.getString(542));
		asyncField.setSelection(messageModel.isAsync());
		asyncField.doFillIntoGrid(parent, 3);
		asyncField.setDialogFieldListener(fieldListener);
		asyncField.getSelectionButton(parent).setEnabled(
				!isLostFound && !readOnly);
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// An existing message starts with OK disabled, so nothing is applied until a field change
		// calls updateStatus. A new message can be confirmed right away.
		getButton(IDialogConstants.OK_ID).setEnabled(creating);
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// Button id 10 applies the changes and leaves the dialog open, because super.buttonPressed
		// is not called for it; other ids keep the inherited handling.
		if (10 == buttonId)
			applyChanges();
		else
			super.buttonPressed(buttonId);
	}

	@Override
	protected void okPressed() {
		// Changes are applied before super.okPressed closes the dialog.
		applyChanges();
		super.okPressed();
	}

	protected void applyChanges() {
		CompoundEditCommand command = null;
		// For an existing message, each check-box flag becomes a command that is added only if
		// canExecute returns true. These flags then change through CommandStackRegistry rather
		// than through direct setters.
		if (!creating) {
			command = new CompoundEditCommand();
			command.setLabel(Messages.getString(728));
			if (returnValueField != null) {
				SetReturnValueCommand returnValueCommand = new SetReturnValueCommand(
						messageModel, returnValueField.isSelected());
				if (returnValueCommand.canExecute())
					command.add(returnValueCommand);
			}
			if (throwsField != null) {
				SetThrowsCommand throwsCommand = new SetThrowsCommand(
						messageModel, throwsField.isSelected());
				if (throwsCommand.canExecute())
					command.add(throwsCommand);
			}
			if (asyncField != null) {
				SetAsyncCommand asyncCommand = new SetAsyncCommand(messageModel,
						asyncField.isSelected());
				if (asyncCommand.canExecute())
					command.add(asyncCommand);

			}
			if (createField != null) {
				SetCreateCommand createCommand = new SetCreateCommand(
						messageModel, createField.isSelected());
				if (createCommand.canExecute())
					command.add(createCommand);
			}
		} else {

			// For a new message the flags are written straight onto the model.
			if (createField != null)
				messageModel.setCreate(createField.isSelected());
			if (returnValueField != null)
				messageModel.setReturnValue(returnValueField.isSelected());
			if (throwsField != null)
				messageModel.setThrows(throwsField.isSelected());
			if (asyncField != null)
				messageModel.setAsync(asyncField.isSelected());
		}
		SequenceEndEditModel sourceModel = (SequenceEndEditModel) messageModel
				.getEnd();
		// Comment, synchronization, name label and operation name are written directly in both
		// modes.
		messageModel.setComment(commentField.getText());
		messageModel.setSynchronization(SynchronizationType
				.fromString(synchronizationField.getText()));
		sourceModel.setNameLabel(nameField.getText());

		String name = operationField.getText();
		messageModel.setOperationName(name);

		// The statement type is stored only when both the statement-type field and the condition
		// field exist.
		if (statementTypeField != null && conditionField != null) {
			messageModel.setStatementType(StatementType
					.fromString(statementTypeField.getText()));
		}
		// The model is committed before the compound command runs, and endEdit follows whether or
		// not a command ran.
		messageModel.commitChanges();
		// An empty compound command is skipped, for example when no flag field exists or none can
		// execute.
		if (command != null && command.size() != 0)
			CommandStackRegistry.execute(messageModel.getEditModel(), command);
		messageModel.endEdit();
	}

	protected void updateStatus() {
		// Any field change re-enables OK and button 10 unless the dialog is read-only, and clears
		// the error message; no field content is validated here.
		updateButtons(!readOnly);
		setErrorMessage(null);
	}

	protected void updateButtons(boolean okButton) {
		// getButton returns null before the button bar exists, so both lookups are guarded.
		Button okButtonObject = getButton(IDialogConstants.OK_ID);
		if (okButtonObject != null)
			okButtonObject.setEnabled(okButton);
		okButtonObject = getButton(10);
		if (okButtonObject != null)
			okButtonObject.setEnabled(okButton);
	}
}
