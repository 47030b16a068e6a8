package com.obvelin.database.external.model;

import com.obvelin.database.ui.property.sheet.DatabaseDataPropertySheet;

import java.io.File;
import java.io.StringReader;
import java.net.URI;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.views.properties.IPropertySource;
import org.w3c.dom.DocumentType;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * A data file of a connection: rows of its tables exported as Torque data XML, in a file named
 * "name.{@value #FILE_EXTENSION}"; its DTD is generated from the schema.
 */
public class DatabaseData extends Database {
	public static final long SERIAL_VERSION = 1L;

	public static final String FILE_EXTENSION = "dbdata"; //$NON-NLS-1$

	private transient DatabaseDTD dtd;

	private boolean created;

	/**
	 * Rows read from the file, by its import task.
	 */
	public transient List snapshots;

	public DatabaseData(Object parent) {
		super(parent, null);
	}

	@Override
	public String getSuffix() {
		return FILE_EXTENSION;
	}

	public DatabaseDTD getDtd() {
		return dtd;
	}

	public void setDtd(DatabaseDTD dtd) {
		this.dtd = dtd;
		if (dtd != null) {
			dtd.setData(this);
		}
	}

	public boolean hasDtd() {
		return dtd != null;
	}

	/**
	 * Finds the DTD that the data file's doctype names (a file URL, or a path from the file's
	 * folder) and makes it the data's DTD; false when the file names none that exists.
	 */
	public boolean hasDerivedDtd() {
		if (dtd != null) {
			return true;
		}
		if (!exists()) {
			return false;
		}
		try {
			javax.xml.parsers.DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader("")); //$NON-NLS-1$
				}
			});
			DocumentType doctype = builder.parse(getLocation().toFile()).getDoctype();
			String systemId = doctype == null ? null : doctype.getSystemId();
			if (systemId == null) {
				return false;
			}
			IPath location = systemId.startsWith("file:") ? new Path(new File(new URI(systemId)).getPath()) //$NON-NLS-1$
					: getLocation().removeLastSegments(1).append(systemId);
			if (!location.toFile().exists()) {
				return false;
			}
			DatabaseDTD found = new DatabaseDTD(getParent(), true);
			found.setLocation(location);
			found.setName(baseName(location.lastSegment(), DatabaseDTD.FILE_EXTENSION));
			found.setConnection(getConnection());
			setDtd(found);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void resetDtd() {
		setDtd(null);
	}

	/**
	 * Returns the schema of the connection, which the data follows.
	 */
	public DatabaseSchema getSchema() {
		return getConnection() == null ? null : getConnection().getSchema();
	}

	public String getDataName() {
		return getName();
	}

	public String getOutputFile() {
		return getFileName();
	}

	/**
	 * Returns the rows of the data file as it stands now: its bytes, or null when it cannot be
	 * read.
	 */
	public static Object createSnapshot(DatabaseData data) {
		return data.getContents();
	}

	public static void setLoaded(DatabaseData data, boolean loaded) {
		data.setLoaded(loaded);
	}

	public boolean isCreated() {
		return created;
	}

	public void setCreated(boolean created) {
		this.created = created;
	}

	@Override
	protected IPropertySource getPropertySheet() {
		return new DatabaseDataPropertySheet(this);
	}
}
