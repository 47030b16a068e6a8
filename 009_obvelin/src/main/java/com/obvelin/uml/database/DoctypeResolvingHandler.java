/*
 * Turns the DOCTYPE system identifier of a parsed document into the schema location of a
 * DatabaseData. doctypeDecl decodes the identifier and then does one of two things. Either it
 * stores the identifier directly as a path, or it resolves it against the database file's folder,
 * strips a marker prefix and, for marker-prefixed locations, opens the owning project. Errors are
 * rethrown as XNIException so they stop the parse.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseData;
import com.obvelin.database.external.model.EclipseDatabase;

import java.io.ByteArrayInputStream;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.util.URIUtil;
import org.apache.xerces.xni.Augmentations;
import org.apache.xerces.xni.XMLResourceIdentifier;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class DoctypeResolvingHandler extends XmlParserBase {

	private DatabaseData database;
	
	public DoctypeResolvingHandler(XMLParserConfiguration configuration, DatabaseData database) {
		super(configuration);
		this.database = database;
	}

	public void doctypeDecl(String rootElement, String publicId,
			String systemId, Augmentations augmentations) {

		// Ignore during report mode
		if (getReportEnabled()) {
			// In report mode the schema location is left unchanged.
			return;
		}
		
		String locationType = null;
		String location = null;
		
		try {
			locationType = URIUtil.decode(systemId, Messages2.getString(583));
		} catch (Exception e) {
			throw new XNIException(
					Messages2.getString(985) + " " + systemId, e);
		}

		// Resolve the URI to a file or URL
		
		if (systemId.startsWith(Messages2.getString(580))) {
			try {
				database.setSchemaLocation(new Path(locationType), false);
			} catch (DatabaseException e) {
				throw new XNIException(e);
			}
			return;
		}

		try {
			// The database location minus its last segment is the folder holding the database
			// file, which relative identifiers are resolved against.
			location = resolveLocation(locationType, database.getLocation().removeLastSegments(1));
		} catch (DatabaseException e) {
			throw new XNIException(e);
		} catch (URIException e) {
			throw new XNIException(Messages2.getString(1517), e);
		}

		// The path begins after the first occurrence of the marker. With marker M, "M/p/s.dtd"
		// yields /p/s.dtd; a location without M is used whole.
		int prefixIndex = location.indexOf(Messages2.getString(579));
		IPath loc = new Path(prefixIndex < 0 ? location : location.substring(prefixIndex + Messages2.getString(579).length()));

		// Skipped when the parent is an EclipseDatabase. Several matching containers only produce
		// a warning and the first is used; no match aborts the parse.
		if (location.startsWith(Messages2.getString(579)) && !(database.getParent() instanceof EclipseDatabase)) {
			IContainer [] containers = ResourceLocator.findContainersAt(loc.removeLastSegments(1));
			if (containers == null || containers.length == 0) {
				throw new XNIException(Messages2.getString(1019) + " " + loc.removeLastSegments(1));				
			}
			if (containers.length > 1) {
				DatabasePlugin.warn(Messages2.getString(1020) + " " + loc.removeLastSegments(1));				
			}
			ResourceLocator.openProjectOf(containers[0]);
		} 
		
		// A missing schema file only produces a warning, and the location is still stored.
		if (!loc.toFile().exists()) {
			DatabasePlugin.warn(Messages2.getString(1021) + " " + loc.toOSString());
		}

		try {
			database.setSchemaLocation(loc, location.startsWith(Messages2.getString(579)));
		} catch (DatabaseException e) {
			throw new XNIException(e);
		}
	}

	/**
	 * @see org.apache.xerces.xni.parser.XMLEntityResolver#resolveEntity(XMLResourceIdentifier)
	 */
	@Override
	public XMLInputSource resolveEntity(XMLResourceIdentifier resourceIdentifier) {
		// A zero-length stream means the DTD's content is never read; only its declared location
		// is used here.
		return new XMLInputSource(null, null, null,
				new ByteArrayInputStream("".getBytes()), null);
	}

}
