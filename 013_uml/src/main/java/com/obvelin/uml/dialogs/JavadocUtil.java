/*
 * Wraps an element's Javadoc in a parsed JavadocHelper, using the Javadoc lookup inherited from
 * CommentHelper.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.jdt.CommentHelper;
import com.obvelin.uml.common.jdt.JavadocHelper;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.dom.Javadoc;

public class JavadocUtil extends CommentHelper {
	/**
	 * Returns null when parsing reports an error, after logging the Javadoc at debug level.
	 */
	public static JavadocHelper parseJavadoc(Javadoc java) {
		JavadocHelper doc = new JavadocHelper();
		doc.setContent(java);
		if (doc.isOnParsingError()) {
			Log.logDebug("parsing error: " + java);
			return null;
		}
		return doc;
	}

	public static JavadocHelper getJavadocHelper(IJavaElement element) {
		Javadoc javadoc = getJavadoc(element);
		if (javadoc != null) {
			return parseJavadoc(javadoc);
		}
		return null;
	}
}
