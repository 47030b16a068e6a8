package com.obvelin.uml.std.external.profile;

import com.obvelin.uml.common.utils.Properties;

import java.util.Map;

/**
 * The data of the element a property dialog edits, as its tabs see it.
 */
public interface ModelDataHolder {

	/**
	 * @return the tagged values of the element, changed in place by the tabs.
	 */
	public Properties getTaggedValues();

	/**
	 * @return the attribute values kept for the named stereotype, an empty map when none are.
	 */
	public Map getStereotypePropertyValues(String name);
}
