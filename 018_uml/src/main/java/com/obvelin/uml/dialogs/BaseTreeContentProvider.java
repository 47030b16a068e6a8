package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree of the cycle explorer: project, its cycle sets, their cycles, then each cycle's elements.
 * A cycle also shows its nested cycles. As a list, a project shows its cycles directly and a cycle
 * only its elements. Elements whose children were fetched are marked
 * in the shared map, so later child checks ask the real children.
 */
public abstract class BaseTreeContentProvider implements ITreeContentProvider, IPropertyChangeListener {

	private static final Object[] NO_CHILDREN = new Object[0];

	protected final Map treeExpandedByObject;

	public BaseTreeContentProvider(Map treeExpandedByObject) {
		this.treeExpandedByObject = treeExpandedByObject;
	}

	/**
	 * For a tree of its own (the cycle change dialog's): the input is a list of cycles of the
	 * project, and no cycle data of the view is read.
	 */
	public BaseTreeContentProvider(IProject project) {
		this(new HashMap());
	}

	public CycleExplorerData getCycleData(IProject project) {
		return null;
	}

	protected Object[] getElementNodes(Group group) {
		return NO_CHILDREN;
	}

	protected boolean isTreeMode() {
		return true;
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof CycleExplorerData) {
			return getChildren(((CycleExplorerData) inputElement).getProject());
		}
		if (inputElement instanceof Collection) {
			return ((Collection) inputElement).toArray();
		}
		return NO_CHILDREN;
	}

	public Object[] getChildren(Object parentElement) {
		treeExpandedByObject.put(parentElement, Boolean.TRUE);
		if (parentElement instanceof IProject) {
			CycleExplorerData data = getCycleData((IProject) parentElement);
			if (data == null) {
				return NO_CHILDREN;
			}
			if (isTreeMode()) {
				return data.getCycles().toArray();
			}
			List groups = new ArrayList();
			for (Iterator iter = data.getCycles().iterator(); iter.hasNext();) {
				groups.addAll(((GroupSet) iter.next()).getGroups());
			}
			return groups.toArray();
		}
		if (parentElement instanceof GroupSet) {
			return ((GroupSet) parentElement).getGroups().toArray();
		}
		if (parentElement instanceof Group) {
			return getChildrenForGroup((Group) parentElement);
		}
		if (parentElement instanceof GroupNode) {
			return getElementNodes(((GroupNode) parentElement).getGroup());
		}
		return NO_CHILDREN;
	}

	protected Object[] getChildrenForGroup(Group group) {
		if (!isTreeMode()) {
			return getElementNodes(group);
		}
		// As a tree, a cycle shows its nested cycles before its own elements.
		List children = new ArrayList(group.getMembers());
		children.addAll(Arrays.asList(getElementNodes(group)));
		return children.toArray();
	}

	public Object getParent(Object element) {
		if (element instanceof CycleNode) {
			return ((CycleNode) element).getGroup();
		}
		if (element instanceof Group) {
			return isTreeMode() ? ((Group) element).eContainer() : CycleExplorerHelper.getProjectOfGroup((Group) element);
		}
		if (element instanceof GroupSet) {
			return CycleExplorerHelper.getProjectOfSet((GroupSet) element);
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		if (element instanceof GroupSet) {
			return !((GroupSet) element).getGroups().isEmpty();
		}
		if (element instanceof Group || element instanceof GroupNode) {
			// Computing a cycle's elements is costly, so it is only done once the cycle was opened.
			return !treeExpandedByObject.containsKey(element) || getChildren(element).length > 0;
		}
		return false;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (oldInput != newInput) {
			treeExpandedByObject.clear();
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
	}

	public void dispose() {
	}
}
