/*
 * Appends stereotype and tagged-value text to a buffer, for example stereotypes={"s"} and
 * taggedValues = {("k" "v")}, with pairs written in keySet order and no separator between them.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.common.utils.StringUtil;

import java.util.Iterator;

public class StereotypeTextWriter {

	static public void appendStereotypes(StringBuffer buf, String stereotypes) {
		// Only null skips output; any other string, even an empty one, is written between the
		// quotes.
		if (stereotypes != null) {
			StringUtil.appendSpaceAsNeeded(buf);
			buf.append("stereotypes"); //$NON-NLS-1$
			buf.append("={\""); //$NON-NLS-1$
			buf.append(stereotypes);
			buf.append("\"}"); //$NON-NLS-1$
		}
	}

	static public void appendTaggedValues(StringBuffer buf, Properties taggedValues) {

		// Null or empty tagged values write nothing, not even the leading space.
		if (taggedValues == null || taggedValues.size() <= 0) {
			return;
		}

		String key;
		StringUtil.appendSpaceAsNeeded(buf);
		buf.append("taggedValues = {"); //$NON-NLS-1$
		for (Iterator it = taggedValues.keySet().iterator(); it.hasNext();) {
			key = (String) it.next();
			buf.append("("); //$NON-NLS-1$
			buf.append("\""); //$NON-NLS-1$
			buf.append(key);
			buf.append("\" \""); //$NON-NLS-1$
			buf.append(taggedValues.get(key));
			buf.append("\")"); //$NON-NLS-1$
		}
		buf.append("}"); //$NON-NLS-1$
	}

}
