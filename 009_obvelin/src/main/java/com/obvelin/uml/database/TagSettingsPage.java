/*
 * Edits one class-level doclet tag through an enable check box, three text fields and three
 * setting check boxes, shown in a tab by createTabItem or built directly by createControl.
 * loadTags reads the first matching tag of a parsed class into the controls, and buildTagText
 * turns the controls back into tag text holding only values that differ from their defaults. The
 * listener classes share the changed, readOnly and initializing flags with this page and notify
 * the optional listener on user edits. Widgets exist only after createControl, so loading,
 * building and the getters need it to run first.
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog page that edits the doclet tag settings of a class.
 */
public class TagSettingsPage extends DatabaseDialogPage {
	private TabItem tabItem;

	/**
	 * Package visible so the listener classes can reach it; on each counted user edit it receives
	 * a new, empty Event, and it may be null.
	 */
	Listener listener;

	/**
	 * Shared with the listener classes: initializing is true across loadTags so text set there is
	 * not counted as an edit, and changed is cleared at each load and set by the first later user
	 * edit.
	 */
	boolean readOnly, changed, initializing;

	private Button enableButton;

	private Text firstText;

	private Button firstButton;

	private Button secondButton;

	private Text secondText;

	private Button thirdButton;

	private Text thirdText;

	/**
	 * Warning from the most recent loadTags, or null; it is cleared at the start of each load.
	 */
	private IStatus status;

	/**
	 * Project and type are kept only to name the class in log messages written while loading.
	 */
	private IProject project;

	private IType type;

	/**
	 * Creates an editable page without listener
	 */
	public TagSettingsPage() {
		this(null, false);
	}

	/**
	 * Creates an editable page
	 * 
	 * @param listener
	 *            listener
	 */
	public TagSettingsPage(Listener listener) {
		this(listener, false);
	}

	/**
	 * Creates the page
	 * 
	 * @param listener
	 *            listener
	 * @param readOnly
	 *            readOnly
	 */
	public TagSettingsPage(Listener listener, boolean readOnly) {
		// No widgets are made here, so every getter, loadTags, buildTagText and
		// updateEditableState need createControl or createTabItem to have run first.
		this.readOnly = readOnly;
		this.listener = listener;
	}

	public String getFirstText() {
		return firstText.getText();
	}

	public boolean isFirstSelected() {
		return firstButton.getSelection();
	}

	public boolean isSecondSelected() {
		return secondButton.getSelection();
	}

	public String getSecondText() {
		return secondText.getText();
	}

	public boolean isThirdSelected() {
		return thirdButton.getSelection();
	}

	public String getThirdText() {
		return thirdText.getText();
	}

	/**
	 * Gives the button the parent's font so it matches the other controls before layoutButton
	 * sizes it.
	 */
	public Button createButton(Composite _parent, String text) {
		Button button = new Button(_parent, SWT.PUSH);
		button.setFont(_parent.getFont());
		button.setText(text);
		layoutButton(button);
		return button;
	}

	/**
	 * Stores the page as the tab's data so code holding only the TabItem can get back to it, and
	 * builds the controls with the folder itself as their parent.
	 */
	public TabItem createTabItem(TabFolder _parent) {
		tabItem = new TabItem(_parent, SWT.NONE);
		tabItem.setText(Messages2.getString(1715));
		tabItem.setToolTipText(Messages2.getString(1716));
		tabItem.setData(this);
		tabItem.setControl(createControl((Composite) _parent));
		return tabItem;
	}

	/**
	 * Gets the UI Element
	 * 
	 * 
	 * @return the ui element
	 */
	public TabItem getTabItem() {
		return tabItem;
	}

	public void refresh() {
	}

	/**
	 * Determines if changed
	 * 
	 * 
	 * @return <code>true</code> if changed<code>false</code> if no
	 */
	public boolean isChanged() {
		return changed;
	}

