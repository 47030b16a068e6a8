/*
 * Presents several UML Dependency objects as one Dependency. addDependency flattens nested merged
 * dependencies, skips duplicates and attaches a shared removal adapter to each plain member;
 * stereotype queries return the union over members, stereotype changes go to the first member that
 * accepts them, and resource, clients and suppliers come from the first member.
 */
package com.obvelin.uml.common.uml2.model;

import com.obvelin.uml.reverse.DependencyRemovalAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.internal.impl.DependencyImpl;

public class MergedDependency extends DependencyImpl {
	/**
	 * set[(ClassA,ClassB), (ClassB,ClassC)].
	 */
	public final List dependencies = new ArrayList();
	/**
	 * Adapter attached to every dependency merged into this one.
	 */
	private AdapterImpl removeAdapter = new DependencyRemovalAdapter(this);
	
	/**
	 * Leaves the list empty; getClients and getSuppliers need at least one member added first, or
	 * get(0) throws IndexOutOfBoundsException.
	 */
	public MergedDependency() {
		super();
	}
	
	/**
	 * A Merged Dependency.
	 * 
	 * @param dependency
	 */
	public MergedDependency(Dependency dependency) {
		// Field initializers run after the implicit super() and before this call, so the list and
		// adapter already exist; a null argument leaves the list empty.
		addDependency(dependency);
	}
	
	public void addDependency(Dependency dependency){
		if (dependency == null) {
			return;
		}
		if (dependencies.contains(dependency)) {
			return;
		}
		// Example: merging M1 holding [A, B] into one holding [B] adds only A, giving [B, A]; M1
		// itself is never stored.
		if (dependency instanceof MergedDependency) {
			MergedDependency mergedDependency = (MergedDependency)dependency;
			// Each member is added on its own, so members already present are skipped.
			for (Iterator iterator = mergedDependency.getDependencies().iterator(); iterator.hasNext();) {
				addDependency((Dependency) iterator.next());
			}
			return;
		} else {
			dependencies.add(dependency);
		}
		// The adapter goes on the argument itself; a merged argument's members get it through the
		// loop above.
		if (dependency.eAdapters() != null) {
			dependency.eAdapters().add(removeAdapter);
		}
	}
	
	public EList getAppliedStereotypes() {
		EList appliedStereotypes = new BasicEList();
		Set set = new HashSet();
		for (Iterator iterator = dependencies.iterator(); iterator.hasNext();) {
			Dependency dependency = (Dependency) iterator.next();
			set.addAll(dependency.getAppliedStereotypes() );
		}
		// The HashSet drops stereotypes applied on several members, so order across members is not
		// kept; the returned list is new, so editing it leaves members unchanged.
		appliedStereotypes.addAll(set);
		return appliedStereotypes;
	}

	public EObject applyStereotype(Stereotype stereotype) {
		for (Iterator iterator = dependencies.iterator(); iterator.hasNext();) {
			Dependency dependency = (Dependency) iterator.next();
			if (dependency.isStereotypeApplicable(stereotype)) {
				// Only the first member in list order that accepts the stereotype gets it; later
				// members are left untouched.
				return dependency.applyStereotype(stereotype);
			}
		}
		System.out.println("acnnot apply stereotype " + stereotype.getQualifiedName());
		return null;
	}
	
	public EObject unapplyStereotype(Stereotype stereotype) {
		for (Iterator iterator = dependencies.iterator(); iterator.hasNext();) {
			Dependency dependency = (Dependency) iterator.next();
			// Likewise stops at the first member that has the stereotype applied.
			if (dependency.isStereotypeApplied(stereotype)) {
				return dependency.unapplyStereotype(stereotype);
			}
		}
		System.out.println("cannot unapply stereotype " + stereotype.getQualifiedName());
		return null;
	}

	public EList getApplicableStereotypes() {
		EList appliedStereotypes = new BasicEList();
		Set set = new HashSet();
		for (Iterator iterator = dependencies.iterator(); iterator.hasNext();) {
			Dependency dependency = (Dependency) iterator.next();
			set.addAll(dependency.getApplicableStereotypes() );
		}
		appliedStereotypes.addAll(set);
		return appliedStereotypes;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.uml2.uml.internal.impl.ElementImpl#eResource()
	 */
	public Resource eResource() {
		// With no members there is no resource to report.
		if (dependencies.isEmpty()) {
			return null;
		}
		return ((Dependency)dependencies.get(0)).eResource();
	}
	
	public EList getClients() {
		return ((Dependency)dependencies.get(0)).getClients();
	}
	
	public EList getSuppliers() {
		return ((Dependency)dependencies.get(0)).getSuppliers();
	}

	public boolean contains(Dependency mergedDependency) {
		if (mergedDependency instanceof MergedDependency) {
			// A merged argument counts as contained when all its members are present, so an empty
			// merged argument yields true.
			return dependencies.containsAll(((MergedDependency) mergedDependency).getDependencies());
		}
		return dependencies.contains(mergedDependency);
	}

	public List getDependencies() {
		// Returns the live list, the same object as the public field, so additions made through it
		// skip addDependency's duplicate check and adapter.
		return dependencies;
	}

}
