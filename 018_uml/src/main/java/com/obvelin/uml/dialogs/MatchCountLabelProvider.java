/*
 * Labels Java elements in the method selection tree with the standard JDT text. For a method, it
 * adds a match count when the owning dialog's matchCounts map records more than one signature key
 * resolving to that method.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.ui.JavaElementLabelProvider;

class MatchCountLabelProvider extends JavaElementLabelProvider {
	final MethodSelectionDialog owner;

	MatchCountLabelProvider(MethodSelectionDialog dialog) {
		owner = dialog;
	}

	@Override
	public String getText(Object element) {
		String text = super.getText(element);

		IJavaElement javaElement = (IJavaElement) element;

		if (javaElement.getElementType() == IJavaElement.METHOD) {
			int matchCount = ((Integer) owner.matchCounts.get(javaElement))
					.intValue();

			// A count of 1 leaves the text unchanged; a method counted 3 times shows as its label
			// followed by " (3 matches)".
			if (matchCount > 1) {
				StringBuffer buffer = new StringBuffer(text);

				buffer.append(" (");

				buffer.append(matchCount);

				buffer.append(" matches");

				buffer.append(")");

				return buffer.toString();
			}
		}

		return text;
	}
}
