/*
 * Builds a package tree inside a caller-supplied map keyed by complete name. registerPackage
 * splits a name at its last separator, creates or reuses nodes for the name and its parent, and
 * links them. childPackagesOf and collectTopLevelPackages then read the same map. A parent node
 * can exist without a package until that package is registered itself.
 */
package com.obvelin.uml.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A package in the project structure
 */
public class PackageNode {
	public PackageNode parent;
	public org.eclipse.uml2.uml.Package pkg;
	/**
	 * Starts as the shared immutable empty list, so callers must not add to the result of
	 * getChildPackages while no child has been added yet.
	 */
	public Collection childPackages = Collections.EMPTY_LIST;

	public PackageNode() {
	}

	/**
	 * @param pkg
	 */
	public void addChildPackage(org.eclipse.uml2.uml.Package pkg) {
		// This is an identity check: the first child replaces the shared empty list with a private
		// ArrayList.
		if (childPackages == Collections.EMPTY_LIST) {
			childPackages = new ArrayList();
		}
		childPackages.add(pkg);
	}

	public org.eclipse.uml2.uml.Package getPackage() {
		return pkg;
	}

	/**
	 * @param pkg
	 */
	public void setPackage(org.eclipse.uml2.uml.Package pkg) {
		this.pkg = pkg;
	}

	public Collection getChildPackages() {
		return childPackages;
	}

	public PackageNode getParent() {
		return parent;
	}

	/**
	 * @param parent
	 */
	public void setParent(PackageNode parent) {
		this.parent = parent;
	}
	
	/**
	 * @param pkg
	 * @param packageName
	 * @param separator
	 * @param index
	 */
	public static void registerPackage(org.eclipse.uml2.uml.Package pkg, String packageName, String separator, HashMap index) {

		String parentName = null;

		// For "a.b.c" with separator "." the index is 3 and the parent name is "a.b". A name
		// without the separator has no parent.
		int idx = packageName.lastIndexOf(separator);
		
		if (idx != -1) {
			parentName = packageName.substring(0, idx);
		}

		PackageNode node = (PackageNode) index.get(packageName);
		
		if (node == null) {
			node = new PackageNode();
			index.put(packageName, node);
		}

		node.setPackage(pkg);

		if (parentName != null) {
			PackageNode parentNode = (PackageNode) index.get(parentName);
			// If the parent is not registered yet, a placeholder with no package is created. A
			// later registerPackage for that name fills it in.
			if (parentNode == null) {
				parentNode = new PackageNode();
				index.put(parentName, parentNode);
			}
			parentNode.addChildPackage(pkg);
			node.setParent(parentNode);
		}

	}

	/**
	 * @param pkg
	 * @param packageName
	 * @return
	 */
	public static Collection childPackagesOf(org.eclipse.uml2.uml.Package pkg, String packageName, HashMap index) {
		PackageNode node = (PackageNode) index.get(packageName);
		if (node != null) {
			return node.getChildPackages();
		} else {
			return Collections.EMPTY_LIST;
		}
	}

	/**
	 * @param index
	 * @return
	 */
	public static Collection collectTopLevelPackages(HashMap index) {
		Collection topLevel = new ArrayList();
		for (Iterator iter = index.values().iterator(); iter.hasNext();) {
			PackageNode node = (PackageNode) iter.next();
			// Placeholder nodes are skipped, since they have no package.
			if (node.getParent() == null && node.getPackage() != null) {
				topLevel.add(node.getPackage());
			}
		}
		return topLevel;
	}
}
