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
 * Utility class used to work with stereotypes.
 */
public class StereotypeSupport {

	/**
	 * Static utility methods only, so no instances are created.
	 */
	private StereotypeSupport() {
		super();
	}

	/**
	 * Translate a list of stereotype names into {@link ItemGroup} instances.
	 * 
	 * @param text
	 * @return List of type ItemGroup
	 */
	public static List parseStereotypes(String text) {
		// Each name becomes a group with no properties and no values.
		List result = new ArrayList();
		String[] parts = HelperFactory.stereotypeString.asArray(text);
		for (int i = 0; i < parts.length; i++) {
			result.add(new ItemGroup(parts[i]));
		}
		return result;
	}

	/**
	 * Collects the list of stereotypes of a given Element together with their values.
	 * @param element
	 * @return List of type ItemGroup that is ready to be shown to the user as
	 *         stereotype values.
	 */
	public static List collectStereotypes(IProject project, Element element) {
		// The element is passed so that its current stereotype values are filled in.
		return buildStereotypeInfos(StereotypeResolver.resolve(project, element), element);
	}

	/**
	 * This returns stereotype groups for the stereotypes resolved for the given
	 * namespace and element type.
	 * @param namespace
	 * @param kind
	 * @return List of type ItemGroup that is ready to be shown to the user as
	 *         stereotype values.
	 */
	public static List collectStereotypesFor(IProject project, Namespace namespace, EClass kind) {
		// With no element, only the stereotype definitions are listed, without values.
		return buildStereotypeInfos(StereotypeResolver.resolve(project, namespace, kind), null);
	}

	/**
	 * This returns stereotype groups for the stereotypes that can be chosen for element.
	 * @param element
	 * @return List of type ItemGroup that is ready to be shown to the user as
	 *         stereotype values.
	 */
	public static List collectStereotypeChoices(IProject project, Element element) {
		// With no element, only the choices are listed, without values.
		return buildStereotypeInfos(StereotypeResolver.resolveChoices(project, element), null);
	}

	/**
	 * Converts a collection of stereotypes to a list of
	 * {@link ItemGroup} elements and queries the current elements stereotype attributes, if any
	 * @param stereotypes
	 * @param element who's stereotypes are converted.
	 * @return List of type ItemGroup
	 */
	private static final List buildStereotypeInfos(Collection stereotypes, Element element) {
		List results = new ArrayList();
		for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
			Stereotype stereotype = (Stereotype) iter.next();

			List propertyInfos = new ArrayList();
			for (Iterator iter2 = StereotypeUtil.getProperties(stereotype).iterator(); iter2.hasNext();) {
				Property property = (Property) iter2.next();
				String propertyName = property.getName();
				ActionItem2 propertyInfo = new ActionItem2(propertyName);
				// Properties start as free text. Primitive and enumeration types switch it off,
				// and any other type, including none, keeps it.
				propertyInfo.setFreeText(true);
				Type propertyType = property.getType();
				if (propertyType instanceof PrimitiveType) {
					propertyInfo.setFreeText(false);
				} else if (propertyType instanceof Enumeration) {
					propertyInfo.setFreeText(false);
					Enumeration enumeration = (Enumeration) propertyType;
					// Literal names become the options, in the order the enumeration owns them.
					List enumerationLiterals = new ArrayList();
					for (Iterator iterLiterals = enumeration.getOwnedLiterals().iterator(); iterLiterals.hasNext();) {
						EnumerationLiteral literal = (EnumerationLiteral) iterLiterals.next();
						enumerationLiterals.add(literal.getName());
					}
					propertyInfo.setOptions(enumerationLiterals);
				}
				if (element != null) {
					Object value = element.getValue(stereotype, propertyName);
					// Enumeration values are shown by literal name and other values by toString. A
					// null value leaves the property without a value.
					if (value instanceof EnumerationLiteral) {
						propertyInfo.setValue(((EnumerationLiteral) value).getName());
					} else if (value != null) {
						propertyInfo.setValue(value.toString());
					}
				}
				propertyInfos.add(propertyInfo);
			}

			ActionItem2[] properties = new ActionItem2[propertyInfos.size()];
			propertyInfos.toArray(properties);
			ItemGroup itemGroup = new ItemGroup(stereotype.getQualifiedName(), properties);
			itemGroup.setImage(StereotypeUtil.getImageDescriptor(stereotype));
			itemGroup.setImage(StereotypeIconUtil.getStereotypeImageDescriptor(stereotype));
			results.add(itemGroup);
		}
		return results;
	}

	/**
	 * Extracts the stereotype values as a map of names -> stereotypes
	 * where stereotypes a Map of name -> value
	 * @param stereotypes
	 * @return a Map of the form Map<String, Map<String, String>>
	 */
	public static final Map toValueMap(List stereotypes) {
		Map valueMap = StereotypeUtil.createValueMap();
		for (Iterator iter1 = stereotypes.iterator(); iter1.hasNext();) {
			ItemGroup stereotype = (ItemGroup) iter1.next();
			if (stereotype.isVisible()) {
				continue;
			}
			// The group is put in the map before it is filled. Attributes with a null value are
			// left out, so a group may map to an empty map.
			Map stereotypeMap = new HashMap();
			valueMap.put(stereotype.getName(), stereotypeMap);
			ActionItem2[] attributes = stereotype.getItems();
			for (int i = 0; i < attributes.length; i++) {
				ActionItem2 attribute = attributes[i];
				String attrResult = attribute.getValue();
				if (attrResult != null) {
					stereotypeMap.put(attribute.getName(), attrResult);
				}
			}
		}
		return valueMap;
	}

	/**
	 * Returns a List of stereotype names in a ItemGroup list
	 * @param stereoTypes
	 * @return List of type String
	 */
	public static final List stereotypeNames(List stereoTypes) {
		if (stereoTypes == null) {
			// A null list gives the immutable empty list, so callers must not add to the result.
			return Collections.EMPTY_LIST;
		}
		ArrayList result = new ArrayList();
		for (Iterator iter = stereoTypes.iterator(); iter.hasNext();) {
			ItemGroup stereotypeGroup = (ItemGroup) iter.next();
			result.add(stereotypeGroup.getName());
		}
		return result;
	}

	/**
	 * Returns the lower case names of the stereotypes without their qualifier.
	 * @param stereotypes
	 * @return List of type String
	 */
	public static final List shortNames(List stereotypes) {
		ArrayList shortNames = new ArrayList();
		// Unlike stereotypeNames, this method does not accept a null list.
		for (Iterator i = stereotypes.iterator(); i.hasNext();) {
			String fullName = ((ItemGroup) i.next()).getName();

			// Only the first "::" is cut: "Pkg::Sub::Name" becomes "sub::name". Names without "::"
			// are only lower-cased.
			int idx = fullName.indexOf("::"); //$NON-NLS-1$
			if (idx != -1) {
				fullName = fullName.substring(idx + "::".length()); //$NON-NLS-1$
			}
			shortNames.add(fullName.toLowerCase());
		}
		return shortNames;
	}
}
