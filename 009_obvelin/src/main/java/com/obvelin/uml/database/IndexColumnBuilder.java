package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseAbstractColumn;
import com.obvelin.database.external.model.DatabaseIndex;
import com.obvelin.database.external.model.DatabaseIndexColumn;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Adds a column of its table to an index, at a place from 1 (the end when not set) and with a
 * direction. The addition is refused (severity 1) when the table has no column of that name, the
 * index holds it already or the place does not exist.
 */
public class IndexColumnBuilder implements Command2 {

	protected DatabaseTable table;

	protected DatabaseIndex index;

	/** the name of the table column */
	protected String name;

	protected String ordering;

	protected Short place;

	/** the name of the table's index that gets the column; the given index when not set */
	protected String indexName;

	public IndexColumnBuilder() {
	}

	public IndexColumnBuilder(DatabaseIndex index, String name) {
		this((DatabaseTable) index.getParent(), index, name);
	}

	protected IndexColumnBuilder(DatabaseTable table, DatabaseIndex index, String name) {
		this.table = table;
		this.index = index;
		this.name = name;
	}

	/**
	 * Sets the place of the new column, from 1.
	 */
	public void setSequence(Short place) {
		this.place = place;
	}

	/**
	 * Sets the direction of the new column ("ASC" or "DESC").
	 */
	public void setDirection(String ordering) {
		this.ordering = ordering;
	}

	/**
	 * Sets the name of the table column to add.
	 */
	public void setColumnName(String name) {
		this.name = name;
	}

	/**
	 * Sets the index, and its table, that get the column.
	 */
	public void setIndex(DatabaseIndex index) {
		this.index = index;
		this.table = index == null ? null : (DatabaseTable) index.getParent();
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	/**
	 * Makes the column the index gets; it is not yet held by the index.
	 */
	protected DatabaseAbstractColumn createColumn(DatabaseIndex target, String columnName) {
		DatabaseIndexColumn column = new DatabaseIndexColumn(target, columnName);
		if (ordering != null && ordering.length() > 0) {
			column.setOrder(ordering);
		}
		return column;
	}

	/**
	 * The index that is there or will be; the primary key of a table that has none yet is made.
	 */
	protected DatabaseIndex getTarget() {
		if (indexName != null && table != null) {
			DatabaseIndex found = DatabaseIndex.findIndex(table.getIndexes(), indexName);
			return found != null ? found : new DatabaseIndex((DatabaseObject) table, indexName);
		}
		return index;
	}

	private List sortedColumns(DatabaseIndex target) {
		List columns = new ArrayList(target.getIndexColumns());
		Collections.sort(columns, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((DatabaseAbstractColumn) o1).getPosition().compareTo(((DatabaseAbstractColumn) o2).getPosition());
			}
		});
		return columns;
	}

	/**
	 * The place of the new column from 1, or 0 when it does not exist.
	 */
	private int getPlace(List columns) {
		int at = place == null ? columns.size() + 1 : place.intValue();
		return at < 1 || at > columns.size() + 1 ? 0 : at;
	}

	public ColumnStatus check() {
		if (name == null || table == null || table.getColumn(name) == null) {
			return new ColumnStatus(1, name, table);
		}
		DatabaseIndex target = getTarget();
		if (target != null && DatabaseAbstractColumn.findByName(target.getIndexColumns(), name) != null) {
			return new ColumnStatus(1, name, target);
		}
		List columns = target == null ? new ArrayList() : sortedColumns(target);
		if (getPlace(columns) == 0) {
			return new ColumnStatus(1, name, target != null ? (Object) target : table);
		}
		return new ColumnStatus(0, name, target != null ? (Object) target : table);
	}

	public ColumnStatus perform() {
		DatabaseIndex target = getTarget();
		if (!table.getChildren().contains(target)) {
			table.addChildren(target);
		}
		List columns = sortedColumns(target);
		int at = getPlace(columns);
		DatabaseAbstractColumn column = createColumn(target, name);
		target.addChildren(at - 1, column);
		columns.add(at - 1, column);
		for (int i = 0; i < columns.size(); i++) {
			((DatabaseAbstractColumn) columns.get(i)).setPosition(i + 1);
		}
		return new ColumnStatus(0, name, column);
	}

	public Command2 getUndoHandle() {
		return null;
	}

	/**
	 * Adds the column when it can be added; returns why not otherwise.
	 */
	public ColumnStatus execute() {
		return Command2.performChecked(this);
	}

	/**
	 * Returns a copy of the index with the column added, in the table but not held by it, or
	 * the index as it is when the column cannot be added; the schema is left as it is.
	 */
	public Object buildCommand() {
		DatabaseIndex target = getTarget();
		if (check().getSeverity() != 0) {
			return target;
		}
		DatabaseIndex copy = copyIndex(target);
		List columns = sortedColumns(target);
		columns.add(getPlace(columns) - 1, null);
		for (int i = 0; i < columns.size(); i++) {
			DatabaseAbstractColumn each = columns.get(i) == null ? createColumn(copy, name)
					: copyColumn(copy, (DatabaseAbstractColumn) columns.get(i));
			each.setPosition(i + 1);
			copy.addChildren(each);
		}
		return copy;
	}

	protected DatabaseIndex copyIndex(DatabaseIndex target) {
		DatabaseIndex copy = new DatabaseIndex((DatabaseObject) table, target.getName());
		copy.setUnique(target.isUnique());
		return copy;
	}

	protected DatabaseAbstractColumn copyColumn(DatabaseIndex copy, DatabaseAbstractColumn column) {
		DatabaseIndexColumn each = new DatabaseIndexColumn(copy, column.getName());
		each.setOrder(((DatabaseIndexColumn) column).getOrder());
		return each;
	}
}
