/*
 * Checked-tree dialog for choosing the types of a class diagram, built from a module's class
 * diagram edit model and its options. Its tree comes from the TypeHierarchyContentProvider, either
 * the full shared hierarchy through refresh or a filtered copy through applySelection. open either
 * shows the dialog under a busy cursor when prompting is enabled, or opens it without blocking and
 * calls okPressed straight away.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.util.Collection;

import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ClassDiagramDialog extends CheckedTreeDialog {
	protected ClassDiagramEditModel editModel;
	protected ClassDiagramOptions options;
	protected AbstractDiagramModule viewer2;
	protected ElementSourceEditModule createFilter() {
		return new ElementSourceEditModule(
				1, options.getDisplayMode(),
				ShowScope.DEFAULT); 
	}
	/**
	 * options must be assigned before createFilter, which reads the display mode from it.
	 */
	public ClassDiagramDialog(ModuleEditModel editModel) {
		this(UMLPlugin.getActiveShell());
		this.editModel = (ClassDiagramEditModel) editModel.getDiagramEditModel();
		this.options = this.editModel.getOptions();
		viewer2 = createFilter();
		addFilter(new ClassDiagramDialogFilter(this));
	}
	public AbstractDiagramModule getViewer3() {
		return viewer2;
	}
	public void refresh() {
		setCheckedTree(createResult());
	}
	protected CheckedTreeState createResult() {
		// The cast requires the content provider to be a TypeHierarchyContentProvider.
		return ((TypeHierarchyContentProvider) getContentProvider()).getRootNode();
	}
	protected CheckedTreeState createResultFor(Collection internalTypes) {
		return ((TypeHierarchyContentProvider) getContentProvider())
				.getFilteredRoot(internalTypes);
	}
	public void applySelection(Collection internalTypes) {
		setCheckedTree(createResultFor(internalTypes));
	}
	public ClassDiagramDialog(Shell parentShell) {
		super(parentShell, Messages.getString(500)); 
		setTitle(Messages.getString(499)); 
	}
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite control = (Composite) super.createDialogArea(parent);
		getViewer().expandAll();
		getViewer().updateCheckedState();
		getShell().setText(Messages.getString(891));
		return control;
	}
	@Override
	public int open() {
		empty = isEmpty(input);
		if (options.isPromptEnabled()) {
			// A null display makes BusyIndicator use the current thread's display.
			BusyIndicator.showWhile(null, new RefreshRunnable3(this));
			return getReturnCode();
		}
		// Without prompting, open non-blocking and accept the selection directly
		setBlockOnOpen(false);
		openSuper();
		okPressed();
		// OK is returned unconditionally in this branch, so callers get the same code as for a
		// user confirmation.
		return OK;
	}

}
