package com.obvelin.database.external.model;

import com.obvelin.database.DatabasePlugin;

import org.eclipse.core.runtime.IPath;

/**
 * The DTDs that ship with the plug-in, in its install folder; its children are their folders.
 */
public class PluginDTD extends Database {
	public static final long SERIAL_VERSION = 1L;

	private static PluginDTD instance;

	private PluginDTD() {
		super(null, DatabasePlugin.DATABASE_PLUGIN_ID);
	}

	public static synchronized PluginDTD getInstance() {
		if (instance == null) {
			instance = new PluginDTD();
		}
		return instance;
	}

	@Override
	public String getSuffix() {
		return ""; //$NON-NLS-1$
	}

	@Override
	public IPath getLocation() {
		return DatabasePlugin.getPluginLocation();
	}

	@Override
	protected boolean accepts(DatabaseObject child) {
		return child instanceof DatabaseFolder;
	}
}
