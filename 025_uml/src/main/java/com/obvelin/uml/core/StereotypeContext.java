/*
 * Groups what a stereotype text operation needs: the stereotype helper, a map of properties, and a
 * StringBuffer that starts empty for each new context.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;

import java.util.Map;

public class StereotypeContext {
	public IStereotypeHelper stereotypeHelper;
	public StringBuffer buffer;
	public Map properties;

	public StereotypeContext(IStereotypeHelper stereotypeHelper, Map properties) {
		// A fresh buffer per context keeps text appended by one use separate from every other
		// context.
		buffer = new StringBuffer();
		this.stereotypeHelper = stereotypeHelper;
		this.properties = properties;
	}
}
