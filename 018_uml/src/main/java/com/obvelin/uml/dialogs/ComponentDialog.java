package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ArtifactTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ComponentTabItem;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for a component with a single tab. The read-only flag selects the title and message.
 * The edition's component dialogs also serve artifacts (the artifact parts open them), so the
 * tab follows the model: an artifact gets the artifact tab.
 */
public class ComponentDialog extends AbstractDialogBase {

	public ComponentDialog(Shell parentShell, IProject project,
			boolean readOnly) {
		super(parentShell, project);
		setReadOnly(readOnly);
	}

	@Override
	public void setSchema(SchemaEditModel model) {
		if (model instanceof ArtifactEditModel) {
			addTab(new ArtifactTabItem(this));
		} else {
			addTab(new ComponentTabItem(this));
		}
		super.setSchema(model);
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
		return 256;
	}

	/**
	 * @see AbstractDialogBase#getMessage()
	 */
	@Override
	public String getMessage() {
		// In edit mode the message and the title text return the same string.
		if (isReadOnly()) {
			return MessageBundle.getString(792);
		} else {
			return MessageBundle.getString(803);
		}
	}

	/**
	 * @see AbstractDialogBase#getShellTitle()
	 */
	@Override
	protected String getShellTitle() {
		return MessageBundle.getString(884);
	}

	/**
	 * @see AbstractDialogBase#getStereotypeKeywords()
	 */
	@Override
	protected String[] getStereotypeKeywords() {
		return StereotypeKeywords.COMPONENT_STEREOTYPES;
	}

	/**
	 * @see AbstractDialogBase#getTitleText()
	 */
	@Override
	protected String getTitleText() {
		if (isReadOnly()) {
			return MessageBundle.getString(802);
		} else {
			return MessageBundle.getString(803);
		}
	}

	@Override
	protected ModelDataHolder createDataHolder() {
		return new BaseElementData(this.modelHolder, getModel(), properties);
	}
}
