/*
 * Supplies diagram-wide defaults: a shared template helper and a map of default display options.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.helpers.ITemplateHelper;

import java.util.HashMap;
import java.util.Map;

public class DiagramDefaults {

	public static ITemplateHelper templateHelper = HelperFactory
			.createTemplateHeler(TemplateConstants.DEFAULT);

	/**
	 * Builds a new map on each call, so callers may change it freely. The style comes from the
	 * current preferences.
	 */
	public static Map getDefaultOptions() {
		Map map = new HashMap();
		map.put("show UML style", UMLPreferences.getStyleName());
		map.put("show binding", Boolean.FALSE);
		return map;
	}
}
