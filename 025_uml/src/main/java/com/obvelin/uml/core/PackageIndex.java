package com.obvelin.uml.core;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Metadata about the packages in a project
 */
public abstract class PackageIndex {

	public final UMLProjectModelManager owner;

	/**
	 * Packages that directly represent model elements
	 */
	public HashMap packagesByName;

	/**
	 * Packages that represent profiles
	 */
	public HashMap profilesByName;

	/**
	 * @param project
	 *            the controlling manager
	 */
	public PackageIndex(UMLProjectModelManager project) {
		super();
		this.owner = project;
		this.packagesByName = null;
		this.profilesByName = null;
	}

	/**
	 * Update the packages in the manager caches from EMF
	 */
	public void loadIndex() {

		// The maps are reused when present. After invalidate the package map is null, so both are
		// replaced.
		if (packagesByName == null) {
			packagesByName = new HashMap();
			profilesByName = new HashMap();
		} else {
			packagesByName.clear();
			profilesByName.clear();
		}

		EClass packageClass = UMLPackage.eINSTANCE.getPackage();
		EClass profileClass = UMLPackage.eINSTANCE.getProfile();

		// Only resources whose URI begins with this project's platform path are indexed. Other
		// resources are pruned together with all their contents.
		String basePath = owner.getBridge().getSystem().getPlatformResource() + "/"
			+ owner.getProject().getName() + "/";

		Object object;

		// Requires the owner's resource set to be loaded already, or there is nothing to walk.
		for (TreeIterator i = UMLProjectModelManager.getResourceSetOf(owner).getAllContents(); i
				.hasNext();) {
			object = i.next();
			if (object instanceof Resource) {
				if (!((Resource) object).getURI().toString().startsWith(
						basePath)) {
					i.prune();
					continue;
				}
			}

			if (object instanceof org.eclipse.uml2.uml.Package) {
				org.eclipse.uml2.uml.Package pkgOrProfile = (org.eclipse.uml2.uml.Package) object;
				// Exact EClass comparison: Models are walked through but not indexed themselves.
				if (pkgOrProfile.eClass() == packageClass) {
					this.addPackage((org.eclipse.uml2.uml.Package) object);
				} else if (pkgOrProfile.eClass() == profileClass) {
					this.addProfile((org.eclipse.uml2.uml.Package) object);
				}
			} else if (object instanceof Resource == false) {
				i.prune();
			}
		}
	}

	/*
	 * @return boolean whether the index may be used without rebuilding
	 */
	public boolean isLoaded() {
		if (this.packagesByName != null)
			return true;
		return false;
	}

	/*
	 * Load the index if it is not loaded yet
	 */
	public void ensureLoaded() {
		if (!isLoaded())
			loadIndex();
	}

	/*
	 * Empty the index to ensure it is rebuilt on demand
	 */
	public void invalidate() {
		// Clearing only the package map is enough, since isLoaded checks only that map and
		// loadIndex then rebuilds both.
		this.packagesByName = null;
	}

	public abstract void addPackage(org.eclipse.uml2.uml.Package pkg);

	public abstract void addProfile(org.eclipse.uml2.uml.Package pkg);

	public abstract Collection getChildPackages(
			org.eclipse.uml2.uml.Package parent, boolean showProfiles);

	public abstract void collectSubPackagesInto(
			org.eclipse.uml2.uml.Package parent, Collection dest);

	public abstract Collection getAllPackages(boolean showProfiles);

	public abstract org.eclipse.uml2.uml.Package findPackageByName(String name);

	public abstract Collection getPackages();

}
