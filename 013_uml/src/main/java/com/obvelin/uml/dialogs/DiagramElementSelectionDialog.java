/*
 * Checked-tree dialog that lists DiagramElementNode trees under the active shell. On OK it copies
 * the checked elements into an array, which getSelectedNodes returns afterwards.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;

public class DiagramElementSelectionDialog extends CheckedTreeDialog {

	public DiagramElementSelectionDialog(
			DiagramElementNode[] diagramElementNode) {
		super(UMLPlugin.getActiveShell(), "test");
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
		setContentProvider(new DiagramElementContentProvider());
		setLabelProvider(new DiagramElementLabelProvider());

		// The content provider returns the input array itself as the top-level children.
		setInput(diagramElementNode);
	}

	@Override
	protected void okPressed() {
		// The checked elements are read before super.okPressed, which closes the dialog and its
		// viewer.
		Object[] checkedElements = getViewer().getCheckedElements();
		selectedNodes = new DiagramElementNode[checkedElements.length];
		System.arraycopy(checkedElements, 0, selectedNodes, 0,
				checkedElements.length);
		super.okPressed();
	}

	/**
	 * @return the selectedNodes
	 */
	public DiagramElementNode[] getSelectedNodes() {
		// Null until OK is pressed, so a cancelled dialog leaves it null.
		return selectedNodes;
	}

	private Button selectAllButton;
	private Button deselectAllButton;
	private ClassDiagramOptions options;
	private IJavaElement element;
	private TreeViewer treeViewer;
	private DiagramElementNode[] selectedNodes;
}
