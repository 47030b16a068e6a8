package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

/**
 * Reads the stereotypes applied to model elements for the dialogs.
 */
public class StereotypeApplier {

	private StereotypeApplier() {
	}

	/**
	 * @return the qualified names of the given stereotypes of the element, as one stereotype string
	 */
	public static String getStereotypeNames(Element element, Collection stereotypes) {
		List names = new ArrayList();
		for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
			names.add(((Stereotype) iter.next()).getQualifiedName());
		}
		return HelperFactory.stereotypeString.merge(names);
	}
}
