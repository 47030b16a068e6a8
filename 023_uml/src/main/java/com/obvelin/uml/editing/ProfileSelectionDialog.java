/*
 * Shows a checked tree of the given profiles, sorted by name, and returns the elements found under
 * the tree state from getCheckedTree as its result. The constructor sets label and content
 * providers, records profiles that have no project analyser, and sets the input. createDialogArea
 * then expands the tree and greys those profiles. okPressed lets the superclass finish before
 * reading the tree state and flattening it.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.AbstractTreeContentProvider;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.utils.ArrayConstants;
import com.obvelin.uml.dialogs.CheckedTreeDialog;
import com.obvelin.uml.dialogs.CheckedTreeState;
import com.obvelin.uml.dialogs.CheckedTreeViewer;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.std.external.profile.ObvelinProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ProfileSelectionDialog extends CheckedTreeDialog {

	private List unanalysedProfiles;

	public ProfileSelectionDialog(ObvelinProfile[] profiles) {
		super(UMLPlugin.getShell(), null);
		setLabelProvider(new LabelProvider() {
			public Image getImage(Object element) {
				return ((ObvelinProfile) element).getImage();
			}

			public String getText(Object element) {
				return ((ObvelinProfile) element).getName();
			}
		});
		setContentProvider(new AbstractTreeContentProvider() {
			public Object[] getChildren(Object parent) {
				if (parent instanceof ObvelinProfile[]) {
					ObvelinProfile[] profiles = (ObvelinProfile[]) parent;
					// Sorts the input array in place, so the caller's array is reordered once the
					// viewer asks for children.
					Arrays.sort(profiles, NAME_COMPARATOR);
					return profiles;
				}
				// Profiles themselves have no children, so the tree is one level deep.
				return ArrayConstants.EMPTY_OBJECT_ARRAY;
			}

			public Object getParent(Object element) {
				return null;
			}
		});
		unanalysedProfiles = new ArrayList();
		for (int i = 0; i < profiles.length; i++) {
			ObvelinProfile p = profiles[i];
			// Recorded now because the viewer only exists after super.createDialogArea, where
			// these are greyed.
			if (p.getProjectAnalyser() == null) {
				unanalysedProfiles.add(p);
			}
		}
		setInput(profiles);
		setTitle(Messages.getString(579));
		setMessage(Messages.getString(580));
	}

	public Control createDialogArea(Composite parent) {
		Composite result = (Composite) super.createDialogArea(parent);
		final CheckedTreeViewer viewer = getViewer();
		viewer.expandAll();
		for (int i = 0; i < unanalysedProfiles.size(); i++) {
			// Greying only marks the item visually; whether it can still be checked is left to the
			// viewer.
			viewer.setGrayed(unanalysedProfiles.get(i), true);
		}
		return result;
	}

	public void okPressed() {
		super.okPressed();
		CheckedTreeState root = getCheckedTree();
		ArrayList result = new ArrayList();
		addCheckedNodes(root, result);
		setResult(result);
	}

	private void addCheckedNodes(CheckedTreeState root, List result) {
		// Pre-order walk: nodes A (with child A1) and B give [A, A1, B].
		for (CheckedTreeState node : (List<CheckedTreeState>) root.getChildren()) {
			result.add(node.getElement());
			addCheckedNodes(node, result);
		}
	}

	public void onCheckStateChanged(CheckStateChangedEvent event) {
		super.onCheckStateChanged(event);
	}

	public static final Comparator NAME_COMPARATOR = new Comparator() {
		public int compare(Object arg0, Object arg1) {
			ObvelinProfile p0 = (ObvelinProfile) arg0;
			ObvelinProfile p1 = (ObvelinProfile) arg1;
			// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha"; a null name
			// throws.
			return p0.getName().compareTo(p1.getName());
		}
	};
}
