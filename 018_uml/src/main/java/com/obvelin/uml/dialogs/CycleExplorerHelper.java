/*
 * Static helpers that walk the EMF containment tree of cycle-explorer options. They climb from a
 * Group or GroupSet up to its CycleExplorerData and from there to the project. They also build the
 * fixed class-diagram options used for cycle views.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class CycleExplorerHelper {

	/**
	 * Skips any chain of nested Groups through eContainer. It returns the data of the first
	 * non-Group ancestor when that ancestor is a GroupSet, and null otherwise, for example for a
	 * group with no container.
	 */
	public static CycleExplorerData findCycleData(Group group) {
		EObject container = group.eContainer();
		while (container instanceof Group) {
			container = container.eContainer();
		}
		if (container instanceof GroupSet) {
			return findCycleDataOfSet((GroupSet) container);
		}
		return null;
	}

	public static CycleExplorerData findCycleDataOfSet(GroupSet set) {
		// The set's container must be a CycleExplorerData, or this cast throws ClassCastException.
		return (CycleExplorerData) set.eContainer();
	}

	public static IProject getProject(CycleExplorerData data) {
		return data.getProject();
	}

	public static IProject getProjectOfGroup(Group group) {
		return getProject(findCycleData(group));
	}

	public static IProject getProjectOfSet(GroupSet set) {
		return getProject(findCycleDataOfSet(set));
	}

	public static IProject getProjectOfElement(CycleNode node) {
		return getProjectOfGroup(node.getGroup());
	}

	public static ClassDiagramOptions createDefaultOptions() {
		ClassDiagramOptions cycleOption = DiagramOptionsFactory.newClassOptions();
		cycleOption.setLevel(-1);
		cycleOption.setShowAttributes(false);
		cycleOption.setVisibilityLevel(4);
		cycleOption.setLayout(1);
		cycleOption.setShowInherited(false);
		cycleOption.setShowOperations(false);
		cycleOption.setCreator("eDepend");
		cycleOption.setSaveOption(DiagramSaveOption.NEVER_SAVE);
		cycleOption.setShowScope(ShowScope.inProject);
		return cycleOption;
	}

	public static boolean containsGroup(Group group) {
		CycleExplorerData cycleData = findCycleData(group);
		// Membership is tested on the classifiers list of the data found by walking up from the
		// group.
		return cycleData.getClassifiers().contains(group);
	}

	public static boolean containsGroupSetItem(GroupNode node) {
		return containsGroup(node.getGroup());
	}
}
