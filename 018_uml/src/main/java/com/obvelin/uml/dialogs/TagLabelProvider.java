/*
 * Supplies row text for the tag tree, with no images. Tag and attribute nodes show their name in
 * column 0 and their stored value in the other column.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class TagLabelProvider implements ITableLabelProvider {
	final TagTreeEditor editor;

	TagLabelProvider(TagTreeEditor treeEditor) {
		editor = treeEditor;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		TagNode adapter = (TagNode) element;
		String result = "";
		switch (adapter.getKind()) {
		// The root node returns null directly and skips the empty-string fallback below; any other
		// unlisted kind gives an empty string.
		case 0:
			return null;
		case 1:
		case 2:
			if (columnIndex == 0) {
				result = adapter.getName();
			} else {
				result = (String) adapter
						.getProperty("dd");
			}
			break;
		}
		return result == null ? "" : result;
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
