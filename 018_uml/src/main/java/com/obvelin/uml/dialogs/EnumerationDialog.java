/*
 * Enumeration properties dialog. The constructor builds a classifier element holder for the owner
 * model and adds an enumeration tab bound to the UML Enumeration metaclass. It adds a Javadoc tab
 * too when the type is a source element. applyChanges hands the base apply to a TaskSequence with
 * the diagram factory's holder operation and reports success. The read-only flag picks each title
 * and message text.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.TaskSequence;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.EnumerationTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.UMLPackage;

public class EnumerationDialog extends AbstractDialogBase {

	public EnumerationDialog(Shell parentShell, ClassifierEditModel ownerModel,
			boolean readOnly) {
		super(parentShell, ownerModel.getProject());
		// The read-only flag is set before the tabs are built, and the enumeration tab also
		// receives it directly.
		setReadOnly(readOnly);
		// The owner's Java element must be an IType; it feeds both the enumeration tab and the
		// source-element check.
		IType type = (IType) ownerModel.getJavaElement();
		modelHolder = AccessorResolver.getInstance().createClassifierElement(
				ownerModel);
		addTab(new EnumerationTabItem(this, ownerModel, UMLPackage.eINSTANCE.getEnumeration(), type, readOnly));
		if (JavaModelHelper.isSourceElement(type))
			addTab(new JavadocTabItem());
	}

	/**
	 * @see AbstractDialogBase#applyChanges(IProgressMonitor)
	 */
	@Override
	protected boolean applyChanges(final IProgressMonitor monitor) {
		TaskSequence executor = new TaskSequence();
		executor.addStep(DiagramNameHelper.getDiagramFactory()
				.getHolderOperation((ClassifierElement) modelHolder));
		executor.runSteps(new Runnable() {
			public void run() {
				EnumerationDialog.super.applyChanges(monitor);
			}
		}, 2, monitor);
		// Returns true whatever the base apply returned.
		return true;
	}

	/**
	 * @see AbstractDialogBase#getTitleText()
	 */
	@Override
	protected String getTitleText() {
		if (isReadOnly()) {
			return MessageBundle.getString(82);
		} else {
			return MessageBundle.getString(548);
		}
	}

	/**
	 * @see AbstractDialogBase#getShellTitle()
	 */
	@Override
	protected String getShellTitle() {
		if (isReadOnly()) {
			return MessageBundle.getString(889);
		} else {
			return MessageBundle.getString(879);
		}
	}

	/**
	 * @see AbstractDialogBase#getMessage()
	 */
	@Override
	public String getMessage() {
		if (isReadOnly()) {
			return MessageBundle.getString(81);
		} else {
			return MessageBundle.getString(549);
		}
	}

	/**
	 * @see AbstractDialogBase#getStereotypeKeywords()
	 */
	@Override
	protected String[] getStereotypeKeywords() {
		return NODE_STEREOTYPES;
	}

	/**
	 * @see AbstractDialogBase#getKindMask()
	 */
	@Override
	protected int getKindMask() {
		return 64;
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
		// The cast depends on the constructor having set modelHolder to a classifier element.
		return new EnumerationData((ClassifierElement)modelHolder, getModel(),
				properties);
	}
}
