/*
 * Edits one javadoc tag of a Java class on a tab page: loadTags reads the first tag named
 * ErrorTag.TAG_NAME from a qdox JavaClass into three texts and three checkboxes, and getTagContent
 * turns the fields back into tag text through ErrorTag.formatTag. Only values that differ from the
 * ClassTagHandler defaults are written back, and tags after the first are passed on as text
 * formatted by TagFormatter. The listener classes of this package share the page's package-private
 * loading, readOnly, modified and listener fields, marking the page modified on user edits while
 * loading suppresses that during loadTags. createControl, directly or through createTabItem, must
 * run before loadTags, getTagContent, the getters or getStatus, since they use the widgets it
 * creates.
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
import java.util.Set;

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
 * Dialog tab page that edits a class's hibernate.subclass doc tag. It has an enable checkbox, name, value
 * and description texts, and three option checkboxes. Each field's listener marks the page
 * modified and notifies the client listener.
 */
public class DatabaseTagPage extends DatabaseDialogPage {
	/**
	 * Kept so getTabItem can return the item made by createTabItem; null until then.
	 */
	private TabItem tabItem;

	/**
	 * Client callback that the listener classes call on each user edit; may be null, in which case
	 * only modified is set.
	 */
	Listener listener;

	/**
	 * When true, the widgets are disabled or non-editable and getTagContent and getStatus return
	 * null; package-private so the listener classes can ignore events.
	 */
	boolean readOnly;

	/**
	 * Set by the listener classes on a user edit and cleared at the start of loadTags.
	 */
	boolean modified;

	/**
	 * True while loadTags writes into the fields, so the ModifyEvents raised by its setText calls
	 * do not count as user edits.
	 */
	boolean loading;

	/**
	 * Warning built by loadTags when the tag has no usable parameters and ErrorTag reports
	 * defaults; reset to null on every load.
	 */
	private IStatus status;

	private IProject project;

	private IType type;

	/**
	 * Checkbox that turns the tag on or off; its selection drives updateFieldStates and gates
	 * getTagContent and getStatus.
	 */
	private Button tagEnabledButton;

	private Text nameText;

	private Text valueText;

	private Button firstOptionButton;

	private Button secondOptionButton;

	private Button thirdOptionButton;

	private Text descriptionText;

	/**
	 * Creates an editable page with no modification listener.
	 */
	public DatabaseTagPage() {
		this(null, false);
	}

	/**
	 * Create an editable tab page with client modification listener.
	 */
	public DatabaseTagPage(Listener listener) {
		this(listener, false);
	}

	public DatabaseTagPage(Listener listener, boolean readOnly) {
		// createControl reads this flag when it builds the widgets, so the value given here sets
		// their initial editability.
		this.readOnly = readOnly;
		this.listener = listener;
	}

	/*
	 * Gets the name text.
	 */
	public String getNameText() {
		// Like the other getters, this reads the live widget, so it throws NullPointerException
		// before createControl has run.
		return nameText.getText();
	}

	/*
	 * Gets the value text.
	 */
	public String getValueText() {
		return valueText.getText();
	}

	/*
	 * Returns whether first option is selected.
	 */
	public boolean isFirstOptionSelected() {
		return firstOptionButton.getSelection();
	}

	/*
	 * Returns whether second option is selected.
	 */
	public boolean isSecondOptionSelected() {
		return secondOptionButton.getSelection();
	}

	/*
	 * Returns whether third option is selected.
	 */
	public boolean isThirdOptionSelected() {
		return thirdOptionButton.getSelection();
	}

	/*
	 * Gets the description text.
	 */
	public String getDescriptionText() {
		return descriptionText.getText();
	}

