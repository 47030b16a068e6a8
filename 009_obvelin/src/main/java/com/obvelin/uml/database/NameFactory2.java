package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Generates the identifier of an edit model: a name unique among the identifiers of the models
 * held in the model root, made from the given base name, else from the model's kind.
 */
public class NameFactory2 {

	/**
	 * With "Table" and "Table1" taken in the root, base "Table" gives "Table2". The model's own
	 * identifier does not count as taken.
	 */
	public String generateName(GraphicalEditModel model, String baseName,
			GraphicalEditModel root) {
		String base = (baseName != null) ? baseName : model.eClass().getName();
		Set names = new HashSet();
		if (root != null) {
			for (Iterator iter = root.eAllContents(); iter.hasNext();) {
				Object element = iter.next();
				if (element != model && element instanceof GraphicalEditModel) {
					names.add(((GraphicalEditModel) element).getQualifiedName());
				}
			}
		}
		String name = base;
		for (int counter = 1; names.contains(name); counter++) {
			name = base + counter;
		}
		return name;
	}
}
