/*
 * Places outline elements into fixed groups by their edit-model type, so viewers using it list
 * members, types and database elements in a set order before comparing within a group.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts outline elements by category.
 * 
 */
public class CategorySorter extends ViewerSorter {
	/**
	 * Protected, so instances come from subclasses or same-package code.
	 */
	protected CategorySorter() {
	}

	/**
	 * The instanceof tests run in this order, so an element matching several types takes the first
	 * rank; anything unmatched gets ViewerSorter's default category of 0 and sorts ahead of all
	 * ranked types.
	 */
	@Override
	public int category(Object element) {
		if (element instanceof AttributeEditModel)
			return 1;
		else if (element instanceof MethodEditModel)
			return 2;
		else if (element instanceof ClassifierEditModel)
			return 3;
		else if (element instanceof PackageEditModel)
			return 4;
		else if (element instanceof Group)
			return 6;
		else if (element instanceof PrimaryKeyEditModel)
			return 7;
		else if (element instanceof ColumnEditModel)
			return 8;
		else if (element instanceof IndexEditModel)
			return 9;
		else if (element instanceof ForeignKeyEditModel)
			return 10;
		return super.category(element);
	}
}
