package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

/**
 * The model elements of a cycle, less those the project's cycle data hides.
 */
public class GroupElementFilter {

	public static Collection filter(IProject project, Group group) {
		CycleExplorerData data = CycleExplorerHelper.findCycleData(group);
		Collection hidden = data == null ? new ArrayList() : data.getClassifiers();
		Collection result = new ArrayList();
		for (Iterator iter = group.getElements().iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof Element && !hidden.contains(element)) {
				result.add(element);
			}
		}
		return result;
	}
}
