/*
 * Static helpers that merge generated content into existing Java source: a regex splice of one
 * captured group, plus merges of Javadoc tags, annotations and modifier lists from a newer AST
 * fragment into an older one. Each merge keeps the old structure and copies items from the new one
 * into the old AST. A UML marker (an @uml tag or a UML annotation) is added only when the old side
 * has none, and only once, while annotations named with a "UML." prefix are never copied.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.IExtendedModifier;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.TagElement;

public class SourceMerger {

	public static String replaceGroup(Pattern pattern, Pattern pattern2, Pattern exclusion, String buffer, String replacement) {
		Matcher matcher = pattern.matcher(buffer);
		Matcher repMatcher = pattern2.matcher(replacement);
		// Only the first match of pattern is used; its group 1 is replaced by the concatenated
		// group 1 of every pattern2 match in replacement, skipping values in which exclusion finds
		// a match. E.g. pattern "x=(\\d+)" on "x=1;" with pattern2 "(\\d)" on "42" gives "x=42;".
		if (matcher.find() && matcher.groupCount() >= 1) {
			int begin = matcher.start(1);
			if (begin != -1) {
				StringBuffer sb = new StringBuffer();
				while (repMatcher.find() && repMatcher.groupCount() >= 1) {
					String val = repMatcher.group(1);
					if (exclusion != null) {
						Matcher exclusionMatcher = exclusion.matcher(val);
						if (exclusionMatcher.find()) {
							continue;
						}
					}
					sb.append(val);
				}
				// If nothing was collected the buffer is returned unchanged instead of having the
				// group emptied.
				if (sb.length() != 0) {
					buffer = buffer.substring(0, begin) + sb.toString() + buffer.substring(matcher.end(1));
				}
			}
		}
		return buffer;
	}

	public static String replaceGroup(Pattern pattern, Pattern pattern2, String buffer, String replacement) {
		return replaceGroup(pattern, pattern2, null, buffer, replacement);
	}

	public static Javadoc mergeJavadocTags(Pattern exclude, Javadoc old, Javadoc now) {
		// first scan if @uml is already applied
		boolean umlTagFound = false;
		for (Iterator iter = old.tags().iterator(); iter.hasNext();) {
			TagElement tag = (TagElement) iter.next();
			String tagElement = tag.toString().trim();
			if (tagElement.endsWith("@uml")) { //$NON-NLS-1$
				umlTagFound = true;
				break;
			}
		}

		String tagName;

		for (Iterator iter = now.tags().iterator(); iter.hasNext();) {
			TagElement tag = (TagElement) iter.next();

			tagName = tag.getTagName();
			// Tags without a name, such as the leading description text, are never copied.
			if (tagName == null) {
				continue;
			}

			// filter block tagName
			if (exclude.matcher(tagName).find()) {
				continue;
			}

			String tagElement = tag.toString().trim();
			// A new @uml tag is copied only if none was found in old and none was copied earlier
			// in this loop.
			if (tagElement.endsWith("@uml")) { //$NON-NLS-1$
				if (umlTagFound) {
					continue;
				}
				umlTagFound = true;
			}

			// copy element to Javadoc of *old*
			tag = (TagElement) ASTNode.copySubtree(old.getAST(), tag);
			old.tags().add(tag);
		}
		return old;
	}

	public static List mergeAnnotations(AST ast, List old, List now) {
		Annotation umlAnnotation = null;
		for (Iterator iter = old.iterator(); iter.hasNext();) {
			Annotation a = (Annotation) iter.next();
			String type = a.getTypeName().getFullyQualifiedName();
			if (type.equals("UML")) { //$NON-NLS-1$
				umlAnnotation = a;
				break;
			}
		}
		Annotation a;
		int offset = 0;
		for (Iterator iter = now.iterator(); iter.hasNext();) {
			a = (Annotation) iter.next();
			String name = a.getTypeName().getFullyQualifiedName();
			if (name.startsWith("UML.")) { //$NON-NLS-1$
				continue;
			}
			Annotation copy = null;
			if (name.equals("UML")) { //$NON-NLS-1$
				if (umlAnnotation != null) {
					continue;
				}
				copy = (Annotation) ASTNode.copySubtree(ast, a);
				umlAnnotation = copy;
			}
			if (copy == null) {
				copy = (Annotation) ASTNode.copySubtree(ast, a);
			}
			// old is changed in place, and offset keeps the copies at the front in their original
			// order, e.g. old [A] with now [B, C] gives [B, C, A].
			old.add(offset++, copy);
		}
		return old;
	}

	public static List mergeModifiers(AST ast, List old, List now) {
		Annotation umlAnnotation = null;
		int pos = -1;
		for (int i = 0; i < old.size(); i++) {
			IExtendedModifier m = (IExtendedModifier) old.get(i);
			if (!m.isAnnotation())
				continue;

			if (pos == -1) {
				pos = i;
			}

			Annotation a = (Annotation) m;
			String type = a.getTypeName().getFullyQualifiedName();
			if (type.equals("UML") && umlAnnotation == null) { //$NON-NLS-1$
				umlAnnotation = a;
				break;
			}
		}

		// New annotations go before the first annotation in old, or at index 0 if it has none,
		// e.g. old [public, @A] with now [@B] gives [public, @B, @A].
		if (pos == -1)
			pos = 0;
		// Unlike mergeAnnotations, old is left as it is and a new list is returned; modifiers in
		// now that are not annotations are dropped.
		List result = new ArrayList(old);
		for (Iterator iter = now.iterator(); iter.hasNext();) {
			IExtendedModifier m = (IExtendedModifier) iter.next();

			if (!m.isAnnotation())
				continue;

			Annotation a = (Annotation) m;
			String name = a.getTypeName().getFullyQualifiedName();
			if (name.startsWith("UML.")) { //$NON-NLS-1$
				continue;
			}
			Annotation copy = null;
			if (name.equals("UML")) { //$NON-NLS-1$
				if (umlAnnotation != null) {
					continue;
				}
				copy = (Annotation) ASTNode.copySubtree(ast, a);
				umlAnnotation = copy;
			}
			if (copy == null) {
				copy = (Annotation) ASTNode.copySubtree(ast, a);
			}
			result.add(pos++, copy);
		}
		return result;
	}
}