	/**
	 * Creates a push button for this page.
	 *
	 * @param parent
	 *            the parent composite
	 * @param label
	 *            the button label
	 * @return Button
	 */
	public Button createButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(label);
		layoutButton(button);
		return button;
	}

	/**
	 * Creates tab item for this page.
	 */
	public TabItem createTabItem(TabFolder tabFolder) {
		tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(Messages2.getString(1713));
		tabItem.setToolTipText(Messages2.getString(1714));
		// Stores the page on the item so code holding only the TabItem can reach this page.
		tabItem.setData(this);
		// The folder becomes the parent of the page's widgets, so creating the tab item is enough
		// to make the page usable.
		tabItem.setControl(createControl((Composite) tabFolder));
		return tabItem;
	}

	public TabItem getTabItem() {
		return tabItem;
	}

	/**
	 * Nothing to refresh on this page.
	 */
	public void refresh() {
	}

	/**
	 * Returns whether this page has been modified.
	 *
	 * @return boolean
	 */
	public boolean isModified() {
		return modified;
	}

	/**
	 * Fills the fields from the tag of the given class.
	 */
	public void loadTags(IProject project, IType clazz, JavaClass javaClass) {
		this.project = project;
		this.type = clazz;
		// Clears any warning from a previous load so getStatus reports only on this class.
		status = null;

		// Set before any setText below so the modify listeners ignore these programmatic changes;
		// each return path clears it again.
		loading = true;
		modified = false;

		DocletTag[] errorTags = null;
		errorTags = javaClass.getTagsByName(ErrorTag.TAG_NAME);

		// With no such tag the checkbox is cleared and the fields are disabled, but their texts
		// and selections stay as an earlier load or createControl left them.
		if (errorTags == null || errorTags.length == 0) {
			loading = false;

			tagEnabledButton.setSelection(false);
			updateFieldStates();

			return;
		}

		tagEnabledButton.setSelection(true);

		// Only the first tag is loaded; further tags are just logged here, and getTagContent keeps
		// them as extra text.
		if (errorTags != null && errorTags.length > 1) {
			DatabasePlugin.info(project.getName() + "->" //$NON-NLS-1$
					+ clazz.getFullyQualifiedName());
			DatabasePlugin.log(Messages2.getString(1686) + ", " //$NON-NLS-1$
					+ Messages2.getString(1685));
			DatabasePlugin.log(ErrorTag.TAG_NAME);
		}

		String[] parameter = errorTags[0].getParameters();

		// A tag without parameters, or one yielding an empty map below, sets a warning status if
		// ErrorTag is reportable. No field value is changed.
		if (parameter == null || parameter.length == 0) {
			if (ErrorTag.getInstance().hasDefaults()) {
				String message = Messages2.getString(1830) + " " + ErrorTag.TAG_NAME; //$NON-NLS-1$
				status = new Status(IStatus.WARNING, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.WARNING, message, null);
			}
			updateFieldStates();
			loading = false;
			return;
		}

		// Entries whose name matches none of the six ClassTagHandler keys pass through every
		// branch below without effect.
		Map map = ErrorTag.getInstance().getValues(parameter);

		if (map.isEmpty()) {
			if (ErrorTag.getInstance().hasDefaults()) {
				String message = Messages2.getString(1830) + " " + ErrorTag.TAG_NAME; //$NON-NLS-1$
				status = new Status(IStatus.WARNING, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.WARNING, message, null);
			}
			updateFieldStates();
			loading = false;
			return;
		}

		Set set = map.entrySet();
		Iterator iterator = set.iterator();

		while (iterator.hasNext()) {
			Map.Entry e = (Map.Entry) iterator.next();

			String n = (String) e.getKey();
			String v = (String) e.getValue();

			// Three outcomes: null logs the entry and skips it, leaving the field as it was; FALSE
			// logs a warning and resets the field to its ClassTagHandler default; TRUE copies the
			// value into the field.
			Boolean b = ErrorTag.getInstance().checkValue(n, v);

			if (b == null) {
				DatabasePlugin.info(project.getName() + "->" + clazz.getFullyQualifiedName()); //$NON-NLS-1$
				DatabasePlugin
						.log(Messages2.getString(1687) + ", " + Messages2.getString(1690)); //$NON-NLS-1$
				DatabasePlugin.log(ErrorTag.TAG_NAME + "->" + n + "->" + v);

				continue;
			}

			if (b.booleanValue() == false) {
				DatabasePlugin.info(project.getName() + "->" + clazz.getFullyQualifiedName()); //$NON-NLS-1$
				DatabasePlugin.warn(Messages2.getString(1690) + ", " //$NON-NLS-1$
						+ Messages2.getString(1691));
				DatabasePlugin.warn(ErrorTag.TAG_NAME + "->" + n + "->" + v); //$NON-NLS-1$ //$NON-NLS-2$

				if (n.equals(ClassTagHandler.TABLE_KEY)) {
					// Resetting to the default also means getTagContent will leave this key out of
					// its map.
					nameText.setText(ClassTagHandler.TABLE_EMPTY);
				} else if (n.equals(ClassTagHandler.DISCRIMINATOR_KEY)) {
					valueText.setText(ClassTagHandler.DISCRIMINATOR_EMPTY);
				} else if (n.equals(ClassTagHandler.DYNAMIC_UPDATE_KEY)) {
					firstOptionButton.setSelection(ClassTagHandler.DYNAMIC_UPDATE_FLAG);
				} else if (n.equals(ClassTagHandler.DYNAMIC_INSERT_KEY)) {
					secondOptionButton.setSelection(ClassTagHandler.DYNAMIC_INSERT_FLAG);
				} else if (n.equals(ClassTagHandler.LAZY_KEY)) {
					thirdOptionButton.setSelection(ClassTagHandler.LAZY_FLAG);
				} else if (n.equals(ClassTagHandler.PROXY_KEY)) {
					descriptionText.setText(ClassTagHandler.PROXY_EMPTY);
				}
				continue;
			}
			if (ClassTagHandler.TABLE_KEY.equals(n)) {
				nameText.setText(v);
			} else if (ClassTagHandler.DISCRIMINATOR_KEY.equals(n)) {
				valueText.setText(v);
			} else if (ClassTagHandler.DYNAMIC_UPDATE_KEY.equals(n)) {
				// new Boolean(v) is true only for the text true in any letter case, so a value
				// such as yes or 1 clears the checkbox.
				firstOptionButton.setSelection(new Boolean(v).booleanValue());
			} else if (ClassTagHandler.DYNAMIC_INSERT_KEY.equals(n)) {
				secondOptionButton.setSelection(new Boolean(v).booleanValue());
			} else if (ClassTagHandler.LAZY_KEY.equals(n)) {
				thirdOptionButton.setSelection(new Boolean(v).booleanValue());
			} else if (ClassTagHandler.PROXY_KEY.equals(n)) {
				descriptionText.setText(v);
			}
		}

		// Run after all fields are set so the final checkbox state decides editability.
		updateFieldStates();
		loading = false;
	}

	/**
	 * Builds the tag content from the fields, or returns null when the page
	 * is read-only or the tag is disabled.
	 */
	public StringBuffer getTagContent(IProject project, IType clazz, JavaClass javaClass) {
		// Null tells the caller there is nothing to write, because the page cannot be edited or
		// the tag is turned off.
		if (readOnly || tagEnabledButton.getSelection() == false) {
			return null;
		}

		// Tags are read from the class passed here, independently of the one given to loadTags.
		DocletTag[] ts = javaClass.getTagsByName(ErrorTag.TAG_NAME);

		StringBuffer other = new StringBuffer();

		// With three tags, ts[1] and ts[2] are copied into a two-element array and formatted into
		// other; with zero or one tag, other stays empty.
		if (ts != null && ts.length > 1) {
			DocletTag[] preErrorTags = new DocletTag[ts.length - 1];
			System.arraycopy(ts, 1, preErrorTags, 0, ts.length - 1);
			other = new StringBuffer(TagFormatter.format(preErrorTags));
		}

		// Only values differing from the ClassTagHandler defaults go in the map, so an all-default page
		// gives an empty map. Options are stored as Boolean, texts as String.
		Map map = new HashMap();

		if (!nameText.getText().equals(ClassTagHandler.TABLE_EMPTY)) {
			map.put(ClassTagHandler.TABLE_KEY, nameText.getText());
		}

		if (!valueText.getText().equals(ClassTagHandler.DISCRIMINATOR_EMPTY)) {
			map.put(ClassTagHandler.DISCRIMINATOR_KEY, valueText.getText());
		}

		// Checkboxes are compared with their default flag: if DYNAMIC_UPDATE_FLAG is false, a
		// checked box stores Boolean.TRUE and an unchecked one adds nothing.
		if (firstOptionButton.getSelection() != ClassTagHandler.DYNAMIC_UPDATE_FLAG) {
			map.put(ClassTagHandler.DYNAMIC_UPDATE_KEY, new Boolean(firstOptionButton.getSelection()));
		}

		if (secondOptionButton.getSelection() != ClassTagHandler.DYNAMIC_INSERT_FLAG) {
			map.put(ClassTagHandler.DYNAMIC_INSERT_KEY, new Boolean(secondOptionButton.getSelection()));
		}

		if (thirdOptionButton.getSelection() != ClassTagHandler.LAZY_FLAG) {
			map.put(ClassTagHandler.LAZY_KEY, new Boolean(thirdOptionButton.getSelection()));
		}

		if (!descriptionText.getText().equals(ClassTagHandler.PROXY_EMPTY)) {
			map.put(ClassTagHandler.PROXY_KEY, descriptionText.getText());
		}

		// The first existing tag, or null when the class has none, goes to formatTag together with
		// the changed values and the extra tag text.
		DocletTag oldErrorTag = (ts != null && ts.length != 0) ? ts[0] : null;

		return ErrorTag.getInstance().formatTag(oldErrorTag, map, other);
	}

	/**
	 * Creates the controls of this page.
	 */
	public Composite createControl(Composite parent) {
		// Layout: a margin-free column holding the enable checkbox above a group with a two-column
		// label and text grid, a separator and a column of three checkboxes.
		Composite pageControl = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		pageControl.setLayout(gridLayout);
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		gd.grabExcessHorizontalSpace = true;
		pageControl.setLayoutData(gd);
		pageControl.setFont(parent.getFont());

		tagEnabledButton = new Button(pageControl, SWT.CHECK | SWT.LEFT | SWT.TOP);
		tagEnabledButton.setText(Messages2.getString(1696));
		tagEnabledButton.setToolTipText(Messages2.getString(1697));
		tagEnabledButton.setFont(parent.getFont());
		// Editability here depends only on readOnly; updateFieldStates is not called, so the
		// fields stay editable until loadTags, setReadOnly(false) or a toggle of this checkbox
		// ties them to its selection.
		tagEnabledButton.setEnabled(!readOnly);
		tagEnabledButton.setSelection(false);
		tagEnabledButton.addSelectionListener(new TagToggleListener(this));

		Composite control = new Group(pageControl, SWT.LEFT);
		gridLayout = new GridLayout();
		gridLayout.marginWidth = 5;
		gridLayout.marginHeight = 5;
		control.setLayout(gridLayout);
		gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		control.setLayoutData(gd);
		control.setFont(parent.getFont());

		// text fields
		Composite group = new Composite(control, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setFont(parent.getFont());

		// name data
		Label label = new Label(group, SWT.NONE);
		label.setText(Messages2.getString(1657));
		label.setToolTipText(Messages2.getString(1658));
		label.setFont(parent.getFont());

		nameText = new Text(group, SWT.SINGLE | SWT.BORDER);
		nameText.setFont(parent.getFont());
		nameText.setEditable(!readOnly);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Each field starts at its ClassTagHandler default, the same value getTagContent treats as
		// unchanged and leaves out of the map.
		nameText.setText(ClassTagHandler.TABLE_EMPTY);
		// Listeners are attached after the default text is set, so those initial setText calls
		// reach no listener.
		nameText.addModifyListener(new NameTextListener3(this));

		// value data
		label = new Label(group, SWT.NONE);
		label.setText(Messages2.getString(1659));
		label.setToolTipText(Messages2.getString(1660));
		label.setFont(parent.getFont());

		valueText = new Text(group, SWT.SINGLE | SWT.BORDER);
		valueText.setFont(parent.getFont());
		valueText.setEditable(!readOnly);
		valueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		valueText.setText(ClassTagHandler.DISCRIMINATOR_EMPTY);
		valueText.addModifyListener(new ValueTextListener(this));

		// description data
		label = new Label(group, SWT.NONE);
		label.setText(Messages2.getString(1677));
		label.setToolTipText(Messages2.getString(1678));
		label.setFont(parent.getFont());

		descriptionText = new Text(group, SWT.SINGLE | SWT.BORDER);
		descriptionText.setFont(parent.getFont());
		descriptionText.setEditable(!readOnly);
		descriptionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		descriptionText.setText(ClassTagHandler.PROXY_EMPTY);
		descriptionText.addModifyListener(new DescriptionTextListener(this));

		// separator
		DatabaseUIUtil.createSeparator(control);

		// check data
		group = new Composite(control, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setFont(parent.getFont());

		firstOptionButton = new Button(group, SWT.CHECK | SWT.LEFT | SWT.TOP);
		firstOptionButton.setText(Messages2.getString(1663));
		firstOptionButton.setToolTipText(Messages2.getString(1664));
		firstOptionButton.setFont(parent.getFont());
		firstOptionButton.setEnabled(!readOnly);
		firstOptionButton.setSelection(ClassTagHandler.DYNAMIC_UPDATE_FLAG);
		firstOptionButton.addSelectionListener(new FirstOptionListener(this));

		secondOptionButton = new Button(group, SWT.CHECK | SWT.LEFT);
		secondOptionButton.setText(Messages2.getString(1665));
		secondOptionButton.setToolTipText(Messages2.getString(1666));
		secondOptionButton.setFont(parent.getFont());
		secondOptionButton.setEnabled(!readOnly);
		secondOptionButton.setSelection(ClassTagHandler.DYNAMIC_INSERT_FLAG);
		secondOptionButton.addSelectionListener(new SecondOptionListener(this));

		thirdOptionButton = new Button(group, SWT.CHECK | SWT.LEFT);
		thirdOptionButton.setText(Messages2.getString(1675));
		thirdOptionButton.setToolTipText(Messages2.getString(1676));
		thirdOptionButton.setFont(parent.getFont());
		thirdOptionButton.setEnabled(!readOnly);
		thirdOptionButton.setSelection(ClassTagHandler.LAZY_FLAG);
		thirdOptionButton.addSelectionListener(new ThirdOptionListener(this));

		return pageControl;
	}

	/**
	 * Turning read-only on disables each widget that exists; turning it off re-enables only the
	 * checkbox and lets updateFieldStates set the rest from its selection. Before createControl
	 * only the flag changes, and createControl applies it later.
	 */
	public void setReadOnly(boolean readOnly) {
		if (readOnly) {
			this.readOnly = readOnly;
			if (tagEnabledButton != null) {
				tagEnabledButton.setEnabled(false);
			}
			if (nameText != null) {
				nameText.setEditable(false);
			}
			if (valueText != null) {
				valueText.setEditable(false);
			}
			if (descriptionText != null) {
				descriptionText.setEditable(false);
			}
			if (firstOptionButton != null) {
				firstOptionButton.setEnabled(false);
			}
			if (secondOptionButton != null) {
				secondOptionButton.setEnabled(false);
			}
			if (thirdOptionButton != null) {
				thirdOptionButton.setEnabled(false);
			}
		} else {
			this.readOnly = readOnly;
			if (tagEnabledButton != null) {
				tagEnabledButton.setEnabled(true);

				updateFieldStates();
			}
		}
	}

	/**
	 * Does nothing when read-only, leaving the widgets as setReadOnly or createControl left them;
	 * otherwise texts are editable and option checkboxes enabled exactly when the tag checkbox is
	 * checked. Throws NullPointerException before createControl.
	 */
	final void updateFieldStates() {
		if (readOnly) {
			return;
		}
		if (tagEnabledButton.getSelection()) {
			nameText.setEditable(true);

			valueText.setEditable(true);

			descriptionText.setEditable(true);

			firstOptionButton.setEnabled(true);
			secondOptionButton.setEnabled(true);
			thirdOptionButton.setEnabled(true);
		} else {
			nameText.setEditable(false);

			valueText.setEditable(false);

			descriptionText.setEditable(false);

			firstOptionButton.setEnabled(false);
			secondOptionButton.setEnabled(false);
			thirdOptionButton.setEnabled(false);
		}
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * Returns whether the tag has been enabled.
	 *
	 * @return boolean
	 */
	public boolean isTagEnabled() {
		return tagEnabledButton.getSelection();
	}

	/**
	 * Returns the status found while loading, or null when the page is
	 * read-only or the tag is disabled.
	 */
	public IStatus getStatus() {
		if (readOnly || tagEnabledButton.getSelection() == false) {
			return null;
		}

		// Holds a warning only when the last loadTags found the tag with no parameters or an empty
		// value map and ErrorTag.hasDefaults returned true.
		if (this.status != null) {
			return this.status;
		}

		return null;
	}
}
