/*
 * Gives the stereotype tree its cell texts and images by column. Column 0 stays blank, and column
 * 1 shows the item name plus a stereotype's icon. Column 2 shows a property's value, or an
 * auto-detected marker for a valid stereotype. Null texts become empty strings, and the listener
 * and disposal methods do nothing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class TreeLabelProvider implements ITableLabelProvider {
	final StereotypeEditorPanel panel;

	TreeLabelProvider(StereotypeEditorPanel panel) {
		this.panel = panel;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		if (columnIndex != 1) {
			return null;
		}

		if (element instanceof StereotypeNode) {
			ImageDescriptor descriptor = ((StereotypeNode) element)
					.getIcon();

			// A stereotype with no icon descriptor shows no image.
			return descriptor == null ? null : Images
					.getImage(descriptor);
		} else {
			return null;
		}
	}

	public String getColumnText(Object element, int columnIndex) {
		StereotypeTreeItem stereotypeNode = (StereotypeTreeItem) element;
		String name = "";

		switch (columnIndex) {
		case 0:
			break;

		case 1:
			name = stereotypeNode.getName();

			break;

		case 2:
			if (NodeKinds.PROPERTY_KIND == stereotypeNode.getKind()) {
				StereotypePropertyItem property = (StereotypePropertyItem) stereotypeNode;
				name = property.getValue();
			} else {
				if ((stereotypeNode instanceof StereotypeNode)
						&& (((StereotypeNode) stereotypeNode).isValid())) {
					name = "(auto detected)";
				}
			}
			break;

		default:

			break;
		}

		// A property without a value yields null here and shows as an empty cell.
		if (name == null) {
			return "";
		} else {
			return name;
		}
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}
