package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardDataTransferPage;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.dialogs.ResourceTreeAndListGroup;

/**
 * Abstract wizard page listing the open UML projects of the workspace in a
 * checkbox tree and list.
 */
public abstract class ProjectSelectionPage extends WizardDataTransferPage {

	public static final Object[] EMPTY_ARRAY = ArrayConstants.EMPTY_OBJECT_ARRAY;

	private IStructuredSelection selection;

	// widgets
	private ResourceTreeAndListGroup treeGroup;

	/**
	 * The label for the dialog to select the types for export. Value:
	 * IDEWorkbenchMessages.WizardTransferPage_selectTypes
	 */
	public static final String SELECT_TYPES_LABEL = IDEWorkbenchMessages.WizardTransferPage_selectTypes;

	/**
	 * The label for the select all types button.
	 */
	public static final String SELECT_ALL_LABEL = IDEWorkbenchMessages.WizardTransferPage_selectAll;

	/**
	 * The label for the deselect all types button.
	 */
	public static final String DESELECT_ALL_LABEL = IDEWorkbenchMessages.WizardTransferPage_deselectAll;

	/**
	 * Creates the page.
	 * 
	 * @param pageName
	 *            the name of the page
	 * @param selection
	 *            the current workbench selection
	 */
	public ProjectSelectionPage(String pageName, IStructuredSelection selection) {
		// The selection may be null; createControl then skips initSelections.
		super(pageName);
		this.selection = selection;
	}

	/**
	 * New container names are not allowed.
	 */
	public boolean allowNewContainerName() {

		return false;
	}

	/**
	 * Create a new button with given id.
	 * <p>
	 * Creates a standard push button and stores the button id as the buttons
	 * client data. A default button is registered with the shell and gets the
	 * focus. Note that the parent's layout is assumed to be a GridLayout and
	 * the number of columns in this layout is incremented.
	 * </p>
	 * 
	 * @param parent
	 *            the parent composite
	 * @param id
	 *            the id of the button
	 * @param label
	 *            the label from the button
	 * @param defaultButton
	 *            <code>true</code> if the button is to be the default button,
	 *            and <code>false</code> otherwise
	 */
	public Button createButton(Composite parent, int id, String label, boolean defaultButton) {
		// increment the number of columns in the button bar
		((GridLayout) parent.getLayout()).numColumns++;
		Button button = new Button(parent, SWT.PUSH);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The id is stored as client data so a shared listener can tell the buttons apart.
		button.setData(new Integer(id));
		button.setText(label);
		button.setFont(parent.getFont());
		if (defaultButton) {
			Shell shell = parent.getShell();
			if (shell != null) {
				shell.setDefaultButton(button);
			}
			// Only the default button takes focus, and only it is registered with the shell.
			button.setFocus();
		}
		button.setFont(parent.getFont());
		// This applies the page's standard button width; it relies on the dialog units that
		// createControl initializes first.
		setButtonLayoutData(button);
		return button;
	}

	/**
	 * Create the export options specification widgets.
	 * 
	 * @param workArea
	 *            org.eclipse.swt.widgets.Composite
	 */
	public abstract void createCustomControls(Composite workArea);

	/**
	 * Creates the top level control for this page under the given parent
	 * composite.
	 * 
	 * @param parent
	 *            the parent composite
	 */
	public void createControl(Composite parent) {
		// Must run before any control is built, since button sizing converts dialog units to
		// pixels.
		initializeDialogUnits(parent);

		Composite workArea = new Composite(parent, SWT.NONE);
		workArea.setLayout(new GridLayout());
		workArea.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
		workArea.setFont(parent.getFont());

		// The resource tree is built first, so custom and extra controls sit below it and options
		// come last.
		createResourceGroup(workArea);
		createCustomControls(workArea);
		createExtraControls(workArea);
		createOptionsGroup(workArea);

		// Widget values are restored and selections applied only after every control exists;
		// enablement and page completion are computed last, from that final state.
		initCustomWidgets();
		restoreWidgetValues();
		if (selection != null) {
			initSelections();
		}
		updateWidgetEnablements();
		setPageComplete(determinePageCompletion());
		setControl(workArea);
	}

	public void createExtraControls(Composite workArea) {
		// hook for subclasses
	}

	/**
	 * Create the checkbox tree and list for selecting resources.
	 * 
	 * @param workArea
	 *            the parent control
	 */
	public void createResourceGroup(Composite workArea) {
		// The project list is computed once. A list passed to setCheckedProjects before this call
		// is kept and becomes the tree input instead.
		if (checkedProjects == null)
			checkedProjects = collectProjects(createProjectFilter());
		treeGroup = new ResourceTreeAndListGroup(workArea, checkedProjects, getTreeContentProvider(), getTreeLabelProvider(),
				getListContentProvider(), getListLabelProvider(), SWT.NONE, DialogFonts.getFont(workArea));
	}

