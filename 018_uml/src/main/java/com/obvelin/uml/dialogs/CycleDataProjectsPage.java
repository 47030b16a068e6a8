package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.CycleExplorerView;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Wizard page for choosing one Java project or source folder not yet in the cycle explorer, and
 * for choosing classifier or package cycles.
 */
public class CycleDataProjectsPage extends WizardPage {

	/** the cycle explorer view. */
	private CycleExplorerView cycleExplorer;

	/** the cycle type. */
	private CycleType cycleType;

	/** the workspace tree viewer. */
	private CycleViewerBase treeViewer;

	/** the selected java element. */
	private IJavaElement selectedElement;

	/** Whether user selected a classifier as cycl type. */
	private Button classifierButton;

	/** Whether user selected a package as cycl type. */
	private Button packageButton;

	/** The projects already shown in the cycle explorer. */
	final List selectedProjects = new ArrayList();

	/**
	 * Constructor.
	 * 
	 * @param cycleExplorer
	 *            the cycle explorer
	 * @param cycleType
	 *            the cycle type
	 */
	protected CycleDataProjectsPage(CycleExplorerView cycleExplorer,
			CycleType cycleType) {
		super("NewCycleDataProjectsPage"); //$NON-NLS-1$
		setTitle(CycleMessages.NewCycleDataProjectsPage_title);
		setMessage(CycleMessages.NewCycleDataProjectsPage_Messages);
		this.cycleExplorer = cycleExplorer;
		this.cycleType = cycleType;
		// Snapshot of the explorer's projects taken at construction. ProjectFilter hides these
		// projects from the tree.
		selectedProjects.addAll(cycleExplorer.getProjects());
	}

	/**
	 * Create the control.
	 * 
	 * @param parent
	 *            the parent composite
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout workSpaceLayout = new GridLayout();
		workSpaceLayout.marginLeft = 3;
		workSpaceLayout.marginRight = 3;
		composite.setLayout(workSpaceLayout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createTreeArea(composite);
		createTypeGroup(composite);
		// The page starts incomplete. Only validatePage, run on each selection change, can
		// complete it.
		setPageComplete(false);
		setControl(composite);
	}

	/**
	 * Create the tree area.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	private void createTreeArea(Composite parent) {
		treeViewer = new CycleViewerBase(parent, SWT.MULTI | SWT.BORDER);
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		StandardJavaElementContentProvider contentProvider = new StandardJavaElementContentProvider();
		JavaElementLabelProvider labelProvider = new JavaElementLabelProvider(
				JavaElementLabelProvider.SHOW_DEFAULT);
		// Only Java elements pass the type check. ProjectFilter narrows the set further.
		ProjectFilter filter = new ProjectFilter(this, new Class[] { IJavaElement.class });
		treeViewer.addFilter(filter);
		treeViewer.setLabelProvider(labelProvider);
		treeViewer.setContentProvider(contentProvider);
		// The input is set after the filter and providers, so the tree is filtered from the first
		// display.
		loadWorkspaceInput();
		
		treeViewer.addSelectionChangedListener(new SelectionChangedListener(this));
	}

	/**
	 * Load model into the tree viewer.
	 */
	private void loadWorkspaceInput() {
		IWorkspaceRoot ws = ResourcesPlugin.getWorkspace().getRoot();
		treeViewer.setInput(JavaCore.create(ws));
	}

	/**
	 * Create the type group.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	private void createTypeGroup(Composite parent) {
		Group elementTypegroup = new Group(parent, SWT.NONE);
		elementTypegroup
				.setText(CycleMessages.NewCycleDataProjectsPage_Group_elementType);
		GridLayout layout = new GridLayout(1, false);
		// numColumns replaces the 1 given to the constructor. With five columns, both radio
		// buttons share one row.
		layout.numColumns = 5;
		layout.marginLeft = 3;
		layout.marginRight = 3;
		elementTypegroup.setLayout(layout);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.horizontalSpan = 5;
		elementTypegroup.setLayoutData(layoutData);
		classifierButton = new Button(elementTypegroup, SWT.RADIO);
		classifierButton.setText(CycleMessages.NewCycleDataProjectsPage_B_classifier);
		classifierButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The initial radio state follows the cycle type passed to the constructor.
		classifierButton.setSelection(CycleType.CLASSIFIER.equals(cycleType));

		packageButton = new Button(elementTypegroup, SWT.RADIO);
		packageButton.setText(CycleMessages.NewCycleDataProjectsPage_B_packages);
		packageButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		packageButton.setSelection(CycleType.PACKAGE.equals(cycleType));
	}

	/**
	 * Validate current selected element.
	 */
	final void validatePage() {
		// "" means no error. It is turned into null below so the message area is cleared.
		String errorMessage = ""; //$NON-NLS-1$
		TreeSelection selection = (TreeSelection) treeViewer.getSelection();
		if (selection.toArray().length > 1) {
			errorMessage = CycleMessages.NewCycleDataProjectsPage_ErrorMsg_selected_more;
		} else if (selection.isEmpty()) {
			errorMessage = CycleMessages.NewCycleDataProjectsPage_ErrorMsg_selected_null;
		} else {
			// Set only here. With zero or several elements selected, it keeps its previous value.
			// It is updated even when the element is unsupported.
			selectedElement = (IJavaElement) selection.getFirstElement();
			if (!isSupportedElement(selectedElement)) {
				errorMessage = CycleMessages.NewCycleDataProjectsPage_ErrorMsg_selected_unsupport;
			}
			int elementType = selectedElement.getElementType();
			// Types and compilation units allow only classifier cycles, so the package option is
			// disabled and classifier is forced.
			if (elementType == IJavaElement.TYPE
					|| elementType == IJavaElement.COMPILATION_UNIT) {
				// can only select classifier.
				packageButton.setEnabled(false);
				packageButton.setSelection(false);
				classifierButton.setSelection(true);
			} else {
				// Only re-enabled here. The current radio choice is left as it is.
				packageButton.setEnabled(true);
			}
		}
		if (errorMessage.equals("")) { //$NON-NLS-1$
			errorMessage = null;
		}
		this.setErrorMessage(errorMessage);
		// The page is complete exactly when no error message remains.
		setPageComplete(errorMessage == null || errorMessage.equals("")); //$NON-NLS-1$
	}

	/**
	 * Gets the selected java element.
	 * 
	 * @return the selected element
	 */
	public IJavaElement getSelectedElement() {
		return selectedElement;
	}

	/**
	 * if the selected Element is supported.
	 * 
	 * @param element
	 *            the tree element
	 * 
	 * @return true if is support element
	 */
	private boolean isSupportedElement(IJavaElement element) {
		// Only Java projects and package fragment roots are accepted.
		if (element.getElementType() != IJavaElement.PACKAGE_FRAGMENT_ROOT
				&& element.getElementType() != IJavaElement.JAVA_PROJECT) {
			return false;
		}
		return true;
	}

	/**
	 * Gets the select cycle type.
	 * 
	 * @return the cycle type
	 */
	public CycleType getSelectedCycleType() {
		// Classifier is returned whenever the package button is not selected.
		if (packageButton.getSelection()) {
			return CycleType.PACKAGE;
		}
		return CycleType.CLASSIFIER;
	}
}
