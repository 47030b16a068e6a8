/*
 * Named group node that holds ActionItem2 children in the list from getChildren, with an optional
 * image and a visibility flag that starts false. Groups compare equal by name, and clone copies
 * the name, the visibility and a clone of each item.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class ItemGroup extends ActionNode  implements ActionItemContainer {
	private ImageDescriptor image;
	private boolean visible;
	
	public ItemGroup(String name) {
		super(1);
		setName(name);
	}
	
	/**
	 * Items added here, like those from setItems, go into the list without setParent, whereas
	 * addItem also makes this group their parent.
	 */
	public ItemGroup(String name, ActionItem2[] items) {
		this(name);
		for (int i = 0; i < items.length; i++) {
			getChildren().add(items[i]);
		}
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public ImageDescriptor getImage() {
		return image;
	}
	
	public void setImage(ImageDescriptor image) {
		this.image = image;
	}
	
	/**
	 * Two distinct groups with the same name are equal; a non-group is equal only when
	 * super.equals says so.
	 */
	public boolean equals(Object o) {
		if (super.equals(o))
			return true;
		if (!(o instanceof ItemGroup))
			return false;
		ItemGroup another = (ItemGroup)o;
		return getName().equals(another.getName());
	}
	
	public ActionItem2[] getItems() {
		return (ActionItem2[])getChildren().toArray(
				new ActionItem2[getChildren().size()]);
	}
	
	/**
	 * Returns the first child with this name, or null when none matches.
	 */
	public ActionItem2 getItem(String aName) {
		for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
			ActionItem2 item = (ActionItem2)iter.next();
			if (item.getName().equals(aName)) {
				return item;
			}
		}
		return null;
	}
	
	public void addItem(ActionItem2 aItem) {
		getChildren().add(aItem);
		aItem.setParent(this);		
	}

	public void setItems(List list) {
		getChildren().clear();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			ActionItem2 item = (ActionItem2) iter.next();
			getChildren().add(item);
		}
	}
	
	/**
	 * The item's parent is cleared only when the item was actually in the list.
	 */
	public void removeItem(ActionItem2 aItem) {
		if (getChildren().remove(aItem)) {
			aItem.setParent((ActionNode)null);
		}
	}
	
	public Object clone() throws CloneNotSupportedException {
		ItemGroup cloneObj = new ItemGroup(getName());
		cloneObj.setVisible(isVisible());		
		ActionItem2[] items = getItems();
		for (int i = 0; i < items.length; i++) {
			// Each clone goes through addItem, so its parent becomes the new group rather than
			// this one.
			ActionItem2 item = (ActionItem2)items[i].clone();
			cloneObj.addItem(item);
		}
		return cloneObj;
	}

}
