package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

/**
 * Metaclass lookups for the template resolver: the supertypes of a UML metaclass and the name a
 * metaclass template is filed under.
 */
public class MetaclassHelper {

	/**
	 * Returns the supertypes of subType breadth first, nearest first, each once. The two bound
	 * types are returned when reached, but their own supertypes are not followed; subType equal to
	 * the first bound gives an empty collection.
	 */
	public static Collection getSuperTypes(EClass subType, EClass boundType, EClass rootType) {
		if (subType == boundType)
			return Collections.EMPTY_LIST;
		HashSet visited = new HashSet();
		ArrayList result = new ArrayList();
		ArrayList wave = new ArrayList();
		wave.add(subType);
		visited.add(subType);
		while (!wave.isEmpty()) {
			ArrayList next = new ArrayList();
			for (Iterator i = wave.iterator(); i.hasNext();) {
				EClass eClass = (EClass) i.next();
				if (eClass == boundType || eClass == rootType)
					continue;
				for (Iterator j = eClass.getESuperTypes().iterator(); j.hasNext();) {
					EClass superType = (EClass) j.next();
					if (visited.add(superType))
						next.add(superType);
				}
			}
			result.addAll(next);
			wave = next;
		}
		return result;
	}

	/**
	 * Returns the metaclass name prefixed by its package names, dot separated: "uml.Property" for
	 * the UML Property metaclass.
	 */
	public static String getTypeName(EClass eClass) {
		StringBuffer name = new StringBuffer(eClass.getName());
		EObject container = eClass.eContainer();
		while (container instanceof ENamedElement) {
			name.insert(0, ((ENamedElement) container).getName() + ".");
			container = container.eContainer();
		}
		return name.toString();
	}
}
