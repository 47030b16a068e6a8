/*
 * Drives a selection dialog over a class diagram's package hierarchy. The module constructor finds
 * the diagram and its options. The content provider builds a hierarchy of all elements, or of the
 * given keys, and that hierarchy becomes the checked selection. open() shows the dialog, or, when
 * the options turn prompting off, opens it without blocking and confirms it at once.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.Collection;

import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ClassDiagramSelectionDialog extends AbstractDialog {
	public ClassDiagramEditModel classDiagram;
	public ClassDiagramOptions options;

	public ClassDiagramSelectionDialog(ModuleEditModel module) {
		this(UMLPlugin.getActiveShell());
		// A module that is not itself a class diagram is replaced by its owner diagram, which must
		// be a ClassDiagramEditModel or the cast fails; options is then read from that diagram.
		if (module instanceof ClassDiagramEditModel) {
			classDiagram = (ClassDiagramEditModel) module;
		} else {
			classDiagram = (ClassDiagramEditModel) module.getOwnerDiagram();
		}
		options = classDiagram.getOptions();
	}

	public void applyDefaultSelection() {
		setSelectionTree(computeSelection());
	}
	public MemberFigure computeSelection() {
		return ((PackageHierarchyContentProvider) getContentProvider()).hierarchyOfAll();
	}
	public MemberFigure computeSelectionFor(Collection keys) {
		return ((PackageHierarchyContentProvider) getContentProvider()).hierarchyOf(keys);
	}

	public void applySelectionFor(Collection keys) {
		setSelectionTree(computeSelectionFor(keys));
	}

	/**
	 * @param parentShell -
	 *            the parentShell
	 */
	public ClassDiagramSelectionDialog(Shell parentShell) {
		super(parentShell, Messages.getString(500)); 
		setTitle(Messages.getString(499));
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		getTreeViewer().expandAll();
		getTreeViewer().updateCheckedState();
		getShell().setText(Messages.getString(891));
		return composite;
	}

	public int open() {
		// The root is rebuilt from elements on every call, before either branch shows the tree.
		root = createRoot(elements);
		if (options.isPromptEnabled()) {
			BusyIndicator.showWhile(null, new Runnable() {

				public void run() {
					openDialog();
				}
			});
			return getReturnCode();
		}
		// Without a prompt the dialog must not block, so okPressed can run straight after opening;
		// the returned 0 equals JFace's Window.OK.
		setBlockOnOpen(false);
		openDialog();
		okPressed();
		return 0;

	}

}
