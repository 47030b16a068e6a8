package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseHibernateConfiguration;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

/**
 * This class imports a schema from an Hibernate configuration.
 *  
 */
public class HibernateConfigLoader
{
    /**
     * The configuration to load.
     */
    private DatabaseHibernateConfiguration config;

    /**
     * Initializes this loader with an Hibernate configuration.
     * 
     * @param config
     *            the Hibernate configuration to load.
     */
    public HibernateConfigLoader(
		DatabaseHibernateConfiguration config)
    {
	this.config = config;
    } // constructor(HibernateConfiguration)

    /**
     * Imports a schema from this configuration.
     * 
     * @return true if model was loaded.
     */
    public boolean load()
    {
	// Reads the file with a validating builder, and DTDs are resolved by
	// HibernateDtdEntityResolver. Each failure is logged, shown in a dialog through syncExec, and
	// returns false.
	String name = config.getFileName();

	SAXBuilder builder = new SAXBuilder(true);
	builder.setErrorHandler(new HibernateErrorHandler(config.getLocation().toFile().toString()));
	builder.setEntityResolver(new HibernateDtdEntityResolver());

	Document document = null;

	try
	{
	    document = builder.build(config.getLocation().toFile().toString());
	} catch (Throwable e)
	{
	    DatabasePlugin.log(Messages2.getString(1307) + " " + name, e);
	    DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new HibernateLoadErrorNotice(this, name));
	    return false;
	}

	// A null document counts as success, with nothing imported.
	if (document == null)
	{
	    return true;
	}

	HibernateConfigImporter importer = new HibernateConfigImporter(document, config);

	try
	{
	    // Import failures use HibernateImportErrorNotice, which shows a different message key from
	    // read failures.
	    importer.importConfiguration();
	    return true;
	} catch (Throwable e)
	{
	    DatabasePlugin.log(Messages2.getString(1307) + " " + name, e);
	    DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new HibernateImportErrorNotice(this, name));
	    return false;
	} 

    } // load
} // class HibernateConfigLoader
