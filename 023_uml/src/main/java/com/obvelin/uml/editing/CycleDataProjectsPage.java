/*
 * Wizard page where the user picks one Java project or source folder from the workspace and
 * chooses whether cycles are analysed per classifier or per package. The constructor records the
 * explorer's current projects, and the tree filter hides them. Each selection change runs
 * validateSelection, which sets the error message, enables or forces the radio buttons, and marks
 * the page complete. Callers read the result through getSelectedElement and getCycleType after the
 * page is complete.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.CycleMessages;
import com.obvelin.uml.std.external.CycleExplorerView;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.wizards.TypedViewerFilter;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class CycleDataProjectsPage extends WizardPage {

	private CycleExplorerView explorer;
	private CycleType cycleType;
	private DependencyTreeViewer projectTree;
	private IJavaElement selectedElement;
	private Button classifierButton;
	private Button packagesButton;
	/**
	 * Holds IProject instances, matched against each JAVA_PROJECT node's underlying project in the
	 * tree filter.
	 */
	private final List excludedProjects = new ArrayList();

	public CycleDataProjectsPage(CycleExplorerView explorer, CycleType cycleType) {
		super("NewCycleDataProjectsPage"); //$NON-NLS-1$

		setTitle(CycleMessages.NewCycleDataProjectsPage_title);
		setMessage(CycleMessages.NewCycleDataProjectsPage_Messages);

		this.explorer = explorer;
		this.cycleType = cycleType;

		// Projects the explorer already has are hidden from the tree so they cannot be picked
		// again.
		excludedProjects.addAll(explorer.getProjects());

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite content = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.marginLeft = 3;
		layout.marginRight = 3;
		content.setLayout(layout);
		content.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createTreeViewer(content);
		createTypeGroup(content);

		// The page starts incomplete; only validateSelection can complete it, and it runs only on
		// a selection change.
		setPageComplete(false);

		setControl(content);
	}

	private void createTreeViewer(Composite parent) {
		projectTree = new DependencyTreeViewer(parent, SWT.MULTI | SWT.BORDER);
		projectTree.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));

		StandardJavaElementContentProvider contentProvider = new StandardJavaElementContentProvider();
		JavaElementLabelProvider labelProvider = new JavaElementLabelProvider(
				JavaElementLabelProvider.SHOW_DEFAULT);

		Class[] acceptedClasses = new Class[] { IJavaElement.class };

		// TypedViewerFilter first rejects anything that is not an IJavaElement, so the cast below
		// cannot fail for elements that reach it.
		@SuppressWarnings("restriction")
		ViewerFilter filter = new TypedViewerFilter(acceptedClasses) {
			
			public boolean select(Viewer viewer, Object parentElement,
					Object element) {
				if (!super.select(viewer, parentElement, element)) {
					return false;
				}
				IJavaElement javaElement = (IJavaElement) element;
				// Package fragment roots are shown only if they are source folders, so binary
				// roots such as jars are hidden. A JavaModelException also hides the element.
				if (javaElement.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT)
				{
					try {
						if (((IPackageFragmentRoot) element).getKind() == IPackageFragmentRoot.K_SOURCE) {
							return true;
						}
						return false;
					} catch (JavaModelException e) {
						return false;
					}
				}

				// A package is shown only if it has children; an empty package is hidden, and so
				// is one whose children cannot be read.
				if (javaElement.getElementType() == IJavaElement.PACKAGE_FRAGMENT) {
					try {
						return ((IPackageFragment) javaElement)
								.getChildren().length != 0;
					} catch (JavaModelException e) {
						return false;
					}
				}
				if (javaElement.getElementType() == IJavaElement.JAVA_PROJECT) {
					IProject project = ((IJavaProject) javaElement).getProject();
					return !excludedProjects.contains(project);
				}
				// Other element kinds, such as compilation units and types, pass the filter and
				// can be selected, though validateSelection then rejects them.
				return true;
			}
		};

		projectTree.addFilter(filter);
		projectTree.setLabelProvider(labelProvider);
		projectTree.setContentProvider(contentProvider);

		// Called after the content and label providers are installed, since a JFace viewer needs
		// its content provider before input is assigned.
		setTreeInput();

		projectTree.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				validateSelection();
			}
		});
	}

	private void setTreeInput() {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		projectTree.setInput(JavaCore.create(root));
	}

	private void createTypeGroup(Composite parent) {
		Group classGroup = new Group(parent, SWT.NONE);
		classGroup.setText(CycleMessages.NewCycleDataProjectsPage_Group_elementType);
		GridLayout layout = new GridLayout(1, false);
		// Overrides the single column passed to the constructor, so both radio buttons sit side by
		// side in one row.
		layout.numColumns = 5;
		layout.marginLeft = 3;
		layout.marginRight = 3;
		classGroup.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 5;
		classGroup.setLayoutData(gd);

		classifierButton = new Button(classGroup, SWT.RADIO);
		classifierButton.setText(CycleMessages.NewCycleDataProjectsPage_B_classifier);
		classifierButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Preselects the radio matching the constructor's cycleType; if it equals neither
		// constant, no button starts selected.
		classifierButton.setSelection(((Object) CycleType.CLASSIFIER).equals(cycleType));

		packagesButton = new Button(classGroup, SWT.RADIO);
		packagesButton.setText(CycleMessages.NewCycleDataProjectsPage_B_packages);
		packagesButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		packagesButton.setSelection(((Object) CycleType.PACKAGE).equals(cycleType));

	}

	private void validateSelection() {
		// An empty string means no error; it is turned into null below so that setErrorMessage
		// clears any earlier message.
		String message = ""; //$NON-NLS-1$

		TreeSelection selection = (TreeSelection) projectTree.getSelection();
		Object[] preSelected = selection.toArray();
		// Multiple selections are checked first, then an empty one, so only a single element
		// reaches the else branch.
		if (preSelected.length > 1) {
			message = CycleMessages.NewCycleDataProjectsPage_ErrorMsg_selected_more;
		} else if (selection.isEmpty()) {
			message = CycleMessages.NewCycleDataProjectsPage_ErrorMsg_selected_null;
		} else {
			// Only reassigned here, so after a multiple or empty selection it keeps the previous
			// element while the page stays incomplete.
			selectedElement = (IJavaElement) selection.getFirstElement();

			// The unsupported message is set, but the element is still stored and the buttons
			// below are still adjusted.
			if (!isSupportedElement(selectedElement)) {
				message = CycleMessages.NewCycleDataProjectsPage_ErrorMsg_selected_unsupport;
			}

			// For a type or compilation unit, the packages option is disabled and the classifier
			// option forced. Any other kind, such as a project, re-enables packages.
			int type = selectedElement.getElementType();
			if (type != IJavaElement.TYPE
					&& type != IJavaElement.COMPILATION_UNIT) {
				packagesButton.setEnabled(true);
			} else {
				packagesButton.setEnabled(false);
				packagesButton.setSelection(false);
				classifierButton.setSelection(true);
			}
		}
		if (message.equals("")) //$NON-NLS-1$
			message = null;
		setErrorMessage(message);
		// The page is complete only when no message remains; for example, a single selected source
		// folder yields null and completes it.
		setPageComplete((message == null) || message.equals("")); //$NON-NLS-1$
	}

	public IJavaElement getSelectedElement() {
		return selectedElement;
	}

	/**
	 * Only package fragment roots and Java projects are accepted; every other element kind returns
	 * false.
	 */
	private boolean isSupportedElement(IJavaElement e) {
		if ((e.getElementType() != IJavaElement.PACKAGE_FRAGMENT_ROOT)
				&& (e.getElementType() != IJavaElement.JAVA_PROJECT))
			return false;
		return true;
	}

	public CycleType getCycleType() {
		// Any state other than packages selected, including neither button selected, yields
		// CLASSIFIER.
		if (packagesButton.getSelection())
			return CycleType.PACKAGE;

		return CycleType.CLASSIFIER;
	}
}
