package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.CycleMessages;
import com.obvelin.uml.std.external.CycleExplorerView;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Element;

/**
 * A action to create a cycle diagram by selected groups or members in cycle view.
 */
public class NewCycleDiagramAction extends ExplorerAction {

	/**
	 * @param explorerView
	 *            the view
	 * @param selections
	 *            the selected objects in view
	 */
	public NewCycleDiagramAction(CycleExplorerView explorerView, Collection selections) {
		super(explorerView, selections);
		setText(CycleMessages.NewCycleDiagramAction_name);
	}

	/**
	 * Is creating a cycle diagram.
	 * 
	 * @return true if this action can be run, otherwise return false.
	 */
	public boolean isCycleDiagram() {
		// Only the first selected group decides. An empty selection gives false, and every
		// selection is assumed to be a Group.
		Iterator iterator = getSelections().iterator();
		if (!iterator.hasNext()) {
			return false;
		}
		Group group = (Group) iterator.next();
		CycleExplorerData data = CycleDataUtil.getCycleData(group);
		return (CycleType.DIAGRAM.equals(data.getCycleType()));
	}

	/*
	 * @return the ClassDiagramOptions containing cycle options.
	 */
	public ClassDiagramOptions createOptions() {
		ClassDiagramOptions options = super.createOptions();
		// The groups are copied, so the diagram options own separate copies instead of the objects
		// shown in the view.
		options.getCycleGroups().addAll(EcoreUtil.copyAll(getSelections()));
		return options;
	}

	/**
	 * @see ExplorerAction#getElements()
	 */
	public Collection getElements() {
		Collection all = new ArrayList();
		Collection selectedGroups = getSelections();
		for (Iterator iterator = selectedGroups.iterator(); iterator.hasNext();) {
			Group group = (Group) iterator.next();
			Collection stereotypeNameCollection = CycleDataUtil.getStereotypeNames(group);
			Collection classAndStereotypes = CycleElementFinder.findElements(
					stereotypeNameCollection, group);
			for (Iterator iterator2 = classAndStereotypes.iterator(); iterator2.hasNext();) {
				Element classifier = (Element) iterator2.next();
				// An element found in several selected groups is added once per group, each time
				// keyed with its group.
				all.add(new ElementGroupKey(classifier, group));
			}
		}
		return all;
	}

	/**
	 * @see ExplorerAction#getGroupMembers()
	 */
	@Override
	public Collection getGroupMembers() {
		// A HashSet, so a member of several selected groups is listed once.
		Collection members = new HashSet();
		Collection selectedGroups = getSelections();
		for (Iterator iterator = selectedGroups.iterator(); iterator.hasNext();) {
			Group group = (Group) iterator.next();
			members.addAll(group.getMembers());
		}
		return members;
	}

}
