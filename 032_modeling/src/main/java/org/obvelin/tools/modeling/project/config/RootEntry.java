/*
 * Top-level explorer root: id, name, description, optional icon and the resources grouped under
 * it. ExplorerSetting creates it from a root element, and segments found later by id can add more
 * resources.
 */
package org.obvelin.tools.modeling.project.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.swt.graphics.Image;

public class RootEntry {
	/**
	 * id
	 */
	private String id = "";

	public String getID() {
		return id;
	}

	public void setID(String value) {
		id = value;
	}

	/**
	 * name
	 */
	private String name = "";

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	/**
	 * description
	 */
	private String description = "";

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		description = value;
	}

	/**
	 * resources
	 */
	private Collection<Resource> resources = new ArrayList<Resource>();
	/**
	 * Null when the root element declares no image attribute.
	 */
	private Image icon;

	public Collection<Resource> getResources() {
		return resources;
	}

	public Iterator<Resource> resourcesIterator() {
		return resources.iterator();
	}

	public boolean isResourcesEmpty() {
		return resources.isEmpty();
	}

	public boolean containsResources(Resource elem) {
		return resources.contains(elem);
	}

	public boolean containsAllResources(Collection<Resource> elems) {
		return resources.containsAll(elems);
	}

	public int resourcesSize() {
		return resources.size();
	}

	public Resource[] resourcesToArray() {
		return resources.toArray(new Resource[resources.size()]);
	}

	public Resource[] resourcesToArray(Resource[] array) {
		return resources.toArray(array);
	}

	public boolean addResources(Resource elem) {
		return resources.add(elem);
	}

	public void setResources(Collection<Resource> resources) {
		this.resources = resources;
	}

	public boolean removeResources(Resource elem) {
		return resources.remove(elem);
	}

	public void clearResources() {
		resources.clear();
	}

	public Image getIcon() {
		return icon;
	}

	public void setIcon(Image icon) {
		this.icon = icon;
	}
	
	
}