	/**
	 * Loads the tags
	 * 
	 * 
	 * @param _javaClass
	 *            _java class
	 */
	public void loadTags(IProject _project, IType _type, JavaClass _javaClass) {
		project = _project;
		type = _type;
		status = null;
		// Set before any control is touched because Text.setText fires modify events, which would
		// otherwise mark the page changed and notify the listener.
		initializing = true;
		changed = false;
		DocletTag[] tags = _javaClass.getTagsByName(DocletTagSettings.TAG_NAME);
		// With no tag the enable box is cleared and the controls are made read-only, while status
		// stays null and changed stays false; the initializing flag can be cleared first here,
		// because in SWT Button.setSelection sends no selection event.
		if (tags == null || tags.length == 0) {
			initializing = false;
			enableButton.setSelection(false);
			updateEditableState();
			return;
		}
		// The box is selected before values are loaded so updateEditableState makes the setting
		// controls editable.
		enableButton.setSelection(true);
		updateEditableState();
		// Only the first tag is read; when there are more, a message naming the project and type
		// is logged, and buildTagText keeps the extra tags.
		if (tags != null && tags.length > 1) {
			DatabasePlugin.info(project.getName() + "->" + type.getFullyQualifiedName());
			DatabasePlugin.log(Messages2.getString(1686) + ", " //$NON-NLS-1$
					+ Messages2.getString(1685));
			DatabasePlugin.log(DocletTagSettings.TAG_NAME);
		}
		String[] parameters = tags[0].getParameters();
		// A tag with no parameters, or none that parse, leaves the control values untouched. At
		// most it records a warning, and status stays null when reporting is off.
		if (parameters == null || parameters.length == 0) {
			if (DocletTagSettings.getInstance().hasDefaults()) {
				status = new Status(IStatus.WARNING, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.WARNING, Messages2.getString(1830) + " " //$NON-NLS-1$
						+ DocletTagSettings.TAG_NAME, null);
			}
			initializing = false;
			return;
		}
		// Every path that returns from here on clears initializing, so the listeners count edits
		// again once loading ends.
		Map map = DocletTagSettings.getInstance().getValues(parameters);
		if (map.isEmpty()) {
			if (DocletTagSettings.getInstance().hasDefaults()) {
				status = new Status(IStatus.WARNING, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.WARNING, Messages2.getString(1830) + " " //$NON-NLS-1$
						+ DocletTagSettings.TAG_NAME, null);
			}
			initializing = false;
			return;
		}
		// checkValue gives three outcomes for each entry: null skips the entry with a log message,
		// FALSE puts the matching control back to its default, and TRUE copies the value into the
		// control.
		for (Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
			Map.Entry element = (Map.Entry) iter.next();
			String key = (String) element.getKey();
			String value = (String) element.getValue();

			Boolean parse = DocletTagSettings.getInstance().checkValue(key, value);

			if (parse == null) { // ignore this parse
				DatabasePlugin.info(project.getName() + "->" + type.getFullyQualifiedName());
				DatabasePlugin.log(Messages2.getString(1687) + ", " //$NON-NLS-1$
						+ Messages2.getString(1690));
				DatabasePlugin.log(DocletTagSettings.TAG_NAME + "->" + key + "->" + value); //$NON-NLS-1$
				continue;
			}
			// invalid value: fall back to the default
			if (!parse.booleanValue()) {
				DatabasePlugin.info(project.getName() + "->" + type.getFullyQualifiedName());
				DatabasePlugin.warn(Messages2.getString(1690) + ", " //$NON-NLS-1$
						+ Messages2.getString(1691));
				DatabasePlugin.warn(DocletTagSettings.TAG_NAME + "->" + key + "->" + value); //$NON-NLS-1$
				if (key.equals(ClassTagHandler.TABLE_KEY)) {
					firstText.setText(ClassTagHandler.TABLE_EMPTY);
				} else if (key.equals(ClassTagHandler.DYNAMIC_UPDATE_KEY)) {
					firstButton.setSelection(ClassTagHandler.DYNAMIC_UPDATE_FLAG);
				} else if (key.equals(ClassTagHandler.DYNAMIC_INSERT_KEY)) {
					secondButton.setSelection(ClassTagHandler.DYNAMIC_INSERT_FLAG);
				} else if (key.equals(ClassTagHandler.SCHEMA_KEY)) {
					secondText.setText(ClassTagHandler.SCHEMA_EMPTY);
				} else if (key.equals(ClassTagHandler.LAZY_KEY)) {
					thirdButton.setSelection(ClassTagHandler.LAZY_FLAG);
				} else if (key.equals(ClassTagHandler.PROXY_KEY)) {
					thirdText.setText(ClassTagHandler.PROXY_EMPTY);
				}
				continue;
			}
			// Boolean values go through new Boolean, which gives true only for "true" in any case,
			// so "TRUE" selects the box while "yes" clears it.
			if (ClassTagHandler.TABLE_KEY.equals(key)) {
				firstText.setText(value);
			} else if (ClassTagHandler.DYNAMIC_UPDATE_KEY.equals(key)) {
				firstButton.setSelection((new Boolean(value)).booleanValue());
			} else if (ClassTagHandler.DYNAMIC_INSERT_KEY.equals(key)) {
				secondButton.setSelection((new Boolean(value)).booleanValue());
			} else if (ClassTagHandler.SCHEMA_KEY.equals(key)) {
				secondText.setText(value);
			} else if (ClassTagHandler.LAZY_KEY.equals(key)) {
				thirdButton.setSelection((new Boolean(value)).booleanValue());
			} else if (ClassTagHandler.PROXY_KEY.equals(key)) {
				thirdText.setText(value);
			}
		}
		// Runs again with the enable box still selected, so every setting control ends up editable
		// before edits count once more.
		updateEditableState();
		initializing = false;
	}

