/*
 * Lets annotations of an Ecore named element be edited on copies and then written back in one
 * step. The constructor takes deep copies with EcoreUtil.copy, so addAnnotation and
 * removeAnnotation change only this list and leave the owner untouched. applyAnnotations then
 * rebuilds the owner's list in the order of the working list.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class EAnnotationContainer {
	public ENamedElement owner;

	public List annotations;

	public EAnnotationContainer(ENamedElement owner) {
		this.owner = owner;
		annotations = new ArrayList();
		for (Iterator it = owner.getEAnnotations().iterator(); it.hasNext();) {
			EAnnotation annotation = (EAnnotation) it.next();
			annotations.add(EcoreUtil.copy(annotation));
		}
	}

	public List getAnnotations() {
		return annotations;
	}

	public void removeAnnotation(EAnnotation annotation) {
		// Removes the first list element equal to the argument; nothing happens if none matches.
		annotations.remove(annotation);
	}

	public EAnnotation addAnnotation(String source) {
		EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
		annotation.setSource(source);
		annotations.add(annotation);
		return annotation;
	}

	public ENamedElement getOwner() {
		return owner;
	}

	public void applyAnnotations() {
		// Indexes the owner's current annotations by source; when two share a source, the later
		// one wins the map entry.
		HashMap map = new HashMap();
		for (Iterator it = owner.getEAnnotations().iterator(); it.hasNext();) {
			EAnnotation annotation = (EAnnotation) it.next();
			map.put(annotation.getSource(), annotation);
		}

		EList eAnnotations = owner.getEAnnotations();
		// Every annotation is dropped first, so any annotation on the owner whose source has no
		// working copy is not added back.
		eAnnotations.clear();
		for (Iterator it = annotations.iterator(); it.hasNext();) {
			EAnnotation annotation = (EAnnotation) it.next();
			// Removing the entry means a second working copy with the same source will not reuse
			// the same existing annotation; that copy is added itself.
			EAnnotation existAnnotation = (EAnnotation) map.remove(annotation.getSource());
			// A match keeps the owner's existing annotation object and only swaps in the new
			// details. For example, owner has sources a and b, working list has edited a and new
			// c: the result is the original a object with the edited details, then c, and b is
			// gone.
			if (existAnnotation != null && existAnnotation != annotation) {
				existAnnotation.getDetails().clear();
				existAnnotation.getDetails().putAll(annotation.getDetails().map());
			} else {
				existAnnotation = annotation;
			}
			eAnnotations.add(existAnnotation);
		}
	}
}
