/*
 * Dialog for a single enumeration literal. The constructor keeps the JDT field, builds an
 * enumeration-literal holder from the owning classifier model and adds a literal tab. It adds a
 * Javadoc tab too when the owning type is a source element. setSchema binds the field to the
 * holder after the base setup. applyChanges hands the base apply to a TaskSequence with a
 * LiteralWriteOperation on that holder and returns true. Titles and messages follow the read-only
 * flag.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.TaskSequence;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.EnumerationLiteralTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.UMLPackage;

public class EnumerationLiteralDialog extends AbstractDialogBase {

	/**
	 * The literal's JDT field; when it is null, setSchema binds nothing.
	 */
	private IField field;

	public EnumerationLiteralDialog(Shell parentShell, ClassifierEditModel owner,
			IField jmodel, boolean readOnly) {
		super(parentShell, owner.getProject());
		this.field = jmodel;
		setReadOnly(readOnly);
		// The owner's model object is cast to IType, and that type feeds both the literal tab and
		// the source-element check.
		IType type = (IType) owner.getModelObject();
		modelHolder = AccessorResolver.getInstance()
				.createEnumerationLiteralElement(owner);
		addTab(new EnumerationLiteralTabItem(this, owner, UMLPackage.eINSTANCE.getEnumerationLiteral(), type, readOnly));
		if (JavaModelHelper.isSourceElement(type))
			addTab(new JavadocTabItem());
	}

	/**
	 * @see AbstractDialogBase#applyChanges(IProgressMonitor)
	 */
	@Override
	protected boolean applyChanges(final IProgressMonitor monitor) {

		TaskSequence executor = new TaskSequence();
		executor.addStep(new LiteralWriteOperation((EnumerationLiteralElement) modelHolder));
		executor.runSteps(new Runnable() {
			public void run() {
				EnumerationLiteralDialog.super.applyChanges(monitor);
			}
		}, 2, monitor);
		// Returns true whatever the base apply returned.
		return true;
	}

	/**
	 * @see AbstractDialogBase#setSchema(SchemaEditModel)
	 */
	@Override
	public void setSchema(SchemaEditModel editModel) {
		super.setSchema(editModel);
		// Binding follows super.setSchema, so it uses the edit model just set and the current
		// read-only flag.
		if (field != null) {
			((EnumerationLiteralElement) modelHolder).bind(field, editModel,
					isReadOnly());
		}
	}

	/**
	 * @see AbstractDialogBase#getTitleText()
	 */
	@Override
	protected String getTitleText() {
		if (isReadOnly()) {
			return MessageBundle.getString(1336);
		} else {
			return MessageBundle.getString(1337);
		}
	}

	/**
	 * @see AbstractDialogBase#getShellTitle()
	 */
	@Override
	protected String getShellTitle() {
		if (isReadOnly()) {
			// The read-only shell title uses the same key as the one in EnumerationDialog.
			return MessageBundle.getString(889);
		} else {
			return MessageBundle.getString(1338);
		}
	}

	/**
	 * @see AbstractDialogBase#getMessage()
	 */
	@Override
	public String getMessage() {
		if (isReadOnly()) {
			return MessageBundle.getString(1339);
		} else {
			return MessageBundle.getString(1340);
		}
	}

	/**
	 * @see AbstractDialogBase#getStereotypeKeywords()
	 */
	@Override
	protected String[] getStereotypeKeywords() {
		return ENUMERATION_LITERAL_STEREOTYPES;
	}

	/**
	 * @see AbstractDialogBase#getKindMask()
	 */
	@Override
	protected int getKindMask() {
		return 128;
	}

	/**
	 * @see AbstractDialogBase#getTargetMask()
	 */
	@Override
	protected int getTargetMask() {
		return 1;
	}

	@Override
	protected ModelDataHolder createDataHolder() {
		return new EnumerationLiteralData((EnumerationLiteralElement)modelHolder,
				getModel(), properties);
	}
}
