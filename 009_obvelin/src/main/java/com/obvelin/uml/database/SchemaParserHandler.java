/*
 * Sits between the Xerces parser and an optional downstream handler: each XNI document event is
 * passed on unchanged to documentHandler when one is set, and dropped otherwise. On the way it
 * records the DOCTYPE root element, public id and system id. It compares the root element and each
 * newly declared namespace with the expected values, only logging mismatches, so parsing goes on.
 * It installs itself as the configuration's error handler, and hands entity resolution and the
 * report flag down when the downstream handler is an XmlParserBase.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.xerces.xni.Augmentations;
import org.apache.xerces.xni.NamespaceContext;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLResourceIdentifier;
import org.apache.xerces.xni.XMLString;
import org.apache.xerces.xni.parser.XMLDocumentSource;
import org.apache.xerces.xni.parser.XMLEntityResolver;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;

public class SchemaParserHandler extends XmlParserBase implements
		XMLEntityResolver {

	protected XMLDocumentSource documentSource;
	protected XMLDocumentHandler documentHandler;
	protected NamespaceContext namespaceContext;
	/**
	 * URIs already checked; the list is never cleared, so a URI seen in one parse is not checked
	 * or logged again by the same handler in a later one.
	 */
	private ArrayList seenNamespaces;
	/**
	 * When null, namespaces are only recorded, not compared.
	 */
	private String expectedNamespace;

	private String expectedRootElement;
	/**
	 * Set from doctypeDecl, which runs only for documents with a DOCTYPE; without one these keep
	 * null or the values of an earlier parse.
	 */
	private String rootElement;
	private String publicId;
	private String systemId;

	public SchemaParserHandler(XMLParserConfiguration config) {
		super(config);
		// fConfiguration comes from the Xerces parser base; registering here sends warnings and
		// errors to the logging methods of XmlParserBase.
		fConfiguration.setErrorHandler(this);
		seenNamespaces = new ArrayList();
	}

	@Override
	public void setReportEnabled(boolean flag) {
		super.setReportEnabled(flag);
		// Keeps the downstream parser's flag in step, so one call sets reporting for the whole
		// chain.
		if (documentHandler != null
				&& documentHandler instanceof XmlParserBase) {
			((XmlParserBase) documentHandler).setReportEnabled(flag);
		}
	}

	public String getRootElement() {
		return rootElement;
	}

	public String getPublicId() {
		return publicId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setExpectedNamespace(String namespace) {
		expectedNamespace = namespace;
	}

	public void setExpectedRootElement(String rootElement) {
		expectedRootElement = rootElement;
	}

	public void setDocumentSource(XMLDocumentSource source) {
		documentSource = source;
	}

	public XMLDocumentSource getDocumentSource() {
		return documentSource;
	}

	public void setDocumentHandler(XMLDocumentHandler handler) {
		documentHandler = handler;
	}

	public void startDocument(XMLLocator locator, String encoding,
			NamespaceContext context, Augmentations augmentations) {
		// Kept for checkNamespaces, which reads it on every start or empty element, so those
		// events must follow startDocument as the parser delivers them.
		namespaceContext = context;
		if (documentHandler != null) {
			documentHandler.startDocument(locator, encoding, context,
					augmentations);
		}
	}

	public void xmlDecl(String version, String encoding, String standalone,
			Augmentations augmentations) {
		if (documentHandler != null) {
			documentHandler.xmlDecl(version, encoding, standalone, augmentations);
		}
	}

	public void comment(XMLString text, Augmentations augmentations) {
		if (documentHandler != null) {
			documentHandler.comment(text, augmentations);
		}
	}

	public void processingInstruction(String target, XMLString data,
			Augmentations augmentations) {
		if (documentHandler != null) {
			documentHandler.processingInstruction(target, data, augmentations);
		}
	}

	public void startElement(QName element, XMLAttributes attrs,
			Augmentations augmentations) {
		// The check runs before forwarding, so a mismatch is logged before the downstream handler
		// sees the element; end tags are not checked.
		checkNamespaces();
		if (documentHandler != null) {
			documentHandler.startElement(element, attrs, augmentations);
		}
	}

	public void emptyElement(QName element, XMLAttributes attrs,
			Augmentations augmentations) {
		checkNamespaces();
		if (documentHandler != null) {
			documentHandler.emptyElement(element, attrs, augmentations);
		}
	}

	public void endElement(QName element, Augmentations augmentations) {
		if (documentHandler != null) {
			documentHandler.endElement(element, augmentations);
		}
	}

	public void startGeneralEntity(String name, XMLResourceIdentifier id,
			String encoding, Augmentations augmentations) {
		if (documentHandler != null) {
			documentHandler.startGeneralEntity(name, id, encoding,
					augmentations);
		}
	}

	public void textDecl(String version, String encoding,
			Augmentations augmentations) {
		if (documentHandler != null) {
			documentHandler.textDecl(version, encoding, augmentations);
		}
	}

	public void endGeneralEntity(String name, Augmentations augmentations) {
		if (documentHandler != null) {
			documentHandler.endGeneralEntity(name, augmentations);
		}
	}
	public void characters(XMLString chars, Augmentations augmentations) {
		if (documentHandler != null) {
			documentHandler.characters(chars, augmentations);
		}
	}

	public void ignorableWhitespace(XMLString ws, Augmentations augmentations) {
		if (documentHandler != null) {
			documentHandler.ignorableWhitespace(ws, augmentations);
		}
	}

	public void startCDATA(Augmentations augmentations) {
		if (documentHandler != null) {
			documentHandler.startCDATA(augmentations);
		}
	}

	public void endCDATA(Augmentations augmentations) {
		if (documentHandler != null) {
			documentHandler.endCDATA(augmentations);
		}
	}

	public void endDocument(Augmentations augmentations) {
		if (documentHandler != null) {
			documentHandler.endDocument(augmentations);
		}
	}

	// Logs each newly declared namespace that differs from the expected one
	protected void checkNamespaces() {
		// getDeclaredPrefixCount covers the prefixes declared on the current element. For example,
		// with expected urn:a, an element declaring xmlns:x="urn:b" logs urn:b once, and later
		// elements declaring it again log nothing.
		int declaredCount = namespaceContext.getDeclaredPrefixCount();
		if (declaredCount > 0) {
			for (int i = 0; i < declaredCount; i++) {
				String prefix = namespaceContext.getDeclaredPrefixAt(i);
				String uri = namespaceContext.getURI(prefix);
				if (!seenNamespaces.contains(uri)) {
					seenNamespaces.add(uri);
					if (expectedNamespace != null) {
						if (expectedNamespace.compareTo(uri) != 0) {
							DatabasePlugin.log(Messages4.getString(986) + " " + 
									Messages4.getString(1514) + " " + uri);
						}
					}
				}
			}
		}
	}

	public void doctypeDecl(String rootElement, String publicId,
			String systemId, Augmentations augmentations) {
		
		this.systemId = systemId;
		this.rootElement = rootElement;
		this.publicId = publicId;

		if (expectedRootElement != null) {
			// A missing DOCTYPE root counts as a mismatch; the comparison is exact and
			// case-sensitive, and the log names the expected root.
			if (rootElement == null || expectedRootElement.compareTo(rootElement) != 0) {
				DatabasePlugin.log(Messages4.getString(986) + " " + Messages4.getString(997) + 
						" " + expectedRootElement);
			}
		}

		if (documentHandler != null) {
			documentHandler.doctypeDecl(rootElement, publicId, systemId,
					augmentations);
		}
	}

	//
	// XMLEntityResolver methods
	//

	@Override
	public XMLInputSource resolveEntity(XMLResourceIdentifier id)
			throws IOException {
		// Entities are resolved by the downstream parser only when it is an XmlParserBase;
		// otherwise null is returned.
		if (documentHandler != null
				&& documentHandler instanceof XmlParserBase) {
			return ((XmlParserBase) documentHandler).resolveEntity(id);
		}
		return null;
	}

}
