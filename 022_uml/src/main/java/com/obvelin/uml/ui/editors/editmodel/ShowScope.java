/*
 * EMF enumerator with exactly four scope constants, resolved from a literal, a name or an int
 * value; each lookup returns null when nothing matches.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class ShowScope extends AbstractEnumerator {
	public static final int inPackageValue = 2;

	public static final int allValue = 1;

	public static final int inDiagramValue = 0;

	public static final int inProjectValue = 3;

	public static final ShowScope inPackage = new ShowScope(inPackageValue, "InPackage");

	public static final ShowScope all = new ShowScope(allValue, "All");

	public static final ShowScope inDiagram = new ShowScope(inDiagramValue, "InDiagram");

	public static final ShowScope inProject = new ShowScope(inProjectValue, "InProject");

	/**
	 * Declaration order is not value order, so scopeList.get(0) is inPackage with value 2; use
	 * getByValue to map from an int.
	 */
	private static final ShowScope[] allScopes = { inPackage, all, inDiagram, inProject };

	public static final List scopeList = Collections.unmodifiableList(Arrays.asList(allScopes));

	/**
	 * Each constant is built from one string, which AbstractEnumerator uses as both name and
	 * literal, so this and findByName match the same strings; a null argument returns null rather
	 * than throwing.
	 */
	public static ShowScope findByLiteral(String literal) {
		for (int i = 0; i < allScopes.length; ++i) {
			ShowScope result = allScopes[i];
			if (result.toString().equals(literal))
				return result;
		}
		return null;
	}

	public static ShowScope findByName(String name) {
		for (int i = 0; i < allScopes.length; ++i) {
			ShowScope result = allScopes[i];
			if (result.getName().equals(name))
				return result;
		}
		return null;
	}

	public static ShowScope getByValue(int value) {
		switch (value) {
		case inPackageValue:
			return inPackage;
		case allValue:
			return all;
		case inDiagramValue:
			return inDiagram;
		case inProjectValue:
			return inProject;
		// Any value outside 0 to 3 yields null.
		default:
			return null;
		}
	}

	private ShowScope(int value, String s, String l) {
		super(value, s, l);
	}

	private ShowScope(int value, String s) {
		super(value, s);
	}
}
