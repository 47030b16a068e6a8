/*
 * Presents several UML packages as one package. The union of the members' stereotypes serves as
 * its own, the name joins the member names, and the resource is the first member's. When a member
 * is added, each of its outgoing dependencies is recorded, and those whose supplier lies outside
 * the merged set are copied as new dependencies with this package as client. An adapter on each
 * member drops it from the list on a REMOVE notification. destroy removes the adapters and the
 * copies.
 */
package com.obvelin.uml.common.uml2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.internal.impl.PackageImpl;
import org.eclipse.uml2.uml.internal.operations.StereotypeOperations;

public class MergedPackage extends PackageImpl {
	/**
	 * Member packages in insertion order; addPackage flattens MergedPackage arguments, so only
	 * their members are added here.
	 */
	private final List packages = new ArrayList();
	/**
	 * Original dependencies of the members, returned by getActualClientDependencies.
	 */
	private final EList dependencies = new BasicEList();
	/**
	 * Dependencies this class created in the model; destroy deletes exactly these.
	 */
	private final EList createdDependencies = new BasicEList();
	private AdapterImpl removeAdapter = new AdapterImpl() {
		public void notifyChanged(Notification notification) {
			// Any REMOVE event sent by a member, whatever was removed from it, takes that member
			// out of the list.
			if (notification.getEventType() != Notification.REMOVE) {
				return;
			}
			Object notifier = notification.getNotifier();
			packages.remove(notifier);
		}
	};

	public MergedPackage() {
		super();
	}

	public MergedPackage(org.eclipse.uml2.uml.Package qualifiedPackage) {
		super();
		addPackage(qualifiedPackage);
	}

	public void addPackage(org.eclipse.uml2.uml.Package pkg) {
		if (packages.contains(pkg)) {
			return;
		}
		// Borrows the member's model as container so getModel() works; updateDependencies needs it
		// to create new dependencies.
		if (getModel() == null) {
			eContainer = (InternalEObject) pkg.getModel();
		}
		// A merged argument is flattened: its members are added one by one, skipping those already
		// present.
		if (pkg instanceof MergedPackage) {
			MergedPackage mergedPackage = (MergedPackage) pkg;
			for (org.eclipse.uml2.uml.Package qualifedPackage : (List<org.eclipse.uml2.uml.Package>) mergedPackage
					.getPackages()) {
				if (!contain(qualifedPackage)) {
					doAddPackage(qualifedPackage);
				}
			}
		} else {
			doAddPackage(pkg);
		}
	}

	private void doAddPackage(org.eclipse.uml2.uml.Package pkg) {
		packages.add(pkg);
		pkg.eAdapters().add(removeAdapter);
		updateDependencies(pkg);
	}

	private void updateDependencies(org.eclipse.uml2.uml.Package pkg) {
		for (Iterator iterator = pkg.getClientDependencies().iterator(); iterator
				.hasNext();) {
			Dependency dependency = (Dependency) iterator.next();
			// Only the first supplier is considered.
			org.eclipse.uml2.uml.Package qualifedPackage = (org.eclipse.uml2.uml.Package) dependency
					.getSuppliers().get(0);
			// Dependencies between two members are not copied: if A depends on B and C, and A and
			// B are merged, only A to C gets a copy.
			if (!contain(qualifedPackage)) {
				Dependency newDependency = (Dependency) getModel()
						.createPackagedElement(null, dependency.eClass());
				newDependency.getSuppliers().add(qualifedPackage);
				newDependency.getClients().add(this);
				createdDependencies.add(newDependency);
				for (Iterator stereotype = dependency.getAppliedStereotypes()
						.iterator(); stereotype.hasNext();) {
					Stereotype sourceStereotype = (Stereotype) stereotype
							.next();
					// Stereotypes are matched by qualified name against those applicable to the
					// copy.
					Stereotype appliedStereotype = newDependency
							.getApplicableStereotype(sourceStereotype
									.getQualifiedName());
					StereotypeOperations.applyStereotype(newDependency,
							appliedStereotype);
				}
			}
			// The original is recorded whether or not a copy was made.
			dependencies.add(dependency);
		}
		updateDependencies();
	}

