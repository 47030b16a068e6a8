package com.obvelin.uml.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.diagram.parser.ExternalParserException;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;

/**
 * The property label grammar: its tokens and its syntax errors. Parsing into a property needs a
 * UML2 runtime whose notifications work (EMF 2.4 or later), so it is not run here.
 */
public class PropertyParserTest {

	private static int[] kinds(String text) {
		ModifierTokenManager tokens = new ModifierTokenManager(new UnicodeCharStream(new StringReader(text)));
		List result = new ArrayList();
		for (Token token = tokens.getNextToken(); ; token = tokens.getNextToken()) {
			result.add(new Integer(token.kind));
			if (token.kind == 0) {
				break;
			}
		}
		int[] array = new int[result.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = ((Integer) result.get(i)).intValue();
		}
		return array;
	}

	@Test
	public void labelIsReadAsTokens() {
		// visibility, derived, name, '[' number '.' '.' '*' ']', '{' ordered ',' subsets name '}', end
		assertArrayEquals(new int[] { 12, 3, 26, 6, 25, 15, 15, 16, 7, 8, 21, 10, 19, 26, 9, 0 },
				kinds("-/items [0..*] {ordered, subsets all}"));
		// a word that only starts with a keyword is a name
		assertArrayEquals(new int[] { 26, 23, 0 }, kinds("uniqueness unique"));
	}

	@Test
	public void trailingBackslashesAreReadOnce() throws IOException {
		UnicodeCharStream chars = new UnicodeCharStream(new StringReader("a\\\\"));
		StringBuffer read = new StringBuffer().append(chars.beginToken());
		try {
			while (true) {
				read.append(chars.readChar());
			}
		} catch (IOException end) {
			// the input is used up
		}
		assertEquals("a\\\\", read.toString());
	}

	@Test
	public void labelWithoutNameIsRefused() {
		try {
			new PropertyParser().parse(UMLFactory.eINSTANCE.createProperty(), "[0..1]");
			fail();
		} catch (ExternalParserException e) {
			assertTrue(e instanceof ParseException);
			assertTrue(e.getMessage(), e.getMessage().startsWith("Encountered \"[\""));
		}
	}
}
