package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabasePrimaryIndex;
import com.obvelin.database.external.model.DatabasePrimaryIndexColumn;
import com.obvelin.database.external.model.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Changes a column of an index: the table column it names, its direction, its place (one step
 * up or down, or a place from 1) and, for a secondary index, the index of the table that holds
 * it. The change is refused (severity 1) when the column, the table column, the index or the
 * place does not exist.
 */
public class IndexColumnMover implements Command2 {

	private DatabaseIndex index;

	/** the name of the index column as it stands; the column name when not set */
	private String name;

	private String columnName;

	private String indexName;

	private String ordering;

	private Short sequence;

	private boolean up;

	private boolean down;

	public IndexColumnMover() {
	}

	public IndexColumnMover(DatabaseIndex index, String columnName) {
		this.index = index;
		this.columnName = columnName;
	}

	public void setIndex(DatabaseIndex index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public void setOrdering(String ordering) {
		this.ordering = ordering;
	}

	public void setIndexType(String indexType) {
		setOrdering(indexType);
	}

	public void setSequence(Short sequence) {
		this.sequence = sequence;
	}

	public void setOrdinal(Short ordinal) {
		setSequence(ordinal);
	}

	public void moveUp(boolean flag) {
		up = flag;
	}

	public void moveDown(boolean flag) {
		down = flag;
	}

	private DatabaseAbstractColumn findColumn() {
		if (index == null) {
			return null;
		}
		return (DatabaseAbstractColumn) DatabaseAbstractColumn.findByName(index.getIndexColumns(),
				name != null ? name : columnName);
	}

	/**
	 * The index the column ends in: the one named by the index name, or its own.
	 */
	private DatabaseIndex findTarget() {
		if (indexName == null || indexName.equalsIgnoreCase(index.getName()) || index instanceof DatabasePrimaryIndex) {
			return index;
		}
		DatabaseTable table = (DatabaseTable) index.getParent();
		return (DatabaseIndex) DatabaseAbstractColumn.findByName(table.getIndexes(), indexName);
	}

	/**
	 * The columns of the target index in their new order, or null when the place does not exist.
	 */
	private List plan(DatabaseAbstractColumn column, DatabaseIndex target) {
		List columns = new ArrayList(target.getIndexColumns());
		Collections.sort(columns, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((DatabaseAbstractColumn) o1).getPosition().compareTo(((DatabaseAbstractColumn) o2).getPosition());
			}
		});
		int place = column.getParent() == target ? columns.indexOf(column) + 1 : columns.size() + 1;
		columns.remove(column);
		if (up) {
			place--;
		} else if (down) {
			place++;
		} else if (sequence != null) {
			place = sequence.intValue();
		}
		if (place < 1 || place > columns.size() + 1) {
			return null;
		}
		columns.add(place - 1, column);
		return columns;
	}

	public ColumnStatus check() {
		DatabaseAbstractColumn column = findColumn();
		if (column == null) {
			return new ColumnStatus(1, name != null ? name : columnName, index);
		}
		DatabaseTable table = column.getTable();
		if (columnName != null && (table == null || table.getColumn(columnName) == null)) {
			return new ColumnStatus(1, columnName, index);
		}
		DatabaseIndex target = findTarget();
		if (target == null) {
			return new ColumnStatus(1, indexName, index);
		}
		if (plan(column, target) == null) {
			return new ColumnStatus(1, column.getName(), index);
		}
		return new ColumnStatus(0, column.getName(), target);
	}

	public ColumnStatus perform() {
		DatabaseAbstractColumn column = findColumn();
		DatabaseIndex target = findTarget();
		List columns = plan(column, target);
		if (columnName != null && !columnName.equals(column.getName())) {
			column.setName(columnName);
		}
		if (ordering != null && ordering.length() > 0 && column instanceof DatabaseIndexColumn) {
			((DatabaseIndexColumn) column).setOrder(ordering);
		}
		if (column.getParent() != target) {
			index.removeChildren(column);
			target.addChildren(column);
		}
		// The children follow the new order too, so that the DDL lists the columns in it.
		for (int i = 0; i < columns.size(); i++) {
			DatabaseAbstractColumn each = (DatabaseAbstractColumn) columns.get(i);
			if (target.getChildren().indexOf(each) != i) {
				target.getChildren().remove(each);
				target.getChildren().add(i, each);
			}
			each.setPosition(i + 1);
		}
		target.firePropertyChanged(DatabaseObject.P_CHILDREN);
		return new ColumnStatus(0, column.getName(), target);
	}

	public Command2 getUndoHandle() {
		return null;
	}

	/**
	 * Makes the change when it can be made; returns why not otherwise.
	 */
	public ColumnStatus execute() {
		ColumnStatus status = check();
		if (status.getSeverity() != 0) {
			return status;
		}
		return perform();
	}

	public ColumnStatus validate() {
		return execute();
	}

	/**
	 * Returns a copy of the target index with the change made, in the table but not held by
	 * it, or the index itself when the change cannot be made; the schema is left as it is.
	 */
	public Object getModel() {
		if (check().getSeverity() != 0) {
			return index;
		}
		DatabaseAbstractColumn column = findColumn();
		DatabaseIndex target = findTarget();
		List columns = plan(column, target);
		DatabaseObject table = (DatabaseObject) target.getParent();
		DatabaseIndex copy = target instanceof DatabasePrimaryIndex ? new DatabasePrimaryIndex(table, target.getName())
				: new DatabaseIndex(table, target.getName());
		copy.setUnique(target.isUnique());
		for (int i = 0; i < columns.size(); i++) {
			DatabaseAbstractColumn source = (DatabaseAbstractColumn) columns.get(i);
			String each = source == column && columnName != null ? columnName
					: ((DatabaseObject) columns.get(i)).getName();
			DatabaseAbstractColumn child = copy instanceof DatabasePrimaryIndex ? new DatabasePrimaryIndexColumn(copy, each)
					: new DatabaseIndexColumn(copy, each);
			if (child instanceof DatabaseIndexColumn && source instanceof DatabaseIndexColumn) {
				((DatabaseIndexColumn) child).setOrder(source == column && ordering != null && ordering.length() > 0
						? ordering : ((DatabaseIndexColumn) source).getOrder());
			}
			copy.addChildren(child);
		}
		return copy;
	}
}