	/**
	 * Builds the out tag. It does not save changes to source code.
	 * 
	 * 
	 * @param _project
	 *            _project
	 * @param _type
	 *            _type
	 * @param _javaClass
	 *            _java class
	 * @return <code>StringBuffer</code>the tag text, or <code>null</code> if
	 *         the page is read only or the tag is not enabled
	 */
	public StringBuffer buildTagText(IProject _project, IType _type, JavaClass _javaClass) {
		// A read-only page or an unchecked enable box produces no text at all, so the caller gets
		// null rather than an empty tag.
		if (readOnly || !enableButton.getSelection()) {
			return null;
		}
		DocletTag[] tags = _javaClass.getTagsByName(DocletTagSettings.TAG_NAME);
		StringBuffer buffer = new StringBuffer();
		// Tags after the first are formatted into the buffer ahead of the rebuilt tag, so with
		// three tags the second and third come through unchanged and only the first is rewritten
		// from the controls.
		if (tags != null && tags.length > 1) {
			DocletTag[] removedTags = new DocletTag[tags.length - 1];
			System.arraycopy(tags, 1, removedTags, 0, tags.length - 1);
			buffer = new StringBuffer(TagFormatter.format(removedTags));
		}
		// Only settings that differ from their defaults are stored, booleans as Boolean and texts
		// as String; if every control still holds its default, the map stays empty.
		HashMap map = new HashMap();

		if (!firstText.getText().equals(ClassTagHandler.TABLE_EMPTY)) {
			map.put(ClassTagHandler.TABLE_KEY, firstText.getText());
		}
		if (firstButton.getSelection() != ClassTagHandler.DYNAMIC_UPDATE_FLAG) {
			map.put(ClassTagHandler.DYNAMIC_UPDATE_KEY, new Boolean(firstButton.getSelection()));
		}
		if (secondButton.getSelection() != ClassTagHandler.DYNAMIC_INSERT_FLAG) {
			map.put(ClassTagHandler.DYNAMIC_INSERT_KEY, new Boolean(secondButton.getSelection()));
		}
		if (!secondText.getText().equals(ClassTagHandler.SCHEMA_EMPTY)) {
			map.put(ClassTagHandler.SCHEMA_KEY, secondText.getText());
		}
		if (thirdButton.getSelection() != ClassTagHandler.LAZY_FLAG) {
			map.put(ClassTagHandler.LAZY_KEY, new Boolean(thirdButton.getSelection()));
		}
		if (!thirdText.getText().equals(ClassTagHandler.PROXY_EMPTY)) {
			map.put(ClassTagHandler.PROXY_KEY, thirdText.getText());
		}
		// The first existing tag, or null when the class has none, is passed with the map and the
		// prepared buffer so formatTag builds the final text.
		return DocletTagSettings.getInstance().formatTag(tags == null || tags.length == 0 ? null : tags[0], map, buffer);
	}

