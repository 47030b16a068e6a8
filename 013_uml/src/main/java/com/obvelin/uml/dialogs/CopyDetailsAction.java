/*
 * Clipboard action that writes each selected node's name, followed by the names of its Java
 * elements indented by one extra tab. The recursive variant also descends into sub-cycles, adding
 * one tab per level, and only the non-recursive variant sets its own label here.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jdt.core.IJavaElement;

class CopyDetailsAction extends SelectedElementsAction {
	public CopyDetailsAction(MemberPage page, Object[] selection,
			boolean recursive) {
		super(page, selection);
		this.page3 = page;
		if (recursive == false) {
			setText(Messages.getString(1573));
		}
		this.recursive = recursive;
	}

	final MemberPage page3;

	private final boolean recursive;

	@Override
	protected String getContent() {
		// An empty element list yields null instead of an empty string.
		if (elements.isEmpty())
			return null;
		StringBuffer copyBuffer = new StringBuffer(200);
		appendElements(elements, "", copyBuffer); //$NON-NLS-1$
		return copyBuffer.toString();
	}

	/**
	 * Example: node A with elements x and y and one sub-cycle B holding z produces the lines A,
	 * tab x, tab y, tab B and two tabs z when recursive. Without recursion only the first three
	 * lines appear.
	 */
	private void appendElements(Collection elements, String indent,
			StringBuffer copyBuffer) {
		for (Iterator it = elements.iterator(); it.hasNext();) {
			DiagramElementNode node = (DiagramElementNode) it.next();
			copyBuffer.append(indent).append(node.getName()).append('\n');
			IJavaElement[] javaElements = node.getElements();
			for (int i = 0; i < javaElements.length; i++) {
				copyBuffer.append(indent).append('\t').append(
						javaElements[i].getElementName()).append('\n');
			}
			if (recursive) {
				Collection subElements = node.getSubCycles();
				appendElements(subElements, indent + '\t', copyBuffer);
			}
		}

	}
}
