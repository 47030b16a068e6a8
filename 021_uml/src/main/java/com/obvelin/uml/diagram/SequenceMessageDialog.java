/*
 * Title dialog that edits a sequence message. Subclasses pick the fields shown by calling the
 * create methods from createFields, which runs inside createDialogArea once a three-column grid
 * and a 50-character width hint are set up. Each field is seeded from the message and disabled
 * when the message is read-only. One shared listener ties the synchronous checkbox to the
 * operation text, makes the return value editable according to the statement type, and lets the
 * bind button add a new operation through a method dialog. applyChanges writes the values back, as
 * direct setters in direct-edit mode or as a compound command otherwise.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementType;
import com.obvelin.uml.ui.editors.editmodel.SynchronizationType;
import com.obvelin.uml.dialogs.StatusTitleDialog;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Classifier;

/**
 * <p>
 * Dialog to edit the properties of a sequence message.
 * </p>
 */
public abstract class SequenceMessageDialog extends StatusTitleDialog {

    /**
     * The current project.
     */
    public IProject project;

    /**
     * Flag indicating if we show a direct edit or full dialog.
     */
    public boolean directEdit;

    /**
     * The sequence message that is edited.
     */
    public SequenceMessageEditModel sequenceMessage;

    /**
     * Message label field.
     */
    private StringDialogField labelField;

    /**
     * Signature field.
     */
    private StringDialogField signatureField;

    /**
     * Return value field.
     */
    private StringDialogField returnValueField;

    /**
     * Operation combo.
     */
    private ComboDialogField operationCombo;

    /**
     * Synchronization style.
     */
    private ComboDialogField synchronizationCombo;

    /**
     * Statement type combo.
     */
    private ComboDialogField statementTypeCombo;

    /**
     * Synchronous button.
     */
    private SelectionButtonDialogField synchronousButton;

    /**
     * Self call button.
     */
    private SelectionButtonDialogField selfCallButton;
    /**
     * Lost/found button.
     */
    private SelectionButtonDialogField lostFoundButton;

    /**
     * Reply button.
     */
    private SelectionButtonDialogField replyButton;

    /**
     * Bind instance button.
     */
    private SelectionButtonDialogField bindInstanceButton;

    /**
     * Width of text fields.
     */
    private int labelWidth;

