/*
 * Edits the two name columns of the mapping table in place. canModify fills the matching combo
 * editor with the allowed names just before editing. getValue turns the row's current name into an
 * index in that list, and modify writes the chosen name back into the ColumnDescriptor and
 * revalidates the dialog.
 */
package com.obvelin.uml.database;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

class MappingCellModifier implements ICellModifier {
	final ForeignKeyDialog dialog;

	MappingCellModifier(ForeignKeyDialog dialog) {
		this.dialog = dialog;
	}

	public boolean canModify(Object element, String property) {
		ColumnDescriptor m = this.dialog.getSelectedMapping();
		if (property.equals("foreign"))
		{	
			// Passing the row's own name keeps its current value among the choices, so getValue
			// can find it.
			List ownerColumns = this.dialog.getForeignColumnCandidates(m.getName());
			
			this.dialog.foreignColumnEditor.setItems(ForeignKeyDialog.toStringArray(ownerColumns));
		} 
		else if (property.equals("primary"))
		{
	
			String mappedSource = (String) m.getProperty("ms");
			//primary key 
			List keys = this.dialog.getPrimaryKeyCandidates(mappedSource);
			
			this.dialog.primaryColumnEditor.setItems(ForeignKeyDialog.toStringArray(keys));
		}
		else
		{
			return false;
		}
		return true;
	}

	public Object getValue(Object element, String property) {
		int index = -1;
		ColumnDescriptor m = (ColumnDescriptor) element;
		if (property.equals("foreign"))
		{
			index = Arrays.asList(this.dialog.foreignColumnEditor.getItems()).indexOf(m.getName());			
		}
		else if (property.equals("primary"))
		{		
			index = Arrays.asList(this.dialog.primaryColumnEditor.getItems()).indexOf(m.getProperty("ms"));				
		}	
		// The index is -1 when the name is not among the editor's items, for example the empty
		// local name of a new row.
		return new Integer(index);
	}
	
	public void modify(Object element, String property, Object value) {
		int index = ((Integer) value).intValue();
		// -1 means no item was chosen, so the row is left unchanged.
		if (index == -1)
		{
			return;
		}
		TableItem item = (TableItem) element;
		ColumnDescriptor m = (ColumnDescriptor) item.getData();
		if (property.equals("foreign"))
		{
			String newValue = this.dialog.foreignColumnEditor.getItems()[index];
			m.setName(newValue);
		} 
		else if (property.equals("primary"))
		{
			String newValue = this.dialog.primaryColumnEditor.getItems()[index];
			m.setProperty("ms", newValue);
		}
		
		this.dialog.mappingViewer.refresh(m, true);
		this.dialog.validate();
	}
}
