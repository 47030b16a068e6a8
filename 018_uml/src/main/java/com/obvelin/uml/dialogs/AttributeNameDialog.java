package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ModelOperation;
import com.obvelin.uml.diagram.OperationCallback;
import com.obvelin.uml.diagram.TaskSequence;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog that renames an attribute or association end. OK stays disabled until a name that differs
 * from the current display name passes validation.
 */
public class AttributeNameDialog extends StatusTitleDialog implements
		OperationCallback {
	/** The edited field. */
	private IField field;

	/** The edit model. */
	protected final ElementEditModel editModel;

	/** The command. */
	private final ModelOperation command;

	/** The attribute model. */
	protected AttributeEditModel attributeModel;

	/** The name text. */
	protected Text nameText;

	/**
	 * Creates a new instance, using the specified parameters.
	 * 
	 * @param parent
	 */
	public AttributeNameDialog(Shell parent, AttributeEditModel attributeModel) {
		super(parent);
		// RESIZE is added to the inherited shell style so the dialog can be widened.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.attributeModel = attributeModel;
		this.field = (IField) attributeModel.getJavaElement();
		ClassifierEditModel ownerEditModel = (ClassifierEditModel) attributeModel
				.getOwner();
		// With no Java field yet, a plain attribute model and command are built, and nothing is
		// read from annotations.
		if (field == null) {
			editModel = AccessorResolver.getEditModelFactory().createAttributeModel(
					ownerEditModel);
			this.command = AccessorResolver.getCommandFactory()
					.createAttributeCommand(editModel);
		} else {
			IPropertyAnnotation propertyAnnotation = AnnotationUtil.getPropertyAnnotation(
					attributeModel.getAnnotationContext(), field);
			// A property annotation carrying an association end is edited through an association
			// end model and command. Any other field is edited as an attribute.
			if (propertyAnnotation.getAssociationEndAnnotation() == null) {
				editModel = AccessorResolver.getEditModelFactory()
						.createAttributeModel(ownerEditModel);
				editModel.initialize(propertyAnnotation,
						attributeModel, false);
				this.command = AccessorResolver.getCommandFactory()
						.createAttributeCommand(editModel);
			} else {
				editModel = AccessorResolver.getEditModelFactory()
						.createAssociationEndModel(ownerEditModel);
				editModel.initializeAssociationEnd(
						propertyAnnotation.getAssociationEndAnnotation(),
						attributeModel, false);
				// The association end command needs the model as an AssociationEndBuilder, so
				// createAssociationEndModel must return one.
				this.command = AccessorResolver.getCommandFactory()
						.createAssociationEndCommand(
								(AssociationEndBuilder) editModel);
			}
		}
	}

	/**
	 * Applies the entered name and runs the command; the previous names are
	 * restored if the command fails.
	 * 
	 * @return whether the command succeeded
	 */
	protected boolean applyEdit(IProgressMonitor monitor) {
		// The previous names are kept so that a failed command leaves the model as it was.
		String oldName = editModel.getName();
		String oldDisplayName = editModel.getDisplayName();
		// The name and the display name both take the entered text.
		editModel.setName(nameText.getText());
		editModel.setDisplayName(nameText.getText());
		TaskSequence executor = new TaskSequence();
		executor.addStep(command);
		if (!executor.runAll(monitor)) {
			editModel.setName(oldName);
			editModel.setDisplayName(oldDisplayName);
			return false;
		}
		return true;
	}

	/**
	 * Applies the edit before closing the dialog.
	 */
	@Override
	protected void okPressed() {
		// The dialog closes whatever applyEdit returns. A failed command has already put the
		// previous names back.
		applyEdit(UMLPlugin.defaultMonitor);
		super.okPressed();
	}

	/**
	 * @see Dialog#createDialogArea(Composite)
	 */
	@Override
	protected Control createDialogArea(final Composite parent) {
		// create dialog area
		Composite areaComp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		areaComp.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		areaComp.setLayoutData(gridData);
		// Label
		Label lbl = new Label(areaComp, SWT.NONE);
		lbl.setText(Messages.getString(564));
		// Value
		this.nameText = new Text(areaComp, SWT.BORDER);
		nameText.setFocus();
		String displayName = editModel.getDisplayName();
		WidgetUtil.setText(nameText, displayName);
		// The whole current name is preselected so typing replaces it. An empty name leaves
		// nothing to select.
		if (displayName.length() > 0)
			nameText.setSelection(0, displayName.length());
		GridData gridData1 = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_HORIZONTAL);
		nameText.setLayoutData(gridData1);
		nameText.setFocus();
		// The listener is added after the initial text is set. Filling in the name therefore does
		// not run validateName before the button bar, and with it the OK button, exists.
		nameText.addModifyListener(new AttributeNameListener(this));

		// The separator spans both grid columns.
		Label lbl2 = new Label(areaComp, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gridData2 = new GridData(GridData.FILL_BOTH);
		gridData2.horizontalSpan = 2;
		lbl2.setLayoutData(gridData2);
		// Set the title and message of this dialog.
		setTitle(getDialogTitle());
		setMessage(getMessage());

		// Set the title of the shell in which this dialog is created.
		getShell().setText(getShellTitle());
		return areaComp;
	}

	/**
	 * Validates the entered name and updates the messages and the OK button.
	 * 
	 * @return whether the name is acceptable
	 */
	public boolean validateName() {
		// A locked model or a read-only attribute is rejected without changing the messages or the
		// OK button.
		if (editModel.isLocked() || (attributeModel != null
				&& attributeModel.isReadOnly())) {
			return false;
		}
		String newName = nameText.getText();
		// An empty name shows an error and disables the OK button.
		if (newName.length() == 0) {
			setErrorMessage(MessageBundle.getString(88));
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			return false;
		}
		// An unchanged name leaves nothing to apply.
		if (newName.equals(editModel.getDisplayName())) {
			// The unchanged name counts as valid, but OK is disabled because there is nothing to
			// apply.
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			setErrorMessage(null);
			return true;
		}
		// Any non-OK status from the Java naming rules rejects the name, including a warning.
		IStatus status = JavaConventions.validateFieldName(newName);
		if (!status.isOK()) {
			setErrorMessage(status.getMessage());
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			return false;
		}
		// The name is checked against the declaring type. The current field name from the model is
		// passed along with it. An attribute with no Java field yet has no declaring type to check.
		status = field == null ? status : AccessorResolver.getCommandFactory().validateFieldName(
				field.getDeclaringType(), newName,
				new String[] { editModel.getFieldName() });

		// ERROR and WARNING go through setMessage rather than setErrorMessage. INFO falls through
		// to true and leaves the OK button as it was.
		switch (status.getSeverity()) {
		case IStatus.OK:
			getButton(IDialogConstants.OK_ID).setEnabled(true);
			setErrorMessage(null);
			return true;
		case IStatus.ERROR:
			setMessage(status.getMessage(), IMessageProvider.ERROR);
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			return false;
		case IStatus.WARNING:
			setMessage(status.getMessage(), IMessageProvider.WARNING);
			getButton(IDialogConstants.OK_ID).setEnabled(false);
			return false;
		case IStatus.INFO:
			break;
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see Dialog#createContents(Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		// The buttons exist only after super.createContents, so OK is disabled here until a name
		// validates.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return contents;
	}

	/**
	 * @see OperationCallback#isReady()
	 */
	public boolean isReady() {
		return true;
	}

	/**
	 * @see OperationCallback#isCancelled()
	 */
	public boolean isCancelled() {
		return true;
	}

	/**
	 * @see OperationCallback#performOperation(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public boolean performOperation(IProgressMonitor monitor) {
		// Reports true whether the user confirms or cancels.
		open();
		return true;
	}

	/**
	 * @see OperationCallback#prepare(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void prepare(IProgressMonitor monitor) {
		// Nothing to cleanup in this operation
	}

	/**
	 * @return title
	 */
	protected String getDialogTitle() {
		return Messages.getString(562);
	}

	/**
	 * Gets shell title.
	 * 
	 * @return String
	 */
	protected String getShellTitle() {
		return Messages.getString(565);
	}

	/**
	 * Gets message.
	 * 
	 * @return String
	 */
	public String getMessage() {
		return Messages.getString(563);
	}
}
