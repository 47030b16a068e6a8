/*
 * Supplies tree labels, icons and foreground colours for the cycle view. It unwraps GroupNode and
 * CycleNode so the inherited model labels apply to the wrapped group or element. GroupSet labels
 * come from the content provider: the raw children give the range of cycle sizes, and raw minus
 * filtered children gives the number of hidden cycles. Colour depends on a hide-cycles flag kept
 * in step through property change events.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class CycleLabelProvider extends ModelLabelProvider implements
		IColorProvider {

	private final CycleViewerBase treeContentProvider;
	private static final Color HIGHLIGHT_COLOR = ColorConstants2.HIGHLIGHT;
	private static final Color DEFAULT_COLOR = ColorConstants2.DEFAULT_FOREGROUND;
	/**
	 * Set only by the "Hide cycles in view" property; while it is false, every element gets the
	 * default colour.
	 */
	private boolean hideCycles = false;

	public CycleLabelProvider(CycleViewerBase treeContentProvider) {
		this.treeContentProvider = treeContentProvider;
	}

	public String getText(Object element) {
		if (element instanceof IProject) {
			return ((IProject) element).getName();
		}

		if (element instanceof GroupNode) {
			return super.getText(((GroupNode) element).getGroup());
		}

		if (element instanceof GroupSet) {
			EList groups = ((GroupSet) element).getGroups();
			String result = "Group of " + groups.size() + " cycles";
			Object[] rawChildren = treeContentProvider.getRawChildren(element);

			// Each child's level is read as its element count. For levels 3, 5 and 3 the loop ends
			// with min 3 and max 5, giving "(3-5 elements per cycles)"; equal levels print a
			// single number.
			int minElementNumber = 999;
			int maxElementNumber = 0;

			for (int i = 0; i < rawChildren.length; i++) {
				Group group = (Group) rawChildren[i];
				int size = group.getLevel();
				minElementNumber = Math.min(minElementNumber, size);
				maxElementNumber = Math.max(maxElementNumber, size);
			}
			if (minElementNumber == maxElementNumber) {
				result += "  (" + minElementNumber + " elements per cycles)";
			} else {
				result += "  (" + minElementNumber + "-" + maxElementNumber
						+ " elements per cycles)";
			}
			Object[] filteredChildren = treeContentProvider
					.getFilteredChildren(element);
			int filterCount = filteredChildren.length;
			int rawCount = rawChildren.length;
			// With 4 raw and 1 filtered child, 3 are hidden, giving "(3 hidden cycles)"; exactly
			// one hidden cycle uses the singular wording.
			if (filterCount != rawCount) {
				int hiddenCount = rawCount - filterCount;
				if (hiddenCount == 1) {
					result += "  (1 hidden cycle)";
				} else {
					result += "  (" + hiddenCount + " hidden cycles)";
				}
			}
			return result;
		}

		if (element instanceof CycleNode) {
			return super.getText(((CycleNode) element).getElement());
		}

		return super.getText(element);
	}

	public Image getImage(Object element) {
		if (element instanceof IProject) {
			return Images.get(PluginImages.PROJECT_IMAGE);
		}

		if (element instanceof GroupNode) {
			return super.getImage(((GroupNode) element).getGroup());
		}

		if (element instanceof GroupSet) {
			return Images.get(PluginImages.GROUP_SET_IMAGE);
		}

		if (element instanceof CycleNode) {
			return super.getImage(((CycleNode) element).getElement());
		}

		return super.getImage(element);
	}

	public Color getBackground(Object element) {
		return null;
	}

	public Color getForeground(Object element) {
		if (element instanceof Group) {
			Group group = (Group) element;
			boolean containsGroup = CycleExplorerHelper.containsGroup(group);
			// Highlighting needs both the flag and the group being listed in its cycle data's
			// classifiers.
			if ((hideCycles) && (containsGroup)) {
				return HIGHLIGHT_COLOR;
			}
		}

		if (element instanceof GroupNode) {
			GroupNode groupNode = (GroupNode) element;
			boolean containsGroup = CycleExplorerHelper
					.containsGroupSetItem(groupNode);
			if ((hideCycles) && (containsGroup)) {
				return HIGHLIGHT_COLOR;
			}
		}
		return DEFAULT_COLOR;
	}

	public void propertyChange(PropertyChangeEvent event) {
		if (event.getProperty().equals("Hide cycles in view")) {
			// Boolean.TRUE.equals treats a null or non-Boolean new value as false, and the event
			// is still passed on to the base provider afterwards.
			hideCycles = Boolean.TRUE.equals(event.getNewValue());
		}
		super.propertyChange(event);
	}
}
