/*
 * Turns the element selected in the cycle explorer into a status sentence and posts it to a label
 * on the UI thread through SetLabelTextRunnable.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Label;

public class CycleStatusUpdater {
	final Label label;
	final CycleExplorerView view;

	public CycleStatusUpdater(CycleExplorerView view, Label label) {
		this.view = view;
		this.label = label;
	}
	public void setElement(Object element) {
		// Any other element type, null included, keeps this empty string, which clears the label.
		String elementStr = "";
		if (element instanceof IProject) {
			// Total counts every child from the content provider, and visible counts only those
			// the viewer's filters keep; 5 groups with 3 visible give "(2 are hidden)".
			int total = view.getContentProvider().getChildren(element).length;
			int visible = view.viewer.getFilteredChildren(element).length;
			elementStr = "The project have " + total + " groups" + " of cycle";
			if (total != visible) {
				elementStr += " (" + (total - visible) + " are hidden)";
			}
		} else if (element instanceof Group) {
			Group group = (Group) element;
			elementStr = "The cycle has " + group.getElements().size() + " edges";
		} else if (element instanceof GroupSet) {
			int total = view.getContentProvider().getChildren(element).length;
			int visible = view.viewer.getFilteredChildren(element).length;
			elementStr = "The group contains " + total + " cycles";
			if (total != visible) {
				elementStr += " (" + (total - visible) + " are hidden)";
			}
		}
		setText(elementStr);
	}
	public final void setText(String string) {
		// Each call creates a new runnable that holds its own text.
		UiThreadRunner.execute(new SetLabelTextRunnable(this, string));
	}
}
