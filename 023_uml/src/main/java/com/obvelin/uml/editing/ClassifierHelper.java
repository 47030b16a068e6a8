/*
 * Static helpers that list a classifier's feature names and reach into ModelDataHolder subtypes.
 * Each holder helper returns null or does nothing when the holder is not of the expected type.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

public class ClassifierHelper {
	/**
	 * allFeatures includes inherited features, and the set drops duplicate names. The excluded
	 * name is removed afterwards, so passing null excludes nothing.
	 */
	public static Collection getFeatureNames(Classifier classifier,
			String excludeFieldElement) {
		HashSet entriesSet = new HashSet();

		for (Iterator iterator = classifier.allFeatures().iterator(); iterator
				.hasNext();) {
			NamedElement namedElement = (NamedElement) iterator.next();
			entriesSet.add(namedElement.getName());
		}

		if (excludeFieldElement != null)
			entriesSet.remove(excludeFieldElement);

		return entriesSet;
	}

	/**
	 * Returns null for any holder that is not a SchemaDataHolder, including null.
	 */
	public static SchemaEditModel getSchemaModel(
			ModelDataHolder modelDataHolder) {
		if (modelDataHolder instanceof SchemaDataHolder) {
			return ((SchemaDataHolder) modelDataHolder).getEditModel();
		}
		return null;
	}
	
	/**
	 * Only a SchemaElementContext yields a builder; any other holder gives null.
	 */
	public static DependencyBuilder getGraphModel(
			ModelDataHolder modelDataHolder) {
		if (modelDataHolder instanceof SchemaElementContext) {
			return ((SchemaElementContext) modelDataHolder).getSchemaElement();
		}
		return null;
	}

	public static void setProperties(ModelDataHolder modelDataHolder,
			String propType, HashMap settings) {
		if (modelDataHolder instanceof SchemaDataHolder) {
			((SchemaDataHolder) modelDataHolder)
					.setProperties(propType, settings);
		}
	}

	public static void setItems(ModelDataHolder modelDataHolder, List list) {
		if (modelDataHolder instanceof SchemaDataHolder) {
			((SchemaDataHolder) modelDataHolder).setItems(list);
		}
	}
}
