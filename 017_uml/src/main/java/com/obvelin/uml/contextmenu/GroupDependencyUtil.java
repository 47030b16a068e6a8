/*
 * Turns lists of option groups into element-id lists, and into the set of elements at the ends of
 * any dependencies those groups contain, looked up through the project's element registry.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;

public class GroupDependencyUtil {

	public static List flattenGroups(List groups) {
		// Adds only the direct ids of each listed group, not those of its subgroups, and keeps
		// duplicates. Ten per group is only a starting capacity.
		List elements = new ArrayList(groups.size() * 10);
		for (Iterator it = groups.iterator(); it.hasNext();) {
			Group group = (Group) it.next();
			elements.addAll(group.getElementIds());
		}
		return elements;
	}

	public static Collection collectDependencies(IProject project,
			Group group) {
		List grouplist = new ArrayList();
		grouplist.add(group);
		return collectDependencies(project, grouplist);
	}

	public static Collection collectDependencies(IProject project,
			List grouplist) {

		// A set, so an id that appears in several groups or subgroups is looked up only once.
		Set elementIds = new HashSet();
		for (Iterator it = grouplist.iterator(); it.hasNext();) {
			Group group = (Group) it.next();
			collectGroupElements(group, elementIds);
		}

		Set dependencies = new HashSet((int) (elementIds
				.size() * 1.2f));
		ElementRegistry helper = ProjectHelper.getElementRegistry(project);
		for (Iterator it = elementIds.iterator(); it.hasNext();) {
			String elementId = (String) it.next();
			Element element = helper.findElement(elementId);
			// Ids that do not resolve to a Dependency are skipped. The result holds the clients
			// and suppliers of the dependencies, not the dependencies themselves.
			if (element instanceof Dependency) {
				Dependency dependency = (Dependency) element;
				dependencies.addAll(dependency.getClients());
				dependencies.addAll(dependency.getSuppliers());
			}
		}

		return dependencies;
	}

	private static void collectGroupElements(Group group, Set elementIds) {
		elementIds.addAll(group.getElementIds());

		for (Iterator it2 = group.getSubGroups().iterator(); it2.hasNext();) {
			Group nested = (Group) it2.next();
			collectGroupElements(nested, elementIds);
		}
	}

}
