/*
 * Content provider for the cycle tree. It indexes the input collection of CycleExplorerData by
 * project, so the roots are projects. Each Group's children are built once as CycleNode wrappers
 * of its filtered elements and then cached. Both maps are emptied whenever the input changes, and
 * tree or list mode is switched through property change events.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.uml2.uml.Element;

public class CycleTreeContentProvider extends BaseTreeContentProvider {

	private final Map cycleDataByProject = new HashMap();
	private final Map childrenCache = new HashMap();
	private boolean treeMode = true;

	public CycleTreeContentProvider(Map treeExpandedByObject) {
		super(treeExpandedByObject);
	}

	public CycleExplorerData getCycleData(IProject project) {
		return (CycleExplorerData) cycleDataByProject.get(project);
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Collection) {
			return cycleDataByProject.keySet().toArray();
		}
		return super.getElements(inputElement);
	}

	protected Object[] getElementNodes(Group group) {
		// A cached array is returned as it is, so a group's nodes keep the filter result of its
		// first request until the input changes.
		if (childrenCache.containsKey(group)) {
			return (Object[]) childrenCache.get(group);
		}
		List result = new ArrayList();
		Collection<Element> elements = (Collection<Element>) GroupElementFilter.filter(
				CycleExplorerHelper.getProjectOfGroup(group), group);
		for (Element e : elements) {
			result.add(new CycleNode(e, group));
		}
		Object[] objectList = result.toArray();
		childrenCache.put(group, objectList);
		return objectList;
	}

	public boolean hasChildren(Object element) {
		if (element instanceof IProject) {
			return true;
		}
		return super.hasChildren(element);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		List list = new ArrayList();
		cycleDataByProject.clear();
		childrenCache.clear();
		// Null or non-Collection input leaves the project map empty.
		if ((newInput == null) || !(newInput instanceof Collection)) {
		} else {
			list.addAll((Collection) newInput);
		}
		Iterator iterator = list.iterator();
		Object cycleData;
		// Every input item is cast to CycleExplorerData and keyed by its project; when two items
		// share a project, only the later one is kept.
		for (; iterator.hasNext(); cycleDataByProject.put(((CycleExplorerData) cycleData).getProject(), cycleData)) {
			cycleData = iterator.next();

		}
		super.inputChanged(viewer, oldInput, newInput);
	}

	protected boolean isTreeMode() {
		return treeMode;
	}

	public void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getProperty();
		if ("display cycle as a tree".equals(propertyName)) {
			treeMode = true;
		} else if ("Display cycle as a list".equals(propertyName)) {
			treeMode = false;
		}
	}
}
