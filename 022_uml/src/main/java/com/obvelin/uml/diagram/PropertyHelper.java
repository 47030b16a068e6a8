/*
 * Derives Java-facing names for a UML property from generation options. The name is returned as-is
 * unless the uniqueness option is on, in which case FieldAccessorSupport picks a unique variant.
 * The type label is the property's own qualified type for single values, or a configured
 * interface/implementation collection pair.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.IOptionSetting;

import java.util.Collection;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.uml2.uml.Property;

public class PropertyHelper {

	/**
	 * Returns the property's name, made unique when the option is enabled.
	 */
	public static String getPropertyName(IJavaProject project,
			Property property, IOptionSetting options,
			Collection excludeNames, int flags) {
		String unambiguousName = property.getName();
		if (!options.isEnabled(ValueTypeOption.OPTION_FOUR)) {
			return unambiguousName;
		}
		if (property.isStatic()) {
			// Static UML properties add the JDT static flag to the caller's flags before the name
			// is checked for uniqueness.
			flags |= Flags.AccStatic;
		}
		// A non-empty qualifier list is passed as a boolean, and excludeNames lists names the
		// result must avoid.
		return FieldAccessorSupport.suggestUniqueName(project,
				unambiguousName, !property.getQualifiers().isEmpty(), 0,
				flags, excludeNames);
	}

	/**
	 * Returns the type names for the property: its own type for single
	 * values, otherwise the configured collection types.
	 */
	public static NamedLabel getPropertyTypeNames(Property property, IOptionSetting options) {
		Object type = null;
		NamedLabel result;
		// An upper bound of exactly 1 means single-valued. Example: upper -1 (unlimited) with
		// isOrdered true gives the LIST and ARRAY_LIST option values; with isOrdered false it
		// gives COLLECTION and HASH_SET.
		if (property.getUpper() == 1) {
			result = new NamedLabel(UMLJavaBridge.getUMLFullQualifiedName(property.getType()));
		} else if (property.isOrdered()) {
			result = new NamedLabel(options.getOptionValue(ValueTypeOption.LIST)
					.toString(), options.getOptionValue(ValueTypeOption.ARRAY_LIST)
					.toString());
		} else {
			result = new NamedLabel(options.getOptionValue(ValueTypeOption.COLLECTION)
					.toString(), options.getOptionValue(
					ValueTypeOption.HASH_SET).toString());
		}
		return result;
	}
}