	/**
	 * Removes own client dependencies that point at a member or repeat an earlier one. All
	 * identifiers are gathered first and the second pass consumes them, so the first dependency of
	 * each identifier keeps its entry while later equal ones find it gone.
	 */
	private void updateDependencies() {
		List removeList = new ArrayList();
		Set identifiers = new HashSet();
		for (Iterator iterator = getClientDependencies().iterator(); iterator
				.hasNext();) {
			Dependency dependency = (Dependency) iterator.next();
			identifiers.add(DependencyIdentifier.createIdentifier("",
					dependency));
		}
		for (Iterator iterator = getClientDependencies().iterator(); iterator
				.hasNext();) {
			Dependency dependency = (Dependency) iterator.next();
			if (shouldRemoved(dependency, identifiers)) {
				removeList.add(dependency);
			}
		}
		getClientDependencies().removeAll(removeList);
		removeList.clear();
		identifiers.clear();
	}

	/**
	 * Example: for two dependencies with equal identifiers, the first call removes the identifier
	 * and returns false; the second finds nothing to remove and returns true.
	 */
	private boolean shouldRemoved(Dependency dependency, Collection identifiers) {
		if (contain((org.eclipse.uml2.uml.Package) dependency.getSuppliers()
				.get(0))) {
			return true;
		}
		return !identifiers.remove(DependencyIdentifier.createIdentifier("",
				dependency));
	}

	@Override
	public EList getApplicableStereotypes() {
		EList result = new BasicEList();
		// The set drops stereotypes shared by several members; the result's order is unspecified.
		Set stereotypes = new HashSet();
		for (org.eclipse.uml2.uml.Package pkg : (List<org.eclipse.uml2.uml.Package>) packages) {
			stereotypes.addAll(pkg.getApplicableStereotypes());
		}
		result.addAll(stereotypes);
		return result;
	}

	@Override
	public EList getAppliedStereotypes() {
		EList result = new BasicEList();
		Set stereotypes = new HashSet();
		for (org.eclipse.uml2.uml.Package pkg : (List<org.eclipse.uml2.uml.Package>) packages) {
			stereotypes.addAll(pkg.getAppliedStereotypes());
		}
		result.addAll(stereotypes);
		return result;
	}

	public Resource eResource() {
		if (packages.isEmpty()) {
			return null;
		}
		return ((org.eclipse.uml2.uml.Package) packages.get(0)).eResource();
	}

	/**
	 * Check whether contain pkg in merged package.
	 */
	public boolean contain(org.eclipse.uml2.uml.Package pkg) {
		return packages.contains(pkg);
	}

	/**
	 * Get all uml2 packages.
	 */
	public List getPackages() {
		// Live list, not a copy: changes through it skip the adapter and dependency bookkeeping.
		return packages;
	}

	public String getName() {
		StringBuffer buf = new StringBuffer();
		for (Iterator it = packages.iterator(); it.hasNext();) {
			buf.append(((org.eclipse.uml2.uml.Package) it.next()).getName());
			if (it.hasNext()) {
				// Members named a and b give "a?b".
				buf.append("?");
			}
		}
		return buf.toString();
	}

	public EList getActualClientDependencies() {
		return dependencies;
	}

	public void destroy() {
		for (org.eclipse.uml2.uml.Package pkg : (List<org.eclipse.uml2.uml.Package>) packages) {
			// Adapters come off first so later member changes no longer reach this object.
			pkg.eAdapters().remove(removeAdapter);
		}
		packages.clear();
		for (Iterator iterator = createdDependencies.iterator(); iterator.hasNext();) {
			Dependency dependency = (Dependency) iterator.next();
			dependency.destroy();
		}
		createdDependencies.clear();
		dependencies.clear();
		super.destroy();
	}
}