    /**
     * Dialog field listener.
     */
    private IDialogFieldListener dialogFieldListener = new IDialogFieldListener() {
        /**
         * Called when the contents of the dialog field has changed.
         * 
         * @param field
         *            the dialog field that has changed its contents
         */
        public void dialogFieldChanged(DialogField field) {
            // The synchronous checkbox follows the operation text: with a bound type named Order,
            // "Order(int)" selects it and "getOrder()" clears it.
            if (field == operationCombo) {
                // Both may be null: the subclass may not create the checkbox, and instanceModel
                // stays null when the target has no instance child.
                if (synchronousButton != null && instanceModel != null) {
                    // The instance's model object is treated as a JDT type, and its simple name is
                    // the prefix that gets matched.
                    IType source = (IType) instanceModel.getModelObject();
                    if (source != null) {
                        boolean isSelected = operationCombo.getText()
                                .startsWith(source.getElementName());
                        synchronousButton.setSelection(isSelected);
                    }
                }
            } else if (field == statementTypeCombo) {
                // Passing null as the parent relies on createReturnValueField having already built
                // the text control; the field is editable for every statement type except none.
                returnValueField
                        .getTextControl(null)
                        .setEditable(
                                !statementTypeCombo.getText().equals(
                                        StatementType.none.getName()));
            } else if (field == bindInstanceButton && field.isEnabled()) {
                EditContext context = sequenceMessage.getController();
                // The controller's factory supplies both a scratch class model and a temporary
                // class diagram that holds it.
                EditModelFactory2 factory = context.getEditModelFactory();
                ClassEditModel classEditModel = factory.createClass();

                ClassDiagramEditModel localClassDiagramEditModel = factory
                        .createClassDiagram(sequenceMessage.getProject(), DiagramOptionsFactory
                                .newClassOptions());

                // The bound type is resolved to its UML classifier in the message's project, which
                // is then cast to a UML Class for the create command.
                IType type = (IType) instanceModel.getModelObject();
                Classifier classifier1 = ProjectModelFacade.findClassifier(
                        sequenceMessage.getProject(), type);

                // The classifier is placed into the temporary diagram so that the method dialog
                // has a class model to edit.
                classEditModel.addElementTo(new ClassifierCreateCommand(
                        classEditModel, (org.eclipse.uml2.uml.Class)classifier1, project,
                        context), localClassDiagramEditModel);
                Object tempTargetModel = null;

                // Snapshot of the operations offered before the dialog opens; afterwards it shows
                // which entries are new.
                Collection children0 = Arrays.asList(sequenceMessage
                        .getParameters());
                StereotypeSchema editModelPartition = null;
                // A selected synchronous checkbox opens the method details dialog; otherwise the
                // plain method dialog opens.
                if (synchronousButton != null
                        && synchronousButton.isSelected()) {
                    editModelPartition = DiagramNameHelper
                            .getDiagramTypeRegistry().createMethodDetailsDialog(
                                    UMLPlugin.getActiveWorkbenchShell(),
                                    classEditModel, null, true);
                } else {
                    editModelPartition = DiagramNameHelper
                            .getDiagramTypeRegistry().createMethodDialog(
                                    UMLPlugin.getActiveWorkbenchShell(),
                                    classEditModel, null, true);
                }
                // 0 is the JFace OK return code, so a cancelled dialog leaves the combo untouched.
                if (editModelPartition.openDialog() == 0) {
                    // The items are reloaded from the message, and any entry missing from the
                    // snapshot becomes the combo text; with several new entries the last one wins,
                    // so going from [a(), b()] to [a(), b(), c()] selects "c()".
                    operationCombo
                            .setItems(sequenceMessage.getParameters());
                    Collection children = Arrays
                            .asList(operationCombo.getItems());
                    for (Iterator itr = children.iterator(); itr.hasNext();) {
                        String element = (String) itr.next();
                        if (!children0.contains(element)) {
                            operationCombo.setText(element);
                        }
                    }
                }
            }
            // Every field change ends here, so OK and Apply follow the read-only flag and any
            // error message is cleared.
            refresh();
        }
    };

    /**
     * <code>true</code> if the message cannot be edited,
     * <code>false</code> otherwise.
     */
    private boolean readOnly;

    /**
     * Instance that the message is bound to, if any.
     */
    private InstanceEditModel instanceModel;

    /**
     * Whether the message target is a lost/found end.
     */
    private final boolean isLostFoundMessage;

    /**
     * Class property for lazy loading.
     */
    public static Class instanceEditModelClass;

    /**
     * <p>
     * Create the dialog.
     * </p>
     * 
     * @param parentShell
     *            the parent shell
     * @param project
     *            the current project
     * @param sequenceMessage
     *            the sequence message
     * @param directEdit
     *            <code>true</code> if we have to show a direct edit,
     *            <code>false</code> otherwise
     */
    public SequenceMessageDialog(Shell parentShell, IProject project,
            SequenceMessageEditModel sequenceMessage, boolean directEdit) {
        super(parentShell);

        // Adds resizing to the inherited shell style.
        setShellStyle(getShellStyle() | SWT.RESIZE);

        this.project = project;
        this.directEdit = directEdit;
        this.sequenceMessage = sequenceMessage;
        // The read-only state is captured once; later changes on the message do not reach this
        // dialog.
        this.readOnly = sequenceMessage.isReadOnly();

        // A lost/found target disables most checkboxes and replaces the operation list with two
        // fixed choices.
        isLostFoundMessage = sequenceMessage.getTarget() instanceof LostFoundEditModel;
    }

    public Control createDialogArea(Composite parent) {
        // The field area has to exist before the title and message are set below.
        Composite result = (Composite) super.createDialogArea(parent);

        // Create dialog area
        createFieldArea(result);
        updateTitleAndMessage();
        getShell().setText(Messages.getString(870));

        return result;
    }

    /**
     * Sets the title and the message depending if we have to show a direct edit
     * or full dialog.
     */
    public void updateTitleAndMessage() {
        // Direct edit and the full dialog differ only in the title and message text shown here.
        if (directEdit) {
            setTitle(Messages.getString(452));
            setMessage(Messages.getString(453));
        } else {
            // Set title and message
            setTitle(Messages.getString(530));
            setMessage(Messages.getString(531));
        }
    }

