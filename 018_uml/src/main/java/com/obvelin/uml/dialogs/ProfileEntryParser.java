/*
 * Converts between a line of profile entries and ProfileElement or LibraryElement objects.
 * parseParseEntries splits the line on ';', parseProperties turns each piece into key/value pairs,
 * and the piece's "type" value picks the element class. formatProfileEntries writes each element's
 * toString back followed by ';'.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

public class ProfileEntryParser {

	public static Collection parseProfileEntries(String line) {
		Collection profiles = new ArrayList();
		// StringTokenizer skips empty tokens, so "a;;b" yields two entries and an empty line
		// yields an empty collection.
		StringTokenizer lineTokenizer = new StringTokenizer(line, ";"); //$NON-NLS-1$
		while (lineTokenizer.hasMoreTokens()) {
			Properties properties = parseProperties(lineTokenizer.nextToken());
			String type = properties.getProperty("type"); //$NON-NLS-1$
			ExtensionType element = null;
			if (ProfileElement.PROFILE_KIND.equals(type)) {
				element = new ProfileElement();
			} else if (LibraryElement.LIBRARY_KIND.equals(type)) {
				element = new LibraryElement();
			}

			// A piece whose type is missing or matches neither kind is dropped.
			if (element != null) {
				element.load(properties);
				profiles.add(element);
			}
		}
		return profiles;
	}

	protected static Properties parseProperties(String line) {
		Properties properties = new Properties();
		StringTokenizer propertiesTokenizer = new StringTokenizer(line, ","); //$NON-NLS-1$
		while (propertiesTokenizer.hasMoreTokens()) {
			String property = propertiesTokenizer.nextToken();
			// Only the first '=' splits key from value, so "a=b=c" gives key "a" and value "b=c".
			// A pair without '=' is ignored.
			int index = property.indexOf("="); //$NON-NLS-1$
			if (index != -1) {
				properties.setProperty(property.substring(0, index),
						property.substring(index + 1));
			}
		}
		return properties;
	}

	public static String formatProfileEntries(Collection profiles) {
		StringBuffer buffer = new StringBuffer();
		for (Iterator iter = profiles.iterator(); iter.hasNext();) {

			ExtensionType profile = (ExtensionType) iter.next();
			buffer.append(profile);
			buffer.append(";"); //$NON-NLS-1$
		}
		return buffer.toString();
	}
}
