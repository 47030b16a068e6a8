/*
 * Sorts the rows of a table edit model by kind, then by the order of names kept in the table.
 * Unknown kinds, and primary keys among themselves, are left to BaseComparator.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.List;

public class TableRowComparator extends BaseComparator {

	private static final long serialVersionUID3 = 1L;
	private TableEditModel table;

	private static int COLUMN_RANK = 10;
	private static int INDEX_RANK = 100;
	private static int PRIMARY_KEY_RANK = 1000;
	private static int FOREIGN_KEY_RANK = 1;

	public TableRowComparator(TableEditModel table) {
		this.table = table;
	}

	@Override
	public int compare(Object e1, Object e2) {
		int rank1 = rankOf(e1);
		int rank2 = rankOf(e2);

		// Do not sort unknown Elements
		if (rank1 == 0 || rank2 == 0)
			return super.compare(e1, e2);

		// Higher rank sorts first: a primary key (1000) against a foreign key (1) gives 1 - 1000 =
		// -999, so the key comes first. The small rank values keep this subtraction from
		// overflowing.
		if (rank1 != rank2)
			return rank2 - rank1;
		// Within one rank, order follows the display name's position in the table's list of names
		// of that kind (indexes, foreign keys, columns). Primary keys fall back to the superclass.
		List sourceList = null;
		if (rank1 == INDEX_RANK) {
			sourceList = table.getIndexNames();
		} else if (rank1 == FOREIGN_KEY_RANK) {
			sourceList = table.getForeignKeyNames();
		} else if (rank1 == COLUMN_RANK) {
			sourceList = table.getColumnNames();
		} else {
			return super.compare(e1, e2);
		}
		String name1 = ((GraphicalEditModel) e1).getDisplayName();
		String name2 = ((GraphicalEditModel) e2).getDisplayName();
		// A name missing from the list has index -1, so it sorts before every listed name.
		return sourceList.indexOf(name1) - sourceList.indexOf(name2);
	}

	/**
	 * Column models get INDEX_RANK (100) and index models get COLUMN_RANK (10), so the order is
	 * primary keys, columns, indexes, foreign keys; 0 marks anything else.
	 */
	private int rankOf(Object element) {
		if (element instanceof ColumnEditModel)
			return INDEX_RANK;
		if (element instanceof IndexEditModel)
			return COLUMN_RANK;
		if (element instanceof PrimaryKeyEditModel)
			return PRIMARY_KEY_RANK;
		if (element instanceof ForeignKeyEditModel)
			return FOREIGN_KEY_RANK;
		return 0;
	}

	@Override
	public String getValue() {
		return "Table sorter";
	}

}
