/*
 * Shows a tree of DependencyNode roots in a resizable, maximizable dialog. On OK it copies the
 * checked items into a DependencyNode array, which getCheckedElements2 returns. The content
 * provider treats the array input as the roots and each node's getChildren as its subtree. Java
 * elements are labelled by element name and anything else by toString.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;

public class ClassSelectionDialog extends AbstractDialog {

	private Button selectAllButton;
	private Button deselectAllButton;
	private ClassDiagramOptions diagramOptions;
	private IJavaElement javaElement;
	private TreeViewer treeViewer;
	private DependencyNode[] checkedElements;

	public ClassSelectionDialog(DependencyNode[] nodes) {
		super(UMLPlugin.getActiveShell(), "test");
		setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);

		setContentProvider(new AbstractTreeContentProvider() {
			public Object[] getChildren(Object element) {
				if (element instanceof DependencyNode[]) {
					return (Object[]) element;
				}
				if (element instanceof DependencyNode) {
					return ((DependencyNode) element).getChildren();
				}
				// Any object that is not the root array or a node is treated as a leaf.
				return new Object[] {};
			}

			public Object getParent(Object element) {
				// With no parent links the tree can only be walked downward from the input.
				return null;
			}
		});

		setLabelProvider(new ILabelProvider(){

			public String getColumnText(Object element, int columnIndex) {
				return element.toString();
			}

			public Color getForeground(Object element, int columnIndex) {
				return null;
			}

			public Color getBackground(Object element, int columnIndex) {
				return null;
			}

			public Image getImage(Object element) {
				return null;
			}

			public String getText(Object element) {
				if(element instanceof IJavaElement){
					return ((IJavaElement)element).getElementName();
				}
				return element.toString();
			}

			public void addListener(ILabelProviderListener listener) {
			}

			public void dispose() {
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {
			}
			
		});
							
		setInput(nodes);
	}

	public void okPressed() {		
		Object[] checkedObjects = getTreeViewer().getCheckedElements();
		checkedElements = new DependencyNode[checkedObjects.length];
		// System.arraycopy throws ArrayStoreException if any checked object is not a
		// DependencyNode. If nothing is checked the result is an empty array.
		System.arraycopy(checkedObjects, 0, checkedElements, 0, checkedObjects.length);
		super.okPressed();
	}
	
	/**
	 * Stays null until OK is pressed, so after Cancel callers receive null.
	 */
	public DependencyNode[] getCheckedElements2(){
		return checkedElements;
	}

}
