/*
 * Compares two child models of a table, first by a weight for their kind and then, within columns,
 * indexes or foreign keys, by each name's position in the table's order list for that kind.
 * Anything without a known kind, and a pair of primary keys, falls back to the base comparator.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.List;

/**
 * Sorts the children of a table: primary key, columns, indexes, foreign keys;
 * columns, indexes and foreign keys within their kind by the table's stored
 * order.
 */
public class TableEditModelSorter extends BaseComparator {

	private static final long serialVersionUID = 1L;

	private TableEditModel tableEditModel;

	/**
	 * A higher weight sorts first because compare returns k2 - k1. For a column against an index,
	 * that gives 10 - 100 = -90, so the column comes first.
	 */
	private static int INDEX_KIND = 10, COLUMN_KIND = 100,
			PRIMARY_KEY_KIND = 1000, FOREIGN_KEY_KIND = 1;

	public TableEditModelSorter(TableEditModel tableEditModel) {
		this.tableEditModel = tableEditModel;
	}

	public int compare(Object e1, Object e2) {
		int k1 = getKind(e1);
		int k2 = getKind(e2);
		// Kind 0 marks an object of no known kind; then the base comparator decides, even if the
		// other object has a known kind.
		if (k1 == 0 || k2 == 0) {
			return super.compare(e1, e2);
		}
		if (k1 != k2) {
			return k2 - k1;
		}
		List sortedList = null;
		if (k1 == COLUMN_KIND) {
			sortedList = tableEditModel.getColumnOrder();
		} else if (k1 == FOREIGN_KEY_KIND) {
			sortedList = tableEditModel.getForeignKeyOrder();
		} else if (k1 == INDEX_KIND) {
			sortedList = tableEditModel.getIndexOrder();
		} else {
			// Reached only for two primary keys, which have no stored order.
			return super.compare(e1, e2);
		}
		String id1 = ((GraphicalEditModel) e1).getName();
		String id2 = ((GraphicalEditModel) e2).getName();
		// A name missing from its order list gives -1, so it sorts before every listed name.
		int index1 = sortedList.indexOf(id1), index2 = sortedList
				.indexOf(id2);
		return index1 - index2;
	}

	private int getKind(Object obj) {
		if (obj instanceof ColumnEditModel)
			return COLUMN_KIND;
		if (obj instanceof IndexEditModel)
			return INDEX_KIND;
		if (obj instanceof PrimaryKeyEditModel)
			return PRIMARY_KEY_KIND;
		if (obj instanceof ForeignKeyEditModel)
			return FOREIGN_KEY_KIND;
		return 0;
	}

	public String getValue() {
		return "Table sorter";
	}

}
