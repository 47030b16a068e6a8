package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

/**
 * The model elements of a cycle: its element names looked up in the project's model. Names the
 * model no longer holds are left out.
 */
public class GroupElementFilter {

	public static Collection filter(IProject project, Group group) {
		Collection result = new ArrayList();
		for (Iterator iter = group.getElements().iterator(); iter.hasNext();) {
			Element element = ProjectModelFacade.findElementByName(project, (String) iter.next());
			if (element != null) {
				result.add(element);
			}
		}
		return result;
	}
}
