/*
 * Base dialog that shows an element's settings as tabs, some of which appear only for chosen
 * stereotypes. Subclasses add tabs from their constructors, and setSchema binds the edit model,
 * its stereotype string and a snapshot of its style properties. createDialogArea then adds profile
 * tabs, builds the registered tabs and calls refreshTabs to add the tabs whose stereotype is
 * listed. On a tab switch the old tab is saved and the new one read, and the ValidationNotifier
 * revalidates after each change. okPressed saves the current tab before applyChanges writes
 * changed properties back to the model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.diagram.DescriptionUtil;
import com.obvelin.uml.diagram.StereotypeSchema;
import com.obvelin.uml.editing.ProfileRegistry;
import com.obvelin.uml.std.external.profile.ExtensionTabItem;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.external.profile.ProfileFragment;
import com.obvelin.uml.std.external.profile.ObvelinProfile;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.uml2.uml.Element;

public abstract class StereotypeTabDialog extends StatusTitleDialog implements StereotypeKeywords, StereotypeSchema {

	/**
	 * Stereotype string of the element; refreshTabs parses it to pick tabs, and the stereotype tab
	 * reads and replaces it.
	 */
	String stereotype = "";
	protected Properties properties = new Properties();
	private Properties savedProperties = new Properties();
	/**
	 * TabItems created by refreshTabs; only these are disposed when the tabs are rebuilt.
	 */
	private List tabWidgets = new ArrayList();

	/**
	 * Tabs in tab folder order: the registered tabs first, then those refreshTabs added.
	 * getSelectedTab indexes this list with the folder's selection index.
	 */
	List visibleTabs = new ArrayList();
	private List allTabs = new ArrayList();
	/**
	 * Tabs built once in createTabs and kept through every refresh.
	 */
	private List registeredTabs = new ArrayList();

	/**
	 * Notifier for ExtensionTabItemNotifier
	 */
	final ExtensionTabItemNotifier notifier = new ValidationNotifier(this);

	/**
	 * False until createDialogArea has read the stereotype tab; refreshTabs, readSelectedTab, the
	 * selection listener and the notifier do nothing before then.
	 */
	boolean initialized = false;

	private TabFolder tabFolder;

	ExtensionTabItem currentTab;
	private ExtensionTabItem stereotypeTab;

	/**
	 * The edit model
	 */
	SchemaEditModel model;

	/**
	 * The element wrapper of the model
	 */
	protected ElementWrapper modelHolder;

	/**
	 * The project
	 */
	private IProject project;

	private boolean readOnly;

	private IStatus status = Status.OK_STATUS;

	/**
	 * Kind passed to ProfileRegistry and compared in addTab and refreshTabs: 1 puts the stereotype
	 * tab first, and 2 skips registered tabs when refreshing.
	 */
	private int kind;

	private ModelDataHolder dataHolder;

	private static final Comparator stereotypeComparator = new StereotypeTabComparator();

	public StereotypeTabDialog(Shell shell, IProject project, int kind) {
		super(shell);

		this.kind = kind;

		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
	}

	protected abstract ModelDataHolder createDataHolder();

	protected void okPressed() {
		// The selected tab is saved first so that its last edits are included in applyChanges.
		ExtensionTabItem currentTab = getSelectedTab();
		if (currentTab != null) {
			currentTab.save();
		}
		applyChanges(UMLPlugin.progressMonitor);
		super.okPressed();
	}

	/**
	 * Apply changes.
	 * 
	 * @param monitor
	 *            The progress monitor.
	 * @return boolean if the changes are applied.
	 */
	protected boolean applyChanges(IProgressMonitor monitor) {
		// The check and beforeCompletion run per tab in list order, so tabs ahead of one in error
		// have already had beforeCompletion called when the exception is thrown.
		for (Iterator iter = visibleTabs.iterator(); iter.hasNext();) {
			ExtensionTabItem tab = (ExtensionTabItem) iter.next();

			if (tab.canPerformCompletion().getSeverity() == IStatus.ERROR) {
				throw new IllegalStateException("Tab is in error state.");
			}
			tab.beforeCompletion();
		}
		// The model receives a clone only when the properties differ from the snapshot taken in
		// setSchema. If nothing changed, or no model is bound, the model is left untouched.
		if (!savedProperties.equals(properties) && model != null) {
			model.setStyle((Properties) properties.clone());
		}
		return true;
	}

	public void setSchema(SchemaEditModel model) {
		this.model = model;

		// Get the associated stereotype of the associated element.
		Element element = (Element) model.getSourceObject();
		// The stereotype comes from the element's qualified names, or from the model's text when
		// there is no source element; a null result becomes the empty string.
		String stereotype = null;
		if (element == null) {
			stereotype = model.getText();
		} else {
			stereotype = DescriptionUtil.joinQualifiedNames(getProject(), element);
		}

		if (stereotype == null) {
			stereotype = "";
		}
		this.stereotype = stereotype;
		this.properties = model.getStyle();
		this.savedProperties = (Properties) properties.clone();
	}

	public int openDialog() {
		return open();
	}

	protected void readSelectedTab() {
		if (!initialized) {
			return;
		}
		ExtensionTabItem tab = getSelectedTab();
		if (tab != null) {
			tab.read();
		}
	}

	private ExtensionTabItem getSelectedTab() {
		final int selectionIndex = tabFolder.getSelectionIndex();
		return (ExtensionTabItem) visibleTabs.get(selectionIndex);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		tabFolder = new TabFolder(composite, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		addProfileTabs();
		createTabs(tabFolder);

		setTitle(getTitleText());
		setMessage(getMessage());

		// The stereotype tab becomes current and is read before initialized turns true, so no
		// notifier or refresh runs before it holds the model's values.
		currentTab = stereotypeTab;
		currentTab.read();
		initialized = true;

		// Rebuild the associated tabs in order.
		refreshTabs(stereotype);

		// On a tab switch the previous tab saves its edits before the new tab reads; the notifier
		// then saves the new tab and revalidates the others.
		tabFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				if (!initialized) {
					return;
				}
				if (currentTab != null) {
					currentTab.save();
				}
				currentTab = getSelectedTab();
				readSelectedTab();
				notifier.hasChanged(currentTab);
			}
		});

		getShell().setText(getShellTitle());

		return composite;
	}

	protected Control createContents(Composite parent) {

		Control control = super.createContents(parent);
		// Runs after the buttons exist, so the first validation can set the OK button's state.
		notifier.hasChanged(null);

		return control;
	}

	protected void createTabs(TabFolder tabFolder) {

		// createTabs needs a StereotypeTabItem added through addTab before the dialog area is
		// built.
		if (stereotypeTab == null) {
			throw new IllegalStateException("There is no stereotype tab.");
		}

		dataHolder = createDataHolder();

		for (Iterator iter = registeredTabs.iterator(); iter.hasNext();) {
			ExtensionTabItem tab = (ExtensionTabItem) iter.next();
			tab.create(dataHolder, tabFolder, notifier, isReadOnlyMode());
		}

		// Example: tabs with stereotypes b, null and a sort to null, a, b, and refreshTabs then
		// adds the matching tabs in that order.
		Collections.sort(allTabs, stereotypeComparator);
		// This call returns at once because initialized is still false; createDialogArea calls
		// refreshTabs again once it is set.
		refreshTabs(stereotype);
	}

	protected boolean isReadOnlyMode() {
		// Read-only mode comes from the edit model or the element wrapper; the flag set by
		// setReadOnly does not enter into it.
		if (model != null && model.isReadOnly()) {
			return true;
		} else if (modelHolder != null && modelHolder.isReadOnly()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Open to the dialog's ValidationNotifier, which enables the OK button.
	 */
	protected Button getButton(int id) {
		return super.getButton(id);
	}

	public void addTabs(ExtensionTabItem[] tabs) {
		for (int i = 0; i < tabs.length; i++) {
			// Tabs added here go only into allTabs, so they appear only when refreshTabs selects
			// them.
			addTabItem(tabs[i], false);
		}
	}

	public void addTab(ExtensionTabItem tab) {
		addTabItem(tab, true);
	}

	private void addTabItem(ExtensionTabItem tab, boolean first) {
		if (first) {
			registeredTabs.add(tab);
		}
		allTabs.add(tab);
	}

	/***************************************************************************
	 * Method specifies the tab that will be used to manage stereotypes: the dialogs add their
	 * stereotype tab through this overload of addTab.
	 * 
	 * @param tab
	 */
	public void addTab(StereotypeTabItem tab) {
		if (tab == null) {
			throw new IllegalArgumentException("null argument is not allowed");
		}
		if (this.stereotypeTab != null) {
			throw new IllegalStateException("The stereotype is already set.");
		}

		this.stereotypeTab = tab;

		allTabs.add(tab);
		// With kind 1 the stereotype tab goes to the front of the registered tabs, so it becomes
		// the first tab in the folder.
		if (kind == 1) {
			registeredTabs.add(0, tab);
		} else {
			registeredTabs.add(tab);
		}
	}

	void refreshTabs(String stype) {
		if (!initialized) {
			return;
		}

		// Dispose of old tabs
		for (Iterator iter = tabWidgets.iterator(); iter.hasNext();) {
			TabItem tab = (TabItem) iter.next();
			tab.dispose();
		}

		// Display new tabs
		List asList = Arrays.asList(HelperFactory.stereotypeString
				.asArray(stype));

		tabWidgets.clear();
		visibleTabs.clear();
		// The visible list restarts from the registered tabs, which keep the front positions in
		// the folder.
		visibleTabs.addAll(registeredTabs);
		for (Iterator iter = allTabs.iterator(); iter.hasNext();) {
			ExtensionTabItem tab = (ExtensionTabItem) iter.next();

			// The stereotype definition tab is not created here, its always
			// created already.
			if (1 == kind
					&& tab == stereotypeTab
					|| 2 == kind
					&& registeredTabs.contains(tab)) {
				// With kind 1 the stereotype tab, and with kind 2 every registered tab, is skipped
				// at once; other registered tabs are caught by the id check below.
				continue;
			}

			String stereotypeName = tab.getAssociatedStereotype();
			// Example: if stype parses to a list holding only entity, a tab tied to entity is
			// shown, one tied to service is skipped, and one with no stereotype is always
			// considered.
			if (stereotypeName != null && !stereotypeName.equals("")) {
				if (!asList.contains(stereotypeName)) {
					continue;
				}
			}

			// If the tab is already part of the set, do not add it.
			if (containsTab(visibleTabs, tab)) {
				continue;
			}

			visibleTabs.add(tab);
			TabItem tabitem = tab.create(dataHolder, tabFolder, notifier,
					isReadOnlyMode());
			tabWidgets.add(tabitem);
		}
	}

	private boolean containsTab(List visibleTabs2, ExtensionTabItem tab) {
		for (Iterator iter = visibleTabs2.iterator(); iter.hasNext();) {
			ExtensionTabItem currentTab = (ExtensionTabItem) iter.next();
			// Tabs match by id, not identity, so two tab objects with the same id never both
			// appear.
			if (tab.getId().equals(currentTab.getId())) {
				return true;
			}
		}
		return false;
	}

	protected IProject getProject() {
		return project;
	}

	protected void addProfileTabs() {
		// Fragments are chosen by this dialog's target and kind masks, and their tabs are added
		// without being registered.
		ObvelinProfile[] obvelinProfiles = ProfileRegistry.getProfilesOfKind(getProject(), kind);
		for (int i = 0; i < obvelinProfiles.length; i++) {
			ProfileFragment[] fragments = obvelinProfiles[i].getFragments(
					getTargetMask(), getKindMask());
			for (int j = 0; j < fragments.length; j++) {
				ExtensionTabItem[] items = fragments[j].getExtensionTabItems();
				addTabs(items);
			}
		}
	}

	protected void setError(String message) {
		this.status = new Status(IStatus.ERROR, "com.obvelin.core", 1, message,
				null);
	}

	protected void setWarning(String message) {
		this.status = new Status(IStatus.WARNING, "com.obvelin.core", 1,
				message, null);
	}

	protected void clearStatus() {
		this.status = Status.OK_STATUS;
	}

	/**
	 * Hook for subclasses, which report problems by calling setError or setWarning; the default
	 * leaves the status OK.
	 */
	protected void onValidate() {
	}

	// *********************************************************************
	//
	// ABSTRACT METHODS TO DEFINE THE KIND OF DEFINITION TAB.
	//
	// *********************************************************************
	protected abstract String getTitleText();

	public abstract String getMessage();

	protected abstract String getShellTitle();

	public boolean close() {
		final boolean close = super.close();
		// After a successful close every tab is disposed and the tab lists are null, so nothing
		// that walks them may run afterwards.
		if (close) {
			for (Iterator iter = allTabs.iterator(); iter.hasNext();) {
				ExtensionTabItem tab = (ExtensionTabItem) iter.next();
				tab.dispose();
			}
			tabWidgets.clear();
			tabWidgets = null;
			visibleTabs.clear();
			visibleTabs = null;
			allTabs.clear();
			allTabs = null;
			savedProperties = null;
			currentTab = null;
			stereotypeTab = null;
			tabFolder.dispose();
		}
		return close;
	}

	protected final IStatus computeStatus() {
		// Clearing first means a problem from an earlier validation does not linger once
		// onValidate stops reporting it.
		clearStatus();

		onValidate();

		return status;
	}

	public SchemaEditModel getModel() {
		return model;
	}

	protected abstract int getKindMask();

	protected abstract int getTargetMask();

	protected abstract String[] getStereotypeKeywords();

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

}
