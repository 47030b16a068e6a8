/*
 * Supplies tree children for workspace containers, keeping only members whose resource type
 * overlaps the content-type mask given at construction.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.model.WorkbenchContentProvider;

class FilteredWorkspaceContentProvider extends WorkbenchContentProvider {

	final JavaElementSelectionPage page;

	private final int contentType;

	FilteredWorkspaceContentProvider(JavaElementSelectionPage page_, int contentType_) {
		super();
		page = page_;
		contentType = contentType_;
	}

	public Object[] getChildren(Object element) {
		if (element instanceof IContainer) {
			IResource[] members = null;
			try {
				members = ((IContainer) element).members();
			} catch (CoreException e) {
				// just return an empty set of children
				return ArrayConstants.EMPTY_OBJECT_ARRAY;
			}
			ArrayList usedMembers = new ArrayList();
			for (int i = 0; i < members.length; i++) {
				// The mask is tested with a bitwise AND, so a mask combining the file and folder
				// type bits admits both kinds, and a mask of zero admits nothing.
				if ((members[i].getType() & contentType) > 0)
					usedMembers.add(members[i]);
			}

			return usedMembers.toArray();
		} else if (element instanceof Collection) {
			return ((ArrayList) element).toArray();
		}
		return new Object[0];
	}

}
