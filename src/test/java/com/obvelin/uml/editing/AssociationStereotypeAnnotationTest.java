/*
 * Checks that association-stereotype annotations read from Javadoc tags write back correctly. The
 * parse helper turns Javadoc text into tags and hands them to a fresh annotation.
 * toAnnotationString then renders the result, leaving out any tag names in its strip set. The
 * tests also cover working copies and equality.
 */
package com.obvelin.uml.editing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.uml.common.jdt.JavadocHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class AssociationStereotypeAnnotationTest {

	/**
	 * Both constructor arguments are null, so each test exercises only what parseTags builds from
	 * the tag list.
	 */
	private static AssociationStereotypeAnnotation parse(String javadoc) {
		JavadocHelper helper = new JavadocHelper();
		helper.setContent(javadoc);
		List tags = helper.getTags();
		AssociationStereotypeAnnotation annotation = new AssociationStereotypeAnnotation(null, null);
		annotation.parseTags(tags);
		return annotation;
	}

	/**
	 * Two dependency tags name the same supplier, a.B. Merging them should give stereotypes x,'my
	 * st',y in tag order.
	 */
	private static final String JAVADOC = "/**\n"
			+ " * @uml.associationStereotype uml_id=\"Entity\" table=\"T\"\n"
			+ " * @uml.dependency supplier=\"a.B\" stereotypes=\"x,'my st'\"\n"
			+ " * @uml.dependency supplier=\"a.B\" stereotypes=\"y\"\n"
			+ " * @uml.association name=\"owns\"\n"
			+ " */";

	@Test
	public void tagsAreReadAndWrittenBackWithDependenciesOfOneSupplierMerged() {
		// The empty set strips nothing, so all four tags should be written back.
		String text = parse(JAVADOC).toAnnotationString(Collections.EMPTY_SET);

		assertTrue(text, text.contains("@uml.associationStereotype uml_id=\"Entity\" table=\"T\""));
		// Usage is the default kind and is not written; the quoted name keeps its quotes.
		assertTrue(text, text.contains("@uml.dependency supplier=\"a.B\" stereotypes=\"x,'my st',y\""));
		// The first and last index match only when the merged dependency tag appears exactly once.
		assertEquals(text, text.indexOf("@uml.dependency"), text.lastIndexOf("@uml.dependency"));
		assertTrue(text, text.contains("@uml.association name=\"owns\""));
	}

	@Test
	public void strippedTagsAreLeftOutAndWorkingCopiesEditAlone() {
		AssociationStereotypeAnnotation annotation = parse(JAVADOC);
		// Strip entries are tag names without the leading @.
		Set strip = new HashSet();
		strip.add("uml.associationStereotype");
		strip.add("uml.dependency");
		String text = annotation.toAnnotationString(strip);
		assertFalse(text, text.contains("@uml.associationStereotype"));
		assertFalse(text, text.contains("@uml.dependency"));
		assertTrue(text, text.contains("@uml.association name=\"owns\""));

		AssociationStereotypeAnnotation copy = (AssociationStereotypeAnnotation) annotation.createWorkingCopy();
		// A fresh working copy compares equal to its source. The property edit below must then
		// break that equality and leave the source's table value at T.
		assertEquals(annotation, copy);
		copy.getStereotype("Entity").putProperty("table", "U");
		assertFalse(annotation.equals(copy));
		assertEquals("T", annotation.getStereotype("Entity").getProperty("table"));
	}

	@Test
	public void annotationsWithDifferentAssociationNamesAreNotEqual() {
		// The two Javadocs differ only in the association name, so that name alone must decide
		// equality.
		AssociationStereotypeAnnotation owns = parse("/**\n * @uml.association name=\"owns\"\n */");
		AssociationStereotypeAnnotation has = parse("/**\n * @uml.association name=\"has\"\n */");
		assertEquals("owns", owns.getName());
		assertFalse(owns.equals(has));
	}
}
