/*
 * Finds the element at the other end of a relationship from a given element, using end types for
 * associations and source and target lists for directed relationships.
 */
package com.obvelin.uml.editor;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.DirectedRelationship;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Relationship;

public class RelationshipEndFinder {
	
	public static EObject getOppositeEnd(Relationship r, EObject e) {
		if (r instanceof Association) {
			return getOppositeEndType((Association) r, e);
		}
		else {
			// Any relationship that is not an association must be a directed relationship, or this
			// cast fails.
			return getOppositeEnd((DirectedRelationship) r, e);
		}
	}

	public static EObject getOppositeEnd(DirectedRelationship r, EObject e) {
		// When e is a source, the first target is returned. Otherwise, when e is a target, the
		// first source is returned. The inner loops return the first item, or fall through when
		// the list is empty.
		for (Iterator ite = r.getSources().iterator(); ite.hasNext();) {
			Element source = (Element) ite.next();
			if (source == e) {
				for (Iterator targetIte = r.getTargets().iterator(); targetIte.hasNext();) {
					return (Element) targetIte.next();
				}
			}
		}
		for (Iterator iter = r.getTargets().iterator(); iter.hasNext();) {
			Element target = (Element) iter.next();
			if (target == e) {
				for (Iterator sourceIte = r.getSources().iterator(); sourceIte.hasNext();) {
					return (Element) sourceIte.next();
				}
			}
		}
		return null;
	}

	public static EObject getOppositeEndType(Association a, EObject e) {
		for (Iterator ite = a.getEndTypes().iterator(); ite.hasNext();) {
			Element c = (Element) ite.next();
			// Returns the first end type that differs from e. In an association whose ends are all
			// e, the result is null.
			if (c != e) {
				return c;
			}
		}
		return null;
	}
}
