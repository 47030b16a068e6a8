package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.diagram.DescriptionUtil;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.diagram.StereotypeIcons;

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
 * Utilities for examining and manipulating the applied stereotypes and
 * stereotype's attribute values on classifiers.
 */
public class StereotypeSupport {

	/**
	 * Static helpers only; the private constructor keeps the class from being instantiated.
	 */
	private StereotypeSupport() {
	}

	/**
	 * Get stereotypes from the string representation
	 * <P>
	 * NOTE: this creates the stereotype nodes for display only - no
	 * info as to the stereotypes own definition (properties, etc)
	 * 
	 * @param str
	 *            the string representation
	 * @return list of stereotype nodes parsed from the string
	 */
	public static List parseStereotypes(String str) {
		List stereotypes = new ArrayList();

		// One property-less StereotypeNode is made per token, in token order.
		String[] tokens = HelperFactory.stereotypeString.asArray(str);

		for (int i = 0; i < tokens.length; i++) {
			StereotypeNode sn = new StereotypeNode(tokens[i]);
			stereotypes.add(sn);
		}
		return stereotypes;
	}

	/**
	 * Get the stereotypes for this element, filled with the element's
	 * current property values.
	 * 
	 * @param project
	 *            the project of the element
	 * @param element
	 *            the element
	 * @return list of stereotype nodes
	 */
	public static List forElement(IProject project, Element element) {
		Collection stereotypes = ProjectModelFacade.getOwnedElements(project, element);
		// Passing the element makes buildStereotypes copy its current stereotype values into the
		// items.
		return buildStereotypes(stereotypes, element);
	}

	/**
	 * Get the stereotypes for elements of the given type in the namespace.
	 * 
	 * @param project
	 *            the project
	 * @param qualified
	 *            the namespace
	 * @param elementClass
	 *            the type of element
	 * @return list of stereotype nodes without values
	 */
	public static List forNamespace(IProject project, Namespace qualified, EClass elementClass) {
		Collection stereotypes = ProjectModelFacade.getElementsOfKind(project, qualified, elementClass);
		// A null element leaves every property value unset.
		return buildStereotypes(stereotypes, null);
	}

	public static List forElementAll(IProject project, Element element) {
		Collection stereotypes = ProjectModelFacade.getDependents(project, element);
		return buildStereotypes(stereotypes, null);
	}

	/**
	 * Builds one StereotypeNode per stereotype, each holding one StereotypePropertyItem per
	 * stereotype property. Every entry in the collection must be a Stereotype or the cast throws.
	 * Values are filled in only when element is non-null.
	 */
	private static final List buildStereotypes(Collection stereotypes, Element element) {
		List stereotypeNodes = new ArrayList();
		for (Iterator iter = stereotypes.iterator(); iter.hasNext();) {
			Stereotype stereotype = (Stereotype) iter.next();
			List props = new ArrayList();
			for (Iterator iter2 = DescriptionUtil.getOwnAttributes(stereotype).iterator(); iter2.hasNext();) {
				Property prop = (Property) iter2.next();
				String propName = prop.getName();
				StereotypePropertyItem spi = new StereotypePropertyItem(propName);
				if (element != null) {
					Object value = element.getValue(stereotype, propName);
					// Enumeration values are stored by literal name and all others by toString().
					// A null value leaves the item's value unset. The value goes in before the
					// read-only flag below, which makes setValue throw.
					if (value instanceof EnumerationLiteral) {
						spi.setValue(((EnumerationLiteral) value).getName());
					} else if (value != null) {
						spi.setValue(value.toString());
					}
				}

				// Read-only by default. Only primitive- and enumeration-typed properties become
				// editable, and enumerations also get their literal names as allowed values.
				spi.setReadOnly(true);

				Type propType = prop.getType();
				if (propType instanceof PrimitiveType) {
					spi.setReadOnly(false);
				} else if (propType instanceof Enumeration) {
					spi.setReadOnly(false);
					Enumeration enumeration = (Enumeration) propType;
					List literals = new ArrayList();
					for (Iterator iter3 = enumeration.getOwnedLiterals().iterator(); iter3.hasNext();) {
						EnumerationLiteral el = (EnumerationLiteral) iter3.next();
						literals.add(el.getName());
					}
					// Allowed values keep the owned-literal order.
					spi.setAllowedValues(literals);
				}

				props.add(spi);
			}

			StereotypePropertyItem[] propertyItemArray = new StereotypePropertyItem[props.size()];
			props.toArray(propertyItemArray);
			// The array constructor adds the items as children without setting their owner, unlike
			// addProperty.
			StereotypeNode sNode = new StereotypeNode(stereotype.getQualifiedName(), propertyItemArray);
			sNode.setValid(DescriptionUtil.isAutoDetectedStereotype(stereotype));

			sNode.setIcon(StereotypeIcons.getIconDescriptor(stereotype));
			stereotypeNodes.add(sNode);
		}

		return stereotypeNodes;
	}

	/**
	 * Get the set of stereotypes and their associated values as a map
	 * 
	 * @param list
	 *            a list of stereotype node objects to convert to a map
	 * @return a map where the key is the stereotype name and the value is
	 *         nested map of the node's children. the child's key is the
	 *         property name and the child's value is the property's value
	 */
	public static final Map toValueMap(List list) {
		Map result = DescriptionUtil.createOrderedMap();

		for (Iterator iter = list.iterator(); iter.hasNext();) {
			StereotypeNode node = (StereotypeNode) iter.next();
			// Nodes marked valid get no entry. Only nodes with isValid() false reach the map.
			if (node.isValid()) {
				continue;
			}

			Map stereotypeValues = new HashMap();
			// Keyed by node name, so a later node with the same name replaces the earlier entry.
			result.put(node.getName(), stereotypeValues);

			StereotypePropertyItem[] nodeProps = node.getProperties();
			for (int i = 0; i < nodeProps.length; i++) {
				StereotypePropertyItem pi = nodeProps[i];
				String value = pi.getValue();
				// Null values are left out, so the nested map holds only properties that have a
				// value.
				if (value != null)
					stereotypeValues.put(pi.getName(), value);
			}
		}

		return result;
	}

	/**
	 * Get the list of qualified names for the stereotypes
	 * 
	 * @param list
	 *            of stereotypeNODE instances
	 * @return list of stereotype's name as represented by the nodes in the
	 *         input list
	 */
	public static final List qualifiedNames(List list) {
		// Null input gives the shared immutable empty list, not a new one.
		if (list == null)
			return Collections.EMPTY_LIST;

		ArrayList result = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			StereotypeNode sn = (StereotypeNode) iter.next();
			result.add(sn.getName());
		}
		return result;
	}

	/**
	 * Get the list of simple (package qualifier trimmed) stereotype names in
	 * lower case for the stereotypes
	 * 
	 * @param list
	 *            of stereotypeNODE instances
	 * @return list of stereotype's name as represented by the nodes in the
	 *         input list
	 */
	public static final List simpleLowerNames(List list) {
		ArrayList result = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			StereotypeNode sn = (StereotypeNode) iter.next();
			String name = sn.getName();
			// Everything up to the last "::" is cut: "Prof::Entity" gives "entity", and "A::B::C"
			// gives "c".
			int pkgStartIdx = name.lastIndexOf("::");
			if (pkgStartIdx != -1)
				name = name.substring(pkgStartIdx + 2);

			result.add(name.toLowerCase());
		}
		return result;
	}

}
