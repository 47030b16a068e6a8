package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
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

	/**
	 * @return the element's values of the stereotype's attributes (its extension ends left out),
	 *         as text by attribute name; attributes without a value are not put
	 */
	public static Map getStereotypeValue(NamedElement element, Stereotype stereotype) {
		Map values = new HashMap();
		for (Iterator iter = stereotype.getOwnedAttributes().iterator(); iter.hasNext();) {
			Property attribute = (Property) iter.next();
			if (attribute.getAssociation() instanceof Extension) {
				continue;
			}
			Object value = element.getValue(stereotype, attribute.getName());
			if (value != null) {
				values.put(attribute.getName(), String.valueOf(value));
			}
		}
		return values;
	}
}
