/*
 * Resolves every entity, whatever its public or system id, to the single local DTD file.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import java.io.FileInputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class LocalDtdEntityResolver implements EntityResolver {

	public LocalDtdEntityResolver() {
	}

	public InputSource resolveEntity(String publicId, String systemId) {
		InputSource is = null;

		// A failure to open it is logged with the requested system id and yields null.
		try {
			is = new InputSource(new FileInputStream(DatabasePaths
					.getLocalDtdPath().toOSString()));
		} catch (Exception e) {
			DatabasePlugin.log(Messages4.getString(996)
					+ " " + systemId, e);
		}

		return is;
	}
}
