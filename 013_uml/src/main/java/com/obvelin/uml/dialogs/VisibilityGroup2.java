/*
 * Holds the state of one member list for the classifier display controller: the candidate items,
 * the currently selected subset, the sorter, and five visibility flags. The controller and save
 * read and write these fields directly. The selection is a private HashSet. The constructor seeds
 * it only with caller-selected objects that are among items. addItem, removeItem and setItems
 * later change it without checking items.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BaseComparator;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;

import java.util.HashSet;

class VisibilityGroup2 {
    private ClassifierLabelProvider preferenceSource;
    private ClassifierEditModel editModel;
    /**
     * Package-private, so the controller's static filters iterate it directly.
     */
    Object[] items;
    private HashSet selectedItems;
    /**
     * Null means no sorter was chosen. save then stores null as the sorter label.
     */
    BaseComparator kind;
    boolean publicVisible;
    boolean protectedVisible;
    boolean privateVisible;
    boolean packageVisible;
    boolean staticVisible;

	final ClassifierDisplayController controller;

	/**
	 * Copies instead of keeping the caller's set. Example: items {a, b} and a caller selection {b,
	 * c} give the selection {b}, because c is not an item.
	 */
	public VisibilityGroup2(ClassifierDisplayController controller, ClassifierEditModel editModel, HashSet selectedItems,
			Object[] items,
			BaseComparator kind, ClassifierLabelProvider preferenceSource) {
		super();
		this.controller = controller;
		this.selectedItems = new HashSet();
		this.editModel = editModel;
		this.items = items;
		this.kind = kind;
		this.preferenceSource = preferenceSource;
		Object[] objects = items;
		int length = objects.length;
		for (int i = 0; i < length; i++) {
			Object object = objects[i];
			if (selectedItems.contains(object)) {
				this.selectedItems.add(object);
			}
		}
	}

	public void setFlags(boolean publicVisible, boolean protectedVisible, boolean privateVisible,
			boolean packageVisible, boolean staticVisible) {
		this.publicVisible = publicVisible;
		this.protectedVisible = protectedVisible;
		this.privateVisible = privateVisible;
		this.packageVisible = packageVisible;
		this.staticVisible = staticVisible;
	}

	public boolean isEnumerationKind() {
		return editModel instanceof EnumerationEditModel;
	}

	/**
	 * Returns a new array on each call, in HashSet order.
	 */
	public Object[] getSelectedItems() {
		return selectedItems.toArray();
	}

	public void addItem(Object o) {
		selectedItems.add(o);
	}

	public void removeItem(Object o) {
		selectedItems.remove(o);
	}

	/**
	 * Replaces the whole selection; duplicates in the array collapse into one entry.
	 */
	public void setItems(Object[] array) {
		selectedItems.clear();
		Object[] objects = array;
		int length = objects.length;
		for (int i = 0; i < array.length; i++) {
			selectedItems.add(objects[i]);
		}
	}

	public boolean containsItem(Object o) {
		return selectedItems.contains(o);
	}

	public void setKind(BaseComparator newKind) {
		kind = newKind;
	}

	public BaseComparator getKind() {
		return kind;
	}

	public boolean isPackageVisible() {
		return packageVisible;
	}

	public void setPackageVisible(boolean packageVisible) {
		this.packageVisible = packageVisible;
	}

	public boolean isPrivateVisible() {
		return privateVisible;
	}

	public void setPrivateVisible(boolean privateVisible) {
		this.privateVisible = privateVisible;
	}

	public boolean isProtectedVisible() {
		return protectedVisible;
	}

	public void setProtectedVisible(boolean protectedVisible) {
		this.protectedVisible = protectedVisible;
	}

	public boolean isPublicVisible() {
		return publicVisible;
	}

	public void setPublicVisible(boolean publicVisible) {
		this.publicVisible = publicVisible;
	}

	public boolean isStaticVisible() {
		return staticVisible;
	}

	public void setStaticVisible(boolean staticVisible) {
		this.staticVisible = staticVisible;
	}

	public ClassifierLabelProvider getPreferenceSource() {
		return preferenceSource;
	}

	public Object[] getItems() {
		return items;
	}

	public ClassifierEditModel getEditModel() {

		return editModel;
	}

}
