package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.CommentHelper;
import com.obvelin.uml.common.jdt.JavadocHelper;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.dom.Javadoc;

/**
 * Helper for getting JavaDoc Comment model
 */
public class JavadocHelpers extends CommentHelper {

	/**
	 * Returns a helper for the given Javadoc, or null on a parsing error.
	 * 
	 * @return JavadocHelper the helper, or null
	 */
	public static JavadocHelper fromJavadoc(Javadoc anElement) {
		JavadocHelper jch = new JavadocHelper();
		jch.setContent(anElement);
		// A parse failure is traced and reported as null, so callers must check for null.
		if (jch.isOnParsingError()) {
			PluginLog.logTrace("parsing error: " + anElement);
			return null;
		}
		return jch;
	}

	/**
	 * Method fromJavaElement.
	 * 
	 * @param jme
	 *            IJavaElement
	 * @return JavadocHelper
	 */
	public static JavadocHelper fromJavaElement(IJavaElement jme) {
		Javadoc aDoc = getJavadoc(jme);
		// A missing Javadoc also yields null, so null covers both a missing and an unparsable
		// comment.
		return aDoc != null ? fromJavadoc(aDoc) : null;
	}
}
