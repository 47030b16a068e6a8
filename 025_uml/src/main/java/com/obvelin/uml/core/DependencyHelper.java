/*
 * Looks up UML dependencies from the client side, reading a named element's client dependencies
 * through a UML switch. Elements the switch does not handle as named elements yield null, and the
 * lookup methods turn that into empty results.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.uml2.helpers.IDependencyHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class DependencyHelper implements IDependencyHelper {
	public static final UMLSwitch clientDependencySwitch = new UMLSwitch() {

		public Object caseNamedElement(NamedElement object) {
			return object.getClientDependencies();
		}
	};

	public Dependency findDependency(Element client, Element supplier,
			EClass dependencyClass) {
		for (Iterator iterator = getAllDependencies(client).iterator(); iterator
				.hasNext();) {
			Dependency d = (Dependency) iterator.next();
			// The first dependency in client-dependency order that lists both ends and has the
			// requested class is returned; null when none matches.
			if (d.getClients().contains(client)
					&& d.getSuppliers().contains(supplier)
					&& dependencyClass.isInstance(d)) {
				return d;
			}
		}
		return null;
	}

	public List getAllDependencies(Element eObj) {
		List dependencies = (List) clientDependencySwitch.doSwitch(eObj);
		if (dependencies != null)
			return dependencies;
		// The fallback is the shared immutable empty list.
		return Collections.EMPTY_LIST;
	}

	public Map getAllDependencies(Element client, EClass supplierType,
			EClass dependencyType) {
		List dependencies = (List) clientDependencySwitch.doSwitch(client);
		if (dependencies != null) {
			Map suppliers = new HashMap();
			for (Object o : dependencies) {
				if (dependencyType.isInstance(o)) {
					Dependency dependency = (Dependency) o;
					for (Object supplier : dependency.getSuppliers()) {
						if (supplierType.isInstance(supplier)) {
							// Keyed by supplier, so when several matching dependencies share a
							// supplier the last one in list order is kept.
							suppliers.put(supplier, dependency);
						}
					}
				}
			}
			return suppliers;
		}
		return Collections.EMPTY_MAP;
	}

}
