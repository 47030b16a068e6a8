/*
 * Static helpers over diagram groups. flattenGroups joins the elements of top-level groups only.
 * collectDependencies walks groups and their nested members, resolves the gathered element ids in
 * the project's UML model, and returns the clients and suppliers of any that are dependencies.
 */
package com.obvelin.uml.diagram;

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

public class GroupUtils {

	/**
	 * Nested member groups are not visited; the factor of 10 only sizes the list.
	 */
	public static List flattenGroups(List groups) {
		List result = new ArrayList(groups.size() * 10);
		for (Object element : groups) {
			Group g = (Group) element;
			result.addAll(g.getElements());
		}
		return result;
	}
	
	public static Collection collectDependencies(IProject project, Group group) {
		// Wraps the single group in a list so both overloads share one path.
		List temp = new ArrayList();
		temp.add(group);
		return collectDependencies(project, temp);
	}
	
	public static Collection collectDependencies(IProject project, List groups) {
		// A set, so an element id listed by several groups is resolved only once.
		Set elements = new HashSet();
		Iterator it = groups.iterator();
		while (it.hasNext()) {
			Group g = (Group) it.next();
			collectGroupElements(g, elements);
		}
		
		int nodecount = (int) (elements.size() * 1.2F);
		Set dependencies = new HashSet(nodecount);
		UMLModelService umls = ProjectModelFacade.loadModel(project);
		it = elements.iterator();
		while (it.hasNext()) {
			// Elements are expected to be string ids into the loaded model.
			String eid = (String) it.next();
			Element e = umls.findElement(eid);
			// Ids that do not resolve to a Dependency add nothing; the result holds the dependency
			// ends, not the Dependency objects, so a group with no dependencies yields an empty
			// set.
			if (e instanceof Dependency) {
				Dependency dep = (Dependency) e;
				dependencies.addAll(dep.getClients());
				dependencies.addAll(dep.getSuppliers());
			}
		}
		return dependencies;
	}
	
	/**
	 * Adds the group's own elements, then recurses into each member group.
	 */
	private static void collectGroupElements(Group g, Set elements) {
		elements.addAll(g.getElements());
		for (Iterator iterator = g.getMembers().iterator(); iterator.hasNext();) {
			Group member = (Group) iterator.next();
			collectGroupElements(member, elements);
		}
	}
}
