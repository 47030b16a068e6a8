/*
 * Builds the profiles tab: a checkbox list of profiles, a key/value table with Add, Edit and
 * Remove buttons for the selected profile's properties, and below them an area for that profile's
 * own property editor. Property edits never touch the profiles directly; they go to clones kept in
 * propertiesByProfile, and the package's listener classes share that state by reading and writing
 * this tab's package-private fields. performApply saves the checked profiles and the clones
 * through ProfileRegistry, but only after some listener has set changed. createTab must run before
 * the other methods, as it sets project and creates the table, buttons and viewer they use.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.PropertyEditDialog;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.editing.ProfileRegistry;
import com.obvelin.uml.std.external.UMLProfilePropertyPage;
import com.obvelin.uml.std.external.profile.ProfilePropertiesEditor;
import com.obvelin.uml.std.external.profile.ObvelinProfile;
import com.obvelin.uml.ui.editors.editmodel.ProfileProperties;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.internal.ide.DialogUtil;

public class ProfileSettingsTab implements UMLProfilePropertyPage.ProfileTab {

	private Shell shell;

	private TabItem tabItem;

	private Composite editorArea;

	IProject project;

	/**
	 * Holds the per-profile editor area; after createTab it points to the inner composite, which
	 * ProfileSelectionListener2 hands to updateEditor.
	 */
	Composite editorContainer;

	private Font font;

	/**
	 * At least one of umlTab and advancedTab is non-null, as the constructor enforces; which ones
	 * are set decides which profiles are listed and where checked paths go.
	 */
	UMLProfileTab umlTab;

	UMLProfilePropertyPage.AdvancedProfileTab advancedTab;

	/**
	 * Set by the property listeners and the check-state listener; performApply does nothing while
	 * it is false.
	 */
	boolean changed = false;

	private CheckboxTableViewer profileViewer;

	private static final int VISIBLE_ROWS = 15;

	/**
	 * Maps each registered profile to a clone of its properties; the table shows and edits the
	 * entry of selectedProfile.
	 */
	Map propertiesByProfile = new HashMap();

	Table table;

	ObvelinProfile selectedProfile;

	private Button addButton;

	private Button editButton;

	private Button removeButton;

	public static final String KEY_LABEL = Messages.getString(268);

	public static final String VALUE_LABEL = Messages.getString(269);

	public static final String TITLE = Messages.getString(270);

	/**
	 * Copies the key set into a String array for PropertyEditDialog.
	 */
	String[] getPropertyKeys(Properties properties) {
		Set keys = properties.keySet();
		return (String[]) keys.toArray(new String[keys.size()]);
	}

	public ProfileSettingsTab(UMLProfileTab umlTab, UMLProfilePropertyPage.AdvancedProfileTab advancedTab) {
		// Throws if neither tab is given, since the content provider and the check listener each
		// need one of them.
		if (umlTab == null && advancedTab == null) {
			throw new IllegalStateException();
		}
		this.umlTab = umlTab;
		this.advancedTab = advancedTab;
	}

	public void dispose() {
		shell = null;
		tabItem = null;

		// The property editor of each registered profile is disposed, not only that of the
		// selected profile.
		ObvelinProfile[] allProfiles = ProfileRegistry.getProfiles(project);
		for (int i = 0; i < allProfiles.length; i++) {
			ProfilePropertiesEditor propertyEditor = allProfiles[i].getPropertyEditor();
			if (propertyEditor != null) {
				propertyEditor.dispose();
			}
		}
	}

	public void performApply() {
		if (!changed) {
			return;
		}
		// Only the checked profiles are saved as active, but the whole property map goes along,
		// including the entries of unchecked profiles.
		Object[] checkedElements = this.profileViewer.getCheckedElements();
		ProfileRegistry.saveProfiles(project, Arrays.asList(checkedElements), propertiesByProfile);
	}

	/**
	 * Discards pending edits by recloning every profile's properties, then resets the checks to
	 * the project's current profiles and refreshes the table and buttons.
	 */
	public void performDefaults() {
		this.profileViewer.refresh();
		propertiesByProfile.clear();
		copyProfileProperties();
		profileViewer.setInput(project.getWorkspace());
		ObvelinProfile[] checkedProfiles = ProfileRegistry.getProjectProfiles(project);
		profileViewer.setCheckedElements(checkedProfiles);
		fillPropertyTable();
		updateButtons();
	}

	public void setTabText(String text) {
		if (tabItem != null && text != null) {
			tabItem.setText(text);
		}
	}

	/**
	 * Lays out the label, the profile section and the editor container from top to bottom, then
	 * fills propertiesByProfile; no profile is selected yet, so updateEditor adds nothing.
	 */
	public void createTab(Shell parentShell, IProject input, TabFolder parentFolder) {
		shell = parentShell;
		project = input;

		final TabItem umlProfileTabItem = tabItem = new TabItem(parentFolder, SWT.NONE);
		umlProfileTabItem.setText("Acme profiles");
		umlProfileTabItem.setImage(JavaUI.getSharedImages().getImage(org.eclipse.jdt.ui.ISharedImages.IMG_OBJS_LIBRARY));
		font = parentFolder.getFont();

		Composite parent = new Composite(parentFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		parent.setLayout(layout);
		parent.setFont(font);
		umlProfileTabItem.setControl(parent);

		Label label = new Label(parent, SWT.WRAP);
		label.setFont(font);
		label.setText(Messages.getString(21, project.getName()));

		editorContainer = new Composite(parent, SWT.NULL);
		GridLayout editorlayout = new GridLayout();
		editorlayout.numColumns = 1;
		editorlayout.verticalSpacing = 0;
		editorlayout.horizontalSpacing = 0;
		editorlayout.marginHeight = 0;
		editorlayout.marginWidth = 0;
		editorContainer.setLayout(editorlayout);
		editorContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
		createProfileSection(editorContainer);
		// editorContainer is replaced by a composite nested inside the one just built, which holds
		// the profile section; later updateEditor calls rebuild only this inner one.
		editorContainer = new Composite(editorContainer, SWT.NONE);
		GridData layoutData1 = new GridData(GridData.FILL_BOTH);
		editorContainer.setLayoutData(layoutData1);
		updateEditor(editorContainer);
		// Runs after the viewer is built; the property map is read only once a selection triggers
		// fillPropertyTable.
		copyProfileProperties();
	}

	private void createProfileSection(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		container.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.verticalAlignment = GridData.BEGINNING;
		container.setLayoutData(data);

		createProfileList(container);
		createPropertySection(container);
	}

	private void createProfileList(Composite parent) {
		profileViewer = CheckboxTableViewer.newCheckList(parent, SWT.BORDER);
		profileViewer.getTable().setFont(font);
		GridData data = new GridData();
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		// In regular font mode the list's height hint is set to VISIBLE_ROWS rows of the table
		// font; otherwise the layout picks the height.
		if (DialogUtil.inRegularFontMode(parent)) {
			data.heightHint = computeHeightHint(profileViewer.getTable(), VISIBLE_ROWS);
		}
		profileViewer.getControl().setLayoutData(data);
		profileViewer.getTable().setFont(font);
		profileViewer.setLabelProvider(new ProfileLabelProvider3());
		profileViewer.setContentProvider(new ProfileContentProvider2(this));
		profileViewer.setSorter(new ProfileSorter(this));
		profileViewer.setInput(project.getWorkspace());
		// The initial checks mirror the profiles the project already uses.
		ObvelinProfile[] checkedProfiles = ProfileRegistry.getProjectProfiles(project);
		profileViewer.setCheckedElements(checkedProfiles);
		profileViewer.addSelectionChangedListener(new ProfileSelectionListener2(this));
		profileViewer.addCheckStateListener(new ProfileCheckStateListener(this));
	}

	/**
	 * Add needs a selected profile; Edit and Remove need a selected row whose key is not reserved.
	 * Returns early when called before createButtons has made the buttons.
	 */
	final void updateButtons() {
		if (addButton == null) {
			return;
		}
		addButton.setEnabled(selectedProfile != null);
		// getSelectionIndex gives -1 when no row is selected.
		int index = table.getSelectionIndex();
		boolean state;
		if (index == -1) {
			state = false;
		} else {
			TableItem item = table.getItem(index);
			String key = item.getText(0);
			boolean isReserved = ProfileProperties.isReservedKey(key);
			state = !isReserved;
		}
		editButton.setEnabled(state);
		removeButton.setEnabled(state);
	}

	/**
	 * Multiplies the row count by the point height of the control's first font, or by 10 when it
	 * reports none: 15 rows of a 9-point font give 135.
	 */
	private static int computeHeightHint(Control c, int rows) {
		FontData[] fontData = c.getFont().getFontData();

		int height = 10;
		if (fontData.length > 0) {
			height = fontData[0].getHeight();
		}

		return rows * height;
	}

	/**
	 * Rebuilds the table from the selected profile's property copy, leaving it empty when no
	 * profile is selected. Relies on copyProfileProperties having stored an entry for that
	 * profile.
	 */
	final void fillPropertyTable() {
		table.removeAll();
		if (selectedProfile == null) {
			return;
		}
		Properties properties = (Properties) propertiesByProfile.get(selectedProfile);
		Set keys = properties.keySet();
		for (Iterator iter = keys.iterator(); iter.hasNext();) {
			String key = (String) iter.next();
			String value = properties.get(key);
			TableItem item = new TableItem(table, SWT.WRAP);
			item.setText(0, key);
			item.setText(1, value);
		}
	}

	private void createPropertySection(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		container.setLayout(layout);
		GridData data = new GridData();
		data.horizontalSpan = 1;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		container.setLayoutData(data);

		createPropertyTable(container);
		createButtons(container);
		// Called once the buttons exist, so the initial state shows Add, Edit and Remove disabled
		// because nothing is selected.
		updateButtons();
	}

	private void createPropertyTable(Composite container) {
		// SINGLE selection matches the code that reads only getSelectionIndex.
		table = new Table(container, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		table.setLayoutData(data);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		TableColumn col1 = new TableColumn(table, SWT.NONE);
		// Two equal weights. ProfileTableResizeListener also splits the width evenly on every resize.
		layout.addColumnData(new ColumnWeightData(50, true));
		col1.setText(Messages.getString(19));
		TableColumn col2 = new TableColumn(table, SWT.NONE);
		layout.addColumnData(new ColumnWeightData(50, true));
		col2.setText(Messages.getString(20));
		col1.pack();
		col2.pack();
		// Selecting a row updates the buttons, a double-click opens the edit dialog, and resizing
		// splits the width between the columns.
		table.addSelectionListener(new ProfileTableSelectionListener(this));
		table.addMouseListener(new ProfileDoubleClickListener(this));
		table.addControlListener(new ProfileTableResizeListener(this));
	}

	private void createButtons(Composite container) {
		Composite buttons = new Composite(container, SWT.NONE);
		GridData data = new GridData();
		data.verticalAlignment = GridData.BEGINNING;
		buttons.setLayoutData(data);
		RowLayout layout = new RowLayout(SWT.VERTICAL);
		buttons.setLayout(layout);

		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		layout.pack = false;

		addButton = new Button(buttons, SWT.PUSH);
		addButton.setText(Messages.getString(162));
		// Each button has its own listener class; Edit and the table double-click both end in
		// editSelectedProperty.
		addButton.addSelectionListener(new AddPropertyListener(this));

		editButton = new Button(buttons, SWT.PUSH);
		editButton.setText(Messages.getString(163));
		editButton.addSelectionListener(new EditPropertyListener(this));

		removeButton = new Button(buttons, SWT.PUSH);
		removeButton.setText(Messages.getString(164));
		removeButton.addSelectionListener(new RemovePropertyListener(this));
	}

	/**
	 * Opens the dialog for the selected row with its current key and value; does nothing when no
	 * row is selected.
	 */
	final void editSelectedProperty() {
		int index = table.getSelectionIndex();
		if (index == -1) {
			return;
		}
		Properties allProperties = (Properties) propertiesByProfile.get(selectedProfile);
		TableItem item = table.getItem(index);
		String oldKey = item.getText(0);
		PropertyEditDialog dialog = new PropertyEditDialog(getPropertyKeys(allProperties), oldKey, item.getText(1), KEY_LABEL, TITLE);
		// The Edit button is disabled for reserved keys, so a reserved row that is double-clicked
		// opens read-only.
		dialog.setReadOnly(!editButton.isEnabled());

		// OK counts as confirmation. The old key is removed before the new one is put, so a
		// rename leaves no stale entry.
		if (dialog.open() == Window.OK) {
			allProperties.remove(oldKey);
			String key = dialog.getName();
			String value = dialog.getValue();
			item.setText(0, key);
			item.setText(1, value);
			allProperties.put(key, value);
			changed = true;
		}
	}

	/**
	 * Replaces the profile editor area: any previous area is disposed first, then the selected
	 * profile's editor builds a new one inside the container. Profiles without an editor leave the
	 * container empty.
	 */
	final void updateEditor(Composite container) {
		if (editorArea != null) {
			editorArea.dispose();
		}
		if (selectedProfile == null || selectedProfile.getPropertyEditor() == null) {
			return;
		}
		GridLayout layout1 = new GridLayout();
		layout1.numColumns = 1;
		layout1.verticalSpacing = 0;
		layout1.horizontalSpacing = 0;
		layout1.marginHeight = 0;
		layout1.marginWidth = 0;
		container.setLayout(layout1);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite c = selectedProfile.getPropertyEditor().createEditorArea(container);
		// An editor that returns the container itself instead of a new child is reported as an
		// error and is not kept as editorArea.
		if (container.equals(c)) {
			MessageDialog.openError(shell, "Error while loading editor", "Please check the implementation of the ProfilePropertiesEditor");
		} else {
			editorArea = c;
		}
		// Lays the container out again so the new or removed area shows at once.
		container.layout();
	}

	/**
	 * Clones each profile's properties so that tab edits stay separate from the profiles until
	 * performApply saves them; a second call replaces the earlier clones.
	 */
	private void copyProfileProperties() {
		ObvelinProfile[] allProfiles = ProfileRegistry.getProfiles(project);
		for (int i = 0; i < allProfiles.length; i++) {
			ObvelinProfile profile = allProfiles[i];
			propertiesByProfile.put(profile, profile.getProperties().clone());
		}
	}
}
