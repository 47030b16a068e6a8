/*
 * Cell modifier for the SQL preference table, whose rows are two-element String arrays. Every cell
 * reports itself as editable. For the reverse column it converts between the stored string and
 * that string's index in the reverse editor's items. After an edit, it writes the chosen item into
 * the row and refreshes the viewer.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabasePreferenceSQLPage;

import java.util.Arrays;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

public class PreferenceSQLCellModifier implements ICellModifier {

	final DatabasePreferenceSQLPage preferenceSQLPage;

	public PreferenceSQLCellModifier(DatabasePreferenceSQLPage page) {
		super();
		this.preferenceSQLPage = page;
	}

	public boolean canModify(Object element, String property) {
		return true;
	}

	public Object getValue(Object element, String property) {
		int rtnvalue = -1;
		String[] item = (String[]) element;
		if (property.equals("name"))
			return item[0];
		else if (property.equals("reverse")) {
			// indexOf gives -1 when the stored string is not among the editor items, and that -1
			// is returned as is.
			rtnvalue = Arrays.asList(DatabasePreferenceSQLPage.accessReverseEditor(preferenceSQLPage).getItems()).indexOf(item[1]);
		}
		return new Integer(rtnvalue);
	}

	public void modify(Object element, String property, Object value) {
		if (property.equals("reverse")) {
			int rn = ((Integer) value).intValue();
			String[] eitem = (String[]) ((TableItem) element).getData();
			// A -1 index leaves the row unchanged instead of indexing the items array out of
			// range.
			if (rn == -1)
				return;
			eitem[1] = DatabasePreferenceSQLPage.accessReverseEditor(preferenceSQLPage).getItems()[rn];
			DatabasePreferenceSQLPage.accessTableViewer(preferenceSQLPage).refresh(eitem, true);
			return;
		} else
			return;
	}
}
