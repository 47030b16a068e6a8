/*
 * Node agent whose name, image and description are set from outside rather than derived from a
 * model; it always reports itself as an existing folder.
 */
package org.obvelin.tools.modeling.project;

import org.eclipse.swt.graphics.Image;
import org.obvelin.tools.modeling.explorer.Node;

public class StaticNodeAgent extends NodeAgent {
	protected Image image;
	protected String name;
	protected String description;

	public StaticNodeAgent(ProjectManager projectHolder, Node node) {
		super(projectHolder, node);
	}

	public String getName() {
		if (name == null) {
			return "";
		}
		return name;
	}

	public String getTypeName() {
		return "";
	}

	/**
	 * With no description set, one is built from type name and name, so a subclass type name
	 * Package with name core gives "Package core"; here getTypeName is empty, so the name alone is
	 * returned.
	 */
	public String getDescription() {
		if (description == null) {
			if (!"".equals(getTypeName())) {
				return getTypeName() + " " + getName();
			} else {
				return getName();
			}
		}
		return description;
	}

	public Image getImage() {
		return image;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isFolder() {
		return true;
	}

	public boolean isExists() {
		return true;
	}
}
