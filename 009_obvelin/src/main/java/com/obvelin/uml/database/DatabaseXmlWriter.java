/*
 * Copies a parsed database document into a temporary UTF-8 XML file as Xerces document callbacks
 * arrive. startDocument opens the file and writes the declaration and an optional DOCTYPE, the
 * element callbacks write tags, and endDocument closes the writer. The callbacks must therefore
 * come in document order, and getFile returns null before startDocument.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseData;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.apache.xerces.xni.Augmentations;
import org.apache.xerces.xni.NamespaceContext;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLResourceIdentifier;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;

/**
 * Write equivalent Xml file.
 * 
 * @see org.apache.xerces.xni.XMLDocumentHandler
 */

public class DatabaseXmlWriter extends XmlParserBase {

	private File file;
	private DatabaseData database;
	private PrintWriter writer;
	/**
	 * Null until the first startElement, then holds the root's raw name; it decides indentation,
	 * self-closing and the closing tag.
	 */
	private String rootElement;
	
	public DatabaseXmlWriter(XMLParserConfiguration configuration, DatabaseData database) {
		super(configuration);
		this.database = database;
	}

	public File getFile() {
		return file;
	}
	
	/** Start document. */
	public void startDocument(XMLLocator locator, String encoding,
			              NamespaceContext namespaceContext,
            				Augmentations augs) {
		try {
			// A null suffix gives Java's default .tmp, and the file is deleted when the JVM exits,
			// so callers must use it before then.
			file = File.createTempFile(database.getName() + "_db", null);
			file.deleteOnExit();
			
			writer = new PrintWriter(
							new BufferedWriter(
									new OutputStreamWriter(new FileOutputStream(file), "UTF-8")));
			writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

			// The DOCTYPE is written only when a schema and its relative location exist; if
			// building it fails, the error is logged and the file is written without it.
			if (database.getSchema() != null && database.getSchema().getLocationRelativeTo(database.getBaseLocation()) != null) {
				try {
					writer.println("<!DOCTYPE dataset SYSTEM \"" + ExceptionWrapper.toUriString(database.getSchema().getLocationRelativeTo(database.getBaseLocation()).toString()) + "\">");
				} catch (Throwable e) {
					DatabasePlugin.log(Messages2.getString(587) + " " + database.getSchema().getLocation().toOSString(), e);
				}
			}
        } catch (Exception e) {
        	// XNIException is unchecked, so wrapping lets the error abort the parse from inside a
        	// callback.
        	throw new XNIException(e);
        }
	}

	/** End document. */
	public void endDocument(Augmentations augs) {
		writer.close();
	}
	
    /** Start element. */
    public void startElement(QName element, XMLAttributes attrs, Augmentations augs) {

    	// Only the first element stays open. Every later one is written indented as an empty tag,
    	// so root <dataset> followed by <row a="1"> gives <dataset> and then     <row a="1"/>.
    	if (rootElement == null) {
    		writer.write("<");
    	} else {
    		writer.write("    <");
    	}
    	writer.write(element.rawname.toString());
        
    	for (int i = 0; i < attrs.getLength(); i++) {
        	writer.write(" ");
            // Values are written as read, without normalization; writeAttribute escapes them.
            writeAttribute(attrs.getQName(i), attrs.getNonNormalizedValue(i));
        }
        
        if (rootElement == null) {
        	rootElement = element.rawname;
            writer.println(">");
        } else {
        	writer.println("/>");
        }
    }
    
    protected void writeAttribute(String name, String value) {
		writer.write(name);
		writer.write("=\"");
		// & is replaced first so that the entities added by the later replacements are not escaped
		// again; a<b&"c becomes a&lt;b&amp;&quot;c.
		writer.write(value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"));
		writer.write("\"");
	}
	
    /** end element */
    public void endElement(QName element, Augmentations augs) {
        // Only the root gets a closing tag, because every other element was already closed with
        // />.
        if (rootElement.equals(element.rawname)) {
            writer.println(
            		"</" + element.rawname.toString() + ">");
        }
    }
    
	/**
	 * @see org.apache.xerces.xni.parser.XMLEntityResolver#resolveEntity(XMLResourceIdentifier)
	 */
	@Override
	public XMLInputSource resolveEntity(XMLResourceIdentifier resourceIdentifier) {
		// Returning null leaves entity resolution to the parser's default behaviour.
		return null;
	}

}
