/*
 * Base wizard page for transfer wizards that pick resources from Java projects. createControl
 * builds the page in a fixed order: the tree-and-list group over the accepted projects, then the
 * subclass selection controls, extra controls and options, then saved values and the incoming
 * selection. The project list is computed once from the workspace with a filter that admits open
 * projects having the additional nature, unless setProjects supplied a list first. Checked items
 * are read back from the resource group, so those getters work only after createControl has run.
 */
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
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardDataTransferPage;
import org.eclipse.ui.internal.ide.DialogUtil;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.dialogs.ResourceTreeAndListGroup;

public abstract class JavaProjectTransferPage extends WizardDataTransferPage {
	public static final Object[] EMPTY_ITEMS = ArrayConstants.EMPTY_OBJECT_ARRAY;
	private IStructuredSelection selection;
	private ResourceTreeAndListGroup resourceGroup;
	public static final String SELECT_TYPES_LABEL = IDEWorkbenchMessages.WizardTransferPage_selectTypes;
	public static final String SELECT_ALL_LABEL = IDEWorkbenchMessages.WizardTransferPage_selectAll;
	public static final String DESELECT_ALL_LABEL = IDEWorkbenchMessages.WizardTransferPage_deselectAll;
	public List projects;

	public JavaProjectTransferPage(String pageName, IStructuredSelection selection) {
		super(pageName);
		this.selection = selection;
	}

	public boolean allowNewContainerName() {
		return false;
	}

	/**
	 * The parent must use a GridLayout, since each call adds a column so the new button sits
	 * beside the earlier ones. setButtonLayoutData relies on the dialog units set up in
	 * createControl. A default button also takes the focus.
	 */
	public Button createButton(Composite parent, int id, String label,
			boolean defaultButton) {
		// increment the number of columns in the button bar
		((GridLayout) parent.getLayout()).numColumns++;
		Button button = new Button(parent, SWT.PUSH);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		button.setLayoutData(data);
		button.setData(new Integer(id));
		button.setText(label);
		button.setFont(parent.getFont());
		if (defaultButton) {
			Shell shell = parent.getShell();
			if (shell != null) {
				shell.setDefaultButton(button);
			}
			button.setFocus();
		}
		button.setFont(parent.getFont());
		setButtonLayoutData(button);
		return button;
	}

	public abstract void createSelectionGroup(Composite parent);

	/**
	 * Dialog units are initialised first because button sizing depends on them. The tree group is
	 * created before the subclass selection group, so resourceGroup already exists when subclasses
	 * build on it. The incoming selection is applied after saved values are restored. Enablement
	 * and page completion are computed only once every control exists.
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite workArea = new Composite(parent, SWT.NONE);
		workArea.setLayout(new GridLayout());
		workArea.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL));
		workArea.setFont(parent.getFont());
		createTreeGroup(workArea);
		createSelectionGroup(workArea);
		createAdditionalControls(workArea);
		createOptionsGroup(workArea);
		initializeWidgets();
		restoreWidgetValues();
		if (selection != null) {
			applySelection();
		}
		updateWidgetEnablements();
		setPageComplete(determinePageCompletion());
		setControl(workArea);
	}

	public void createAdditionalControls(Composite parent) {
	}

	/**
	 * The project list is built only while still null, so a list given through setProjects before
	 * the page is created is used as it is.
	 */
	public void createTreeGroup(Composite parent) {
		if (projects == null)
			projects = collectJavaProjects(createProjectFilter());
		resourceGroup = new ResourceTreeAndListGroup(parent, projects,
				getTreeContentProvider(), getLabelProvider(),
				getListContentProvider(), getListLabelProvider(), SWT.NONE,
				DialogUtil.inRegularFontMode(parent));
	}

	public ProjectFilter createProjectFilter() {
		return new ProjectFilter() {

			@Override
			public boolean accepts(IProject project) {
				if (project.isOpen() && UMLProjectHelper.hasAdditionalNature(
						project, null)) {
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * Each accepted project is wrapped with JavaCore.create, and projects the filter rejects are
	 * skipped; an empty workspace, or one with no match, gives an empty list.
	 */
	private List collectJavaProjects(ProjectFilter filter) {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
		List result = new ArrayList(projects.length);
		for (int i = 0; i < projects.length; i++) {
			if (filter.accepts(projects[i])) {
				result.add(JavaCore.create(projects[i]));
			}
		}
		return result;
	}

	public String getErrorDialogTitle() {
		return IDEWorkbenchMessages.WizardExportPage_errorDialogTitle;
	}

	/**
	 * Accepts every selection; a subclass can override this to reject one.
	 */
	public boolean validateSelection(List selectedResources) {
		return true;
	}
	
	/**
	 * Keeps the resources that are not local at depth zero, in input order. Every element must be
	 * an IResource, or the cast fails.
	 */
	public List filterRemoteResources(List selectedResources) {
		Vector remoteResources = new Vector(selectedResources.size());
		Iterator iterator = selectedResources.iterator();
		while (iterator.hasNext()) {
			IResource resource = (IResource) iterator.next();
			if (!resource.isLocal(IResource.DEPTH_ZERO)) {
				remoteResources.addElement(resource);
			}
		}
		return remoteResources;
	}

	public abstract ITreeContentProvider getTreeContentProvider();
	public abstract ILabelProvider getLabelProvider();
	public abstract IStructuredContentProvider getListContentProvider();

	public abstract ILabelProvider getListLabelProvider();

	public List getCheckedItems() {
		Iterator selectedElementsIterator = getCheckedItemsIterator();
		List list = new ArrayList();
		while (selectedElementsIterator.hasNext()) {
			list.add(selectedElementsIterator.next());
		}
		return list;
	}

	/**
	 * resourceGroup is set by createTreeGroup, so calling this before createControl throws a
	 * NullPointerException.
	 */
	public Iterator getCheckedItemsIterator() {
		return resourceGroup.getAllCheckedListItems().iterator();
	}
	public List getWhiteCheckedItems(){
		return resourceGroup.getAllWhiteCheckedItems();
	}
	public void saveSettings(){
		
	}
	public void initializeWidgets(){
		
	}
	/**
	 * Delegates to saveSettings, which does nothing unless a subclass overrides it.
	 */
	public void saveWidgetValues() {
		saveSettings();
	}

	public abstract void applySelection();
	
	/**
	 * Passing true asks the user to confirm saving dirty editors; the result is false if the user
	 * cancels or saving fails.
	 */
	public boolean saveAllEditors() {
		IWorkbench wb = PlatformUI.getWorkbench();

		return wb.saveAllEditors(true);
	}
	/**
	 * @return the resourceGroup
	 */
	public ResourceTreeAndListGroup getResourceGroup() {
		return resourceGroup;
	}

	/**
	 * @return the selection
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * @return the projects
	 */
	public List getProjects() {
		return projects;
	}

	/**
	 * @param projects the projects to set
	 */
	public void setProjects(List projects) {
		this.projects = projects;
	}
}
