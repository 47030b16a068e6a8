/*
 * Selects methods whose first two name segments match any configured pattern row.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IMethod;
import com.obvelin.uml.common.jre.ISelector;

public class MethodSelector implements ISelector {
	public String[][] patterns;

	public boolean isSelected(Object object) {
		IMethod method = (IMethod) object;
		String[] segments = method.getSegments();
		for (int i = 0; i < patterns.length; i++) {
			String[] p = patterns[i];
			// A null first entry matches any first segment, but the second must be equal, so
			// {null, "run"} selects every method whose second segment is run.
			if ((p[0] == null || p[0].equals(segments[0]))
					&& p[1].equals(segments[1])) {
				return true;
			}
		}
		return false;
	}


	public String[][] getPatterns() {
		return patterns;
	}

	public void setPatterns(String[][] patterns) {
		this.patterns = patterns;
	}
}
