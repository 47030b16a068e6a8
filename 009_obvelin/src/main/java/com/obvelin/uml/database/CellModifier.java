/*
 * Edits column descriptors in place inside the page's table. Cells are keyed by property code: the
 * name, a domain and a type are chosen by list index, and any other code is stored as given.
 * Choosing a domain copies that domain's settings into the column, and the owner's listener hears
 * about edits that change a value.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseDomain;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

class CellModifier implements ICellModifier {
	final TableColumnsPage owner;
	CellModifier(TableColumnsPage owner) {
		this.owner = owner;
	}

	/**
	 * Every cell of every row is editable.
	 */
	public boolean canModify(Object object, String property) {
		return true;
	}

	public Object getValue(Object object, String property) {
		ColumnDescriptor method = (ColumnDescriptor) object;
		if ("a".equals(property)) {
			return method.getName();
		} else if ("dnk".equals(property)) {
			// The combo editor works with positions, so the stored domain name becomes its index
			// in domainNames, or -1 if the name is not listed.
			return new Integer(owner.domainNames.indexOf(method.getProperty(property)));
		} else if ("r".equals(property)) {
			return new Integer(TableColumnsPage.types.indexOf(method.getProperty(property)));
		} else {
			// Any other property is returned as is, with null turned into an empty string so a
			// text editor has something to show.
			Object v = method.getProperty(property);
			if (v== null) {
				v = "";
			}
			return v;
		}
	}

	public void modify(Object object, String property, Object value) {
		TableItem item = (TableItem) object;
		ColumnDescriptor method = (ColumnDescriptor) item.getData();
		boolean changed = false;
		if (property.equals("a")) {
			if (!value.equals(method.getName())) {
				method.setName((String) value);
				changed = true;
			}
		} else if ("dnk".equals(property)) {
			int index = ((Integer) value).intValue();
			// An index of -1 means the editor has no selection, so nothing is stored.
			if (index != -1) {
				String v = (String) owner.domainNames.get(index);
				if (!v.equals(method.getProperty(property))) {
					method.setProperty(property, v);
					changed = true;
				}
				// The copy runs even when the same domain is picked again. For example,
				// reselecting a domain resets type, size, scale and default to the domain's
				// values, although changed stays false.
				if (v != null && v.trim().length() > 0) {
					// copy the domain's settings into the column
					DatabaseDomain domain = DatabaseDomain.findByName(owner.table.getSchema().getDomains(), v);
					if (domain != null) {
						method.setProperty("r", domain.getType());
						method.setProperty("y", domain.getSize());
						method.setProperty("sk", domain.getScale());
						method.setProperty("u", domain.getDefaultValue());
					}
				}
			}
		} else if ("r".equals(property)) {
			int index = ((Integer) value).intValue();
			if (index != -1) {
				// The index maps back into the shared types list, the same list getValue used to
				// turn the type into a position.
				String v = (String) TableColumnsPage.types.get(index);
				if (!v.equals(method.getProperty(property))) {
					method.setProperty(property, v);
					changed = true;
				}
			}
		} else {
			if (!value.equals(method.getProperty(property))) {
				method.setProperty(property, value);
				changed = true;
			}
		}
		// The listener is called only when a value actually differs, so reopening an editor
		// without a change stays silent.
		if (changed) {
			owner.listener.onChanged();
		}
		return;
	}
}
