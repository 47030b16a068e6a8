/*
 * A list of TreeNode children that keeps each child's parent link in step with membership: adding
 * an element sets its parent to the owning node, and removing it sets the parent to null. Bulk
 * add, remove and retain throw UnsupportedOperationException, so changes go through the
 * single-element methods. Elements are cast to TreeNode, so any other object fails with
 * ClassCastException.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;

class ChildList2 extends ArrayList {
	private static final long serialVersionUID = 1L;
	final TreeNode owner ;
	ChildList2(TreeNode owner) {
		this.owner = owner;
	}
	
	@Override
	public void add(int index, Object element) {
		((TreeNode)element).setParent(owner);
		super.add(index, element);
	}
	@Override
	public boolean add(Object o) {
		((TreeNode)o).setParent(owner);
		return super.add(o);
	}
	
	@Override
	public boolean addAll(Collection c) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean addAll(int index, Collection c) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public Object remove(int index) {
		// The child is read before the removal so its parent can still be cleared; an index out of
		// range fails here, before the list changes.
		TreeNode child = (TreeNode)get(index);
		if (child != null) {
			child.setParent(null);
		}
		return super.remove(index);
	}
	
	@Override
	public boolean remove(Object o) {
		((TreeNode)o).setParent(null);
		return super.remove(o);
	}
	
	@Override
	public boolean removeAll(Collection c) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean retainAll(Collection c) {
		throw new UnsupportedOperationException();
	}
}