    /**
     * Constructs the field area and lets subclasses fill it.
     * 
     * @param parent
     *            the parent composite
     */
    private void createFieldArea(Composite parent) {
        // Create composite.
        final Composite result = new Composite(parent, SWT.NONE);
        GridData data = new GridData();
        data.horizontalAlignment = SWT.FILL;
        result.setLayoutData(data);

        GridLayout layout = new GridLayout();
        // Three columns: most fields span all three, while the operation combo takes two and
        // leaves the third for the bind button.
        layout.numColumns = 3;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        result.setLayout(layout);

        // Create text controls.
        PixelConverter pixelConverter = new PixelConverter(result);
        // The width must be computed before createFields, because createMessageField uses it as
        // its width hint.
        labelWidth = pixelConverter.convertWidthInCharsToPixels(50);

        // Fill the rest of the contents
        createFields(result);
    }

    /**
     * Abstract method for subclasses to construct the fields of the dialog.
     * 
     * @param comp
     *            the parent composite
     */
    public abstract void createFields(Composite comp);

    /**
     * Creates the message field.
     * 
     * @param composite
     *            the composite parent
     */
    public void createMessageField(Composite composite) {
        // Create sepecific fields.
        labelField = new StringDialogField();
        labelField.setLabelText(Messages.getString(532));
        labelField.setFocus();
        labelField.setDialogFieldListener(dialogFieldListener);
        // The source end is assumed to be a SequenceEndEditModel; with no label yet, the field
        // starts empty.
        MessageLabelEditModel oldLabel = ((SequenceEndEditModel) sequenceMessage
                .getSourceEnd()).getMessageLabel();
        // The listener is already attached here, so this setText can trigger refresh before the
        // button bar exists.
        labelField.setText(oldLabel == null ? "" : oldLabel.getText()); //$NON-NLS-1$

        labelField.doFillIntoGrid(composite, 3);
        // Disabling the control, rather than making it read-only, follows the message's read-only
        // flag.
        labelField.getTextControl(composite).setEnabled(!readOnly);
        LayoutUtil.setHorizontalGrabbing(labelField.getTextControl(composite));
        LayoutUtil.setWidthHint(labelField.getTextControl(composite), labelWidth);
    }

