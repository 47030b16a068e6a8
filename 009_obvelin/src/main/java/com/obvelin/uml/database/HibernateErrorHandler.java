package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Reports the problems found while a Hibernate file is read: warnings are logged with the file
 * name, errors stop the reading.
 */
public class HibernateErrorHandler implements ErrorHandler {

	private final String fileName;

	public HibernateErrorHandler(String fileName) {
		this.fileName = fileName;
	}

	public void warning(SAXParseException exception) {
		DatabasePlugin.warn(fileName + ":" + exception.getLineNumber() + ": " + exception.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void error(SAXParseException exception) throws SAXException {
		throw exception;
	}

	public void fatalError(SAXParseException exception) throws SAXException {
		throw exception;
	}
}
