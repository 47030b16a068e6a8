/*
 * Builds one node of a category tree from an extension configuration element, holding the
 * libraries and profiles declared beneath it. load reads the element's id and name, hooks the node
 * under the category named by its category attribute, and turns each library and profile child
 * into an ExtensionType record. Parents are found or created in the shared id map passed in, so a
 * child can be loaded before its parent. getLibraries and getProfiles walk up the parent chain,
 * giving a node's own entries first and then each ancestor's.
 */
package com.obvelin.uml.dialogs;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;

public class ExtensionCategory {
	protected String name, id;
	protected ExtensionCategory parent;
	/**
	 * Own entries only, in declaration order; the collect methods add the ancestors' entries at
	 * read time.
	 */
	protected Collection libraries = new ArrayList();
	protected Collection profiles = new ArrayList();
	protected Collection children = new ArrayList();

	/**
	 * Each call adds to the collections rather than replacing them, so two elements sharing one id
	 * both land on the same node.
	 */
	public void load(IConfigurationElement element, Map categoriesById) {
		IConfigurationElement ce = element;
		String[] attributes = ce.getAttributeNames();
		for (int i = 0; i < attributes.length; i++) {
			if (attributes[i].equals(ArchitectConstants.ID_ATTRIBUTE)) {
				id = ce.getAttribute(attributes[i]);
			} else if (attributes[i].equals(ArchitectConstants.NAME_ATTRIBUTE)) {
				name = ce.getAttribute(attributes[i]);
			} else if (attributes[i]
					.equals(ArchitectConstants.CATEGORY_ATTRIBUTE)) {
				String catId = ce.getAttribute(attributes[i]);
				ExtensionCategory category2 = (ExtensionCategory) categoriesById
						.get(catId);
				// An unknown parent id gets an empty placeholder stored under that id; when the
				// element with that id is loaded later, the registry finds this same object and
				// load fills in its name.
				if (category2 == null) {
					category2 = new ExtensionCategory();
					categoriesById.put(catId, category2);
				}
				category2.addChild(this);
			}
		}
		// Only child elements named library or profile are read, and unknown attributes on them
		// are skipped.
		IConfigurationElement[] array = ce.getChildren();
		for (int i = 0; i < array.length; i++) {
			IConfigurationElement val = array[i];
			if (val.getName().equals(ArchitectConstants.LIBRARY_ELEMENT)) {
				String[] attributeNames = val.getAttributeNames();
				LibraryElement library = new LibraryElement();
				for (int j = 0; j < attributeNames.length; j++) {
					if (attributeNames[j].equals(ArchitectConstants.URL_ATTRIBUTE)) {
						try {
							String relative = val.getAttribute(attributeNames[j]);
							library.setUrl(resolveUrl(ce
									.getDeclaringExtension().getNamespace(),
									relative));
						} catch (MalformedURLException e) {
							// On a bad URL the error is logged and the library is still added,
							// just without a URL.
							ExceptionLogger.logException(e, MessageBundle
											.getString(421), Messages.getString(556));
						}
					} else if (attributeNames[j]
							.equals(ArchitectConstants.NAME_ATTRIBUTE)) {
						library.setName(val.getAttribute(attributeNames[j]));
					} else if (attributeNames[j]
							.equals(ArchitectConstants.VERSION_ATTRIBUTE)) {
						library.setVersion(val.getAttribute(attributeNames[j]));
					} else if (attributeNames[j]
							.equals(ArchitectConstants.PROVIDER_ATTRIBUTE)) {
						library.setProvider(val.getAttribute(attributeNames[j]));
					} else if (attributeNames[j]
							.equals(ArchitectConstants.ICON_ATTRIBUTE)) {
						library.setIcon(val.getAttribute(attributeNames[j]));
					} else if (attributeNames[j]
							.equals(ArchitectConstants.ID_ATTRIBUTE)) {
						library.setId(val.getAttribute(attributeNames[j]));
					} else if (attributeNames[j]
							.equals(ArchitectConstants.EXPORTED_ATTRIBUTE)) {
						// Only the text true, in any letter case, gives true; any other value
						// gives false.
						library.setExported(Boolean.valueOf(
								val.getAttribute(attributeNames[j]))
								.booleanValue());
					}
				}
				libraries.add(library);
			} else if (val.getName().equals(
					ArchitectConstants.PROFILE_ELEMENT)) {
				String[] attributeNames = val.getAttributeNames();
				ProfileElement profile = new ProfileElement();
				for (int j = 0; j < attributeNames.length; j++) {
					if (attributeNames[j].equals(ArchitectConstants.URL_ATTRIBUTE)) {
						try {
							String relative = val.getAttribute(attributeNames[j]);
							profile.setUrl(resolveUrl(ce
									.getDeclaringExtension().getNamespace(),
									relative));
						} catch (MalformedURLException e) {
							ExceptionLogger.logException(e, MessageBundle
											.getString(421), Messages.getString(556));
						}
					} else if (attributeNames[j]
							.equals(ArchitectConstants.NAME_ATTRIBUTE)) {
						profile.setName(val.getAttribute(attributeNames[j]));
					} else if (attributeNames[j]
							.equals(ArchitectConstants.VERSION_ATTRIBUTE)) {
						profile.setVersion(val.getAttribute(attributeNames[j]));
					} else if (attributeNames[j]
							.equals(ArchitectConstants.PROVIDER_ATTRIBUTE)) {
						profile.setProvider(val.getAttribute(attributeNames[j]));
					} else if (attributeNames[j]
							.equals(ArchitectConstants.ICON_ATTRIBUTE)) {
						profile.setIcon(val.getAttribute(attributeNames[j]));
					} else if (attributeNames[j]
							.equals(ArchitectConstants.ID_ATTRIBUTE)) {
						profile.setId(val.getAttribute(attributeNames[j]));
					} else if (attributeNames[j]
							.equals(ArchitectConstants.EXPORTED_ATTRIBUTE)) {
						profile.setExported(Boolean.valueOf(
								val.getAttribute(attributeNames[j]))
								.booleanValue());
					}
				}
				profiles.add(profile);
			}
		}
	}

