/*
 * Orders table rows by one column chosen at construction. compare casts both elements to
 * TagOptions and compares that column's text with the inherited collator. The column is fixed for
 * each instance, so a column sort listener changes the order by installing a new sorter.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

class AttributeSorter extends ViewerSorter
{
	public static final int	SORT_COLUMN_1	= 1;

	public static final int	SORT_COLUMN_2	= 2;

	public static final int	SORT_COLUMN_3	= 3;

	public static final int	SORT_COLUMN_4	= 4;

	public static final int	SORT_COLUMN_5	= 5;

	public static final int	SORT_COLUMN_6	= 6;

	public static final int	SORT_COLUMN_7	= 7;

	public static final int	SORT_COLUMN_8	= 8;

	/**
	 * Number from 1 to 8 that selects the column compare uses; it is set once in the constructor.
	 */
	private int				sortColumn;
	final AttributeTablePanel	panel;

	public AttributeSorter(AttributeTablePanel attributetablepanel, int column)
	{
		panel = attributetablepanel;
		sortColumn = column;
	}

	/**
	 * Compares two attributes.
	 */
	@Override
	public int compare(Viewer viewer, Object e1, Object e2)
	{
		TagOptions left = (TagOptions) e1;
		TagOptions right = (TagOptions) e2;
		switch (sortColumn)
		{
		case SORT_COLUMN_1:
			return collator.compare(left.getSchemaName(), right.getSchemaName());
		case SORT_COLUMN_2:
			return collator.compare(left.getTableName(), right.getTableName());
		case SORT_COLUMN_3:
			// Flags are compared as their text, so with the collator a false value sorts before a
			// true one.
			return collator.compare(Boolean.toString(left.isEnabled()), Boolean.toString(right.isEnabled()));
		case SORT_COLUMN_4:
			return collator.compare(Boolean.toString(left.isSecure()), Boolean.toString(right.isSecure()));
		case SORT_COLUMN_5:
			return collator.compare(left.getKindValue(), right.getKindValue());
		case SORT_COLUMN_6:
			return collator.compare(left.getModeValue(), right.getModeValue());
		case SORT_COLUMN_7:
			return collator.compare(left.getTypeValue(), right.getTypeValue());
		case SORT_COLUMN_8:
			return collator.compare(left.getValueText(), right.getValueText());
		// Any other column number makes every pair equal, so the rows are not reordered.
		default:
			return 0;
		}
	}

	/**
	 * Returns the sortColumn.
	 * 
	 * @return int
	 */
	public int getSortColumn()
	{
		return sortColumn;
	}
}
