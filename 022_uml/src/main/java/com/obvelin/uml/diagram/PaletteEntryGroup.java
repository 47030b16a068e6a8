/*
 * Named group of ValueProperty entries kept in the inherited entries list, with a visibility flag
 * and an image. Two groups are equal when their names match. Children can be found by name, added
 * with the owner set to this group, removed with the owner cleared, or replaced as a whole.
 */
package com.obvelin.uml.diagram;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class PaletteEntryGroup extends EntryElement implements ValueKind {

	private ImageDescriptor image;
	private boolean visible;

	public PaletteEntryGroup(String name) {
		super(1);
		setName(name);
	}

	public PaletteEntryGroup(String name, ValueProperty[] valueProperties) {
		this(name);
		for (int i = 0; i < valueProperties.length; i++) {
			getEntries().add(valueProperties[i]);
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

	@Override
	public boolean equals(Object obj) {
		if (super.equals(obj)) {
			return true;
		}
		if (obj instanceof PaletteEntryGroup) {
			PaletteEntryGroup other = (PaletteEntryGroup) obj;
			return getName().equals(other.getName());
		}
		return false;
	}

	public ValueProperty[] getChildren() {
		return (ValueProperty[]) getEntries().toArray(
				new ValueProperty[getEntries().size()]);
	}

	/**
	 * Returns the first entry whose name equals the given name, or null if none does.
	 */
	public ValueProperty findChild(String name) {
		for (Iterator iter = getEntries().iterator(); iter.hasNext();) {
			ValueProperty element = (ValueProperty) iter.next();
			if (element.getName().equals(name)) {
				return element;
			}
		}
		return null;
	}

	public void addChild(ValueProperty child) {
		getEntries().add(child);
		child.setOwner(this);
	}

	/**
	 * Unlike addChild, entries placed here keep whatever owner they already had.
	 */
	public void setChildren(List children) {
		getEntries().clear();
		for (Iterator iter = children.iterator(); iter.hasNext();) {
			ValueProperty element = (ValueProperty) iter.next();
			getEntries().add(element);
		}
	}

	public void removeChild(ValueProperty child) {
		if (getEntries().remove(child)) {
			child.setOwner((EntryElement) null);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// The copy takes the name, the visibility and a clone of each child, each owned by the
		// copy through addChild; the image is not carried over.
		PaletteEntryGroup clone = new PaletteEntryGroup(getName());
		clone.setVisible(isVisible());
		ValueProperty[] children = getChildren();
		for (int i = 0; i < children.length; i++) {
			clone.addChild((ValueProperty) children[i].clone());
		}
		return clone;
	}
}
