/*
 * Builds a validating JDOM document from the input and hands it to SchemaDocumentLoader, which
 * fills the schema and the given mappings and classes lists. Each stage catches any failure, logs
 * it with the location, shows a notice on the display thread and returns false; true means both
 * stages finished.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseSchema;

import java.util.List;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public class SchemaXmlLoader {
	private DatabaseSchema schema;

	public SchemaXmlLoader(DatabaseSchema schema) {
		this.schema = schema;
	}

	public boolean parse(InputSource source, String location, List mappings,
			List classes) {

		SAXBuilder builder = new SAXBuilder(true);
		builder.setErrorHandler(new ParseErrorHandler(location));
		builder.setEntityResolver(new HibernateDtdEntityResolver());
		Document document = null;

		try {
			document = builder.build(source);
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1310)
					+ " " + location, e);
			// syncExec blocks until the runnable has run, so parse returns only after the notice
			// has been shown.
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(
					new ParseErrorNotifier(this, location));
			return false;
		}

		// A null document counts as success without loading anything.
		if (document == null) {
			return true;
		}

		return parseDocument(document, location, mappings, classes);
	}

	private boolean parseDocument(Document doc, String location, List mappings,
			List classes) {
		SchemaDocumentLoader documentLoader = new SchemaDocumentLoader(doc,
				schema, mappings, classes);

		try {
			documentLoader.load();
		} catch (Throwable e) {
			DatabasePlugin.log(Messages4.getString(1310)
					+ " " + location, e);
			DatabasePlugin.getActiveWorkbenchShell().getDisplay().syncExec(
					new ValidationErrorNotifier(this, location));

			return false;
		}

		return true;
	}
}
