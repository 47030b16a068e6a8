/*
 * Clipboard action that copies the Java elements of all selected nodes as a sorted list of names,
 * one per line, with each type prefixed by its package name.
 */
package com.obvelin.uml.dialogs;

import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;

import org.eclipse.jdt.core.IJavaElement;

class CopyNamesAction extends SelectedElementsAction {
	protected CopyNamesAction(MemberPage page, Object[] selection) {
		super(page, selection);
		this.page2 = page;
		setText(Messages.getString(1574));
	}

	final MemberPage page2;

	@Override
	protected String getContent() {
		if (elements.isEmpty())
			return null;
		// The TreeSet sorts by simple name and keeps only one element per name, so two types named
		// Foo from different packages produce a single line.
		TreeSet nameSet = new TreeSet(MemberPage.NAME_COMPARATOR);
		for (Iterator it = elements.iterator(); it.hasNext();) {
			DiagramElementNode node = (DiagramElementNode) it.next();
			IJavaElement[] javaElements = node.getElements();
			nameSet.addAll(Arrays.asList(javaElements));
		} // for elements
		StringBuffer copyBuffer = new StringBuffer(200);
		for (Iterator it = nameSet.iterator(); it.hasNext();) {
			IJavaElement element = (IJavaElement) it.next();
			// Example: a type Foo in package a.b is written as a.b.Foo, while a method bar is
			// written as bar.
			if (element.getElementType() == IJavaElement.TYPE) {
				copyBuffer.append(
						element.getAncestor(IJavaElement.PACKAGE_FRAGMENT)
								.getElementName()).append('.').append(
						element.getElementName()).append('\n');
			} else {
				copyBuffer.append(element.getElementName()).append('\n');
			}
		}
		return copyBuffer.toString();
	}
}
