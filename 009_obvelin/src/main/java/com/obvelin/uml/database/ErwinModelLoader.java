/*
 * Reads an Erwin model file into a JDOM document and hands it to ErwinModelImporter, either to
 * load the model or to import a schema into a container over a connection. Both methods build the
 * document with a validating SAXBuilder. Any Throwable is logged, shown as a message on the UI
 * thread, and reported as false; success returns true.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseErwinModel;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IProgressMonitor;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;

/**
 * This class loads an erwin model.
 *  
 */
public class ErwinModelLoader
{
    /**
     * The model to load.
     */
    private DatabaseErwinModel model;

    /**
     * Initializes this loader with an erwin model.
     * 
     * @param erwinModel
     *            the erwin model to load.
     */
    public ErwinModelLoader(
		DatabaseErwinModel erwinModel)
    {
	this.model = erwinModel;
    } // constructor(DatabaseErwinModel)

    /**
     * Loads this model.
     * 
     * @return true if import was successful.
     */
    public boolean load()
    {
	String name = model.getDisplayName();

	// true turns on validation, and errors go to an ErwinErrorHandler created with the file path.
	SAXBuilder builder = new SAXBuilder(true);
	builder.setErrorHandler(new ErwinErrorHandler(model.getLocation().toFile().toString()));
	builder.setEntityResolver(new LocalDtdEntityResolver());

	Document document = null;

	try
	{
	    document = builder.build(model.getLocation().toFile().toString());
	} catch (Throwable e)
	{
	    DatabasePlugin.log(Messages2.getString(1885) + " " + name, e);
		// syncExec blocks this thread until the notice has run on the display thread, so the
		// message appears before false is returned.
		DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new ErwinLoadErrorNotice(this, name));
	    return false;
	}

	// A null document counts as success with nothing imported.
	if (document == null)
	{
	    return true;
	}

	// Build failures and importer failures use different notices, so a file that cannot be read is
	// reported separately from a failed load.
	ErwinModelImporter importer = new ErwinModelImporter(document, model);
	    
	try
	{
	    importer.load();
	    return true;
	    
	} catch (Throwable e)
	{
	    DatabasePlugin.log(Messages2.getString(1885) + " " + name, e);
	    DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new ErwinParseErrorNotice(this, name));
	    return false;
	} 
    } // load

    /**
     * Imports a schema from this model.
     * 
     * @return true if import was successful.
     */
    public boolean importModel(
		IProgressMonitor monitor,
		IContainer container,
		DatabaseConnection connection)
    {
	String name = model.getDisplayName();
	
	SAXBuilder builder = new SAXBuilder(true);
	builder.setErrorHandler(new ErwinErrorHandler(model.getLocation().toFile().toString()));
	builder.setEntityResolver(new LocalDtdEntityResolver());
	
	Document document = null;
	
	try
	{
	    document = builder.build(model.getLocation().toFile().toString());
	} catch (Throwable e)
	{
	    DatabasePlugin.log(Messages2.getString(1885) + " " + name, e);
	    DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new ErwinImportErrorNotice(this, name));
	    return false;
	}
	
	if (document == null)
	{
	    return true;
	}
	
	ErwinModelImporter importer = new ErwinModelImporter(document, model);

	try
	{
	    importer.importModel(monitor, container, connection);
	    return true;
	    
	} catch (Throwable e)
	{
	    // Unlike the build failure above, an import failure uses its own message key and a
	    // separate notice.
	    DatabasePlugin.log(Messages2.getString(1926) + " " + name, e);
	    DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(new ErwinImportFailureNotice(this, name));
	    return false;
	} 
	
    } // importModel
} // class ErwinModelLoader
