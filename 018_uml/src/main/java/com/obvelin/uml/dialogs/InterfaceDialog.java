/*
 * Interface properties dialog built on ClassifierDialog, which supplies the classifier holder and
 * the apply step. It adds a multiple-stereotype tab, and a Javadoc tab only for a source type. It
 * also returns the interface texts, stereotype keywords and masks, and wraps the holder in
 * InterfaceData.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MultipleStereotypeTabItem;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;

public class InterfaceDialog extends ClassifierDialog {

	public InterfaceDialog(Shell parentShell,
			ClassifierEditModel ownerModel) {
		super(parentShell, ownerModel);
		addTab(new MultipleStereotypeTabItem(this));
		// The owner model's object must be an IType for this check.
		if (JavaModelHelper.isSourceElement((IType) ownerModel.getModelObject()))
			addTab(new JavadocTabItem());
	}

	/**
	 * @see AbstractDialogBase#getTitleText()
	 */
	@Override
	protected String getTitleText() {
		return MessageBundle.getString(651);
	}

	/**
	 * @see AbstractDialogBase#getMessage()
	 */
	@Override
	public String getMessage() {
		return MessageBundle.getString(652);
	}

	/**
	 * @see AbstractDialogBase#getShellTitle()
	 */
	@Override
	protected String getShellTitle() {
		return MessageBundle.getString(887);
	}

	/**
	 * @see AbstractDialogBase#getStereotypeKeywords()
	 */
	@Override
	protected String[] getStereotypeKeywords() {
		return StereotypeKeywords.INTERFACE_STEREOTYPES;
	}

	/**
	 * @see AbstractDialogBase#getKindMask()
	 */
	@Override
	protected int getKindMask() {
		return 2;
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
		// The cast relies on the ClassifierDialog constructor having made modelHolder a classifier
		// element.
		return new InterfaceData((ClassifierElement)modelHolder,
				getModel(), properties);
	}
}
