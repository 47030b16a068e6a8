package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class ModelKeyEncoderTest {

	private final ModelKeyEncoder encoder = new ModelKeyEncoder();

	/**
	 * The edition's name support tells a key's kind by its separators; an association end also
	 * holds "+" and "#", a literal ends with "%".
	 */
	@Test
	public void kindFollowsTheKeySeparators() {
		assertEquals("AssociationEnd", encoder.getKindName("p/A#b+p/B#a|p/A#b"));
		assertEquals("Association", encoder.getKindName("p/A#b+p/B#a"));
		assertEquals("Dependency", encoder.getKindName("p/A->p/B"));
		assertEquals("Method", encoder.getKindName("p/A#run()"));
		assertEquals("Literal", encoder.getKindName("p/E#RED%"));
		assertEquals("Attribute", encoder.getKindName("p/A#name"));
		assertEquals("Classifier", encoder.getKindName("p/A"));
	}

	/**
	 * Renaming a class through the map carries its members and the dependencies that name it,
	 * and leaves other classes as they are.
	 */
	@Test
	public void renamedClassCarriesItsMembersAndDependencies() {
		HashMap map = new HashMap();
		map.put("p/A", "q/B");
		assertEquals("q/B#name", encoder.expandTemplate("p/A#name", map));
		assertEquals("q/B->p/C", encoder.expandTemplate("p/A->p/C", map));
		assertEquals("p/C", encoder.expandTemplate("p/C", map));
	}

	/**
	 * Merged keys are remapped part by part: each dependency of a merged dependency, each package
	 * of a merged package.
	 */
	@Test
	public void mergedKeysAreRemappedPartByPart() {
		HashMap map = new HashMap();
		map.put("p/A", "q/B");
		map.put("p", "q");
		assertEquals("q/B->p/C*p/D->q/B", encoder.expandTemplate("p/A->p/C*p/D->p/A", map));
		assertEquals("q?r", encoder.expandTemplate("p?r", map));
	}
}
