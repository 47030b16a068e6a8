/*
 * Turns a UML Property into Java code names. getPropertyName can run the name through
 * NameGenerator, and createPropertyTypeName picks either a single type or a collection interface
 * plus implementation from the option settings.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.model.helpers.ModelHelper;
import com.obvelin.uml.common.exchange.IOptionSetting;

import java.util.Collection;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.uml2.uml.Property;

public class PropertyNaming {
	
	
	public static String getPropertyName(IJavaProject project, Property p,
			IOptionSetting options, Collection existingNames, int namerFlags) {
		String propertyName = p.getName();
		// With PROPERTY_NAME disabled, the UML name is returned unchanged.
		if (options.isEnabled(DataTypeOption.PROPERTY_NAME)) {
			if (p.isStatic())
				// static flag for the name generator
				namerFlags |= 8;
			// Whether the property has qualifiers is passed as the boolean argument, and
			// existingNames is passed through unchanged.
			propertyName = NameGenerator.generateName(project, propertyName,
					!p.getQualifiers().isEmpty(), 0, namerFlags, existingNames);
		}
		return propertyName;
	}

    public static TypeNamePair createPropertyTypeName(Property p, IOptionSetting options) {
        String qualifiedTypeName = null;
        String collectionTypeName = null;
        TypeNamePair typeName = null;
        // Any upper bound other than 1, including the unbounded value, takes the collection
        // branch.
        if (p.getUpper() == 1) {// single cardinality
            typeName = new TypeNamePair(ModelHelper.getUMLFullQualifiedName(p.getType()));
        } else {
            // multiple cardinality
            if (p.isOrdered()) {
                // These option values must be non-null, since toString is called on them. For
                // example, values java.util.List and java.util.ArrayList give the pair
                // (java.util.List, java.util.ArrayList).
                qualifiedTypeName = options.getOptionValue(DataTypeOption.LIST_TYPE).toString();
                collectionTypeName = options.getOptionValue(DataTypeOption.ARRAY_LIST_TYPE).toString();
            } else {
                qualifiedTypeName = options.getOptionValue(DataTypeOption.COLLECTION_TYPE).toString();
                collectionTypeName = options.getOptionValue(DataTypeOption.HASH_SET_TYPE).toString();
            }
            typeName = new TypeNamePair(qualifiedTypeName, collectionTypeName);
        }
        return typeName;
    }
  
}
