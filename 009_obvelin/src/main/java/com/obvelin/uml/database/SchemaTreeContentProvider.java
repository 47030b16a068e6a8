/*
 * Presents a schema as a tree root whose children are its tables in name order; other elements
 * have no children, and no element reports a parent.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SchemaTreeContentProvider extends TreeContentProvider2 {
	SchemaTreeContentProvider() {
		super();
	}

	public Object[] getChildren(Object element) {
		if (element instanceof DatabaseSchema) {
			DatabaseSchema schema = (DatabaseSchema) element;
			List tables = new ArrayList();
			tables.addAll(schema.getTables());
			// Sorts a copy, so the schema's own table list keeps its order.
			Collections.sort(tables, TableChooserDialog.nameComparator);
			return tables.toArray();
		} else {
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
		}
	}

	public Object getParent(Object element) {
		return null;
	}
}