	public Composite createControl(Composite _parent) {
		// Builds the enable box above a group that holds a two-column grid of label and text
		// pairs, a separator, and a column of check boxes, all using the parent's font.
		Composite container = new Composite(_parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		container.setLayout(layout);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_END);
		gd.grabExcessHorizontalSpace = true;
		container.setLayoutData(gd);
		container.setFont(_parent.getFont());
		enableButton = new Button(container, SWT.CHECK | SWT.LEFT | SWT.TOP);
		enableButton.setText(Messages2.getString(1696));
		enableButton.setToolTipText(Messages2.getString(1697));
		enableButton.setFont(_parent.getFont());
		// Controls are disabled in read-only mode from the start, matching what setReadOnly(true)
		// does later.
		enableButton.setEnabled(!readOnly);
		enableButton.setSelection(false);
		enableButton.addSelectionListener(new EnableSelectionListener2(this));
		Composite firstGroup = new Group(container, SWT.LEFT);
		layout = new GridLayout();
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		firstGroup.setLayout(layout);
		gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		firstGroup.setLayoutData(gd);
		firstGroup.setFont(_parent.getFont());
		// text fields
		Composite composite = new Composite(firstGroup, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd);
		composite.setFont(_parent.getFont());
		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages2.getString(1657));
		label.setToolTipText(Messages2.getString(1658));
		label.setFont(_parent.getFont());
		firstText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		firstText.setFont(_parent.getFont());
		firstText.setEditable(!readOnly);
		firstText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Each default value is set before its listener is added, so filling the initial values
		// does not mark the page changed.
		firstText.setText(ClassTagHandler.TABLE_EMPTY);
		firstText.addModifyListener(new FirstTextModifyListener(this));
		label = new Label(composite, SWT.NONE);
		label.setText(Messages2.getString(1673));
		label.setToolTipText(Messages2.getString(1674));
		label.setFont(_parent.getFont());
		secondText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		secondText.setFont(_parent.getFont());
		secondText.setEditable(!readOnly);
		secondText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		secondText.setText(ClassTagHandler.SCHEMA_EMPTY);
		secondText.addModifyListener(new SecondTextModifyListener(this));
		label = new Label(composite, SWT.NONE);
		label.setText(Messages2.getString(1677));
		label.setToolTipText(Messages2.getString(1678));
		label.setFont(_parent.getFont());
		thirdText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		thirdText.setFont(_parent.getFont());
		thirdText.setEditable(!readOnly);
		thirdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		thirdText.setText(ClassTagHandler.PROXY_EMPTY);
		thirdText.addModifyListener(new ThirdTextModifyListener(this));
		DatabaseUIUtil.createSeparator(firstGroup);
		// check buttons
		composite = new Composite(firstGroup, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		composite.setLayout(layout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd);
		composite.setFont(_parent.getFont());
		firstButton = new Button(composite, SWT.CHECK | SWT.LEFT | SWT.TOP);
		firstButton.setText(Messages2.getString(1663));
		firstButton.setToolTipText(Messages2.getString(1664));
		firstButton.setFont(_parent.getFont());
		firstButton.setEnabled(!readOnly);
		firstButton.setSelection(ClassTagHandler.DYNAMIC_UPDATE_FLAG);
		firstButton.addSelectionListener(new FirstButtonSelectionListener(this));
		secondButton = new Button(composite, SWT.CHECK | SWT.LEFT);
		secondButton.setText(Messages2.getString(1665));
		secondButton.setToolTipText(Messages2.getString(1666));
		secondButton.setFont(_parent.getFont());
		secondButton.setEnabled(!readOnly);
		secondButton.setSelection(ClassTagHandler.DYNAMIC_INSERT_FLAG);
		secondButton.addSelectionListener(new SecondButtonSelectionListener(this));
		thirdButton = new Button(composite, SWT.CHECK | SWT.LEFT);
		thirdButton.setText(Messages2.getString(1675));
		thirdButton.setToolTipText(Messages2.getString(1676));
		thirdButton.setFont(_parent.getFont());
		thirdButton.setEnabled(!readOnly);
		thirdButton.setSelection(ClassTagHandler.LAZY_FLAG);
		thirdButton.addSelectionListener(new ThirdButtonSelectionListener(this));

		return container;
	}

	public void setReadOnly(boolean readOnly) {
		// Null checks let this run before createControl, in which case only the flag is stored.
		if (readOnly) {
			this.readOnly = readOnly;
			if (enableButton != null) {
				enableButton.setEnabled(false);
			}
			if (firstText != null) {
				firstText.setEditable(false);
			}
			if (secondText != null) {
				secondText.setEditable(false);
			}
			if (thirdText != null) {
				thirdText.setEditable(false);
			}
			if (firstButton != null) {
				firstButton.setEnabled(false);
			}
			if (secondButton != null) {
				secondButton.setEnabled(false);
			}
			if (thirdButton != null) {
				thirdButton.setEnabled(false);
			}
		} else {
			this.readOnly = readOnly;
			// Leaving read-only mode enables only the enable box directly; updateEditableState
			// then decides the other controls from its selection.
			if (enableButton != null) {
				enableButton.setEnabled(true);
				updateEditableState();
			}
		}
	}

	/**
	 * Enables the setting controls only while the tag is enabled, unless the
	 * page is read only.
	 */
	final void updateEditableState() {
		// In read-only mode the controls keep the disabled state that createControl or setReadOnly
		// gave them.
		if (readOnly) {
			return;
		}
		if (enableButton.getSelection()) {
			firstText.setEditable(true);
			secondText.setEditable(true);
			thirdText.setEditable(true);
			firstButton.setEnabled(true);
			secondButton.setEnabled(true);
			thirdButton.setEnabled(true);
		} else {
			firstText.setEditable(false);
			secondText.setEditable(false);
			thirdText.setEditable(false);
			firstButton.setEnabled(false);
			secondButton.setEnabled(false);
			thirdButton.setEnabled(false);
		}
	}

	/**
	 * Determines if read only
	 * 
	 * 
	 * @return <code>true</code> if read only<code>false</code> if no
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isEnableSelected() {
		return enableButton.getSelection();
	}

	/**
	 * Gets the status
	 * 
	 * 
	 * @return the status
	 */
	public IStatus getStatus() {
		// A warning is reported only while the page is editable and the tag is enabled, so a
		// warning recorded by loadTags is hidden once the box is unchecked.
		if (!readOnly && enableButton.getSelection()) {
			return status != null ? status : null;
		}
		return null;
	}

}
