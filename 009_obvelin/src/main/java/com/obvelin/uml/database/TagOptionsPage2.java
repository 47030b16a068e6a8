/*
 * Edits a single tag on a class through a value text field, a type combo and a flag check box,
 * with an enable check box that switches them on and off. load reads only the first tag into the
 * controls, logging any extra tags and invalid values. toTagText writes the first tag back from
 * the controls and keeps any later tags as they were. The listener classes share the readOnly,
 * modified, loading and listener fields and set modified on user edits. createControl must run
 * before the getters, load, toTagText, updateEnablement or getStatus, which use the widgets
 * without null checks.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.DatabaseDialogPage;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.thoughtworks.qdox.model.DocletTag;
import com.thoughtworks.qdox.model.JavaClass;

import java.util.HashMap;
import java.util.Iterator;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class TagOptionsPage2 extends DatabaseDialogPage {
	private TabItem tabItem;
	/**
	 * Notified with a fresh Event on user edits. It may be null, and every listener class checks
	 * for that.
	 */
	Listener listener;
	/**
	 * These flags are package-private so the listener classes can read them and set modified.
	 * loading hides changes made by load itself.
	 */
	boolean readOnly;
	boolean modified;
	boolean loading;
	/**
	 * Warning set by load when the first tag has no usable parameters. It is reset on each load.
	 */
	private IStatus status;
	private IProject project;
	private IType type;
	private Button enableCheck;
	private Text valueText;
	private Combo typeCombo;
	private Button flagButton;

	public TagOptionsPage2() {
		this(null, false);
	}

	public TagOptionsPage2(Listener listener) {
		this(listener, false);
	}

	public TagOptionsPage2(Listener listener, boolean readOnly) {
		this.readOnly = readOnly;
		this.listener = listener;
	}

	/**
	 * These getters read the widgets directly, so they need createControl to have run.
	 */
	public String getValue() {
		return valueText.getText();
	}

	public String getTypeName() {
		return typeCombo.getText();
	}
	
	public boolean isFlagSelected() {
		return flagButton.getSelection();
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
		tabItem.setText(Messages2.getString(1814)); //$NON-NLS-1$
		tabItem.setToolTipText(Messages2.getString(1815));
		tabItem.setData(this);
		tabItem.setControl(createControl((Composite) parent));
		return tabItem;
	}

	public TabItem getTabItem() {
		return tabItem;
	}

	public void refresh() {

	}

	/**
	 * Reflects only user edits seen by the listener classes since the last load.
	 */
	public boolean isModified() {
		return modified;
	}

	public void load(IProject project, IType type, JavaClass clazz) {
		this.project = project;
		this.type = type;
		status = null;
		// Setting text on the Text and Combo fires modify events. This flag makes those listeners
		// ignore them while loading.
		loading = true;
		modified = false;
		DocletTag[] tags = clazz.getTagsByName(DatabaseTag.TAG);
		if (tags != null && tags.length != 0) {
			enableCheck.setSelection(true);
			// The controls are enabled before filling. The check box itself is set through
			// setSelection, which SWT does not report as a selection event.
			updateEnablement();
			// Only the first tag is used. Extra tags are just logged here and are passed through
			// unchanged by toTagText.
			if (tags != null && tags.length > 1) {
				DatabasePlugin.info(project.getName() + "->" + type.getFullyQualifiedName()); //$NON-NLS-1$
				DatabasePlugin.log(Messages2.getString(1686)+", "+Messages2.getString(1685)); //$NON-NLS-1$
				DatabasePlugin.log(DatabaseTag.TAG);
			}
			String[] parameters = tags[0].getParameters();
			// Without parameters, the warning is set only when defaults exist. The early return
			// clears loading but leaves the check box on and the fields as they were before.
			if (parameters == null || parameters.length == 0) {
				if (DatabaseTag.getInstance().hasDefaults()) {
					status = new Status(IStatus.WARNING,
							DatabasePlugin.DATABASE_PLUGIN_ID,
							IStatus.WARNING, Messages2.getString(1830)+' ' + DatabaseTag.TAG,
							null);
				}
				loading = false;
				return;
			}
			Map map = DatabaseTag.getInstance().getValues(parameters);
			if (map.isEmpty()) {
				if (DatabaseTag.getInstance().hasDefaults()) {
					status = new Status(IStatus.WARNING,
							DatabasePlugin.DATABASE_PLUGIN_ID,
							IStatus.WARNING, Messages2.getString(1830)+' ' + DatabaseTag.TAG,
							null);
				}
				loading = false;
				return;
			}
			for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
				Entry entry = (Entry) it.next();
				String name = (String) entry.getKey();
				String value = (String) entry.getValue();
				// null only logs the pair. FALSE logs a warning and resets the matching control to
				// its default. TRUE copies the value into the control. Keys not recognised here
				// are ignored.
				Boolean b = DatabaseTag.getInstance().checkValue(name, value);
				if (b == null) {
					DatabasePlugin.info(project.getName() + "->" + type.getFullyQualifiedName()); //$NON-NLS-1$
					DatabasePlugin.log(Messages2.getString(1687) + ", " + Messages2.getString(1690)); //$NON-NLS-1$
					DatabasePlugin.log(DatabaseTag.TAG+ "->" + name + "->" + value); //$NON-NLS-1$
				} else if (!b.booleanValue()) {
					DatabasePlugin.info(project.getName() + "->" + type.getFullyQualifiedName()); //$NON-NLS-1$
					DatabasePlugin.warn(Messages2.getString(1690) + ", " + Messages2.getString(1691)); //$NON-NLS-1$
					DatabasePlugin.warn(DatabaseTag.TAG+ "->" + name + "->" + value); //$NON-NLS-1$
					// invalid values fall back to the defaults
					if (name.equals(DatabaseTag.VALUE_KEY)) {
						valueText.setText(DatabaseTag.DEFAULT_VALUE);
					} else if (name.equals(DatabaseTag.TYPE_KEY)) {
						typeCombo.setText(DatabaseTag.DEFAULT_TYPE);
					} else if (name.equals(DatabaseTag.FLAG_KEY)) {
						flagButton.setSelection(DatabaseTag.DEFAULT_FLAG);
					}
				} else {
					if (DatabaseTag.VALUE_KEY.equals(name)) {
						valueText.setText(value);
					} else if (DatabaseTag.TYPE_KEY.equals(name)) {
						typeCombo.setText(value);
					} else if (DatabaseTag.FLAG_KEY.equals(name)) {
						// Boolean(String) is true only for "true" in any letter case. Example:
						// "yes" gives false.
						flagButton.setSelection(new Boolean(value));
					}
				}
			}
			updateEnablement();
			loading = false;
		} else {
			// No tag turns the page off. The fields keep their current contents but become
			// uneditable.
			loading = false;
			enableCheck.setSelection(false);
			updateEnablement();
		}
	}

	public StringBuffer toTagText(IProject project, IType type, JavaClass clazz) {
		// null means nothing is written for this page, whether it is read-only or the check box is
		// off.
		if (readOnly || !enableCheck.getSelection()) {
			return null;
		}
		DocletTag[] tags = clazz.getTagsByName(DatabaseTag.TAG);
		StringBuffer tagBuffer = new StringBuffer();
		// With more than one tag, tags 1 onward are copied out. Example: three tags give tmp of
		// length two, and the formatted text becomes the starting buffer.
		if (tags != null && tags.length > 1) {
			DocletTag[] tmp = new DocletTag[tags.length - 1];
			System.arraycopy(tags, 1, tmp, 0, tags.length-1);
			tagBuffer = new StringBuffer(TagFormatter.format(tmp));
		}
		Map map = new HashMap();
		// Only values that differ from the defaults go into the map. The flag is stored as a
		// Boolean, not a String.
		if(!valueText.getText().equals(DatabaseTag.DEFAULT_VALUE)) {
			map.put(DatabaseTag.VALUE_KEY, valueText.getText());
		}
		if(!typeCombo.getText().equals(DatabaseTag.DEFAULT_TYPE)) {
			map.put(DatabaseTag.TYPE_KEY, typeCombo.getText());
		}
		if(flagButton.getSelection()!=DatabaseTag.DEFAULT_FLAG) {
			map.put(DatabaseTag.FLAG_KEY, new Boolean(flagButton.getSelection()));
		}
		// The first tag, or null when there is none, is formatted together with the map into the
		// buffer holding any later tags.
		return DatabaseTag.getInstance().formatTag(tags!=null&&tags.length!=0? tags[0]:null, map, tagBuffer);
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
		enableCheck.addSelectionListener(new TagPageSelectionListener(this));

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

		Label idLabel = new Label(subcontainer, SWT.NONE);
		idLabel.setText(Messages2.getString(1816)); //$NON-NLS-1$
		idLabel.setToolTipText(Messages2.getString(1817));
		idLabel.setFont(parent.getFont());

		valueText = new Text(subcontainer, SWT.SINGLE | SWT.BORDER);
		valueText.setFont(parent.getFont());
		valueText.setEditable(!readOnly);
		valueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The default text is set before the modify listener is attached, so it does not mark the
		// page modified.
		valueText.setText(DatabaseTag.DEFAULT_VALUE);
		valueText.addModifyListener(new TextModifyListener2(this));

		Label propertiesLabel = new Label(subcontainer, SWT.NONE);
		propertiesLabel.setText(Messages2.getString(1818)); //$NON-NLS-1$
		propertiesLabel.setToolTipText(Messages2.getString(1819));
		propertiesLabel.setFont(parent.getFont());
		
		// A READ_ONLY Combo only lets the user pick from TYPES. SWT applies setText on it only
		// when the text matches an item.
		typeCombo = new Combo(subcontainer, SWT.READ_ONLY);
		typeCombo.setFont(parent.getFont());
		typeCombo.setEnabled(!readOnly);
		typeCombo.setLayoutData(new GridData());
		typeCombo.setItems(DatabaseTag.TYPES);
		typeCombo.setText(DatabaseTag.DEFAULT_TYPE);
		typeCombo.addModifyListener(new ComboModifyListener(this));
		
		DatabaseUIUtil.createSeparator(group);
		
		subcontainer = new Composite(group, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		subcontainer.setLayout(layout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		subcontainer.setLayoutData(gd);
		subcontainer.setFont(parent.getFont());

		flagButton = new Button(subcontainer, SWT.LEFT | SWT.TOP | SWT.CHECK);
		flagButton.setText(Messages2.getString(1820));
		flagButton.setToolTipText(Messages2.getString(1821));
		flagButton.setFont(parent.getFont());
		flagButton.setEnabled(!readOnly);
		// The default is set before the listener is attached, and setSelection does not fire a
		// selection event anyway.
		flagButton.setSelection(DatabaseTag.DEFAULT_FLAG);
		flagButton.addSelectionListener(new ButtonSelectionListener(this));
		
		return container;
	}

	/**
	 * Going read-only locks every control. Going writable re-enables only the check box, and
	 * updateEnablement then unlocks the fields if it is selected. Null checks let this run before
	 * createControl.
	 */
	public void setReadOnly(boolean readOnly) {
		if (readOnly) {
			this.readOnly = readOnly;
			if (enableCheck != null) {
				enableCheck.setEnabled(false);
			}
			if (valueText != null) {
				valueText.setEditable(false);
			}
			if (typeCombo != null) {
				typeCombo.setEnabled(false);
			}
			if (flagButton != null) {
				flagButton.setEnabled(false);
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
	 * Does nothing in read-only mode, so setReadOnly's locks stay in place. The text field is made
	 * uneditable rather than disabled, so it stays enabled while the combo and flag are disabled.
	 */
	final void updateEnablement() {
		if (readOnly) {
			return;
		}
		boolean enabled = enableCheck.getSelection();
		if (enabled) {
			valueText.setEditable(true);
			typeCombo.setEnabled(true);
			flagButton.setEnabled(true);
		} else {
			valueText.setEditable(false);
			typeCombo.setEnabled(false);
			flagButton.setEnabled(false);
		}
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isEnableSelected() {
		return enableCheck.getSelection();
	}

	/**
	 * null when read-only or disabled. Otherwise it returns only load's warning and does not
	 * validate the fields.
	 */
	public IStatus getStatus() {
		if (readOnly || !enableCheck.getSelection()) {
			return null;
		}
		if (status != null) {
			return status;
		}
		return null;
	}
}
