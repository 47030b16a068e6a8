/*
 * Builds a resizable properties dialog for one sequence-diagram message and writes the entered
 * values back into its SequenceMessageEditModel. Subclasses choose which fields appear by
 * implementing createFieldControls, which createDialogArea reaches through createLayout. Each
 * create*Field method both builds a control and fills it from the model, so any field a subclass
 * skips stays null. Every field reports changes to one shared listener, which reads fields back
 * through the static getters and ends each event with refreshState. applyChanges runs for OK or
 * for button 10. Outside edit mode it queues undoable toggle commands; in edit mode it sets the
 * flags directly. In both modes it then copies the text and combo fields into the model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.CompoundEditCommand;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementType;
import com.obvelin.uml.ui.editors.editmodel.SynchronizationType;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractMessagePropertiesDialog extends TitleAreaDialog {
	public IProject project;
	private StringDialogField nameField;

	private ComboDialogField returnField;

	private StringDialogField stereotypeField;

	private SelectionButtonDialogField asyncButton;

	private SelectionButtonDialogField callButton;

	private SelectionButtonDialogField concurrentButton;

	private SelectionButtonDialogField flagButton;

	private ComboDialogField syncField;

	/**
	 * Width hint in pixels for the name text, equal to 50 average characters of the dialog font.
	 * It is set in createLayout before any field is created, so it is already valid when
	 * createNameField reads it.
	 */
	private int labelWidth;

	public SequenceMessageEditModel messageModel;

	/**
	 * Computed once in the constructor as the negation of messageModel.isHidden(). When true, each
	 * field's control is created disabled, and refreshState also disables OK and button 10.
	 */
	private boolean readOnly;

	public boolean editMode;

	private InstanceEditModel instanceModel;

	private ComboDialogField statementField;

	private StringDialogField valueField;

	private SelectionButtonDialogField instanceButton;

	/**
	 * One listener instance serves every field. It holds this dialog and decides what to do by
	 * comparing the changed field against the dialog's fields.
	 */
	private AbstractMessagePropertiesDialogListener listener = new AbstractMessagePropertiesDialogListener(
			this);

	/**
	 * True when the message target is a LostFoundEditModel. Such messages get two fixed return
	 * choices, and their instance, async, call, concurrent and flag controls are disabled.
	 */
	private final boolean fromLostFound;

	/**
	 * Constructor
	 * 
	 * @param parentShell
	 *            Shell.
	 * @param project
	 *            IProject.
	 * @param messageModel
	 *            SequenceMessageEditModel.
	 * @param editMode
	 *            Indicates if the dialog is active to edit a new message or
	 *            existing one.
	 */
	public AbstractMessagePropertiesDialog(Shell parentShell, IProject project,
			SequenceMessageEditModel messageModel, boolean editMode) {
		super(parentShell);

		// Adds SWT.RESIZE to the inherited style so the user can resize the dialog. The style must
		// be set before the shell is created, which is why it is done in the constructor.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.editMode = editMode;

		// Cache the message model.
		this.messageModel = messageModel;
		// Both derived flags are fixed here, so later changes to the model do not alter which
		// controls a dialog built from it enables.
		readOnly = !messageModel.isHidden();
		fromLostFound = messageModel.getTarget() instanceof LostFoundEditModel;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		createLayout(composite);

		updateTitle();

		getShell().setText(Messages.getMessage(870));

		return composite;
	}

	/**
	 * Chooses one of two title and description pairs according to editMode. It can be called again
	 * after editMode is reassigned to refresh the header.
	 */
	public void updateTitle() {
		if (editMode) {
			// Set title/description.
			setTitle(Messages.getMessage(452));
			setMessage(Messages.getMessage(453));
		} else {
			// Set title/description.
			setTitle(Messages.getMessage(530));
			setMessage(Messages.getMessage(531));
		}
	}

	private void createLayout(Composite composite) {
		Composite areaComposite = new Composite(composite, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		areaComposite.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		// Three columns: most fields span all three, while the return combo takes two and the
		// instance push button fills the third, so every row lines up.
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		areaComposite.setLayout(layout);

		// Initialize controls.
		labelWidth = new PixelConverter(areaComposite)
				.convertWidthInCharsToPixels(50);

		// Create controls.
		createFieldControls(areaComposite);
	}

	/**
	 * Subclasses call the create*Field methods they need, in display order. The listener checks
	 * the optional fields for null. applyChanges, however, reads the name, return, stereotype and
	 * sync fields without a null check, so a subclass must create those four.
	 */
	public abstract void createFieldControls(Composite composite);

	public void createNameField(Composite composite) {
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getMessage(532));
		nameField.setFocus();
		nameField.setDialogFieldListener(listener);
		// The source end is cast to SequenceEndEditModel. Its message label, when present,
		// supplies the initial name text; otherwise the field starts empty.
		MessageLabelEditModel operationLabelEditModel = ((SequenceEndEditModel) messageModel
				.getSourceEnd()).getMessageLabel();
		nameField
				.setText(operationLabelEditModel == null ? "" : operationLabelEditModel.getText()); //$NON-NLS-1$
		nameField.doFillIntoGrid(composite, 3);
		nameField.getTextControl(composite).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(composite));
		LayoutUtil.setWidthHint(nameField.getTextControl(composite), labelWidth);
	}

	public void createReturnField(Composite composite) {
		returnField = new ComboDialogField(SWT.BORDER | SWT.DROP_DOWN);
		returnField.setLabelText(Messages.getMessage(533));
		// Messages that target a lost/found end get two fixed choices instead of the model's
		// parameter list.
		if (fromLostFound) {
			returnField.setItems(new String[] { "Return", "Throw exception" });
		} else {
			returnField.setItems(messageModel.getParameters());
		}

		// A null signature shows as empty text. Whatever text the combo holds, chosen or typed, is
		// written back as the signature by applyChanges.
		String signature = messageModel.getSignature();
		returnField.setText(signature == null ? "" : signature); //$NON-NLS-1$
		returnField.setDialogFieldListener(listener);
		returnField.doFillIntoGrid(composite, 2);
		returnField.setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(returnField.getComboControl(composite));

		instanceButton = new SelectionButtonDialogField(SWT.PUSH);
		boolean enabled = false;
		// The instance model is looked up among the target's children. It stays null when there is
		// none, which leaves the button disabled and also makes the listener skip its async
		// update.
		instanceModel = (InstanceEditModel) messageModel.getTarget()
				.getChildOfType(InstanceEditModel.class);
		if (instanceModel != null) {
			Object model = instanceModel.getModelObject();
			if (model != null) {
				// The model object is cast to IMember. The button is enabled only for a non-binary
				// member on a target that is not lost/found, and never when the dialog is
				// read-only.
				enabled = !((IMember) model).isBinary() && !fromLostFound;
			}
		}
		instanceButton.setEnabled(enabled && !readOnly);
		instanceButton.setDialogFieldListener(listener);
		instanceButton.doFillIntoGrid(composite, 1);
		instanceButton.setLabelText(Messages.getMessage(1357));
	}

	public void createStatementField(Composite composite) {
		statementField = new ComboDialogField(SWT.BORDER | SWT.DROP_DOWN);
		statementField.setLabelText(Messages.getMessage(570));
		// Items are the names of six statement types in a fixed order, and the current type's name
		// is preselected. applyChanges maps the chosen text back through
		// StatementType.getByLiteral.
		statementField.setItems(new String[] {
				StatementType.none.getName(),
				StatementType.ifStatement.getName(),
				StatementType.elseStatement.getName(),
				StatementType.whileStatement.getName(),
				StatementType.doWhileStatement.getName(),
				StatementType.forStatement.getName() });
		statementField.setText(messageModel.getStatementType().getName());
		statementField.setDialogFieldListener(listener);
		statementField.doFillIntoGrid(composite, 3);
		statementField.getComboControl(composite).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(statementField
				.getComboControl(composite));
	}

	public void createStereotypeField(Composite composite) {
		stereotypeField = new StringDialogField();
		stereotypeField.setLabelText(Messages.getMessage(534));
		String arguments = messageModel.getArguments();
		stereotypeField.setText(arguments == null ? "" : arguments); //$NON-NLS-1$
		stereotypeField.doFillIntoGrid(composite, 3);
		LayoutUtil
				.setHorizontalGrabbing(stereotypeField.getTextControl(composite));
		stereotypeField.setDialogFieldListener(listener);
		stereotypeField.getTextControl(composite).setEnabled(
				!readOnly
						&& !DiagramPreferences.isSequenceNumberAutoGenerated());
	}

	public void createAsyncField(Composite composite) {
		asyncButton = new SelectionButtonDialogField(SWT.CHECK);
		asyncButton.setLabelText(Messages.getMessage(535));
		// The checkbox starts from isAsynchronous. The listener can later tick or clear it when
		// the return text changes.
		asyncButton.setSelection(messageModel.isAsynchronous());
		asyncButton.doFillIntoGrid(composite, 3);
		asyncButton.setDialogFieldListener(listener);
		asyncButton.getSelectionButton(composite).setEnabled(
				!readOnly && !fromLostFound);
	}

	public void createCallField(Composite composite) {
		callButton = new SelectionButtonDialogField(SWT.CHECK);
		callButton.setLabelText(Messages.getMessage(536));
		callButton.setSelection(messageModel.isCreate());
		callButton.doFillIntoGrid(composite, 3);
		callButton.setDialogFieldListener(listener);
		callButton.getSelectionButton(composite).setEnabled(
				!readOnly && !fromLostFound);
	}

	public void createConcurrentField(Composite composite) {
		concurrentButton = new SelectionButtonDialogField(SWT.CHECK);
		concurrentButton.setLabelText(Messages.getMessage(537));
		// This checkbox shows the model's destroy flag, and in applyChanges it writes that same
		// flag.
		concurrentButton.setSelection(messageModel.isDestroy());
		concurrentButton.doFillIntoGrid(composite, 3);
		concurrentButton.setDialogFieldListener(listener);
		// The checkbox is disabled when either end of the message is a lost/found model.
		boolean sourceLostFound = messageModel.getSource() instanceof LostFoundEditModel;
		concurrentButton.getSelectionButton(composite).setEnabled(
				!readOnly && !fromLostFound && !sourceLostFound);
	}

	public void createValueField(Composite composite) {
		valueField = new StringDialogField();
		valueField.setLabelText(Messages.getMessage(571));
		MessageLabelEditModel returnLabelEditModel = ((SequenceEndEditModel) messageModel
				.getSourceEnd()).getReturnLabel();
		valueField.setText(returnLabelEditModel == null ? "" : returnLabelEditModel.getText()); //$NON-NLS-1$
		valueField.setDialogFieldListener(listener);
		valueField.doFillIntoGrid(composite, 3);
		// The value text is editable only while the statement type is not none, and the listener
		// reapplies this rule whenever the statement combo changes. Editable and enabled are set
		// separately, so a read-only dialog disables the control regardless of statement type.
		valueField
				.getTextControl(null)
				.setEditable(
						!messageModel
								.getStatementType()
								.getName()
								.equals(StatementType.none.getName()));
		valueField.getTextControl(composite).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(valueField.getTextControl(composite));
	}

	public void createSyncField(Composite composite) {
		// READ_ONLY keeps the user to the two listed synchronization names, which getByLiteral
		// turns back into a SynchronizationType in applyChanges.
		syncField = new ComboDialogField(SWT.BORDER | SWT.DROP_DOWN
				| SWT.READ_ONLY);
		syncField.setLabelText(Messages.getMessage(541));
		syncField.setItems(new String[] {
				SynchronizationType.synchronous.getName(),
				SynchronizationType.asynchronous.getName() });
		syncField.setText(messageModel.getSynchronization().getName());
		syncField.doFillIntoGrid(composite, 3);
		syncField.setDialogFieldListener(listener);
		syncField.getComboControl(composite).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(syncField.getComboControl(composite));
	}

	public void createFlagField(Composite composite) {
		flagButton = new SelectionButtonDialogField(SWT.CHECK);
		flagButton.setLabelText(Messages.getMessage(542));
		// The checkbox starts from isLost and is written back through a toggle command or through
		// setLost.
		flagButton.setSelection(messageModel.isLost());
		flagButton.doFillIntoGrid(composite, 3);
		flagButton.setDialogFieldListener(listener);
		flagButton.getSelectionButton(composite).setEnabled(
				!fromLostFound && !readOnly);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	public void createButtonsForButtonBar(Composite parent) {
		// refreshState later sets OK from readOnly, so after the first field event the OK button
		// follows readOnly instead of editMode.
		super.createButtonsForButtonBar(parent);

		// OK button is only enabled in edit mode.
		getButton(OK).setEnabled(editMode);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	public void buttonPressed(int buttonId) {
		// Button 10 applies the changes without closing the dialog.
		if (10 == buttonId) {
			applyChanges();
		} else {
			// Every other id, including OK and Cancel, takes the default handling, which routes OK
			// to okPressed.
			super.buttonPressed(buttonId);
		}
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	public void okPressed() {
		// Apply changes.
		applyChanges();

		// Call in super implementation.
		super.okPressed();
	}

	/**
	 * Outside edit mode, each created checkbox becomes an undoable command, added only if its
	 * canExecute holds, and the batch runs through CommandStackRegistry near the end. In edit mode
	 * the same flags are written directly with no command. The text and combo values are written
	 * directly in both modes.
	 */
	public void applyChanges() {
		// Undo commands.
		CompoundEditCommand command = null;

		if (!editMode) {
			// Create a compound command.
			command = new CompoundEditCommand();
			command.setLabel(Messages.getMessage(728));

			// The async selection feeds ActivationToggleCommand, call feeds
			// ActivationToggleCommand2, flag feeds ToggleSequenceMessageCommand and concurrent
			// feeds ReturnArrowCommand2.
			if (asyncButton != null) {
				ActivationToggleCommand command2 = new ActivationToggleCommand(
						messageModel, asyncButton.isSelected());
				if (command2.canExecute())
					command.add(command2);
			}

			if (callButton != null) {
				ActivationToggleCommand2 command2 = new ActivationToggleCommand2(
						messageModel, callButton.isSelected());
				if (command2.canExecute())
					command.add(command2);
			}

			if (flagButton != null) {
				ToggleSequenceMessageCommand command3 = new ToggleSequenceMessageCommand(
						messageModel, flagButton.isSelected());
				if (command3.canExecute())
					command.add(command3);
			}

			if (concurrentButton != null) {
				ReturnArrowCommand2 command3 = new ReturnArrowCommand2(
						messageModel, concurrentButton.isSelected());
				if (command3.canExecute())
					command.add(command3);
			}

		} else {
			// Direct writes: concurrent maps to setDestroy, async to setAsynchronous, call to
			// setCreate and flag to setLost.
			if (concurrentButton != null) {
				messageModel.setDestroy(concurrentButton.isSelected());
			}
			if (asyncButton != null) {
				messageModel.setAsynchronous(asyncButton.isSelected());
			}

			if (callButton != null) {
				messageModel.setCreate(callButton.isSelected());
			}

			if (flagButton != null) {
				messageModel.setLost(flagButton.isSelected());
			}
		}

		// The name is stored as the source end's message text, not on the message, so the source
		// end is cast to SequenceEndEditModel here.
		SequenceEndEditModel editModel = (SequenceEndEditModel) messageModel
				.getSourceEnd();
		// Set stereotype property.
		messageModel.setArguments(stereotypeField.getText());

		// Set synchronous property.
		messageModel.setSynchronization(SynchronizationType
				.getByLiteral(syncField.getText()));

		// Set label property.
		editModel.setMessageText(nameField.getText());

		// Set return value.
		String returnValue = returnField.getText();
		messageModel.setSignature(returnValue);

		// Set statement type
		if (statementField != null && valueField != null) {
			messageModel.setStatementType(StatementType
					.getByLiteral(statementField.getText()));
		}

		// Order: property writes, then detach, then the queued commands, then refresh. The refresh
		// therefore comes after any command batch has run.
		messageModel.detach();

		// An empty batch, for example when every canExecute returned false, is not executed. In
		// edit mode command is still null here.
		if (command != null && command.size() != 0) {
			CommandStackRegistry.execute(messageModel.getOwner(), command);
		}
		messageModel.refresh();
	}

	/**
	 * Called by the listener after every field event. It enables OK and button 10 unless the
	 * dialog is read-only, and clears any error message.
	 */
	public void refreshState() {
		// Determine flags.
		setButtonsEnabled(!readOnly);

		// Clear error message.
		setErrorMessage(null);
	}

	/**
	 * getButton returns null before the button bar exists or for an id that was never created, so
	 * each button is checked before use.
	 */
	public void setButtonsEnabled(boolean enable) {
		Button button = getButton(OK);
		if (button != null) {
			button.setEnabled(enable);
		}

		button = getButton(10);
		if (button != null) {
			button.setEnabled(enable);
		}
	}

	/**
	 * The static accessors expose private fields to the listener. Each returns null when the
	 * matching field was not created.
	 */
	public static ComboDialogField getReturnField(
			AbstractMessagePropertiesDialog dialog) {
		return dialog.returnField;
	}

	public static SelectionButtonDialogField getAsyncButton(
			AbstractMessagePropertiesDialog dialog) {
		return dialog.asyncButton;
	}

	public static InstanceEditModel getInstanceModel(
			AbstractMessagePropertiesDialog dialog) {
		return dialog.instanceModel;
	}

	public static ComboDialogField getStatementField(
			AbstractMessagePropertiesDialog dialog) {
		return dialog.statementField;
	}

	public static StringDialogField getValueField(
			AbstractMessagePropertiesDialog dialog) {
		return dialog.valueField;
	}

	public static SelectionButtonDialogField getInstanceButton(
			AbstractMessagePropertiesDialog dialog) {
		return dialog.instanceButton;
	}
}
