/*
 * Keeps a group of diagram models whose children are stored relative to the group's own location.
 * Adding or arranging converts absolute bounds to group-relative ones and may shift the group
 * origin up or left. Removing adds the group location back and hands children to the group's
 * parent. fitToChildren then resizes the group to the union of its children. Some model property
 * changes trigger a refresh.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EClass;

public class GroupEditModelImpl extends AbstractCompartmentPart implements
		GroupEditModel {
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.GROUP_EDIT_MODEL;
	}

	public GroupEditModelImpl() {
		super();
	}

	/**
	 * Keeps only top-most models, dropping any whose ancestor is also in the collection, so a
	 * nested item is not moved twice; an empty input gives the shared immutable empty list.
	 */
	public static Collection withoutDescendants(Collection models) {
		if (models.size() == 0) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new ArrayList();
		Iterator iter = models.iterator();
		while (iter.hasNext()) {
			GraphicalEditModel gem = (GraphicalEditModel) iter.next();
			if (!hasAncestorIn(models, gem)) {
				result.add(gem);
			}
		}
		return result;
	}

	/**
	 * Walks the parent chain up to null; the model itself is not tested, only its ancestors.
	 */
	public static boolean hasAncestorIn(Collection models,
			GraphicalEditModel gem) {
		GraphicalEditModel parent = gem.getParent();
		while (parent != null) {
			if (models.contains(parent)) {
				return true;
			}
			parent = parent.getParent();
		}
		return false;
	}

	public void arrangeChildren(Collection models) {
		Collection gems = withoutDescendants(models);
		if (gems.size() == 0) {
			return;
		}
		if (gems.size() == 0) {
			return;
		}
		Point groupLoc = getLocation();
		Iterator iter;
		Rectangle bounds = null;
		iter = gems.iterator();
		while (iter.hasNext()) {
			GraphicalEditModel gem = (GraphicalEditModel) iter.next();
			Rectangle r2 = gem.getBounds();
			if (bounds == null) {
				bounds = r2;
			} else {
				bounds.union(r2);
			}
		}
		// If the group already has children and its origin lies right of or below the new models,
		// the offsets are clamped to zero or less and existing children are pushed back. Example:
		// group at (50,50) with models starting at (30,60) gives diffX=-20, diffY=0, so each child
		// moves right by 20.
		if (getChildren().size() != 0) {
			int diffX = bounds.x - groupLoc.x;
			int diffY = bounds.y - groupLoc.y;
			if (diffX > 0)
				diffX = 0;
			if (diffY > 0)
				diffY = 0;
			if (diffX < 0 || diffY < 0) {
				iter = getChildren().iterator();
				while (iter.hasNext()) {
					GraphicalEditModel m = (GraphicalEditModel) iter
							.next();
					m.translate(-diffX, -diffY);
				}
			}
			bounds.union(getBounds());
		}
		setSize(bounds.getSize());
		moveTo(bounds.getLocation());
		// Negating the new location gives the offset that turns each model's absolute position
		// into a group-relative one.
		groupLoc = getLocation();
		groupLoc.negate();
		iter = gems.iterator();
		while (iter.hasNext()) {
			GraphicalEditModel gem = (GraphicalEditModel) iter.next();
			gem.moveBy(groupLoc);
			// Calls the superclass directly to skip this class's addChild, which would convert the
			// coordinates a second time.
			super.addChild(gem, -1);
			gem.joinGroup(this);
		}
		fitToChildren();
	}

	public void addModel(GraphicalEditModel nm) {
		addChild(nm);
	}

	/**
	 * A first child gives the group its size and position and sits at (0,0). Otherwise, example:
	 * group at (50,50) and a new child at (40,70) give diffX=-10, so old children shift right by
	 * 10, the group moves to (40,50) and the child ends at (0,20).
	 */
	public GraphicalEditModel addChild(GraphicalEditModel nm,
			int index) {
		Rectangle r1 = nm.getBounds();
		Point groupLoc = getLocation();
		if (getChildren().size() == 0) {
			setSize(r1.getSize());
			setLocation(r1.x, r1.y);
			nm.setLocation(0, 0);
		} else {
			int diffX = r1.x - groupLoc.x;
			int diffY = r1.y - groupLoc.y;
			if (diffX > 0)
				diffX = 0;
			if (diffY > 0)
				diffY = 0;
			if (diffX < 0 || diffY < 0) {
				Iterator iter = getChildren().iterator();
				while (iter.hasNext()) {
					GraphicalEditModel m = (GraphicalEditModel) iter
							.next();
					m.translate(-diffX, -diffY);
				}
				translate(diffX, diffY);
			}

			groupLoc = getLocation();
			nm.translate(-groupLoc.x, -groupLoc.y);
		}
		GraphicalEditModel result = super.addChild(nm, index);
		nm.joinGroup(this);
		fitToChildren();
		return result;
	}

	/**
	 * The child list is copied first so the recursion still reaches every former child after
	 * ungroup has handed them to the parent.
	 */
	public void ungroupAll() {
		List children = new ArrayList(getChildren());
		ungroup();
		Iterator iter = children.iterator();
		while (iter.hasNext()) {
			Object next = iter.next();
			if (next instanceof GroupEditModel) {
				((GroupEditModel) next).ungroupAll();
			}
		}
	}

	/**
	 * Moves only the given models to the group's parent, making their positions absolute again,
	 * then refits the group to the rest.
	 */
	public void moveInto(Collection gems) {
		GraphicalEditModel container = getParent();
		Point groupLoc = getLocation();
		Iterator iter = gems.iterator();
		while (iter.hasNext()) {
			GraphicalEditModel gem = (GraphicalEditModel) iter.next();
			gem.leaveGroup(this);
			gem.translate(groupLoc.x, groupLoc.y);
			container.addChild(gem);
		}
		fitToChildren();
	}

	public void ungroup() {
		GraphicalEditModel container = getParent();
		Point groupLoc = getLocation();
		List children = new ArrayList(getChildren());
		Iterator iter = children.iterator();
		while (iter.hasNext()) {
			GraphicalEditModel gem = (GraphicalEditModel) iter.next();
			gem.leaveGroup(this);
			gem.translate(groupLoc.x, groupLoc.y);
			container.addChild(gem);
		}
	}

	public void reparent(GraphicalEditModel gem) {
		GraphicalEditModel container = getParent();
		Point groupLoc = getLocation();
		gem.leaveGroup(this);
		gem.translate(groupLoc.x, groupLoc.y);
		container.addChild(gem);
		updateGroup();
		fitToChildren();
	}

	/**
	 * Unions the children's bounds in absolute terms, then shifts the children and moves the group
	 * to that union. Example: group at (10,10) and one 20x20 child at (5,0) give union
	 * (15,10,20,20); the child goes to (0,0) and the group to (15,10). With no children nothing
	 * changes.
	 */
	public void fitToChildren() {
		Iterator iter;
		Rectangle bounds = getBounds();
		Rectangle gemsBounds = null;
		iter = getChildren().iterator();
		while (iter.hasNext()) {
			GraphicalEditModel gem = (GraphicalEditModel) iter.next();
			Rectangle r2 = gem.getBounds();
			r2.translate(bounds.x, bounds.y);
			if (gemsBounds == null) {
				gemsBounds = r2;
			} else {
				gemsBounds.union(r2);
			}
		}
		if (gemsBounds == null) {
			return;
		}
		int dx = gemsBounds.x - bounds.x;
		int dy = gemsBounds.y - bounds.y;
		iter = getChildren().iterator();
		while (iter.hasNext()) {
			GraphicalEditModel gem = (GraphicalEditModel) iter.next();
			gem.translate(-dx, -dy);
		}
		setLocation(gemsBounds.x, gemsBounds.y);
		setSize(gemsBounds.getSize());
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		if ("Model.drop.children".equals(property)
				|| "Model.location".equals(property)
				|| "Model.size".equals(property)
				|| "Model.inputs".equals(property)
				|| "Model.layout.pack".equals(property)
				|| "Model.outputs".equals(property)) {
			refresh();
		}
	}
}
