/*
 * A link edit model that is edited through a FileSelectionDialog. Both isAncestorOf and
 * refreshLabel open the dialog with the sibling names from collectOtherLinkNames plus the current
 * name and URL. On OK, they store the dialog's name and path back into the link.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.HyperLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.dialogs.Dialog;

public class ResourceLinkEditModelImpl extends AbstractLinkEditModel implements ResourceLinkEditModel {
	
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.RESOURCE_LINK_EDIT_MODEL;
	}

	@Override
	public boolean isAncestorOf(GraphicalEditModel gEditModel) {
		FileSelectionDialog dialog = new FileSelectionDialog(collectOtherLinkNames(gEditModel), getDisplayName(), getUrl());
		// Returns true only when the dialog is confirmed; cancelling leaves the name and URL
		// unchanged.
		if (dialog.open() == Dialog.OK) {
			setDisplayName(dialog.getInitialName());
			setUrl(dialog.getInitialPath());
			return true;
		}
		return false;
	}

	public String[] collectOtherLinkNames(GraphicalEditModel gEditModel) {
		if (gEditModel == null) {
			return new String[0];
		}
		List<?> others = gEditModel.getChildrenOfType(HyperLinkEditModel.class);
		String currentValue = getDisplayName();
		List<String> values = new ArrayList<String>();
		// Scans the holder's hyperlink children. It skips this link and any sibling with the same
		// display name; when the current name is null, it skips only this link.
		for (HyperLinkEditModel linkEditModel : (List<HyperLinkEditModel>) others) {
			// exclude current value
			if (linkEditModel != this && (currentValue == null || !currentValue.equals(linkEditModel.getDisplayName()))) {
				values.add(linkEditModel.getDisplayName());
			}
		}
		String[] result = new String[values.size()];
		values.toArray(result);
		return result;
	}

	@Override
	public void refreshLabel() {
		// Here the holder is the containing object, and a confirmed edit then fires a Model change
		// event.
		FileSelectionDialog dialog = new FileSelectionDialog(collectOtherLinkNames((GraphicalEditModel) eContainer()),
				getDisplayName(), getUrl());
		if (dialog.open() == Dialog.OK) {
			setDisplayName(dialog.getInitialName());
			setUrl(dialog.getInitialPath());
			fireChange("Model");
		}
	}

}
