/*
 * Checked tree of profile names for applying to a profile diagram. The input is the diagram model,
 * whose only children are the names from ProfileUtil.getClassNames.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.ProfileUtil;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.swt.widgets.Shell;

public class ProfileApplyDialog extends CheckedTreeDialog {
	ProfileDiagramEditModel profileModel;
	final String[] profileNames = ProfileUtil.getClassNames();

	public ProfileApplyDialog(Shell parent, ProfileDiagramEditModel model) {
		super(UMLPlugin.getActiveShell(), null);
		setLabelProvider(new ProfileLabelProvider(this));
		setContentProvider(new ProfileChildrenProvider(this));
		profileModel = model;
		// The keys of the model's profile map start checked, but only those equal to one of the
		// name strings match a tree item.
		setInitialSelections(getProfileKeys());
		setInput(model);
		setTitle(Messages.getString(1205));
		setMessage(Messages.getString(1206));
		setEmptyMessage("");
	}

	private Object[] getProfileKeys() {

		return profileModel.getProfiles().keySet().toArray();
	}

}
