/*
 * Opens package dependency diagrams for the whole structured selection. Each package fragment root
 * gets its own diagram right away, while package fragments are collected and shown together in one
 * diagram after the loop; other elements are skipped. Options come from createOptions, which
 * subclasses can replace, and depth and direction are forced afterwards.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.StereotypeResolver;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class OpenPackageDependenceExplorerAction implements
		IObjectActionDelegate {
	public IStructuredSelection selection;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {

	}

	public void run(IAction action) {
		if (selection == null)
			return;
		try {
			ArrayList fragmentList = new ArrayList();
			ClassDiagramOptions options = createOptions();
			options.setDepth(4);
			options.setDirection(1);
			StereotypeResolver.begin(!options.isCompact());
			// Every selected element is visited in selection order, not just the first.
			for (Iterator iter = selection.iterator(); iter.hasNext();) {
				Object object = iter.next();
				if (object instanceof IPackageFragment) {
					fragmentList.add(object);
				} else if (object instanceof IPackageFragmentRoot) {
					UMLDiagramUI.openRootDiagram((IPackageFragmentRoot) object,
							options);
				}
			}
			// When the selection holds only roots or nothing usable, no packages diagram opens.
			// The return still passes through the finally block that ends stereotype resolution.
			if (fragmentList.isEmpty()) {
				return;
			}
			IPackageFragment[] list = new IPackageFragment[fragmentList.size()];
			fragmentList.toArray(list);
			UMLDiagramUI.openPackagesDiagramFor(list, options);
		} finally {
			StereotypeResolver.end();
		}

	}

	public ClassDiagramOptions createOptions() {
		return UMLDiagramUI.createDefaultDiagramOptions();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection) selection;
		}
	}
}