	/**
	 * Returns the relative text unchanged and ignores the namespace; being protected, it can be
	 * overridden by a subclass.
	 */
	protected String resolveUrl(String namespace, String relative)
			throws MalformedURLException {
		return relative;
	}

	/**
	 * Reads the id without building a category, so the registry can find an existing node before
	 * load runs; elements with no id attribute all get the same fallback key.
	 */
	public static String readId(IConfigurationElement element) {
		String[] att = element.getAttributeNames();
		for (int i = 0; i < att.length; i++) {
			if (att[i].equals(ArchitectConstants.ID_ATTRIBUTE)) {
				return element.getAttribute(att[i]);
			}
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Recursion moves up one parent per call: a node holding library A whose parent holds B yields
	 * [A, B].
	 */
	protected void collectLibraries(Collection result) {
		result.addAll(getOwnLibraries());
		if (parent != null) {
			parent.collectLibraries(result);
		}
	}

	/**
	 * Returns a fresh list on each call, so changing it does not touch any node.
	 */
	public Collection getLibraries() {
		ArrayList result = new ArrayList();
		collectLibraries(result);
		return result;
	}

	public Collection getOwnLibraries() {
		return libraries;
	}

	protected void collectProfiles(Collection result) {
		result.addAll(getOwnProfiles());
		if (parent != null) {
			parent.collectProfiles(result);
		}
	}

	public Collection getProfiles() {
		ArrayList result = new ArrayList();
		collectProfiles(result);
		return result;
	}

	public ExtensionCategory getParent() {
		return parent;
	}

	public void setParent(ExtensionCategory parent) {
		this.parent = parent;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets the back link before adding, so getParent and the inherited lookups see the new parent;
	 * a repeated call adds the category twice.
	 */
	public boolean addChild(ExtensionCategory category) {
		category.setParent(this);
		return children.add(category);
	}

	public Collection getChildren() {
		return children;
	}

	public Collection getOwnProfiles() {
		return profiles;
	}
}
