/*
 * Collects one DatabaseDefinition for each acceptable database element while Xerces parses the
 * definitions file. startElement filters elements, reads attributes through getAttribute, fills in
 * defaults and appends to a list that starts empty per instance and only grows.
 * DatabaseDefinitionLoader reads that list with getDefinitions after parsing.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.model.DatabaseDefinition;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.apache.xerces.xni.Augmentations;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLResourceIdentifier;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;

public class DatabaseDefinitionParser extends XmlParserBase {
	private ArrayList definitions;

	public DatabaseDefinitionParser(XMLParserConfiguration configuration) {
		super(configuration);
		
		definitions = new ArrayList();
		
		// fConfiguration is inherited from the base class; registering here sends this parse's
		// errors to this object.
		fConfiguration.setErrorHandler(this);
	}

    public void startElement(QName element, XMLAttributes attributes,
            Augmentations augs) {
        
    	// Load database definition
    	
    	if (element.localpart.compareTo("database") != 0) {
    		return;
    	}
    	
    	// The four required attributes must be present and non-blank, or the element is dropped
    	// without a log entry. Values are stored untrimmed; trim is used only for the check.
    	String name = getAttribute(attributes, "name");
    	if (name == null || name.trim().length() == 0) {
    		return;
    	}
    	String jdbcClass = getAttribute(attributes, "jdbcClass");
    	if (jdbcClass == null || jdbcClass.trim().length() == 0) {
    		return;
    	}
    	String label = getAttribute(attributes, "label");
    	if (label == null || label.trim().length() == 0) {
    		return;
    	}
    	String jdbcURL = getAttribute(attributes, "jdbcURL");
    	if (jdbcURL == null || jdbcURL.trim().length() == 0) {
    		return;
    	}

    	// Validate uniqueness of name
    	
    	boolean found = false;
    	
    	// A linear scan of earlier definitions means the first element with a given name wins, and
    	// later duplicates are logged and skipped.
    	for (int i = 0; i < definitions.size(); ++i) {
    		if (((DatabaseDefinition) definitions.get(i)).getName().equals(name)) {
    			found = true;
    			break;
    		}
    	}
    	
    	if (found) {
    		DatabasePlugin.log(Messages2.getString(1415) + " " + name + " " + Messages2.getString(901));
    		return;
    	}

    	// An absent, blank or unlisted level becomes 1.0. For example, jdbcLevel="9.9" becomes 1.0
    	// unless 9.9 is in DatabasePreferences.getJdbcLevels().
    	String jdbcLevel = getAttribute(attributes, "jdbcLevel");
    	if (jdbcLevel == null || jdbcLevel.trim().length() == 0) {
    		jdbcLevel = "1.0";
    	} else {
    		found = false;
        	for (int i = 0; i < DatabasePreferences.getJdbcLevels().size(); ++i) {
        		if (jdbcLevel.equals((String) DatabasePreferences.getJdbcLevels().get(i))) {
        			found = true;
        			break;
        		}
        	}
    		if (!found) {
    			jdbcLevel = "1.0";
    		}
    	}
    	// These attributes are optional and have defaults: empty for ojbPlatform, generic for
    	// torqueAdapter, and the generic Hibernate dialect class.
    	String ojbPlatform = getAttribute(attributes, "ojbPlatform");
    	if (ojbPlatform == null || ojbPlatform.trim().length() == 0) {
    		ojbPlatform = "";
    	}
    	
    	String torqueAdapter = getAttribute(attributes, "torqueAdapter");
    	if (torqueAdapter == null || torqueAdapter.trim().length() == 0) {
    		torqueAdapter = "generic";
    	}
    	
    	String hibernateClass = getAttribute(attributes, "hibernateClass");
    	if (hibernateClass == null || hibernateClass.trim().length() == 0) {
    		hibernateClass = "net.sf.hibernate.dialect.GenericDialect";
    	}
    	
    	DatabaseDefinition definition = new DatabaseDefinition();
    	
    	definition.setName(name);
    	definition.setJdbcClass(jdbcClass);
    	definition.setJdbcUrl(jdbcURL);
    	definition.setLabel(label);
    	definition.setJdbcLevel(jdbcLevel);
    	definition.setTorqueAdapter(torqueAdapter);
    	definition.setOjbPlatform(ojbPlatform);
    	definition.setHibernateClass(hibernateClass);
    	
    	definitions.add(definition);

    } // startElement(QName)

	/**
	 * Matches the full qualified name, prefix included, and returns the first match's value; null
	 * attributes or no match give null.
	 */
	private String getAttribute(XMLAttributes attributes, String key) {
		
		if (attributes != null) {
			int index = attributes.getLength();
			
			for (int i = 0; i < index; i++) {
				if (attributes.getQName(i).compareTo(key) == 0) {
					return (attributes.getValue(i));
				}
			}
		}
		else {
			return (null);
		}
		
		return (null);
	}

	/**
	 * @see org.apache.xerces.xni.parser.XMLEntityResolver#resolveEntity(XMLResourceIdentifier)
	 */
	@Override
	public XMLInputSource resolveEntity(XMLResourceIdentifier resourceIdentifier) {
		// Gives the parser a zero-length stream in place of the requested resource, so that
		// resource is not read.
		return new XMLInputSource(null, null, null,
				new ByteArrayInputStream("".getBytes()), null);
	}

	public ArrayList getDefinitions() {
		return definitions;
	}
}
