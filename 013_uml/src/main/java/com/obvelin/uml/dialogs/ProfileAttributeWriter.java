/*
 * Appends stereotype and tagged-value attributes as text to a buffer, each one after a
 * StringUtil.appendSpaceAsNeeded call.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.common.utils.StringUtil;

import java.util.Iterator;
import java.util.Set;

public class ProfileAttributeWriter {

	/**
	 * A stereotype s is written as stereotypes={"s"}, and null writes nothing.
	 */
	public static void appendStereotypes(StringBuffer sb, String stereotype) {
		if (stereotype != null) {
			StringUtil.appendSpaceAsNeeded(sb);
			sb.append("stereotypes"); //$NON-NLS-1$
			sb.append("={\""); //$NON-NLS-1$
			sb.append(stereotype);
			sb.append("\"}"); //$NON-NLS-1$
		}
	}

	/**
	 * Null or empty input writes nothing. Pairs k=v and x=y become taggedValues = {("k" "v")("x"
	 * "y")}, in key-set iteration order with no separator.
	 */
	public static void appendTaggedValues(StringBuffer sb, Properties taggedValues) {
		boolean doit = taggedValues != null && taggedValues.size() > 0;
		if (doit) {
			StringUtil.appendSpaceAsNeeded(sb);
			sb.append("taggedValues = {"); //$NON-NLS-1$
			Set keySet = taggedValues.keySet();
			for (Iterator iter = keySet.iterator(); iter.hasNext();) {
				String key = (String) iter.next();
				sb.append("(");
				sb.append("\"");
				sb.append(key);
				sb.append("\" \"");
				sb.append(taggedValues.get(key));
				sb.append("\")");
			}
			sb.append("}");
		}
	}
}
