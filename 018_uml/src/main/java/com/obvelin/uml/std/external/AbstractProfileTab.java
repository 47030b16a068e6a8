/*
 * Keeps an editable list of profile descriptions for one tab of the UML profile property page and
 * shows it in a tree with Add and Remove buttons. createTab must run first, because every later
 * method uses the tree or the remove button it builds. performDefaults fills the list from the
 * project's profiles that pass the subclass's select filter. The handle methods react to the tree
 * selection and the buttons, changing the shared profiles list and the changed flag. dispose drops
 * the shell, tab and project references and empties both collections.
 */
package com.obvelin.uml.std.external;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.dialogs.AddProfileSelectionAdapter;
import com.obvelin.uml.dialogs.CategoryTreeContentProvider;
import com.obvelin.uml.dialogs.FileSelectionDialog;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.ProfileDescriptionLabelProvider;
import com.obvelin.uml.dialogs.ProfileSelectionListener;
import com.obvelin.uml.dialogs.ProjectProfileManager;
import com.obvelin.uml.dialogs.RemoveProfileSelectionAdapter;
import com.obvelin.uml.dialogs.UmlProfileSelectionDialog;
import com.obvelin.uml.project.properties.LibraryKind;
import com.obvelin.uml.project.properties.ProfileDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public abstract class AbstractProfileTab implements
		UMLProfilePropertyPage.AdvancedProfileTab {
	/**
	 * Glob pattern that matches profile model files by their double extension.
	 */
	static final String[] libraryExtensions = { "*.profile.uml" };

	private Shell shell;

	protected TreeViewer profilesTree;

	private TabItem tabItem;

	/**
	 * The tree's input once performDefaults has run, so adding to or removing from this list shows
	 * up after a tree refresh.
	 */
	public ArrayList profiles = new ArrayList();

	/**
	 * Keyed by profile name and filled only in performDefaults, so repeated calls overwrite
	 * entries with the same name and keep stale ones until dispose.
	 */
	public HashMap oldProfileMap = new HashMap();

	protected Button addButton;

	protected Button removeButton;

	/**
	 * Set to true by doAddProfile and doRemoveProfile whenever the list actually changes.
	 */
	public boolean changed = false;

	private String label;

	public IProject project;

	public void setLabel(String label) {
		// The label may be set before createTab; it is then only stored and applied when the tab
		// item is built. A null label is stored but leaves the current tab text unchanged.
		if (tabItem != null && label != null) {
			tabItem.setText(label);
		}
		this.label = label;

	}

	@Override
	public void createTab(Shell shell, IProject project, TabFolder folder) {
		this.shell = shell;
		this.project = project;
		// Tab details
		tabItem = new TabItem(folder, SWT.NONE);
		tabItem.setText(label);
		tabItem.setImage(JavaUI.getSharedImages().getImage(
				"org.eclipse.jdt.ui.library_obj.gif"));

		// Two-column grid: the tree fills the first column and the button panel sits in the
		// second.
		Composite body = new Composite(folder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		body.setLayout(layout);
		tabItem.setControl(body);

		// Tree of profiles
		profilesTree = new TreeViewer(body);
		profilesTree.getControl().setLayoutData(
				new GridData(GridData.FILL_BOTH));
		profilesTree.setContentProvider(CategoryTreeContentProvider.INSTANCE);
		profilesTree.setLabelProvider(ProfileDescriptionLabelProvider.INSTANCE);
		// Selection changes go to a listener built around this tab; the tab's own reaction is in
		// profileSelectionHandle.
		profilesTree.addSelectionChangedListener(new ProfileSelectionListener(
				this));

		Composite controlPanel = new Composite(body, SWT.NONE);
		controlPanel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL));
		controlPanel.setLayout(new GridLayout());

		addButton = new Button(controlPanel, SWT.NONE);
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addButton.setText(Messages.getString(558));
		addButton.addSelectionListener(new AddProfileSelectionAdapter(this));

		removeButton = new Button(controlPanel, SWT.NONE);
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeButton.setText(Messages.getString(559));
		removeButton
				.addSelectionListener(new RemoveProfileSelectionAdapter(this));

	}

	public void dispose() {
		shell = null;
		tabItem = null;
		oldProfileMap.clear();
		profiles.clear();
		project = null;
	}

	public void performDefaults() {
		profiles.clear();
		// Rebuilds the list from scratch, keeping only the project profiles that the subclass's
		// select accepts.
		for (Iterator iterator = ProjectProfileManager.getProfiles(project).iterator(); iterator.hasNext();) {
			ProfileDescription name = (ProfileDescription) iterator.next();
			if (select(name)) {
				oldProfileMap.put(name.getName(), name);
				profiles.add(name);
			}
		}
		profilesTree.setInput(profiles);
		// Setting new input drops any old selection, so Remove starts disabled.
		removeButton.setEnabled(false);
	}

	/**
	 * Subclass filter that decides which of the project's profiles belong on this tab.
	 */
	public abstract boolean select(ProfileDescription name);

	public void profileSelectionHandle() {
		ISelection selection = profilesTree.getSelection();
		// Remove is enabled as soon as any selected element is of APPLICATION kind; otherwise it
		// is disabled. A selection that is not structured leaves the button as it was.
		if (selection instanceof IStructuredSelection) {
			for (java.util.Iterator i = ((IStructuredSelection) selection)
					.iterator(); i.hasNext();) {
				Object o = i.next();
				if (((ProfileDescription) o).getKind() == LibraryKind.APPLICATION) {
					removeButton.setEnabled(true);
					return;
				}
			}
			removeButton.setEnabled(false);
		}
	}

	public void addProfileHandle() {
		// Returns quietly when the licence check for this feature fails.
		if (!LicenseManager.isFeatureEnable(DiagramKind.instance,
				25, true))
			return;

		UmlProfileSelectionDialog dialog = new UmlProfileSelectionDialog(UMLPlugin.getActiveShell());
		dialog.setInput(FileSelectionDialog.rootLabels);

		if (dialog.open() == Window.OK) {
			// Only the first result is used, and it is added with APPLICATION kind.
			String name = (String) dialog.getFirstResult();
			addProfile(name, LibraryKind.APPLICATION);
		}
	}

	public void doAddProfile(String profileName, LibraryKind kind, String title) {
		// The current list and the true flag go to the profile manager; a null result means
		// nothing is added, the tree is not refreshed and changed stays as it was.
		ProfileDescription name = createProfileDescription(profileName, kind,
				profiles, true);
		if (name != null) {
			name.setTitle(title);
			profiles.add(name);
			profilesTree.refresh();
			changed = true;
		}
	}

	public void removeProfileHandle() {
		if (!LicenseManager.isFeatureEnable(DiagramKind.instance,
				25, true))
			return;

		ISelection selection = profilesTree.getSelection();
		if (selection instanceof IStructuredSelection) {
			// Only the first APPLICATION-kind element is removed. For example, with a selection of
			// [a non-APPLICATION profile, app A, app B], only A is removed.
			for (java.util.Iterator i = ((IStructuredSelection) selection)
					.iterator(); i.hasNext();) {
				Object o = i.next();
				if (((ProfileDescription) o).getKind() == LibraryKind.APPLICATION) {
					doRemoveProfile((ProfileDescription) o);
					return;
				}
			}
		}
	}

	private void doRemoveProfile(ProfileDescription name) {
		if (name != null) {
			profiles.remove(name);
			profilesTree.refresh();
			changed = true;
		}
	}

	public void removeProfile(String projectName) {
		for (Iterator i = profiles.iterator(); i.hasNext();) {
			ProfileDescription name = (ProfileDescription) i.next();
			// Matches on the path suffix and removes only the first match, so "Foo" matches a path
			// ending in "/MyFoo" as well as one ending in "/Foo".
			if (name.getPath().endsWith(projectName)) {
				doRemoveProfile(name);
				break;
			}
		}
	}

	/**
	 * The name is used both as the source of the URI and as the descriptive name passed to the
	 * manager.
	 */
	private static ProfileDescription createProfileDescription(String profileName,
			LibraryKind kind, List list, boolean z) {
		return ProjectProfileManager.createProfileDescription(
				URI.createURI(profileName), profileName, kind, list, z);
	}

}
