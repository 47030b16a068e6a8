/*
 * Keeps two name-keyed maps of the UML packages and profiles found in the manager's resource set,
 * and rebuilds them lazily by walking that set's content tree. refresh visits each resource whose
 * URI lies under the opened project. It passes objects whose metaclass is exactly Package to
 * addPackage and exactly Profile to addProfile, and subclasses decide what each map stores.
 * Subclass lookups call ensureLoaded first, so after invalidate the next query rebuilds the maps.
 */
package com.obvelin.uml.depanalysis;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.UMLPackage;

public abstract class PackageLookup {

	public final UmlProjectModelManager manager;

	/**
	 * Filled by the subclass in addPackage; a null here means not loaded, which isLoaded relies
	 * on.
	 */
	public HashMap packagesByName;

	public HashMap profilesByName;

	public PackageLookup(UmlProjectModelManager manager) {
		this.manager = manager;
		packagesByName = null;
		profilesByName = null;
	}

	/**
	 * When maps already exist they are cleared rather than replaced, so the map objects stay the
	 * same across refreshes.
	 */
	public void refresh() {
		if (packagesByName == null) {
			packagesByName = new HashMap();
			profilesByName = new HashMap();
		} else {
			packagesByName.clear();
			profilesByName.clear();
		}

		// The eClass comparisons below are exact, so Models and other Package subtypes are not
		// indexed, though their contents are still walked.
		EClass packageClass = UMLPackage.eINSTANCE.getPackage();
		EClass profileClass = UMLPackage.eINSTANCE.getProfile();

		// skip resources outside the opened project
		String openedProjectId = new StringBuffer(String.valueOf(manager.getBridge().getSystem().getPlatformResource())).append(
				"/").append(manager.getProject().getName()).append("/").toString(); //$NON-NLS-1$ //$NON-NLS-2$

		for (TreeIterator itContents = UmlProjectModelManager.getResourceSetOf(manager).getAllContents(); itContents.hasNext();) {
			Object obj = itContents.next();
			// A resource whose URI does not start with the platform prefix plus "/" plus the
			// project name plus "/" is skipped together with its contents.
			if (obj instanceof Resource && !((Resource) obj).getURI().toString().startsWith(openedProjectId)) {
				itContents.prune();
				continue;
			}
			// Packages are not pruned, so packages nested inside them are reached and indexed as
			// well. Every other non-resource object is pruned, so classifiers and their members
			// are never walked.
			if (obj instanceof org.eclipse.uml2.uml.Package) {
				org.eclipse.uml2.uml.Package pkg = (org.eclipse.uml2.uml.Package) obj;
				if (pkg.eClass() == packageClass) {
					addPackage(pkg);
				} else if (pkg.eClass() == profileClass) {
					addProfile(pkg);
				}
			} else if (obj instanceof Resource) {
				// resource, let's go deeper...
			} else {
				// don't go deeper
				itContents.prune();
			}
		}
	}

	public boolean isLoaded() {
		if (packagesByName != null) {
			return true;
		}
		return false;
	}

	public void ensureLoaded() {
		if (!isLoaded()) {
			refresh();
		}
	}

	/**
	 * Only packagesByName is reset. Because isLoaded checks just that map, the next ensureLoaded
	 * runs refresh, which clears profilesByName too.
	 */
	public void invalidate() {
		packagesByName = null;
	}

	public abstract void addPackage(org.eclipse.uml2.uml.Package modelElement);

	public abstract void addProfile(org.eclipse.uml2.uml.Package modelElement);

	public abstract Collection getNestedPackages(org.eclipse.uml2.uml.Package parent, boolean includeProfiles);

	public abstract void collectNestedPackages(org.eclipse.uml2.uml.Package parent, Collection nestedPackages);

	public abstract Collection getAllPackages(boolean includeProfiles);

	public abstract org.eclipse.uml2.uml.Package findPackage(String fullyQualifiedName);

	public abstract Collection getPackages();
}
