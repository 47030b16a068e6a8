/*
 * Keeps one lazily created root for the templates shipped in the plug-in's install folder. Its
 * location comes from the plug-in location, it has an empty suffix, and it accepts only
 * DatabaseTemplate children. It supplies its own templates property sheet.
 */
package com.obvelin.database.external.model;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.property.sheet.PluginTemplatesPropertySheet;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * The templates that ship with the plug-in, in its install folder; its children are their files
 * and folders.
 */
public class PluginTemplate extends Database {
	public static final long SERIAL_VERSION = 1L;

	private static PluginTemplate instance;

	private PluginTemplate() {
		super(null, DatabasePlugin.DATABASE_PLUGIN_ID);
	}

	/**
	 * Synchronized, so concurrent first calls still create just one instance.
	 */
	public static synchronized PluginTemplate getInstance() {
		if (instance == null) {
			instance = new PluginTemplate();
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
		// Any child that is not a DatabaseTemplate is refused.
		return child instanceof DatabaseTemplate;
	}

	@Override
	protected IPropertySource getPropertySheet() {
		return new PluginTemplatesPropertySheet(this);
	}
}