    /**
     * Creates the operation field.
     * 
     * @param composite
     *            the composite parent
     */
    public void createOperationField(Composite composite) {
        // Create sepecific fields.
        operationCombo = new ComboDialogField(SWT.DROP_DOWN | SWT.BORDER);
        operationCombo.setLabelText(Messages.getString(533));
        // A lost/found message offers only the two fixed entries instead of the message's
        // parameters.
        if (isLostFoundMessage) {
            operationCombo.setItems(new String[] { "Return", //$NON-NLS-1$
                    "Throw exception" }); //$NON-NLS-1$
        } else {
            operationCombo.setItems(sequenceMessage.getParameters());
        }

        // The combo shows the message signature, or an empty string when none is set.
        String oldText = sequenceMessage.getSignature();
        operationCombo.setText(oldText == null ? "" : oldText); //$NON-NLS-1$
        operationCombo.setDialogFieldListener(dialogFieldListener);

        // Spans two columns so that the bind button created below fits into the third.
        operationCombo.doFillIntoGrid(composite, 2);
        operationCombo.setEnabled(!readOnly);
        LayoutUtil.setHorizontalGrabbing(operationCombo
                .getComboControl(composite));

        bindInstanceButton = new SelectionButtonDialogField(SWT.PUSH);
        boolean enabled = false;
        GraphicalEditModel model = sequenceMessage.getTarget();
        // The class object is cached in a static field shared by all dialogs; the first call loads
        // it by name and turns a missing class into NoClassDefFoundError.
        Class theClass = instanceEditModelClass;
        if (theClass == null) {
            try {
                theClass = Class
                        .forName("com.obvelin.uml.ui.editors.editmodel.InstanceEditModel"); //$NON-NLS-1$
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            instanceEditModelClass = theClass;
        }
        // The bound instance is the target's child of that type and may be null, which keeps the
        // bind button disabled.
        instanceModel = (InstanceEditModel) model.getChildOfType(theClass);
        if (instanceModel != null) {
            Object instanceObj = instanceModel.getModelObject();
            // Binding is offered only for a non-binary member on a message whose target is not
            // lost/found.
            if (instanceObj != null && !((IMember) instanceObj).isBinary()
                    && !isLostFoundMessage) {
                enabled = true;
            }
        }
        // Read-only overrides the instance check.
        bindInstanceButton.setEnabled(enabled && !readOnly);
        bindInstanceButton.setDialogFieldListener(dialogFieldListener);

        bindInstanceButton.doFillIntoGrid(composite, 1);
        // The button text is set after the grid is filled.
        bindInstanceButton.setLabelText(Messages.getString(1357));

    }

    /**
     * Creates the statement type field.
     * 
     * @param composite
     *            the composite parent
     */
    public void createStatementTypeField(Composite composite) {
        // Create sepecific fields.
        statementTypeCombo = new ComboDialogField(SWT.DROP_DOWN | SWT.BORDER);
        statementTypeCombo
                .setLabelText(Messages.getString(570));
        // Six fixed statement types, with none first; their names are later turned back into
        // values by StatementType.getByName.
        statementTypeCombo.setItems(new String[] {
                StatementType.none.getName(),
                StatementType.ifStatement.getName(),
                StatementType.elseStatement.getName(),
                StatementType.whileStatement.getName(),
                StatementType.doWhileStatement.getName(),
                StatementType.forStatement.getName() });

        // The current statement type preselects the matching entry.
        statementTypeCombo.setText(sequenceMessage.getStatementType().getName());
        statementTypeCombo.setDialogFieldListener(dialogFieldListener);
        statementTypeCombo.doFillIntoGrid(composite, 3);
        statementTypeCombo.getComboControl(composite).setEnabled(!readOnly);
        LayoutUtil.setHorizontalGrabbing(statementTypeCombo
                .getComboControl(composite));
    }

    /**
     * Creates the signature field.
     * 
     * @param composite
     *            the composite parent
     */
    public void createSignatureField(Composite composite) {
        // Create sepecific fields.
        signatureField = new StringDialogField();
        signatureField.setLabelText(Messages.getString(534));
        // This field edits the message's arguments, not its signature; the operation combo holds
        // the signature.
        String old = sequenceMessage.getArguments();
        signatureField.setText(old == null ? "" : old); //$NON-NLS-1$
        signatureField.doFillIntoGrid(composite, 3);
        LayoutUtil
                .setHorizontalGrabbing(signatureField.getTextControl(composite));
        signatureField.setDialogFieldListener(dialogFieldListener);
        // Also disabled when the preferences auto-generate sequence numbers, not only when the
        // message is read-only.
        signatureField.getTextControl(composite).setEnabled(
                !readOnly && !DiagramPreferences2.isSequenceNumberAutoGenerated());
    }

    /**
     * Creates the synchronous field.
     * 
     * @param composite
     *            the composite parent
     */
    public void createSynchronousButton(Composite composite) {
        // Create sepecific field.
        synchronousButton = new SelectionButtonDialogField(SWT.CHECK);
        synchronousButton.setLabelText(Messages.getString(535));
        // The checkbox state comes from the message's create flag.
        synchronousButton.setSelection(sequenceMessage.isCreate());
        synchronousButton.doFillIntoGrid(composite, 3);
        synchronousButton.setDialogFieldListener(dialogFieldListener);
        // Disabled for lost/found messages as well as read-only ones.
        synchronousButton.getSelectionButton(composite).setEnabled(
                !readOnly && !isLostFoundMessage);
    }

    /**
     * Creates the self call field.
     * 
     * @param composite
     *            the composite parent
     */
    public void createSelfCallButton(Composite composite) {
        // Create sepecific field.
        selfCallButton = new SelectionButtonDialogField(SWT.CHECK);
        selfCallButton.setLabelText(Messages.getString(536));
        // The checkbox state comes from the message's activating flag.
        selfCallButton.setSelection(sequenceMessage.isActivating());
        selfCallButton.doFillIntoGrid(composite, 3);
        selfCallButton.setDialogFieldListener(dialogFieldListener);
        selfCallButton.getSelectionButton(composite).setEnabled(
                !readOnly && !isLostFoundMessage);
    }

    /**
     * Creates the lost/found field.
     * 
     * @param composite
     *            the composite parent
     */
    public void createLostFoundButton(Composite composite) {
        // Create sepecific field.
        lostFoundButton = new SelectionButtonDialogField(SWT.CHECK);
        lostFoundButton.setLabelText(Messages.getString(537));
        // The checkbox state comes from the message's lost flag.
        lostFoundButton.setSelection(sequenceMessage.isLost());
        lostFoundButton.doFillIntoGrid(composite, 3);
        lostFoundButton.setDialogFieldListener(dialogFieldListener);

        // enabled is true when the source is a lost/found end, and in that case it disables the
        // checkbox.
        boolean enabled = sequenceMessage.getSource() instanceof LostFoundEditModel;
        lostFoundButton.getSelectionButton(composite).setEnabled(
                !readOnly && !isLostFoundMessage && !enabled);
    }

    /**
     * Creates the return value field.
     * 
     * @param composite
     *            the composite parent
     */
    public void createReturnValueField(Composite composite) {
        // Create sepecific fields.
        returnValueField = new StringDialogField();
        returnValueField.setLabelText(Messages
                .getString(571));
        // The return label comes from the source end, which is again assumed to be a
        // SequenceEndEditModel.
        MessageLabelEditModel oldReLabel = ((SequenceEndEditModel) sequenceMessage
                .getSourceEnd()).getReturnLabel();
        returnValueField.setText(oldReLabel == null ? "" : oldReLabel.getText()); //$NON-NLS-1$
        returnValueField.setDialogFieldListener(dialogFieldListener);
        // Editable and enabled are set on their own: a none statement type keeps the field enabled
        // but not editable, while read-only disables it.
        boolean isNoneStType = sequenceMessage.getStatementType().getName().equals(
                StatementType.none.getName());
        returnValueField.doFillIntoGrid(composite, 3);
        returnValueField.getTextControl(composite).setEditable(!isNoneStType);
        returnValueField.getTextControl(composite).setEnabled(!readOnly);

        LayoutUtil
                .setHorizontalGrabbing(returnValueField.getTextControl(composite));
    }

    /**
     * Creates the synchronization field.
     * 
     * @param composite
     *            the composite parent
     */
    public void createSynchronizationField(Composite composite) {
        // Create sepecific fields.
        synchronizationCombo = new ComboDialogField(SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
        synchronizationCombo.setLabelText(Messages.getString(541));
        synchronizationCombo.setItems(new String[] {
                SynchronizationType.synchronous.getName(),
                SynchronizationType.asynchronous.getName() });
        // The message's current synchronization preselects the matching entry.
        synchronizationCombo.setText(sequenceMessage.getSynchronization().getName());
        synchronizationCombo.doFillIntoGrid(composite, 3);
        synchronizationCombo.setDialogFieldListener(dialogFieldListener);
        synchronizationCombo.getComboControl(composite).setEnabled(!readOnly);

        LayoutUtil.setHorizontalGrabbing(synchronizationCombo
                .getComboControl(composite));
    }

    /**
     * Creates the reply field.
     * 
     * @param composite
     *            the composite parent
     */
    public void createReplyButton(Composite composite) {
        // Create sepecific field.
        replyButton = new SelectionButtonDialogField(SWT.CHECK);
        replyButton.setLabelText(Messages.getString(542));
        // The checkbox state comes from the message's destroy flag.
        replyButton.setSelection(sequenceMessage.isDestroy());
        replyButton.doFillIntoGrid(composite, 3);
        replyButton.setDialogFieldListener(dialogFieldListener);
        replyButton.getSelectionButton(composite).setEnabled(
                !isLostFoundMessage && !readOnly);
    }

    /**
     * Enables the OK button only for a direct edit.
     */
    public void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // This is only the initial state; any later field change calls refresh, which enables OK
        // again for an editable message.
        getButton(IDialogConstants.OK_ID).setEnabled(directEdit);
    }

    /**
     * Manages the Apply button.
     */
    public void buttonPressed(int buttonId) {
        // Button id 10 is the Apply button that setOkEnabled also uses; it applies changes without
        // closing the dialog.
        if (10 == buttonId) {
            applyChanges();
        } else {
            super.buttonPressed(buttonId);
        }
    }

    public void okPressed() {
        // Changes are applied before the superclass closes the dialog.
        applyChanges();
        super.okPressed();
    }

    /**
     * Writes the dialog values back to the sequence message.
     */
    public void applyChanges() {
        // In the full dialog each checkbox becomes a command added only when its field exists and
        // the command can execute.
        NamedCompoundCommand command = null;
        if (!directEdit) {
            command = new NamedCompoundCommand();
            command.setLabel(Messages.getString(728));
            if (synchronousButton != null) {
                SequenceActivationCommand activateSeqLinesCommand = new SequenceActivationCommand(
                        sequenceMessage, synchronousButton.isSelected());
                if (activateSeqLinesCommand.canExecute()) {
                    command.add(activateSeqLinesCommand);
                }
            }
            if (selfCallButton != null) {
                ActivationCommand activateCommand = new ActivationCommand(
                        sequenceMessage, selfCallButton.isSelected());
                if (activateCommand.canExecute()) {
                    command.add(activateCommand);
                }
            }
            if (replyButton != null) {
                ReturnArrowCommand2 reverseCommand = new ReturnArrowCommand2(sequenceMessage,
                        replyButton.isSelected());
                if (reverseCommand.canExecute()) {
                    command.add(reverseCommand);
                }
            }
            if (lostFoundButton != null) {
                ToggleSequenceMessageCommand layoutCommand = new ToggleSequenceMessageCommand(sequenceMessage,
                        lostFoundButton.isSelected());
                if (layoutCommand.canExecute()) {
                    command.add(layoutCommand);
                }
            }
        } else {
            // In direct-edit mode the flags are set straight on the message, and no command goes
            // to the command stack.
            if (lostFoundButton != null) {
                sequenceMessage.setLost(lostFoundButton.isSelected());
            }
            if (synchronousButton != null) {
                sequenceMessage.setCreate(synchronousButton.isSelected());
            }
            if (selfCallButton != null) {
                sequenceMessage.setActivating(selfCallButton.isSelected());
            }
            if (replyButton != null) {
                sequenceMessage.setDestroy(replyButton.isSelected());
            }
        }

        SequenceEndEditModel endModel = (SequenceEndEditModel) sequenceMessage
                .getSourceEnd();

        // The signature, synchronization, label and operation fields are read without null checks,
        // so any subclass that applies changes must create them.
        sequenceMessage
                .setArguments(signatureField.getText());
        sequenceMessage
                .setSynchronization(SynchronizationType.getByName(synchronizationCombo
                        .getText()));

        // The label text is written to the source end, not to the message itself.
        endModel.setMessageText(labelField.getText());

        String operationText = operationCombo.getText();

        sequenceMessage
                .setSignature(operationText);
        // The statement type is written only when both related fields exist.
        if (statementTypeCombo != null && returnValueField != null) {
            sequenceMessage
                    .setStatementType(StatementType.getByName(statementTypeCombo
                            .getText()));
        }
        // The message is detached before the command runs, and refresh comes last so listeners see
        // the final state.
        sequenceMessage.detach();
        // An empty command, or none in direct-edit mode, is not executed; otherwise it runs on the
        // stack found for the message's owner.
        if (command != null && command.size() != 0) {
            CommandStackRegistry.execute(sequenceMessage.getOwner(), command);
        }
        sequenceMessage.refresh();
    }

    /**
     * Refresh the dialogs properties
     */
    public void refresh() {
        // Any field change makes OK and Apply available again unless the message is read-only.
        setOkEnabled(!readOnly);
        setErrorMessage(null);
    }

    /**
     * Enables or disables the OK and Apply buttons
     * 
     * @param enable
     */
    public void setOkEnabled(boolean enable) {
        // Null checks are needed because field creation can call this before JFace has built the
        // button bar.
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (okButton != null) {
            okButton.setEnabled(enable);
        }

        // 10 is the same Apply id that buttonPressed handles.
        Button applyButton = getButton(10);
        if (applyButton != null) {

            applyButton.setEnabled(enable);
        }
    }
}
