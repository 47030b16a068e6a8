/*
 * Holds one shared template helper built over JavaHelperBridge.INSTANCE and produces the default
 * template display options.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.uml2.helpers.ITemplateHelper;

import java.util.HashMap;
import java.util.Map;

public class TemplateDefaults {
	public static ITemplateHelper templateHelper = HelperFactory
			.createTemplateHeler(JavaHelperBridge.INSTANCE);
	/**
	 * Returns a new map on each call, and binding display starts off.
	 */
	public static Map defaultOptions() {
		Map map = new HashMap();
		map.put("show UML style", UMLPreferences.getShowUMLStyle());
		map.put("show binding", Boolean.FALSE);
		return map;
	}
}
