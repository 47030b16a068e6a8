/*
 * Presents several UML dependencies as one Dependency. Stereotype queries return the union over
 * its members, and stereotype changes go to the first member that accepts them. Resource, clients
 * and suppliers are read from the first member. Each added member gets an adapter that drops it
 * from the list when it sends a REMOVE notification, so the merge follows deletions.
 */
package com.obvelin.uml.common.uml2.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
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
     * Flat member list in insertion order; addDependency never puts a MergedDependency or a
     * duplicate into it.
     */
    private final List dependencies = new ArrayList();

    /**
     * One adapter is shared by every member; any REMOVE event from a member drops that member,
     * whatever feature changed.
     */
    private AdapterImpl removeAdapter = new AdapterImpl() {
        public void notifyChanged(Notification msg) {
            if (msg.getEventType() == Notification.REMOVE) {
                Object dep = msg.getNotifier();
                dependencies.remove(dep);
            }
        }
    };

    public MergedDependency() {
        super();
    }

    /**
     * A null d leaves the merge empty, since addDependency ignores null.
     */
    public MergedDependency(Dependency d) {
        super();
        addDependency(d);
    }

    public void addDependency(Dependency d) {
        if (d == null || dependencies.contains(d))
            return;
        // Nested merges are unwrapped member by member, so duplicates are skipped and md itself
        // gets no adapter; e.g. adding merge {A,B} to {B} yields {B,A}.
        if (d instanceof MergedDependency) {
            MergedDependency md = (MergedDependency) d;

            for (Iterator iter = md.getDependencies().iterator(); iter.hasNext();)
                addDependency((Dependency) iter.next());
            return;
        } else {
            dependencies.add(d);
        }
        // Only plain members reach this point, so only they are watched for removal.
        if (d.eAdapters() != null) {
            d.eAdapters().add(removeAdapter);
        }
    }

    /**
     * Goes through a HashSet, so a stereotype applied to several members appears once and order is
     * not kept.
     */
    public EList getAppliedStereotypes() {
        EList result = new BasicEList();
        Set stereotypes = new HashSet();
        for (Iterator iter = dependencies.iterator(); iter.hasNext();) {
            Dependency element = (Dependency) iter.next();
            stereotypes.addAll(element.getAppliedStereotypes());
        }
        result.addAll(stereotypes);
        return result;
    }

    /**
     * Only the first member in list order that accepts the stereotype receives it; returns null
     * when none does or the merge is empty.
     */
    public EObject applyStereotype(Stereotype stereotype) {
        for (Iterator iter = dependencies.iterator(); iter.hasNext();) {
            Dependency d = (Dependency) iter.next();
            if (d.isStereotypeApplicable(stereotype)) {
                return d.applyStereotype(stereotype);
            }
        }
        System.out.println("acnnot apply stereotype " + stereotype.getQualifiedName());
        return null;
    }

    /**
     * Only the first member with the stereotype applied loses it; later members keep theirs.
     */
    public EObject unapplyStereotype(Stereotype stereotype) {
        for (Iterator iter = dependencies.iterator(); iter.hasNext();) {
            Dependency d = (Dependency) iter.next();
            if (d.isStereotypeApplied(stereotype)) {
                return d.unapplyStereotype(stereotype);
            }
        }
        System.out.println("cannot unapply stereotype " + stereotype.getQualifiedName());
        return null;
    }

    public EList getApplicableStereotypes() {
        EList result = new BasicEList();
        Set stereotypes = new HashSet();
        for (Iterator iter = dependencies.iterator(); iter.hasNext();) {
            Dependency element = (Dependency) iter.next();
            stereotypes.addAll(element.getApplicableStereotypes());
        }
        result.addAll(stereotypes);
        return result;
    }

    /**
     * Null for an empty merge; otherwise the first member's resource.
     */
    public Resource eResource() {
        if (dependencies.isEmpty())
            return null;
        return ((Dependency) dependencies.get(0)).eResource();
    }

    /**
     * Needs at least one member, since get(0) on an empty list throws IndexOutOfBoundsException;
     * later members' clients are not included.
     */
    public EList getClients() {
        return ((Dependency) dependencies.get(0)).getClients();
    }

    public EList getSuppliers() {
        return ((Dependency) dependencies.get(0)).getSuppliers();
    }

    /**
     * A merged argument counts as contained when all its members are here; e.g. {A,B} contains
     * merge {B} but not merge {B,C}.
     */
    public boolean contains(Dependency element) {
        if (element instanceof MergedDependency)
            return dependencies.containsAll(((MergedDependency) element).getDependencies());
        return dependencies.contains(element);
    }

    /**
     * Returns the live list, so changes made through it skip addDependency's unwrapping and
     * adapter setup.
     */
    public List getDependencies() {
        return dependencies;
    }

}
