/*
 * Resolves DTDs whose system id starts with the fixed prefix to files in a local folder, so those
 * DTDs are read from disk. Any other id returns null, so the parser falls back to its normal
 * resolution.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import java.io.FileInputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class HibernateDtdEntityResolver implements EntityResolver {
	public static final String HIBERNATE_DTD_PREFIX = "http://hibernate.sourceforge.net/";

	public HibernateDtdEntityResolver() {
	}

	public InputSource resolveEntity(String publicId, String systemId) {
		InputSource is = null;
		// The part after the prefix is appended as a relative path, e.g. prefix plus "a/b.dtd"
		// opens the folder's a/b.dtd.
		if (systemId != null && systemId.startsWith(HIBERNATE_DTD_PREFIX)) {
			try {
				is = new InputSource(new FileInputStream(
						DatabasePaths.getHibernateDtdFolder().append(
								systemId.substring(HIBERNATE_DTD_PREFIX
										.length())).toOSString()));
			} catch (Exception e) {
				// A missing or unreadable file is logged with the system id, and null is returned.
				DatabasePlugin.log(Messages4.getString(996)
						+ " " + systemId, e);
			}
		}
		return is;
	}
}
