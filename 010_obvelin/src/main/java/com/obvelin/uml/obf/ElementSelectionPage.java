/*
 * Wizard page that shows the workspace's Java elements in a tree and records the element the user
 * picks. Subclasses supply the element classes the filter admits and a listener that decides which
 * picks complete the page. createControl builds the tree and attaches the filter, the labels, the
 * content and the listener. The listener writes selectedElement and completion back into this
 * page, which getSelectedElement and canFlipToNextPage then read.
 */
package com.obvelin.uml.obf;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class ElementSelectionPage extends WizardPage {

	/**
	 * Created in createControl and read by the selection listener; null before the control exists.
	 */
	TreeViewer viewer;

	/**
	 * Last accepted element; stays null until the listener accepts one.
	 */
	IJavaElement selectedElement = null;

	/**
	 * Classes that ElementFilter lets into the tree.
	 */
	private final Class[] elementTypes;

	/**
	 * @param elementClasses
	 *            the element types shown in the tree
	 */
	public ElementSelectionPage(Class[] elementClasses) {
		super("ClassesSelecter"); //$NON-NLS-1$
		this.elementTypes = elementClasses;
		// The page starts incomplete, so the wizard cannot move on until a valid pick arrives.
		setPageComplete(false);
		setDescription(Resources.getString(1625));
	}

	/* (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets
	 * .Composite) */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginLeft = 3;
		layout.marginRight = 3;
		composite.setLayout(layout);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		viewer = new TreeViewer(composite);
		viewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));

		ITreeContentProvider contentProvider = new StandardJavaElementContentProvider();
		ILabelProvider labelProvider = new JavaElementLabelProvider(
				JavaElementLabelProvider.SHOW_DEFAULT);
		ViewerFilter filter = new ElementFilter(this, elementTypes);
		viewer.addFilter(filter);
		viewer.setLabelProvider(labelProvider);
		viewer.setContentProvider(contentProvider);
		// The input is the Java model of the workspace root, so the tree's top level lists the
		// Java projects.
		viewer.setInput(JavaCore.create(root));

		// The listener comes from the subclass hook, which decides which picks count.
		viewer.addSelectionChangedListener(createSelectionListener());

		setControl(composite);
	}

	protected abstract ElementSelectionListener createSelectionListener();

	/**
	 * Next is enabled exactly when the listener has marked the page complete.
	 */
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}

	/**
	 * May return an earlier accepted element even when the current tree selection was rejected.
	 */
	public IJavaElement getSelectedElement() {
		return selectedElement;
	}
}
