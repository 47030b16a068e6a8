/*
 * Keeps an editable copy of a named Ecore element's annotations and writes it back on demand. The
 * constructor deep-copies each annotation with EcoreUtil.copy, so addAnnotation and
 * removeAnnotation change only the working list and never the element. The element changes only
 * when applyAnnotations replaces its annotation list with the working list.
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

public class AnnotationCopy {

	public ENamedElement element;
	
	public List annotations;
	
	/**
	 * annotation的一份copy, 并提供编辑功能.
	 * 
	 * @param element
	 */
	public AnnotationCopy(ENamedElement element) {
		this.element = element;
		annotations = new ArrayList();
		for (Iterator iterator = element.getEAnnotations().iterator(); iterator
                .hasNext();) {
			EAnnotation annotation = (EAnnotation) iterator.next();
			annotations.add(EcoreUtil.copy(annotation));
		}
	}

	public List getAnnotations() {
		return annotations;
	}
	
	public void removeAnnotation(EAnnotation annotation) {
		annotations.remove(annotation);
	}
	
	public EAnnotation addAnnotation(String source) {
		EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
		annotation.setSource(source);
		annotations.add(annotation);
		return annotation;
	}
	
	public ENamedElement getElement() {
		return element;
	}
	
	public void applyAnnotations() {
        // Indexes the element's current annotations by source; if two share a source, the later
        // one holds the map entry.
        HashMap map = new HashMap();
		for (Iterator iterator = element.getEAnnotations().iterator(); iterator
                .hasNext();) {
			EAnnotation annotation = (EAnnotation) iterator.next();
			map.put(annotation.getSource(), annotation);
		}
		EList eAnnotations = element.getEAnnotations();
		// After clearing, only annotations that match a working copy come back, so one removed
		// from the working list is gone from the element.
		eAnnotations.clear();
		for (Iterator i = annotations.iterator(); i.hasNext();) {
			EAnnotation annotation = (EAnnotation) i.next();
            // Removing from the map lets each existing annotation be reused at most once; a second
            // working copy with the same source is added as itself.
            EAnnotation oldAnnotation = (EAnnotation) map.remove(annotation
                    .getSource());
			// Copying the details into the existing object keeps the element's original
			// EAnnotation instance in place and changes only its contents.
			if (oldAnnotation != null && oldAnnotation != annotation) {
				oldAnnotation.getDetails().clear();
				oldAnnotation.getDetails().putAll(
						annotation.getDetails().map());
			} else {
				oldAnnotation = annotation;
			}
			eAnnotations.add(oldAnnotation);
		}

	}

}
