/*
 * Supplies the column texts for each DialogTexts row in the StateEditDialog entries table, with no
 * images.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class EntryLabelProvider extends LabelProvider implements ITableLabelProvider {
	final StateEditDialog owner;

	EntryLabelProvider(StateEditDialog owner) {
		super();
		this.owner = owner;
	}

	public String getColumnText(Object element, int column) {
		DialogTexts e = (DialogTexts) element;
		// Columns 0 to 3 map to short name, long name, category and default value, matching the
		// four headers set in createEntriesList; any other index gives null.
		switch (column) {
		case 0:
			return e.getShortName();
		case 1:
			return e.getLongName();
		case 2:
			return e.getCategory();
		case 3:
			return e.getDefaultValue();
		}
		return null;
	}

	public Image getColumnImage(Object element, int column) {
		return null;
	}
}
