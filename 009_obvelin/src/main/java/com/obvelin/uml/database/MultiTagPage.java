/*
 * Edits a class's repeatable tag as a table of rows, each holding a name and a type. It lives on
 * its own tab, with an enable check box that switches the table on and off. load fills the check
 * box and table from the tags that can be read, and toTagText writes the rows back, pairing each
 * row with the tag it came from. getStatus validates the rows. The page shares the readOnly,
 * modified, loading and listener fields with its listener classes, which set modified on user
 * edits. createControl must run before load, toTagText, isDirty or getStatus, because those use
 * the widgets without null checks.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.DatabaseDialogPage;
import com.thoughtworks.qdox.model.DocletTag;
import com.thoughtworks.qdox.model.JavaClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class MultiTagPage extends DatabaseDialogPage {
	private TabItem tabItem;
	/**
	 * Called with a fresh Event on user edits and handed to the table editor. It may be null, and
	 * every caller checks for that.
	 */
	Listener listener;
	/**
	 * These three flags are package-private so the listener classes can read them and set
	 * modified. loading stops changes made by load from counting as user edits.
	 */
	boolean readOnly;
	boolean modified;
	boolean loading;
	/**
	 * Warning set by load when some tag could not be read. It is cleared at the start of each
	 * load, and getStatus returns it ahead of any row checks.
	 */
	private IStatus status;
	private IProject project;
	private IType type;
	private Button enableCheck;
	/**
	 * Created in createControl and disposed by MultiTagDisposeListener when its control goes away.
	 */
	PropertyTableComposite tableEditor;

	public MultiTagPage() {
		this(null, false);
	}

	public MultiTagPage(Listener listener) {
		this(listener, false);
	}

	public MultiTagPage(Listener listener, boolean readOnly) {
		this.readOnly = readOnly;
		this.listener = listener;
	}

	public Button createButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(label);
		layoutButton(button);
		return button;
	}

	// UI Wizard Page
	public TabItem createTabItem(TabFolder parent) {
		tabItem = new TabItem(parent, SWT.NONE);
		tabItem.setText(Messages2.getString(1826)); //$NON-NLS-1$
		tabItem.setToolTipText(Messages2.getString(1827));
		tabItem.setData(this);
		// A TabFolder is a Composite, so the cast always succeeds, and the page's controls are
		// built directly under the folder.
		tabItem.setControl(createControl((Composite) parent));
		return tabItem;
	}

	public TabItem getTabItem() {
		return tabItem;
	}

	public void refresh() {

	}

	/**
	 * Dirty if the table editor reports its own edits, or if a listener class has set modified
	 * since the last load.
	 */
	public boolean isDirty() {
		if (tableEditor.isDirty()) {
			return true;
		}
		return modified;
	}

	public void load(IProject project, IType type, JavaClass clazz) {
		this.project = project;
		this.type = type;
		status = null;
		// Set before any widget is touched, so listener callbacks fired while filling do not mark
		// the page as modified.
		loading = true;
		modified = false;
		DocletTag[] tags = clazz.getTagsByName(Defaults.TAG);
		// Any tag at all turns the check box on. Each tag that can be read becomes one row, in tag
		// order.
		if (tags != null && tags.length != 0) {
			enableCheck.setSelection(true);
			List list = new ArrayList();
			boolean error = false;
			for (int i = 0; i < tags.length; i++) {
				String[] parameters = tags[i].getParameters();
				// A tag with no parameters, or none that getValues turns into entries, gives no
				// row. So rows can fall out of step with the tags, and toTagText applies the same
				// filter to pair them again.
				if (parameters == null || parameters.length == 0) {
					error = true;
					continue;
				}
				Map map = Defaults.getInstance().getValues(parameters);
				if (map.isEmpty()) {
					error = true;
					continue;
				}
				Property entity = new Property();
				for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
					Entry entry = (Entry) it.next();
					String name = (String) entry.getKey();
					String value = (String) entry.getValue();
					// A three-way check. null only logs the pair. FALSE logs a warning and puts
					// the default in place for the name or type key. TRUE copies the value. Keys
					// other than name and type are ignored. Example: name=a passes and type=b
					// fails, giving a row with name a and DEFAULT_TYPE.
					Boolean isDefault = Defaults.getInstance()
							.checkValue(name, value);
					if (isDefault == null) {
						DatabasePlugin.info(project.getName() + "->"
								+ type.getFullyQualifiedName()); //$NON-NLS-1$
						DatabasePlugin.log(Messages2.getString(1687)
								+ ", " + Messages2.getString(1690)); //$NON-NLS-1$
						DatabasePlugin.log(Defaults.TAG + "->" + name
								+ "->" + value); //$NON-NLS-1$
					} else if (!isDefault.booleanValue()) {
						DatabasePlugin.info(project.getName() + "->"
								+ type.getFullyQualifiedName()); //$NON-NLS-1$
						DatabasePlugin.warn(Messages2.getString(1690)
								+ ", " + Messages2.getString(1691)); //$NON-NLS-1$
						DatabasePlugin.warn(Defaults.TAG + "->" + name
								+ "->" + value); //$NON-NLS-1$
						if (name.equals(Defaults.NAME_KEY)) {
							entity.setName(Defaults.DEFAULT_NAME);
						} else if (name.equals(Defaults.TYPE_KEY)) {
							entity.setType(Defaults.DEFAULT_TYPE);
						}
					} else {
						if (Defaults.NAME_KEY.equals(name)) {
							entity.setName(value);
						} else if (Defaults.TYPE_KEY
								.equals(name)) {
							entity.setType(value);
						}
					}
				}
				// The row is added even if every entry was rejected or ignored, so it keeps
				// whatever a new Property starts with.
				list.add(entity);
			}
			// A warning appears only when some tag was skipped and Defaults reports defaults.
			// Otherwise skipped tags leave no trace in the status.
			if (error && Defaults.getInstance().hasDefaults()) {
				status = new Status(
						IStatus.WARNING,
						DatabasePlugin.DATABASE_PLUGIN_ID,
						IStatus.WARNING,
						Messages2.getString(1830) + ' '
								+ Defaults.TAG, null);
			}
			tableEditor.setElements(new PropertyList(list));
			updateEnablement();
			// Cleared only after the table and enablement are set, so the events they cause are
			// ignored.
			loading = false;
		} else {
			// With no tags, loading is cleared first. The check box goes off, the table is
			// disabled, and it gets an empty list.
			loading = false;
			enableCheck.setSelection(false);
			updateEnablement();
			tableEditor.setElements(new PropertyList());
		}
	}

	/**
	 * Writes one tag per row, passing the i-th existing tag that load could read for row i and
	 * null beyond them. Example:
	 * three rows and two tags give a null for the third row. Returns null when read-only or
	 * disabled, and an empty buffer when the table has no list.
	 */
	public StringBuffer toTagText(IProject project, IType type, JavaClass clazz) {
		if (readOnly || !enableCheck.getSelection()) {
			return null;
		}
		DocletTag[] allTags = clazz.getTagsByName(Defaults.TAG);
		// Same tags that load turned into rows, so row i pairs with the tag it came from.
		List tags = new ArrayList();
		for (int t = 0; allTags != null && t < allTags.length; t++) {
			String[] parameters = allTags[t].getParameters();
			if (parameters != null && parameters.length != 0
					&& !Defaults.getInstance().getValues(parameters).isEmpty()) {
				tags.add(allTags[t]);
			}
		}
		StringBuffer tagBuffer = new StringBuffer();
		PropertyList list = tableEditor.getElements();
		if (list == null) {
			return tagBuffer;
		}
		for (int i = 0; i < list.getItems().size(); i++) {
			Property mapping = (Property) list.getItems().get(i);
			Map map = new HashMap();
			// Values equal to the defaults are left out of the map. Example: a row with
			// DEFAULT_NAME and type x yields only the type key, and a row with both defaults
			// yields an empty map, which is still formatted.
			if (!mapping.getName().equals(Defaults.DEFAULT_NAME)) {
				map.put(Defaults.NAME_KEY, mapping.getName());
			}
			if (!mapping.getType().equals(Defaults.DEFAULT_TYPE)) {
				map.put(Defaults.TYPE_KEY, mapping.getType());
			}
			// The buffer returned by formatTag is passed into the next row's call, so all rows go
			// through one buffer in row order.
			tagBuffer = Defaults.getInstance().formatTag(
					tags.size() > i ? (DocletTag) tags.get(i) : null, map,
					tagBuffer);
		}
		return tagBuffer;
	}

	// UI
	public Composite createControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		container.setLayout(layout);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.grabExcessHorizontalSpace = true;
		container.setLayoutData(gd);
		container.setFont(parent.getFont());

		enableCheck = new Button(container, SWT.LEFT | SWT.TOP | SWT.CHECK);
		enableCheck.setText(Messages2.getString(1696));
		enableCheck.setToolTipText(Messages2.getString(1697));
		enableCheck.setFont(parent.getFont());
		enableCheck.setEnabled(!readOnly);
		enableCheck.setSelection(false);
		// Toggling the box re-applies enablement and, outside loading, marks the page modified.
		enableCheck.addSelectionListener(new MultiTagSelectionListener(this));

		Group group = new Group(container, SWT.LEFT);
		layout = new GridLayout();
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		group.setLayout(layout);
		gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		group.setLayoutData(gd);
		group.setFont(parent.getFont());

		Composite subcontainer = new Composite(group, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		subcontainer.setLayout(layout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		subcontainer.setLayoutData(gd);
		subcontainer.setFont(parent.getFont());

		// The table shares the page's listener. It starts enabled unless read-only, and load later
		// ties it to the check box.
		tableEditor = new PropertyTableComposite(subcontainer, listener);
		tableEditor.setEnabled(!readOnly);
		// The dispose hook sits on the table's control, so disposing the tab's widgets also
		// disposes the editor.
		tableEditor.getControl().addDisposeListener(
				new MultiTagDisposeListener(this));
		return container;
	}

	/**
	 * Going read-only disables both controls. Going writable re-enables only the check box and
	 * lets updateEnablement set the table from it. Null checks let this run before createControl.
	 */
	public void setReadOnly(boolean readOnly) {
		if (readOnly) {
			this.readOnly = readOnly;
			if (enableCheck != null) {
				enableCheck.setEnabled(false);
			}
			if (tableEditor != null) {
				tableEditor.setEnabled(false);
			}
		} else {
			this.readOnly = readOnly;
			if (enableCheck != null) {
				enableCheck.setEnabled(true);
				updateEnablement();
			}
		}
	}

	/**
	 * Does nothing in read-only mode, so the disabled state set by setReadOnly is kept. Otherwise
	 * the table follows the check box.
	 */
	final void updateEnablement() {
		if (readOnly) {
			return;
		}
		boolean enabled = enableCheck.getSelection();
		if (enabled) {
			tableEditor.setEnabled(true);
		} else {
			tableEditor.setEnabled(false);
		}
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isEnableSelected() {
		return enableCheck.getSelection();
	}

	/**
	 * null-safe: false before createControl, when the table has no list, or when the list is
	 * empty.
	 */
	public boolean hasEntries() {
		if (tableEditor != null && tableEditor.getElements() != null
				&& tableEditor.getElements().getItems() != null) {
			return tableEditor.getElements().getItems().size() > 0;
		}
		return false;
	}

	/**
	 * Checks in this order: null when read-only or disabled, then load's warning, then the first
	 * row with a blank or null name or type, then an empty table. Example: rows (a,t) and (" ",t)
	 * select the second row and return the name error.
	 */
	public IStatus getStatus() {
		if (readOnly || !enableCheck.getSelection()) {
			return null;
		}
		if (status != null) {
			return status;
		}
		if (tableEditor != null && tableEditor.getElements() != null
				&& tableEditor.getElements().getItems() != null) {
			List list = tableEditor.getElements().getItems();
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					Property entity = (Property) list.get(i);
					if (entity.getName() == null
							|| entity.getName().trim().length() == 0) {
						// Selects the failing row in the table before reporting it. Only the first
						// failing row is reported.
						tableEditor.select(entity);
						return new Status(IStatus.ERROR,
								DatabasePlugin.DATABASE_PLUGIN_ID,
								IStatus.ERROR,
								Messages2.getString(1828), null);
					} else if (entity.getType() == null
							|| entity.getType().trim().length() == 0) {
						tableEditor.select(entity);
						return new Status(IStatus.ERROR,
								DatabasePlugin.DATABASE_PLUGIN_ID,
								IStatus.ERROR, Messages2.getString(1829), null);
					}
				}
			} else {
				// An empty enabled table gives the same warning as an unreadable tag, but only if
				// defaults exist. Otherwise it is accepted with null.
				if (Defaults.getInstance().hasDefaults()) {
					return new Status(
							IStatus.WARNING,
							DatabasePlugin.DATABASE_PLUGIN_ID,
							IStatus.WARNING,
							Messages2.getString(1830) + ' '
									+ Defaults.TAG, null);
				}
				return null;
			}
		}
		return null;
	}
}
