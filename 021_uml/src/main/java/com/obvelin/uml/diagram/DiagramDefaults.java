/*
 * Shared diagram defaults: one template helper built from ResourceRegistry.templateSource when the
 * class loads, and a factory for default diagram properties.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.helpers.ITemplateHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Default values for diagrams.
 */
public class DiagramDefaults {
	// template helper shared by the diagrams
	public static ITemplateHelper templateHelper = HelperFactory
			.createTemplateHeler(ResourceRegistry.templateSource);

	/**
	 * Builds a new mutable map on each call, so callers may change it; UML style comes from
	 * preferences and binding display starts off.
	 */
	public static Map defaultProperties() {
		Map map = new HashMap();
		map.put("show UML style", UMLPreferences.getShowUMLStyle());
		map.put("show binding",Boolean.FALSE);
		return map;
	}
}
