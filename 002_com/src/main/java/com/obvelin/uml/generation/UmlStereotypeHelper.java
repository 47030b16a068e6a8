package com.obvelin.uml.generation;

import fr.obeo.acceleo.gen.template.eval.ENode;
import fr.obeo.acceleo.gen.template.eval.ENodeCastException;
import fr.obeo.acceleo.gen.template.eval.ENodeIterator;
import fr.obeo.acceleo.gen.template.eval.ENodeList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.OpaqueBehavior;
import org.eclipse.uml2.uml.Stereotype;

public class UmlStereotypeHelper {

	/**
	 * filter a UML model by stereotype name
	 */
	public ArrayList filterByStereotype(ENodeList context, String pStereotypeName) throws ENodeCastException {
		// A null list yields null, not an empty list.
		if (context == null) {
			return null;
		}
		ArrayList lResult = new ArrayList();
		ENodeIterator lIterator = context.iterator();
		while (lIterator.hasNext()) {
			// Class Element
			ENode node = lIterator.next();
			// Each node must wrap a UML Element; otherwise this cast throws ClassCastException.
			Element lElement = (Element) node.getEObject();
			if (hasStereotype(lElement, pStereotypeName)) {
				lResult.add(lElement);
			}
		}
		return lResult;

	}

	/**
	 * Gets the body associated to a given language for an opaque behavior
	 * 
	 * @param pClass
	 *            the opaque behavior
	 * @param pLanguage
	 *            the language name for which we want the body
	 */
	public String getBodyForLanguage(OpaqueBehavior pClass, String pLanguage) throws ENodeCastException {
		// Languages and bodies are parallel lists: the body for languages[i] is bodies[i]. The
		// first matching language wins, and null is returned when none matches or there are no
		// bodies.
		List<String> lLanguages = pClass.getLanguages();
		int i = 0;
		for (String language : lLanguages) {
			if (language.toString().equals(pLanguage) && pClass.getBodies().size() > i) {
				Object lForBody = pClass.getBodies().get(i);
				String lBody = "";
				if (lForBody != null) {
					lBody = lForBody.toString();
					return lBody;
				} else {
					return null;
				}
			}
			i++;
		}
		return null;

	}

	/**
	 * searches for a stereotype with the given name in the list of applied stereotypes
	 * 
	 * @param pElement
	 *            the element whose applied stereotypes are searched
	 * @param pName
	 *            the stereotype's name
	 * @return the last matching applied stereotype, or null if none matches
	 */
	public Stereotype getAppliedStereotype(Element pElement, String pName) throws ENodeCastException {
		Stereotype lFind = null;
		// There is no break, so if several applied stereotypes share the name, the last one is
		// returned.
		for (Iterator iterator = pElement.getAppliedStereotypes().iterator(); iterator.hasNext();) {
			Stereotype stereotype = (Stereotype) iterator.next();
			if (stereotype.getName().equals(pName)) {
				lFind = stereotype;
			}
		}
		return lFind;
	}

	/**
	 * Gets the value for a given property of the given stereotype on the given element
	 * 
	 * @param pElement
	 *            The element of the model
	 * @param pStereotypeName
	 *            the stereotype
	 * @param pPropertyName
	 *            the property wanted
	 */
	public Object getStereotypeValue(Element pElement, String pStereotypeName, String pPropertyName)
			throws ENodeCastException {
		Stereotype lStereotype = getAppliedStereotype(pElement, pStereotypeName);
		if (lStereotype == null) {
			return null;
		}
		// getValue is reached only with a stereotype that is actually applied to the element.
		Object lObject = pElement.getValue(lStereotype, pPropertyName);
		return lObject;
	}

	/**
	 * Returns true if the element has the given stereotype name applied
	 * 
	 * @param pElement
	 *            The element a stereotype may be applied to
	 * @param pStereotypeName
	 *            the stereotype's name
	 */
	public boolean hasStereotype(Element pElement, String pStereotypeName) throws ENodeCastException {
		boolean lResult = false;
		Stereotype lAppliedStereotype = getAppliedStereotype(pElement, pStereotypeName);
		if (lAppliedStereotype != null) {
			lResult = true;
		}
		return lResult;
	}

	/**
	 * Returns a Boolean object rather than a primitive; it is true only when the class is itself a
	 * Behavior.
	 */
	public Boolean isBehavior(org.eclipse.uml2.uml.Class pClass) {
		if (pClass instanceof Behavior) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}

	/**
	 * Gets the super classifiers of a Classifier
	 * 
	 * @param pClassifier
	 *            a given classifier
	 */
	public ArrayList getSupertypes(Classifier pClassifier) {
		ArrayList lResult = new ArrayList();
		// Direct generalizations come first, then realized interfaces. Duplicates are kept, and
		// ancestors are not followed.
		for (Iterator iterator = pClassifier.getGeneralizations().iterator(); iterator.hasNext();) {
			Generalization generalization = (Generalization) iterator.next();
			lResult.add(generalization.getGeneral());
		}

		for (Iterator iterator = pClassifier.getClientDependencies().iterator(); iterator.hasNext();) {
			Dependency dependency = (Dependency) iterator.next();
			if (dependency instanceof InterfaceRealization) {
				List suppliers = dependency.getSuppliers();
				// Only the first supplier of each interface realization is taken.
				Classifier classifier = (Classifier) suppliers.get(0);
				lResult.add(classifier);
			}
		}

		return lResult;
	}

	/**
	 * Returns true if the passed classifier has an interface among its supertypes
	 * 
	 * @param pClassifier
	 *            the classifier to test
	 */
	public boolean hasInterfaceSupertype(Classifier pClassifier) {
		boolean found = false;
		// Only direct supertypes from getSupertypes are checked, not their ancestors.
		for (Classifier aClassifier : (ArrayList<Classifier>) getSupertypes(pClassifier)) {
			if (aClassifier instanceof Interface) {
				found = true;
			}
		}
		return found;
	}

}
