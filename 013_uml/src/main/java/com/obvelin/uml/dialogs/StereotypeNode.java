/*
 * Tree node for one stereotype whose children are its StereotypePropertyItem entries, with kind 1
 * set in the constructor. Equality goes by name, and clone builds a deep copy whose property
 * copies are owned by the new node.
 */
package com.obvelin.uml.dialogs;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A Top-level Stereotype Node
 */

public class StereotypeNode extends StereotypeTreeItem implements NodeKinds {
	private ImageDescriptor icon;

	/**
	 * StereotypeSupport.toValueMap skips nodes with this flag set; clone copies it.
	 */
	private boolean valid;

	public StereotypeNode(String stereotypeName) {
		// kind 1 marks a stereotype node
		super(1);
		setName(stereotypeName);
	}

	/**
	 * Children added through this constructor do not get their owner set, unlike addProperty.
	 */
	public StereotypeNode(String stereotypeName, StereotypePropertyItem[] props) {
		this(stereotypeName);

		for (int i = 0; i < props.length; i++) {
			StereotypePropertyItem pi = props[i];
			getChildren().add(pi);
		}
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	/**
	 * @return Returns the icon.
	 */
	public ImageDescriptor getIcon() {
		return icon;
	}

	/**
	 * @param icon
	 *            The icon to set.
	 */
	public void setIcon(ImageDescriptor icon) {
		this.icon = icon;
	}

	// /////////////////////////////
	// Property management
	// /////////////////////////////

	@Override
	public boolean equals(Object other) {
		// After super.equals, any two StereotypeNodes with equal names match regardless of
		// properties; a null name on this node throws NullPointerException.
		if (super.equals(other))
			return true;

		if (!(other instanceof StereotypeNode))
			return false;

		StereotypeNode otherStereotype = (StereotypeNode) other;
		return getName().equals(otherStereotype.getName());
	}

	public StereotypePropertyItem[] getProperties() {
		// The cast holds only while every child is a StereotypePropertyItem; the array is a fresh
		// copy in child order.
		return (StereotypePropertyItem[]) (getChildren().toArray(new StereotypePropertyItem[getChildren().size()]));
	}

	public StereotypePropertyItem findProperty(String propertyName) {
		// A linear scan returns the first child with exactly this name, or null when none matches.
		for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
			StereotypePropertyItem spi = (StereotypePropertyItem) iter.next();
			if (spi.getName().equals(propertyName)) {
				return spi;
			}
		}

		return null;
	}

	public void addProperty(StereotypePropertyItem property) {
		getChildren().add(property);
		property.setOwner(this);
	}

	public void setProperties(List properties) {
		getChildren().clear();

		for (Iterator iter = properties.iterator(); iter.hasNext();) {
			StereotypePropertyItem prop = (StereotypePropertyItem) iter.next();
			getChildren().add(prop);
		}
	}

	public void removeProperty(StereotypePropertyItem property) {
		// The owner is cleared only when the item really was a child.
		if (getChildren().remove(property))
			property.setOwner((StereotypeTreeItem) null);
	}

	// /////////////////////////////
	// StereotypeNode clean clone
	// /////////////////////////////
	@Override
	protected Object clone() {
		// The icon is not copied. Properties go through addProperty, so each copy's owner is the
		// new node; two properties give two separate copies.
		StereotypeNode result = new StereotypeNode(getName());
		result.setValid(isValid());

		StereotypePropertyItem[] props = getProperties();
		for (int i = 0; i < props.length; i++) {
			StereotypePropertyItem element = props[i];
			result.addProperty((StereotypePropertyItem) element.clone());
		}
		return result;
	}

}
