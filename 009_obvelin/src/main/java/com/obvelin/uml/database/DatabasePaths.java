package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseDTD;

import java.io.File;
import java.io.IOException;

import org.apache.torque.engine.database.transform.DTDResolver;
import org.eclipse.core.runtime.IPath;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Locations of the DTD files in the plug-in's install folder: the schema DTD (own, workspace,
 * URI and public URL kinds), the Hibernate DTDs and the DTD references shown in the plug-in's
 * folders of the Database Explorer.
 */
public class DatabasePaths {

	private static final String DTD_FOLDER = "dtd"; //$NON-NLS-1$
	private static final String WORKSPACE_FOLDER = "workspace"; //$NON-NLS-1$
	private static final String RESOURCES_FOLDER = "resources"; //$NON-NLS-1$
	private static final String PROFILES_FOLDER = "profiles"; //$NON-NLS-1$
	private static final String MODELS_FOLDER = "models"; //$NON-NLS-1$
	private static final String DIAGRAMS_FOLDER = "diagrams"; //$NON-NLS-1$
	private static final String URI_FOLDER = "uri"; //$NON-NLS-1$
	private static final String URL_FOLDER = "url"; //$NON-NLS-1$
	private static final String HIBERNATE_FOLDER = "hibernate"; //$NON-NLS-1$

	public static IPath getDtdFolder() {
		return DatabasePlugin.getPluginLocation().append(DTD_FOLDER);
	}

	public static IPath getDtdLocation(String name) {
		return getDtdFolder().append(name);
	}

	/**
	 * The DTD a schema writes as its own, and the one a DTD outside the workspace points at.
	 */
	public static IPath getDefaultDtdLocation() {
		return getDtdLocation(DatabaseNames.DTD_NAME);
	}

	public static IPath getDefaultPath() {
		return getDefaultDtdLocation();
	}

	public static IPath getOwnDtdLocation() {
		return getDefaultDtdLocation();
	}

	public static IPath getLocalDtdPath() {
		return getDefaultDtdLocation();
	}

	public static IPath getWorkspaceDtdPath() {
		return getDtdFolder().append(WORKSPACE_FOLDER).append(DatabaseNames.WORKSPACE_DTD_NAME);
	}

	public static IPath getUriDtdPath() {
		return getDtdFolder().append(URI_FOLDER).append(DatabaseNames.URI_DTD_NAME);
	}

	public static IPath getPublicUrlDtdPath() {
		return getDtdFolder().append(URL_FOLDER).append(DatabaseNames.PUBLIC_URL_DTD_NAME);
	}

	public static IPath getHibernateDtdFolder() {
		return getDtdFolder().append(HIBERNATE_FOLDER);
	}

	public static IPath getResourcesPath() {
		return getDtdFolder().append(RESOURCES_FOLDER);
	}

	public static IPath getPluginPath() {
		return resource(DatabaseNames.PLUGIN);
	}

	public static IPath getCachePath() {
		return resource(DatabaseNames.CACHE);
	}

	public static IPath getTasksPath() {
		return resource(DatabaseNames.TASKS);
	}

	public static IPath getBookmarksPath() {
		return resource(DatabaseNames.BOOKMARKS);
	}

	public static IPath getSettingsPath() {
		return resource(DatabaseNames.SETTINGS);
	}

	public static IPath getFiltersPath() {
		return resource(DatabaseNames.FILTERS);
	}

	public static IPath getHistoryPath() {
		return resource(DatabaseNames.HISTORY);
	}

	public static IPath getLogsPath() {
		return resource(DatabaseNames.LOGS);
	}

	public static IPath getReportsPath() {
		return resource(DatabaseNames.REPORTS);
	}

	public static IPath getArchivesPath() {
		return resource(DatabaseNames.ARCHIVES);
	}

	public static IPath getMarkersPath() {
		return resource(DatabaseNames.MARKERS);
	}

	public static IPath getExportsPath() {
		return resource(DatabaseNames.EXPORTS);
	}

	public static IPath getProfilePath() {
		return dtd(PROFILES_FOLDER, DatabaseNames.PROFILE);
	}

	public static IPath getModelPath() {
		return dtd(MODELS_FOLDER, DatabaseNames.MODEL);
	}

	public static IPath getProjectsPath() {
		return dtd(MODELS_FOLDER, DatabaseNames.PROJECTS);
	}

	public static IPath getClassDiagramPath() {
		return dtd(DIAGRAMS_FOLDER, DatabaseNames.CLASS_DIAGRAM);
	}

	public static IPath getSequenceDiagramPath() {
		return dtd(DIAGRAMS_FOLDER, DatabaseNames.SEQUENCE_DIAGRAM);
	}

	public static IPath getUseCaseDiagramPath() {
		return dtd(DIAGRAMS_FOLDER, DatabaseNames.USE_CASE_DIAGRAM);
	}

	private static IPath resource(String name) {
		return dtd(RESOURCES_FOLDER, name);
	}

	private static IPath dtd(String folder, String name) {
		return getDtdFolder().append(folder).append(name).addFileExtension(DatabaseDTD.FILE_EXTENSION);
	}

	/**
	 * The schema DTD is read from the plug-in's own copy when there is one, else from Torque's;
	 * any other system id is a file relative to the project, or left to the parser when there is
	 * no such file.
	 */
	public InputSource resolveEntity(String systemId, IPath projectPath) throws IOException, SAXException {
		if (systemId == null) {
			return null;
		}
		if (systemId.endsWith(DatabaseNames.DTD_NAME) || systemId.equals(DTDResolver.WEB_SITE_DTD)
				|| systemId.equals(DTDResolver.WEB_SITE_DTD_3_2)) {
			File own = getDefaultDtdLocation().toFile();
			if (own.isFile()) {
				return new InputSource(own.toURI().toString());
			}
			return new DTDResolver().resolveEntity(null, DTDResolver.WEB_SITE_DTD);
		}
		if (projectPath != null) {
			File file = projectPath.append(new File(systemId).getName()).toFile();
			if (file.isFile()) {
				return new InputSource(file.toURI().toString());
			}
		}
		return null;
	}
}
