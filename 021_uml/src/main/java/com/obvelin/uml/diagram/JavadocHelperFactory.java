/*
 * Builds JavadocHelper instances from Javadoc DOM nodes, returning null when no comment is found
 * or parsing fails, so callers must check for null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.CommentHelper;
import com.obvelin.uml.common.jdt.JavadocHelper;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.dom.Javadoc;

/**
 * Factory of JavadocHelper.
 */
public class JavadocHelperFactory extends CommentHelper {
    public static JavadocHelper createHelper(Javadoc javadocSource) {
        JavadocHelper helper = new JavadocHelper();
        helper.setContent(javadocSource);
        // A parse error is logged together with the source text and yields null rather than a
        // partly filled helper.
        if (helper.isOnParsingError()) {
            PluginLog.logError("parsing error: " + javadocSource);
            return null;
        }
        return helper;
    }

    public static JavadocHelper createHelperFor(IJavaElement element) {
        // getJavadoc comes from CommentHelper; a null result skips parsing entirely.
        Javadoc javadoc = getJavadoc(element);
        if (javadoc != null) {
            return JavadocHelperFactory.createHelper(javadoc);
        }
        return null;
    }
}
