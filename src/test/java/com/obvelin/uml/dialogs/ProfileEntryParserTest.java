/*
 * Checks the text form of profile and library entries: formatting a mixed collection gives one
 * semicolon-terminated entry per element, and parsing that text gives back elements that format to
 * the same line in the same order. A second case gives the parser messy text and checks what it
 * drops and what it keeps.
 */
package com.obvelin.uml.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.junit.Test;

public class ProfileEntryParserTest {

	@Test
	public void entriesSurviveFormatAndParse() {
		ProfileElement profile = new ProfileElement();
		profile.setUrl("profiles/java.profile.uml");
		profile.setName("Java");
		profile.setExported(true);
		LibraryElement library = new LibraryElement();
		library.setId("lib.types");
		library.setVersion("1.0");
		Collection entries = new ArrayList();
		entries.add(profile);
		entries.add(library);

		String line = ProfileEntryParser.formatProfileEntries(entries);
		// The library's exported flag was never set, yet it is written as false. Each kind writes
		// its keys in its own order, here version before id, not in the order the setters ran.
		assertEquals("type=profile,url=profiles/java.profile.uml,name=Java,exported=true;"
				+ "type=library,version=1.0,id=lib.types,exported=false;", line);

		Collection parsed = ProfileEntryParser.parseProfileEntries(line);
		// The round trip is checked by formatting the parsed elements again and comparing the
		// text, then checking the element kinds in order.
		assertEquals(line, ProfileEntryParser.formatProfileEntries(parsed));
		Iterator iter = parsed.iterator();
		assertTrue(iter.next() instanceof ProfileElement);
		assertTrue(iter.next() instanceof LibraryElement);
	}

	@Test
	public void unknownKindsAndEmptyEntriesAreSkippedAndValuesKeepTheirEquals() {
		Collection parsed = ProfileEntryParser
				.parseProfileEntries(";;type=model,name=x;type=library,url=a?b=c;");
		assertEquals(1, parsed.size());
		assertEquals("type=library,url=a?b=c,exported=false", parsed.iterator().next().toString());
	}
}
