package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

/**
 * Utility class that manages stereotypes
 */
public class StereotypeHelper {

	/**
	 * To prevent instantiation
	 */
	private StereotypeHelper() {
	}

	/**
	 * Creates and returns palette entries for fully qualifed stereotype names
	 * 
	 * @param fullyQualifedNames
	 */
	public static List parseStereotypes(String fullyQualifedNames) {
		List list = new ArrayList();
		// Each name in the split string becomes one group with no property children.
		String[] array = HelperFactory.stereotypeString.asArray(fullyQualifedNames);
		for (int n = 0; n < array.length; ++n) {
			PaletteEntryGroup p = new PaletteEntryGroup(array[n]);
			list.add(p);
		}
		return list;
	}

	/**
	 * Returns a list of palette entry groups for the element's stereotypes,
	 * with their property values read from the element
	 * 
	 * @param project
	 * @param e
	 */
	public static List getStereotypes(IProject project, Element e) {
		// Values are read from e, so each property carries the element's current value.
		Collection collection = ProjectModelFacade.getApplicableStereotypes(project, e);
		return collectStereotypes(collection, e);
	}

	/**
	 * Return all stereotypes that can be applied to Element with the given
	 * metaClass in this namespace
	 * 
	 * @param project
	 * @param namespace
	 * @param metaClass
	 */
	public static List getStereotypesInNamespace(IProject project,
			Namespace namespace, EClass metaClass) {
		Collection collection = ProjectModelFacade.getApplicableStereotypes(project, namespace, metaClass);
		// No element is passed, so the properties carry no values.
		return collectStereotypes(collection, null);
	}

	/**
	 * Returns a list of palette entry groups where each group represents a
	 * stereotype that has already been applied to the element
	 * 
	 * @param project
	 * @param e
	 * @return List of PaletteEntryGroups without property values
	 */
	public static List getAppliedStereotypes(IProject project, Element e) {
		Collection collection = ProjectModelFacade.getAppliedStereotypes(project, e);
		return collectStereotypes(collection, null);
	}

	/**
	 * @param collection is a collection of the (applied or not) stereotypes
	 * @return List of PaletteEntryGroups representing the stereotypes
	 */
	@SuppressWarnings("unchecked")
	private static final List collectStereotypes(Collection collection, Element e) {
		List list = new ArrayList();
		for (Iterator si = collection.iterator(); si.hasNext();) {
			Stereotype ste = (Stereotype) si.next();
			List attributes = new ArrayList();
			// handle attributes here...
			for (Iterator i = StereotypeHelper2.getOwnAttributes(ste).iterator(); i.hasNext();) {
				Property property = (Property) i.next();
				String propertyName = property.getName();
				ValueProperty valueProperty = new ValueProperty(propertyName);
				// Attributes are read-only unless typed by a primitive type or an enumeration.
				// Enumerations also limit input to their literal names.
				valueProperty.setReadOnly(true);
				Type type = property.getType();
				if (type instanceof PrimitiveType) {
					valueProperty.setReadOnly(false);
				} else if (type instanceof Enumeration) {
					valueProperty.setReadOnly(false);
					List allowedValues = new ArrayList();
					Enumeration enumeration = (Enumeration) type;
					for (Iterator j = enumeration.getOwnedLiterals().iterator(); j.hasNext();) {
						EnumerationLiteral literal = (EnumerationLiteral) j.next();
						allowedValues.add(literal.getName());
					}
					valueProperty.setAllowedValues(allowedValues);
				}
				if (e != null) {
					Object value = e.getValue(ste, propertyName);
					// Enumeration literals are shown by name; every other value by toString(),
					// and a null value (none set, no default) leaves the property empty.
					if (value instanceof EnumerationLiteral) {
						valueProperty.setValue(((EnumerationLiteral) value).getName());
					} else if (value != null) {
						valueProperty.setValue(value.toString());
					}
				}
				attributes.add(valueProperty);
			}
			ValueProperty[] childrenArray = new ValueProperty[attributes.size()];
			attributes.toArray(childrenArray);
			PaletteEntryGroup p = new PaletteEntryGroup(ste.getQualifiedName(), childrenArray);
			// The visible flag marks auto-detected stereotypes; toPropertyMap leaves those groups
			// out.
			p.setVisible(StereotypeHelper2.isAutoDetectedStereotype(ste));
			p.setImage(StereotypeIcons.getIconDescriptor(ste));
			list.add(p);
		}
		return list;
	}

	/**
	 * Returns a map from each stereotype name to a map of its property
	 * names and values
	 * 
	 * @param stereotypes
	 */
	public static final Map toPropertyMap(List stereotypes) {
		Map map = StereotypeHelper2.createOrderedMap();
		for (Iterator si = stereotypes.iterator(); si.hasNext();) {
			PaletteEntryGroup p = (PaletteEntryGroup) si.next();
			// Visible groups are skipped, so auto-detected stereotypes never reach the map.
			if (p.isVisible()) {
				continue;
			}
			Map map2 = new HashMap();
			String name = p.getName();
			map.put(name, map2);
			ValueProperty[] properties = p.getChildren();
			for (int n = 0; n < properties.length; ++n) {
				ValueProperty pDesc = properties[n];
				String value = pDesc.getValue();
				// Null values are omitted, so an unset property is absent from the inner map
				// rather than mapped to null.
				if (value != null) {
					map2.put(pDesc.getName(), value);
				}
			}
		}
		return map;
	}

	/**
	 * Return list of qualified names of a stereotypes
	 * 
	 * @param stereotypes is a list of PaletteEntryGroups
	 * @return List of Strings that contain the qualified names
	 */
	public static final List getQualifiedNames(List stereotypes) {
		if (stereotypes == null) {
			// A null list gives the shared immutable empty list; callers must not add to it.
			return Collections.EMPTY_LIST;
		}
		ArrayList result = new ArrayList();
		for (Iterator si = stereotypes.iterator(); si.hasNext();) {
			PaletteEntryGroup p = (PaletteEntryGroup) si.next();
			result.add(p.getName());
		}
		return result;
	}

	/**
	 * Return a list of lowercased simple names of stereotypes
	 * 
	 * @param stereotypes
	 */
	public static final List getLowerCaseNames(List stereotypes) {
		ArrayList result = new ArrayList();
		for (Iterator si = stereotypes.iterator(); si.hasNext();) {
			PaletteEntryGroup p = (PaletteEntryGroup) si.next();
			String name = p.getName();
			// Only text after the first "::" is kept: "Profile::Entity" gives "entity", but
			// "A::B::C" gives "b::c".
			int separatorPos = name.indexOf("::"); //$NON-NLS-1$
			if (separatorPos != -1) {
				name = name.substring(separatorPos + 2);
			}
			result.add(name.toLowerCase());
		}
		return result;
	}
}
