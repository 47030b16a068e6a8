package com.obvelin.uml.dialogs;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.swt.widgets.Table;

/**
 * Edits the Value parameters of Enumeration Value
 */
public class ArgumentTableEditor {
	/**
	 * Column names double as cell property ids. Index 1 is the only editable column, and the order
	 * matches ArgumentLabelProvider's column indexes.
	 */
	public static final String[] COLUMN_NAMES = { "Name", "Value", "Type" };
	public static final String[] PROPERTY_COLUMN_NAMES = { "Property Name", "Expression", "Value" };
	/**
	 * The weights 33, 33 and 34 sum to 100, splitting the width into near thirds.
	 */
	public static final ColumnLayoutData[] COLUMN_LAYOUTS = new ColumnLayoutData[] {
		new ColumnWeightData(33),
		new ColumnWeightData(33),
		new ColumnWeightData(34)
	};
	/**
	 * A HashSet, so a listener added twice is registered once and notification order is
	 * unspecified.
	 */
	private Set listeners = new HashSet();
	
	/**
	 * Module constructor
	 */
	public ArgumentTableEditor() {
	}
	
	/**
	 * Removes a listener for value changes
	 * 
	 * @param listener
	 */
	public void removeListener(ArgumentListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * Adds a listener for value changes
	 * 
	 * @param listener
	 */
	public void addListener(ArgumentListener listener) {
		listeners.add(listener);
	}
	/**
	 * Answers true if the property is a value column
	 * 
	 * @param property
	 * @return
	 */
	public boolean isValueColumn(String property) {
		return COLUMN_NAMES[1].equals(property);
	}
	
	/**
	 * Answers the value for the column
	 * 
	 * @param dat
	 * @param property
	 * @return
	 */
	public String getColumnValue(ArgumentValue dat, String property) {
		if (COLUMN_NAMES[0].equals(property))
			return dat.getName();
		else if (COLUMN_NAMES[1].equals(property))
			return dat.getExpression();
		else if (COLUMN_NAMES[2].equals(property))
			return dat.getType().getQualifiedName();
		
		// Any property other than the three columns is rejected.
		throw new UnsupportedOperationException(property);
	}

	/**
	 * Sets the value to the column
	 * 
	 * @param dat
	 * @param property
	 * @param value
	 */
	public void setColumnValue(ArgumentValue dat, String property, String value) {
		if (COLUMN_NAMES[1].equals(property)) {
			// The expression is stored before listeners are told, so they see the new value.
			dat.setExpression(value);
			
			for (Iterator i = listeners.iterator(); i.hasNext(); ) {
				((ArgumentListener) i.next()).update(dat);
			}
			
			return;
		}
		
		throw new UnsupportedOperationException(property);
	}
	
	/**
	 * Creates cell editors
	 * 
	 * @param table
	 * @return
	 */
	public static CellEditor[] createCellEditors(Table table, IType type) {
		// One editor per column, all set to the same type, although only the Value column accepts
		// edits.
		CellEditor[] editors = new CellEditor[COLUMN_NAMES.length];
		
		for (int i = 0; i < editors.length; i++) {
			TypeCellEditor editorType = new TypeCellEditor(table);
			
			editorType.setType(type);			
			editors[i] = editorType;
		}
		
		return editors;
	}
}