	public ProjectFilter createProjectFilter() {

		ProjectFilter filter = new ProjectFilter() {

			@Override
			public boolean accepts(IProject prj) {
				// The project must be open before its nature is queried; closed projects are never
				// listed.
				if (prj.isOpen() && DiagramPermissions.hasNature(prj, UMLPlugin.NATURE_ID)) {
					return true;
				}
				return false;
			}
		};
		return filter;
	}

	/**
	 * Returns Java project handles for the accepted projects, in workspace order. The result is
	 * empty when no project passes the filter.
	 */
	private List collectProjects(ProjectFilter filter) {
		IProject[] aprj = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		List list = new ArrayList(aprj.length);
		for (int i = 0; i < aprj.length; ++i) {
			if (filter.accepts(aprj[i])) {
				// JavaCore.create returns a handle and does not check for the Java nature.
				IJavaProject jproject = JavaCore.create(aprj[i]);
				list.add(jproject);
			}
		}
		return list;
	}

	/**
	 * Returns the title for any dialogs that pop up during the transfer.
	 */
	public String getErrorDialogTitle() {
		return IDEWorkbenchMessages.WizardExportPage_errorDialogTitle;
	}

	/**
	 * Returns whether the specified resources are acceptable without question.
	 * <p>
	 * This implementation returns <code>true</code> always.
	 * </p>
	 * 
	 * @param container
	 *            the container to parse for the children resources
	 * @return boolean indication resource should be exported without prompt
	 */
	public boolean isValidSelection(List container) {

		return true;
	}

	/**
	 * Returns only those resources from the specified collection of resources
	 * that are not local.
	 */
	public List toLocalResources(List selectedTypes) {

		// Every element must be an IResource, or the cast below throws. The result keeps only the
		// resources that are not local at depth zero.
		Vector result = new Vector(selectedTypes.size());
		Iterator resources = selectedTypes.iterator();
		while (resources.hasNext()) {
			IResource resource = (IResource) resources.next();
			if (!resource.isLocal(IResource.DEPTH_ZERO)) {
				result.addElement(resource);
			}
		}
		return result;
	}

	/**
	 * Returns the content provider for the tree part. Subclasses with specific
	 * types for the tree part must override this method.
	 * 
	 * @return the tree content provider
	 */
	public abstract ITreeContentProvider getTreeContentProvider();

	/**
	 * Returns the label provider for the tree part. Subclasses with specific
	 * types for the tree part must override this method.
	 * 
	 * @return the tree label provider
	 */
	public abstract ILabelProvider getTreeLabelProvider();

	/**
	 * Returns the content provider for the table part. Subclasses with specific
	 * types for the table part must override this method.
	 * 
	 * @return the table content provider
	 */
	public abstract IStructuredContentProvider getListContentProvider();

	/**
	 * Returns the label provider for the table part. Subclasses with specific
	 * types for the table part must override this method.
	 * 
	 * @return the table label provider
	 */
	public abstract ILabelProvider getListLabelProvider();

	/**
	 * Returns the checked list items.
	 * 
	 * @return a list of the checked items
	 */
	public List getCheckedItems() {

		// Copies the checked items into a new list that the caller may modify.
		Iterator iterator = getCheckedItemsIterator();
		List list = new ArrayList();
		while (iterator.hasNext()) {
			list.add(iterator.next());
		}
		return list;
	}

	public Iterator getCheckedItemsIterator() {

		// Valid only after createResourceGroup has run, because treeGroup is null until then.
		return treeGroup.getAllCheckedListItems().iterator();
	}

	public List getWhiteCheckedItems() {
		return treeGroup.getAllWhiteCheckedItems();
	}

	public void persistCustomSettings() {
		// hook for subclasses
	}

	public void initCustomWidgets() {
		// hook for subclasses
	}

	public void saveWidgetValues() {
		// Only the subclass settings are persisted here.
		persistCustomSettings();
	}

	public abstract void initSelections();

	public boolean saveAllEditors() {
		// Asks the user to confirm before saving; returns false if the user cancels.
		return PlatformUI.getWorkbench().saveAllEditors(true);
	}

	public ResourceTreeAndListGroup getResourceGroup() {
		return treeGroup;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * Null until it is set or createResourceGroup fills it.
	 */
	public List checkedProjects;

	public List getCheckedProjects() {
		return checkedProjects;
	}

	public void setCheckedProjects(List checkedProjects) {
		this.checkedProjects = checkedProjects;
	}

}
