/*
 * Reads the database definitions file into a list of DatabaseDefinition objects. load delegates to
 * parseConfiguration, which does four things in order: builds a Xerces parser configuration from a
 * class name, puts a SchemaParserHandler filter in front of a DatabaseDefinitionParser, turns on
 * validation, and parses the file located through CollectionUtil. On success the handler's list is
 * stored for getDefinitions; each failure is logged and reported as false.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.parser.xni.ObjectFactory;

import java.io.FileInputStream;
import java.util.ArrayList;

import org.apache.xerces.xni.parser.XMLConfigurationException;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class DatabaseDefinitionLoader {
	/**
	 * Null until a parse succeeds, so getDefinitions returns null before a successful load; a
	 * failed reload keeps the previous list.
	 */
	private ArrayList definitions;	
	public static final String PARSER_SCHEMA  = Messages2.getString(1268);
	protected static final String VALIDATION_FEATURE = Messages2.getString(952);		
	protected static final String PARSER_CLASS = Messages2.getString(953);	
	/**
	 * Read once when the loader is constructed, so a later change to the plugin's info setting
	 * does not affect this instance.
	 */
	private boolean infoEnabled = 
		DatabasePlugin.getPlugin().isInfoEnabled();
	

	/**
	 * Loads the database definitions file.
	 * 
	 * @return true if database dictionary successfully loaded, false otherwise.
	 */
	public boolean load() {

		if (parseConfiguration()) {
			return true;
		}

		return false;
	}

	/**
	 * Parse the configuration file into DatabaseDefinition objects
	 * 
	 * @return true if parsed successfully, false otherwise
	 */
	private boolean parseConfiguration() {
		IPath loc = null;
		XMLInputSource input = null;
		String systemId = null;

    	// load the parser
    	XMLParserConfiguration parser = null;
        DatabaseDefinitionParser handler = null;
        
        try {
        	// Any Throwable while creating or casting the configuration, such as a class that
        	// cannot be found, is logged with the class name and stops loading.
        	parser = (XMLParserConfiguration)
	        ObjectFactory.newInstance(
	        		PARSER_CLASS, 
	                ObjectFactory.findClassLoader(),
	                true);
        } catch (Throwable e) {
        	DatabasePlugin.log(Messages2.getString(962) + "->" + PARSER_CLASS, e);
            return false;
        }
        
        // The handler registers itself as the configuration's error handler in its constructor, so
        // it must exist before parsing starts.
        handler = new DatabaseDefinitionParser(parser);

        // track namespaces through a filter in front of the handler
		SchemaParserHandler filter = new SchemaParserHandler(parser);
		parser.setEntityResolver(filter);
		filter.setExpectedNamespace(PARSER_SCHEMA);
		filter.setDocumentHandler(handler);
        
        try {
            // If the configuration does not recognise the validation feature, loading stops
            // instead of reading the file unvalidated.
            parser.setFeature(VALIDATION_FEATURE, true);
        } catch (XMLConfigurationException e) {
        	DatabasePlugin.log(Messages2.getString(963) + "->" + 
                    VALIDATION_FEATURE, e);
        	return false;
        }

		// Get the file location 

		loc = new Path(CollectionUtil.getDatabaseDefinitionsPath().toFile().toString());
		systemId = loc.toOSString();
        
        try {

    		input = new XMLInputSource(null, null, null, new FileInputStream(systemId), null);

            // parse away!
            if (input != null) {
				if (infoEnabled) {
					DatabasePlugin.info(Messages2.getString(850) + " " + Messages2.getString(1415));
				}

				handler.parse(input);
                
                definitions = handler.getDefinitions();
            }
            else {
                return false;
            }
        }
        catch (Throwable e) {
        	// This catches a file that cannot be opened as well as any error thrown while parsing,
        	// and logs it with the OS path.
        	DatabasePlugin.log(Messages2.getString(1270) + " " + systemId, e);
            return false;
        } 
            
		if (infoEnabled) {
			DatabasePlugin.info(Messages2.getString(1271) + " " + systemId);
		}
            
        return true;
        
	}

	public ArrayList getDefinitions() {
		return definitions;
	}
}
