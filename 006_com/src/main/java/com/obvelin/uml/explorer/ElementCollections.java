/*
 * Holds a named group of three lists: explorer roots, label rules and item collections. It also
 * holds a NodeFilter owner and two lazily built sets of names. Each list starts as an empty
 * ArrayList and is exposed through live accessors, add/remove/clear methods and array copies. The
 * two name sets are built on their first request and then kept as they are. None of the add,
 * remove or set methods in this class clears them, so a caller must set the public cache field
 * back to null to get the current contents.
 */
package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class ElementCollections {

	public NodeFilter owner;

	/**
	 * Null until getCachedNames fills it; being public, setting it to null forces a rebuild.
	 */
	public Collection cachedNames;

	/**
	 * Null until getCachedTypeNames fills it; being public, setting it to null forces a rebuild.
	 */
	public Collection cachedTypeNames;

	/**
	 * getRoots returns this list itself rather than a copy, so changes made through the returned
	 * collection also change this object.
	 */
	private Collection roots = new ArrayList();

	public Collection getRoots() {
		return roots;
	}

	public Iterator iterateRoots() {
		return roots.iterator();
	}

	public boolean isRootsEmpty() {
		return roots.isEmpty();
	}

	public boolean containsRoot(ExplorerRoot root) {
		return roots.contains(root);
	}

	public boolean containsAllRoots(Collection c) {
		return roots.containsAll(c);
	}

	public int rootCount() {
		return roots.size();
	}

	public ExplorerRoot[] toRootArray() {
		// Passes a correctly sized ExplorerRoot[] so toArray fills it directly and the cast to
		// ExplorerRoot[] holds.
		return (ExplorerRoot[]) roots.toArray(new ExplorerRoot[roots.size()]);
	}

	public ExplorerRoot[] toRootArray(ExplorerRoot array[]) {
		// Under the Collection.toArray contract, a too-small array makes toArray allocate a new
		// one of the same runtime type, and a larger one gets a null after the last element.
		return (ExplorerRoot[]) roots.toArray(array);
	}

	public boolean addRoot(ExplorerRoot root) {
		return roots.add(root);
	}

	public void setRoots(Collection values) {
		// Keeps the given collection as the live list without copying it, so the caller's later
		// edits show up here and later add/remove calls change the caller's collection.
		this.roots = values;
	}

	public boolean removeRoot(ExplorerRoot root) {
		return roots.remove(root);
	}

	public void clearRoots() {
		roots.clear();
	}

	private Collection labelRules = new ArrayList();

	public Collection getLabelRules() {
		return labelRules;
	}

	public Iterator iterateLabelRules() {
		return labelRules.iterator();
	}

	public boolean isLabelRulesEmpty() {
		return labelRules.isEmpty();
	}

	public boolean containsLabelRule(LabelRule rule) {
		return labelRules.contains(rule);
	}

	public boolean containsAllLabelRules(Collection c) {
		return labelRules.containsAll(c);
	}

	public int labelRuleCount() {
		return labelRules.size();
	}

	public LabelRule[] toLabelRuleArray() {
		return (LabelRule[]) labelRules.toArray(new LabelRule[labelRules.size()]);
	}

	public LabelRule[] toLabelRuleArray(LabelRule array[]) {
		return (LabelRule[]) labelRules.toArray(array);
	}

	public boolean addLabelRule(LabelRule rule) {
		return labelRules.add(rule);
	}

	public void setLabelRules(Collection values) {
		this.labelRules = values;
	}

	public boolean removeLabelRule(LabelRule rule) {
		return labelRules.remove(rule);
	}

	public void clearLabelRules() {
		labelRules.clear();
	}

	private String name = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private Collection itemCollections = new ArrayList();

	public Collection getItemCollections() {
		return itemCollections;
	}

	public Iterator iterateItemCollections() {
		return itemCollections.iterator();
	}

	public boolean isItemCollectionsEmpty() {
		return itemCollections.isEmpty();
	}

	public boolean containsItemCollection(ItemCollection collection) {
		return itemCollections.contains(collection);
	}

	public boolean containsAllItemCollections(Collection c) {
		return itemCollections.containsAll(c);
	}

	public int itemCollectionCount() {
		return itemCollections.size();
	}

	public ItemCollection[] toItemCollectionArray() {
		return (ItemCollection[]) itemCollections.toArray(new ItemCollection[itemCollections.size()]);
	}

	public ItemCollection[] toItemCollectionArray(ItemCollection array[]) {
		return (ItemCollection[]) itemCollections.toArray(array);
	}

	public boolean addItemCollection(ItemCollection collection) {
		return itemCollections.add(collection);
	}

	public void setItemCollections(Collection values) {
		this.itemCollections = values;
	}

	public boolean removeItemCollection(ItemCollection collection) {
		return itemCollections.remove(collection);
	}

	public void clearItemCollections() {
		itemCollections.clear();
	}

	public NodeFilter getOwner() {
		return owner;
	}

	public void setOwner(NodeFilter owner) {
		this.owner = owner;
	}

	public Collection getCachedNames() {
		// Built once; label rules added or removed later are not reflected until the field is
		// reset.
		if (cachedNames == null) {
			cachedNames = new HashSet();
			Iterator itRules = getLabelRules().iterator();
			while (itRules.hasNext()) {
				LabelRule lr = (LabelRule) itRules.next();
				String n = lr.getName();
				// Rules with a null name are skipped, and the HashSet merges duplicates. For
				// example, rules named "a", "b", "a" and null give the set {"a", "b"}.
				if (n != null) {
					cachedNames.add(n);
				}
			}
		}
		return cachedNames;
	}

	public Collection getCachedTypeNames() {
		// Built once from the roots present at that moment.
		if (cachedTypeNames == null) {
			cachedTypeNames = new HashSet();
			Iterator itRoots = getRoots().iterator();
			while (itRoots.hasNext()) {
				ExplorerRoot root = (ExplorerRoot) itRoots.next();
				// Names come from each root's own item collections, not from this object's
				// itemCollections list.
				Collection collections = root.getItemCollections();
				Iterator itCollections = collections.iterator();
				while (itCollections.hasNext()) {
					ItemCollection b = (ItemCollection) itCollections.next();
					String n = b.getName();
					if (n != null) {
						cachedTypeNames.add(n);
					}
				}
			}
		}
		return cachedTypeNames;
	}

}
