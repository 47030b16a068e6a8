package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseHibernateConfiguration;

import org.eclipse.core.resources.IResource;

/**
 * This class provides an easy access to the
 * DatabaseHibernateConfiguration associated to a hibernate configuration file.
 */
public class HibernateConfigurationFinder {

	/**
	 * Returns null for null input or when loading fails. Otherwise it builds and loads a fresh
	 * configuration on every call; nothing is cached.
	 */
	public static DatabaseHibernateConfiguration findHibernateConfiguration(
			IResource resource) {
		if (resource == null) {
			return null;
		}
		if (resource instanceof DatabaseHibernateConfiguration) {
			return (DatabaseHibernateConfiguration) resource;
		}
		// create dummy resource
		DatabaseHibernateConfiguration result = new DatabaseHibernateConfiguration(
				resource.getParent());
		result.setResource(resource);
		// load the configuration
		if (!(new HibernateConfigLoader(result)).load()) {
			return null;
		}
		return result;
	}

}
