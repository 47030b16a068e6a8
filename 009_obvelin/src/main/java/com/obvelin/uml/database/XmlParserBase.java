/*
 * Common base for the Xerces XNI parsers here. It is its own error handler, turning each warning,
 * error and fatal error into a one-line log entry, and it holds a report flag for subclasses.
 * Static helpers resolve locations into absolute ones carrying a fixed prefix and escape text for
 * XML, and the write methods print strings in double quotes with backslash escapes.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabaseException;
import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.EclipseDatabase;

import java.io.PrintWriter;

import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.URIException;
import org.apache.xerces.parsers.XMLDocumentParser;
import org.apache.xerces.xni.parser.XMLEntityResolver;
import org.apache.xerces.xni.parser.XMLErrorHandler;
import org.apache.xerces.xni.parser.XMLParseException;
import org.apache.xerces.xni.parser.XMLParserConfiguration;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public abstract class XmlParserBase extends XMLDocumentParser implements
		XMLEntityResolver, XMLErrorHandler {
	private boolean reportEnabled = true;

	public XmlParserBase(XMLParserConfiguration config) {
		super(config);
	}

	public void setReportEnabled(boolean flag) {
		reportEnabled = flag;
	}

	public boolean getReportEnabled() {
		return reportEnabled;
	}

	public void warning(String domain, String key, XMLParseException exception) {
		// None of these callbacks throws, so whether parsing goes on is left to Xerces.
		DatabasePlugin.warn(formatMessage(Messages4.getString(999), exception));
	}

	public void error(String domain, String key, XMLParseException exception) {
		DatabasePlugin.log(formatMessage(Messages4.getString(998), exception));
	}

	public void fatalError(String domain, String key, XMLParseException exception) {
		DatabasePlugin.log(formatMessage(Messages4.getString(1000), exception));
	}

	protected String formatMessage(String prefix, XMLParseException exception) {
		StringBuffer buffer = new StringBuffer();
		buffer.append('[');
		buffer.append(prefix);
		buffer.append("] ");
		String systemId = exception.getExpandedSystemId();
		if (systemId != null) {
			int index = systemId.lastIndexOf('/');
			if (index != -1) {
				systemId = systemId.substring(index + 1);
			}
			buffer.append(systemId);
		}
		buffer.append(':');
		buffer.append(exception.getLineNumber());
		buffer.append(':');
		buffer.append(exception.getColumnNumber());
		buffer.append(": ");
		buffer.append(exception.getMessage());
		return buffer.toString();
	}

	protected void writeString(PrintWriter out, String str) {
		if (str == null) {
			out.print("null");
			return;
		}
		out.print('"');
		int length = str.length();
		for (int i = 0; i < length; i++) {
			writeChar(out, str.charAt(i));
		}
		out.print('"');
	}

	protected void writeChars(PrintWriter out, char[] chars, int offset, int length) {
		out.print('"');
		for (int i = 0; i < length; i++) {
			writeChar(out, chars[offset + i]);
		}
		out.print('"');
	}

	protected void writeChar(PrintWriter out, char c) {
		// Only backslash, double quote, newline, carriage return and tab are escaped, so a tab
		// becomes the two characters backslash and t; other control chars are printed raw.
		switch (c) {
		case '\\': {
			out.print("\\\\");
			break;
		}
		case '"': {
			out.print("\\\"");
			break;
		}
		case '\n': {
			out.print("\\n");
			break;
		}
		case '\r': {
			out.print("\\r");
			break;
		}
		case '\t': {
			out.print("\\t");
			break;
		}
		default: {
			out.print(c);
		}
		}
	}

	protected static String resolveLocation(String location, IPath rootPath)
			throws URIException {
		// The result starts with the prefix string in every branch but the last; a null or blank
		// location returns the prefix alone.
		StringBuffer buffer = new StringBuffer(Messages4.getString(579));

		if (location == null || location.trim().length() == 0) {
			return buffer.toString();
		}
		// Parsing here runs before any branch, so a location that is not a valid URI fails with
		// URIException even when a variable segment would have resolved it.
		URI uri = new URI(location);

		IPath resolveLocation = null;

		if (location.startsWith(Messages4.getString(579))) {
			resolveLocation = new Path(location.substring(location.indexOf(Messages4.getString(579))
					+ Messages4.getString(579).length()));
		} else {
			resolveLocation = new Path(location);
		}

		if (resolveLocation.segmentCount() == 0) {
			buffer.append(resolveLocation);
			return buffer.toString();
		}

		if (resolveLocation.segment(0).equals("MYECLIPSEDATA_HOME")) { //$NON-NLS-1$
			buffer.append(EclipseDatabase.getDefault().getLocation().append(
					resolveLocation.removeFirstSegments(1)));
			return buffer.toString();
		}

		if (resolveLocation.segment(0).equals("OBVELIN_DATABASE_HOME")) { //$NON-NLS-1$
			buffer.append(DatabasePlugin.getPluginLocation().append(
					resolveLocation.removeFirstSegments(1)));
			return buffer.toString();
		}
		if (resolveLocation.segment(0).equals("WORKSPACE_HOME")) { //$NON-NLS-1$

			resolveLocation = resolveLocation.removeFirstSegments(1);
			if (ResourceLocator.workspaceFile(resolveLocation) == null) {
				throw new DatabaseException(Messages4.getString(1021)
						+ " " + resolveLocation);
			}

			buffer.append(ResourceLocator.workspaceFile(resolveLocation)
					.getLocation());
			return buffer.toString();
		}

		// Relative paths are joined to rootPath unless they start with a slash or no root is
		// given; for example mapping/A.hbm.xml with root /proj/cfg gives the prefix plus
		// /proj/cfg/mapping/A.hbm.xml.
		if (uri.isRelativeURI() || location.startsWith(Messages4.getString(579))) {
			if ((new URI(resolveLocation.toString()).isAbsPath() ||
					rootPath == null)) {
				buffer.append(resolveLocation);
			} else {
				buffer.append(rootPath.append(resolveLocation));
			}
			return buffer.toString();
		}
		// An absolute URI that does not start with the prefix comes back as its Path text, with no
		// prefix added.
		return resolveLocation.toString();
	}

	/**
	 * Escape <,>,",',& chars
	 */
	public static int escapeXml(char[] inSrc, int inOff, int len, char[] outSrc) {

		// Returns the number of chars written to outSrc, starting at index 0. The caller sizes
		// outSrc for the worst case: 5 chars per escaped char and up to 8 chars per char at or
		// above 127, as in "&#65535;". For example, char 233 becomes "&#233;", which is 6 chars.
		int reslen = 0;
		// reloff is the write position and reslen the count returned; every branch advances both
		// by the same amount, so the result is also the next free index in outSrc.
		int reloff = 0;
		for (int i = inOff; i < inOff + len; i++) {
			if (inSrc[i] == '<') {
				String s = "&lt;";
				s.getChars(0, s.length(), outSrc, reloff);
				reloff += s.length();
				reslen += s.length();
			}

			else if (inSrc[i] == '>') {
				String s = "&gt;";
				s.getChars(0, s.length(), outSrc, reloff);
				reloff += s.length();
				reslen += s.length();
			}

			else if (inSrc[i] == '&') {
				String s = "&amp;";
				s.getChars(0, s.length(), outSrc, reloff);
				reloff += s.length();
				reslen += s.length();
			}

			else if (inSrc[i] == '\"') {
				String s = "&#34;";
				s.getChars(0, s.length(), outSrc, reloff);
				reloff += s.length();
				reslen += s.length();
			}

			else if (inSrc[i] == '\'') {
				String s = "&#39;";
				s.getChars(0, s.length(), outSrc, reloff);
				reloff += s.length();
				reslen += s.length();
			}
			// plain ASCII is copied as is
			else if (inSrc[i] < 127) {
				outSrc[reloff++] = inSrc[i];
				reslen++;
			} else {
				// Use Character Reference (UTF-16)
				outSrc[reloff++] = '&';
				outSrc[reloff++] = '#';

				// Chars from 127 up, 127 included, are written as a decimal reference: char 127
				// gives &#127;, adding n+3 chars for n digits.
				String s = Integer.toString(inSrc[i]);
				int n = s.length();
				s.getChars(0, s.length(), outSrc, reloff);
				reloff += n;
				reslen += s.length() + 3;

				outSrc[reloff++] = ';';
			}
		}
		return reslen;
	}
}
