/*
 * Stand-in for org.eclipse.uml2.diagram.common.parser.property.PropertyToString of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.common.parser.property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.uml.LiteralUnlimitedNatural;
import org.eclipse.uml2.uml.MultiplicityElement;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * Writes the parts of a property in UML notation:
 * <code>visibility /name[lower..upper] {readOnly, union, subsets p, redefines q, ordered, nonunique}</code>.
 */
public abstract class PropertyToString {

	protected void appendVisibility(StringBuffer result, NamedElement element) {
		VisibilityKind visibility = element.getVisibility();
		if (visibility == VisibilityKind.PUBLIC_LITERAL) {
			result.append('+');
		} else if (visibility == VisibilityKind.PRIVATE_LITERAL) {
			result.append('-');
		} else if (visibility == VisibilityKind.PROTECTED_LITERAL) {
			result.append('#');
		} else if (visibility == VisibilityKind.PACKAGE_LITERAL) {
			result.append('~');
		}
	}

	protected void appendIsDerived(StringBuffer result, Property property) {
		if (property.isDerived()) {
			result.append('/');
		}
	}

	protected void appendName(StringBuffer result, NamedElement element) {
		if (element.getName() != null) {
			result.append(element.getName());
		}
	}

	/**
	 * <code>[lower..upper]</code>, <code>[n]</code> when both bounds are n, <code>*</code> for no upper bound;
	 * nothing for the default multiplicity 1.
	 */
	protected void appendMultiplicity(StringBuffer result, MultiplicityElement element) {
		int lower = element.getLower();
		int upper = element.getUpper();
		if (lower == 1 && upper == 1) {
			return;
		}
		result.append('[');
		if (lower != upper) {
			result.append(lower).append("..");
		}
		result.append(upper == LiteralUnlimitedNatural.UNLIMITED ? "*" : String.valueOf(upper)); //$NON-NLS-1$
		result.append(']');
	}

	/**
	 * The modifiers that differ from the defaults, in braces; nothing when none does.
	 */
	protected void appendPropertyModifiers(StringBuffer result, Property property) {
		List modifiers = new ArrayList();
		if (property.isReadOnly()) {
			modifiers.add("readOnly"); //$NON-NLS-1$
		}
		if (property.isDerivedUnion()) {
			modifiers.add("union"); //$NON-NLS-1$
		}
		for (Iterator it = property.getSubsettedProperties().iterator(); it.hasNext();) {
			modifiers.add("subsets " + ((Property) it.next()).getName()); //$NON-NLS-1$
		}
		for (Iterator it = property.getRedefinedElements().iterator(); it.hasNext();) {
			modifiers.add("redefines " + ((NamedElement) it.next()).getName()); //$NON-NLS-1$
		}
		if (property.isOrdered()) {
			modifiers.add("ordered"); //$NON-NLS-1$
		}
		if (!property.isUnique()) {
			modifiers.add("nonunique"); //$NON-NLS-1$
		}
		if (modifiers.isEmpty()) {
			return;
		}
		result.append('{');
		for (int i = 0; i < modifiers.size(); i++) {
			result.append(i == 0 ? "" : ", ").append(modifiers.get(i)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		result.append('}');
	}
}
