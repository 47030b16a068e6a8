/*
 * Edits one Javadoc tag on a Java class as a tab page of SWT widgets. loadTagData fills the
 * widgets from the first occurrence of the tag that QDox finds on the class, after the tag parser
 * checks each parameter. getTagText turns the widgets back into tag text, writes only the values
 * that differ from their defaults, and keeps any further occurrences as they were. The loading,
 * modified and readOnly flags are shared with the listener classes in this package, and loading
 * keeps the widget updates made during a load from counting as user edits. createTab must run
 * before loadTagData, getTagText, validate or the getters, because those use the widgets without
 * null checks.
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class DatabaseTagPage2 extends DatabaseDialogPage {

	private TabItem tabItem;

	/**
	 * Notified with an empty Event after each user edit; may be null, and the listeners check for
	 * that before calling it.
	 */
	Listener changeListener;

	/**
	 * When true, every editing widget stays disabled or non-editable, and getTagText and validate
	 * return null.
	 */
	boolean readOnly;

	/**
	 * Set by the listeners on a user edit and cleared by loadTagData, so it reports edits made
	 * since the last load.
	 */
	boolean modified;

	/**
	 * True while loadTagData writes into the widgets, so modify listeners ignore the events that
	 * setText fires.
	 */
	boolean loading;

	/**
	 * A warning recorded by loadTagData; while it is non-null, validate returns it before checking
	 * any field.
	 */
	private IStatus status;

	private IProject project;

	private IType type;

	private Button enabledCheck;

	private Text valueText;

	private Combo typeCombo;

	private Text secondText;

	private Button flagOneButton;

	private Button flagTwoButton;

	private Button flagThreeButton;

	private Button flagFourButton;

	private Text descriptionText;

	/**
	 * Without a change listener and editable.
	 */
	public DatabaseTagPage2() {
		this(null, false);
	}

	public DatabaseTagPage2(Listener changeListener) {
		this(changeListener, false);
	}

	public DatabaseTagPage2(Listener changeListener, boolean readOnly) {
		this.readOnly = readOnly;
		this.changeListener = changeListener;
	}

	public String getValue() {
		return valueText.getText();
	}

	/**
	 * Returns the type.
	 * 
	 * @return String
	 */
	public String getTypeName() {
		return typeCombo.getText();
	}

	public boolean isFlagOne() {
		return flagOneButton.getSelection();
	}

	public boolean isFlagTwo() {
		return flagTwoButton.getSelection();
	}

	public boolean isFlagThree() {
		return flagThreeButton.getSelection();
	}

	public boolean isFlagFour() {
		return flagFourButton.getSelection();
	}

	public String getDescription() {
		return descriptionText.getText();
	}

	public Button createButton(Composite parent, String text) {
		Button b = new Button(parent, SWT.PUSH);
		b.setFont(parent.getFont());
		b.setText(text);
		layoutButton(b);
		return b;
	}

	public TabItem createTab(TabFolder parent) {
		// The page's controls must be children of the folder, because SWT requires a TabItem's
		// control to have the folder as its parent.
		tabItem = new TabItem(parent, SWT.NULL);
		tabItem.setText(Messages.getString(1741));
		tabItem.setToolTipText(Messages.getString(1742));
		// Lets code that holds only the TabItem get this page back through getData.
		tabItem.setData(this);
		tabItem.setControl(buildPageContent((Composite) parent));
		return tabItem;
	}

	public TabItem getTabItem() {
		return tabItem;
	}

	public void refresh() {
	}

	public boolean isModified() {
		return modified;
	}

	/**
	 * Requires the widgets to exist. Only tags[0] is read; a missing parameter leaves its widget
	 * as it was.
	 */
	public void loadTagData(IProject project, IType type, String name,
			JavaClass javaClass) {
		this.project = project;
		this.type = type;
		// Clears any warning from a previous load, so validate reports only problems found in this
		// one.
		this.status = null;

		loading = true;
		modified = false;

		DocletTag[] tags = javaClass.getTagsByName(TagDefinitions.TAG_NAME);
		// If the class has no such tag, the page is shown unchecked and the field widgets keep
		// their current contents.
		if (tags == null || tags.length == 0) {
			loading = false;
			enabledCheck.setSelection(false);
			updateEnablement();
			return;
		}

		// Button.setSelection sends no selection event in SWT, so the enable-checkbox listener
		// does not run here and updateEnablement has to be called directly.
		enabledCheck.setSelection(true);
		updateEnablement();
		// Only one occurrence is edited here; getTagText writes occurrences 2 and later back
		// unchanged.
		if (tags != null && tags.length > 1) {
			DatabasePlugin.info(project.getName() + "->"
					+ type.getFullyQualifiedName() + "->" + name);
			DatabasePlugin.log(Messages.getString(1686) + ", " + Messages.getString(1685));
			DatabasePlugin.log(TagDefinitions.TAG_NAME);
		}

		String parameters[] = tags[0].getParameters();
		// A tag with no parameters is valid as written, but when the parser has defaults a warning
		// is kept for validate to show.
		if (parameters == null || parameters.length == 0) {
			if (TagDefinitions.getParser().hasDefaults()) {
				status = new Status(IStatus.WARNING,
						DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.WARNING, Messages.getString(1830)
						+ " " + TagDefinitions.TAG_NAME, null);
			}
			loading = false;
			return;
		}

		// The map holds parameter names as keys and raw text as values; both are cast to String
		// below.
		Map map = TagDefinitions.getParser().getValues(parameters);
		if (map.isEmpty()) {
			if (TagDefinitions.getParser().hasDefaults()) {
				status = new Status(IStatus.WARNING,
						DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.WARNING,
						Messages.getString(1830) + " " + TagDefinitions.TAG_NAME, null);
			}
			loading = false;
			return;
		}

		Iterator keys = map.entrySet().iterator();

		while (keys.hasNext()) {
			Map.Entry entry = (Map.Entry) keys.next();
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();

			// checkValue returns one of three results: null for an unrecognised pair, TRUE for an
			// accepted value, FALSE for a rejected one.
			Boolean parse = TagDefinitions.getParser().checkValue(key,
					value);

			// The pair is logged and skipped, so its widget keeps its current value.
			if (parse == null) {
				DatabasePlugin.info(project.getName() + "->"
						+ type.getFullyQualifiedName() + "->" + name);
				DatabasePlugin.log(Messages.getString(1687) + ", " + Messages.getString(1690));
				DatabasePlugin.log(TagDefinitions.TAG_NAME + "->" + key + "->" + value);
				continue;
			}

			if (parse.booleanValue()) {
				// A key that matches none of the branches below is accepted but not shown
				// anywhere.
				if (TagDefinitions.VALUE_KEY.equals(key)) {
					valueText.setText(value);
				} else if (TagDefinitions.TYPE_KEY.equals(key)) {
					// On a READ_ONLY combo, SWT ignores text that is not one of its items, so a
					// value missing from the type list leaves the selection unchanged.
					typeCombo.setText(value);
				} else if (TagDefinitions.SECOND_KEY.equals(key)) {
					secondText.setText(value);
				} else if (TagDefinitions.FLAG_ONE_KEY.equals(key)) {
					// new Boolean(String) is true only for "true", in any case, so "TRUE" checks
					// the box and "yes" or "1" clears it.
					flagOneButton
							.setSelection(new Boolean(value).booleanValue());
				} else if (TagDefinitions.FLAG_TWO_KEY.equals(key)) {
					flagTwoButton
							.setSelection(new Boolean(value).booleanValue());
				} else if (TagDefinitions.FLAG_THREE_KEY.equals(key)) {
					flagThreeButton
							.setSelection(new Boolean(value).booleanValue());
				} else if (TagDefinitions.FLAG_FOUR_KEY.equals(key)) {
					flagFourButton
							.setSelection(new Boolean(value).booleanValue());
				} else if (TagDefinitions.DESCRIPTION_KEY.equals(key)) {
					descriptionText.setText(value);
				}
				continue;
			}

			// A rejected value is logged as a warning and its widget is reset to the default
			// below.
			DatabasePlugin.info(project.getName() + "->"
					+ type.getFullyQualifiedName() + "->" + name);
			DatabasePlugin.warn(Messages.getString(1690) + ", " + Messages.getString(1691));
			DatabasePlugin.warn(TagDefinitions.TAG_NAME + "->" + key + "->" + value);

			if (key.equals(TagDefinitions.VALUE_KEY)) {
				valueText.setText(TagDefinitions.DEFAULT_VALUE);
			} else if (key.equals(TagDefinitions.TYPE_KEY)) {
				typeCombo.setText(TagDefinitions.DEFAULT_TYPE);
			} else if (key.equals(TagDefinitions.SECOND_KEY)) {
				secondText.setText(TagDefinitions.DEFAULT_SECOND);
			} else if (key.equals(TagDefinitions.FLAG_ONE_KEY)) {
				flagOneButton.setSelection(TagDefinitions.DEFAULT_FLAG_ONE);
			} else if (key.equals(TagDefinitions.FLAG_TWO_KEY)) {
				flagTwoButton.setSelection(TagDefinitions.DEFAULT_FLAG_TWO);
			} else if (key.equals(TagDefinitions.FLAG_THREE_KEY)) {
				flagThreeButton.setSelection(TagDefinitions.DEFAULT_FLAG_THREE);
			} else if (key.equals(TagDefinitions.FLAG_FOUR_KEY)) {
				flagFourButton.setSelection(TagDefinitions.DEFAULT_FLAG_FOUR);
			} else if (key.equals(TagDefinitions.DESCRIPTION_KEY)) {
				descriptionText.setText(TagDefinitions.DEFAULT_DESCRIPTION);
			}
		}

		// The checkbox is already checked at this point, so this call makes the fields editable
		// again after the load.
		updateEnablement();
		// Cleared last, so that every setText above is treated as part of the load.
		loading = false;
	}

	/**
	 * Builds the tag text from the widgets and from the occurrences the class holds now. Returns
	 * null when the page is read-only or the tag is unchecked.
	 */
	public StringBuffer getTagText(IProject project, IType type,
			JavaClass javaClass) {

		if (readOnly || enabledCheck.getSelection() == false) {
			return null;
		}

		DocletTag[] tags = javaClass.getTagsByName(TagDefinitions.TAG_NAME);
		StringBuffer sb = new StringBuffer();

		// Append other Tags
		if (tags != null && tags.length > 1) {
			// With three occurrences, otherTags has length 2 and holds tags[1] and tags[2]; they
			// are formatted first, and the edited tag is added after them.
			DocletTag[] otherTags = new DocletTag[tags.length - 1];
			System.arraycopy(tags, 1, otherTags, 0, tags.length - 1);
			sb = new StringBuffer(TagFormatter.format(otherTags));
		}

		// Holds String values for the text fields and Boolean values for the flags; a key is
		// absent when its widget shows the default.
		Map map = new HashMap();

		// Only parameters that differ from their defaults are written
		if (!valueText.getText().equals(TagDefinitions.DEFAULT_VALUE)) {
			map.put(TagDefinitions.VALUE_KEY, valueText.getText());
		}

		if (!typeCombo.getText().equals(TagDefinitions.DEFAULT_TYPE)) {
			map.put(TagDefinitions.TYPE_KEY, typeCombo.getText());
		}

		if (!secondText.getText().equals(TagDefinitions.DEFAULT_SECOND)) {
			map.put(TagDefinitions.SECOND_KEY, secondText.getText());
		}

		// If the default for flag one is false, the key is added with TRUE only when the box is
		// checked; otherwise the parameter is left out.
		if (flagOneButton.getSelection() != TagDefinitions.DEFAULT_FLAG_ONE) {
			map.put(TagDefinitions.FLAG_ONE_KEY, new Boolean(
					flagOneButton.getSelection()));
		}

		if (flagTwoButton.getSelection() != TagDefinitions.DEFAULT_FLAG_TWO) {
			map.put(TagDefinitions.FLAG_TWO_KEY, new Boolean(
					flagTwoButton.getSelection()));
		}

		if (flagThreeButton.getSelection() != TagDefinitions.DEFAULT_FLAG_THREE) {
			map.put(TagDefinitions.FLAG_THREE_KEY, new Boolean(
					flagThreeButton.getSelection()));
		}

		if (flagFourButton.getSelection() != TagDefinitions.DEFAULT_FLAG_FOUR) {
			map.put(TagDefinitions.FLAG_FOUR_KEY, new Boolean(
					flagFourButton.getSelection()));
		}

		if (!descriptionText.getText().equals(TagDefinitions.DEFAULT_DESCRIPTION)) {
			map.put(TagDefinitions.DESCRIPTION_KEY, descriptionText.getText());
		}

		// The first existing occurrence is passed as the tag to format, or null when the class has
		// none.
		return TagDefinitions.getParser()
				.formatTag(tags != null && tags.length != 0 ? tags[0] : null, map, sb);
	}

	/**
	 * The order of the calls below is the on-screen order: the checkbox, a group holding a
	 * two-column label and field grid, a spacer, a column of flags, and the description box. The
	 * fonts come from the passed composite.
	 */
	public Composite buildPageContent(Composite composite) {
		// Create the top level container
		Composite top = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		top.setLayout(layout);
		// With zero margins and a single column, the top composite takes up the tab area without
		// adding a border.
		GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		data.grabExcessHorizontalSpace = true;
		top.setLayoutData(data);
		top.setFont(composite.getFont());

		// Create the enablement checkbox
		createEnabledCheck(composite, top);

		// Create the database tag group
		Composite databaseTagGroup = createDatabaseTagGroup(composite, top);

		// Create the database tag fields composite
		Composite databaseTagFieldComposite = createDatabaseTagFieldsComposite(
				composite, databaseTagGroup);

		// Create the value memo
		createValueMemo(composite, databaseTagFieldComposite);

		// Create the type combo
		createTypeCombo(composite, databaseTagFieldComposite);

		// Create the second text
		createSecondText(composite, databaseTagFieldComposite);

		// Create the spacer
		DatabaseUIUtil.createSpacer(databaseTagGroup);

		// Create the flag composite
		Composite flagComposite = createFlagComposite(composite,
				databaseTagGroup);

		// Create the flag one button
		createFlagOneButton(composite, flagComposite);

		// Create the flag two button
		createFlagTwoButton(composite, flagComposite);

		// Create the flag three button
		createFlagThreeButton(composite, flagComposite);

		// Create the flag four button
		createFlagFourButton(composite, flagComposite);

		// Create the database tag description
		createDatabaseTagDescription(composite, databaseTagGroup);

		return top;
	}

	private void createFlagFourButton(Composite composite,
			Composite flagComposite) {
		// Unlike the text fields, the buttons and the combo are locked with setEnabled, because
		// they have no editable state.
		flagFourButton = new Button(flagComposite, SWT.CHECK | SWT.LEFT);
		flagFourButton.setText(Messages.getString(1755));
		flagFourButton.setToolTipText(Messages.getString(1756));
		flagFourButton.setFont(composite.getFont());
		flagFourButton.setEnabled(!readOnly);
		flagFourButton.setSelection(TagDefinitions.DEFAULT_FLAG_FOUR);
		flagFourButton.addSelectionListener(new ListSelectionListener(this));
	}

	private void createFlagThreeButton(Composite composite,
			Composite flagComposite) {
		flagThreeButton = new Button(flagComposite, SWT.CHECK | SWT.LEFT);
		flagThreeButton.setText(Messages.getString(1753));
		flagThreeButton.setToolTipText(Messages.getString(1754));
		flagThreeButton.setFont(composite.getFont());
		flagThreeButton.setEnabled(!readOnly);
		flagThreeButton.setSelection(TagDefinitions.DEFAULT_FLAG_THREE);
		flagThreeButton
				.addSelectionListener(new ComboSelectionListener(this));
	}

	private void createFlagTwoButton(Composite composite, Composite flagComposite) {
		flagTwoButton = new Button(flagComposite, SWT.CHECK | SWT.LEFT);
		flagTwoButton.setText(Messages.getString(1751));
		flagTwoButton.setToolTipText(Messages.getString(1752));
		flagTwoButton.setFont(composite.getFont());
		flagTwoButton.setEnabled(!readOnly);
		flagTwoButton.setSelection(TagDefinitions.DEFAULT_FLAG_TWO);
		flagTwoButton.addSelectionListener(new CheckSelectionListener(this));
	}

	private void createFlagOneButton(Composite composite, Composite flagComposite) {
		flagOneButton = new Button(flagComposite, SWT.CHECK | SWT.UP | SWT.LEFT);
		flagOneButton.setText(Messages.getString(1749));
		flagOneButton.setToolTipText(Messages.getString(1750));
		flagOneButton.setFont(composite.getFont());
		flagOneButton.setEnabled(!readOnly);
		flagOneButton.setSelection(TagDefinitions.DEFAULT_FLAG_ONE);
		flagOneButton
				.addSelectionListener(new ButtonSelectionListener2(this));
	}

	private Composite createFlagComposite(Composite composite,
			Composite databaseTagGroup) {
		Composite flagComposite = new Composite(databaseTagGroup, SWT.NONE);
		GridLayout flagLayout = new GridLayout();
		// One column, so the four flag check boxes are stacked vertically.
		flagLayout.numColumns = 1;
		flagLayout.marginWidth = 0;
		flagLayout.marginHeight = 0;
		flagComposite.setLayout(flagLayout);
		flagComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		flagComposite.setFont(composite.getFont());
		return flagComposite;
	}

	private void createDatabaseTagDescription(Composite composite, Composite databaseTagGroup) {
		Composite descriptionGroup = new Group(databaseTagGroup, SWT.LEFT);
		GridLayout databaseDescriptionLayout = new GridLayout();
		databaseDescriptionLayout.marginWidth = 5;
		databaseDescriptionLayout.marginHeight = 5;
		descriptionGroup.setLayout(databaseDescriptionLayout);
		descriptionGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		((Group) descriptionGroup).setText(Messages.getString(1757));
		((Group) descriptionGroup).setToolTipText(Messages.getString(1758));
		descriptionGroup.setFont(composite.getFont());

		// Multi-line with wrapping and both scroll bars, and it fills the rest of the group
		// through FILL_BOTH.
		descriptionText = new Text(descriptionGroup, SWT.BORDER
				| SWT.MULTI
				| SWT.WRAP
				| SWT.H_SCROLL
				| SWT.V_SCROLL);
		descriptionText.setFont(composite.getFont());
		// Text widgets are locked with setEditable, so they stay enabled but refuse input.
		descriptionText.setEditable(!readOnly);
		descriptionText.setLayoutData(new GridData(GridData.FILL_BOTH));
		descriptionText.setText(TagDefinitions.DEFAULT_DESCRIPTION);
		descriptionText.addModifyListener(new EditTextListener(this));
	}

	private void createSecondText(Composite composite,
			Composite databaseTagFieldComposite) {
		Label secondLabel = new Label(databaseTagFieldComposite, SWT.NONE);
		secondLabel.setText(Messages.getString(1747));
		secondLabel.setToolTipText(Messages.getString(1748));
		secondLabel.setFont(composite.getFont());

		secondText = new Text(databaseTagFieldComposite, SWT.SINGLE | SWT.BORDER);
		secondText.setFont(composite.getFont());
		secondText.setEditable(!readOnly);
		secondText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		secondText.setText(TagDefinitions.DEFAULT_SECOND);
		secondText.addModifyListener(new ModifiedTextListener(this));
	}

	private void createTypeCombo(Composite composite,
			Composite databaseTagFieldComposite) {
		Label typeLabel = new Label(databaseTagFieldComposite, SWT.NONE);
		typeLabel.setText(Messages.getString(1745));
		typeLabel.setToolTipText(Messages.getString(1746));
		typeLabel.setFont(composite.getFont());

		// READ_ONLY, so the only values that can be chosen are the items set below.
		typeCombo = new Combo(databaseTagFieldComposite, SWT.READ_ONLY);
		typeCombo.setFont(composite.getFont());
		typeCombo.setEnabled(!readOnly);
		typeCombo.setLayoutData(new GridData());
		// The items come from the key set of MappingFilesGenerator.TYPES, in that set's iteration
		// order.
		typeCombo.setItems((String[]) MappingFilesGenerator.TYPES.keySet().toArray(
				new String[MappingFilesGenerator.TYPES.keySet().size()]));
		// This works only if the default type is one of those keys, because the combo is
		// read-only.
		typeCombo.setText(TagDefinitions.DEFAULT_TYPE);
		typeCombo.addModifyListener(new TagComboTextListener(this));
	}

	private void createValueMemo(Composite composite,
			Composite databaseTagFieldComposite) {
		Label valueLabel = new Label(databaseTagFieldComposite, SWT.NONE);
		valueLabel.setText(Messages.getString(1743));
		valueLabel.setToolTipText(Messages.getString(1744));
		valueLabel.setFont(composite.getFont());

		valueText = new Text(databaseTagFieldComposite, SWT.SINGLE
				| SWT.BORDER);
		valueText.setFont(composite.getFont());
		valueText.setEditable(!readOnly);
		valueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		valueText.setText(TagDefinitions.DEFAULT_VALUE);
		valueText.addModifyListener(new TagPageTextListener(this));
	}

	private Composite createDatabaseTagFieldsComposite(Composite composite,
			Composite databaseTagGroup) {
		Composite databaseTagFieldComposite = new Composite(databaseTagGroup,
				SWT.NONE);
		GridLayout databaseTagFieldLayout = new GridLayout();
		// Two columns, so each label created before its widget appears to the left of it; changing
		// the order of creation would break the pairs.
		databaseTagFieldLayout.numColumns = 2;
		databaseTagFieldLayout.marginWidth = 0;
		databaseTagFieldLayout.marginHeight = 0;
		databaseTagFieldComposite.setLayout(databaseTagFieldLayout);
		databaseTagFieldComposite
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		databaseTagFieldComposite.setFont(composite.getFont());
		return databaseTagFieldComposite;
	}

	private Composite createDatabaseTagGroup(Composite composite,
			Composite top) {
		Composite databaseTagGroup = new Group(top, SWT.LEFT);
		GridLayout databaseTagLayout = new GridLayout();
		databaseTagLayout.marginWidth = 5;
		databaseTagLayout.marginHeight = 5;
		databaseTagGroup.setLayout(databaseTagLayout);
		GridData databaseTagData = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL
				| GridData.FILL_HORIZONTAL
				| GridData.FILL_VERTICAL);
		databaseTagData.grabExcessHorizontalSpace = true;
		databaseTagGroup.setLayoutData(databaseTagData);
		databaseTagGroup.setFont(composite.getFont());
		return databaseTagGroup;
	}

	private void createEnabledCheck(Composite composite, Composite top) {
		enabledCheck = new Button(top, SWT.CHECK
				| SWT.UP
				| SWT.LEFT);
		enabledCheck.setText(Messages.getString(1696));
		enabledCheck.setToolTipText(Messages.getString(1697));
		enabledCheck.setFont(composite.getFont());
		enabledCheck.setEnabled(!readOnly);
		// Starts unchecked; loadTagData checks it only when the class has the tag.
		enabledCheck.setSelection(false);
		enabledCheck
				.addSelectionListener(new TagPageSelectionListener2(this));
	}

	/**
	 * Can be called before createTab, which is why each widget is checked for null.
	 */
	public void setReadOnly(boolean readOnly) {
		if (readOnly) {
			this.readOnly = readOnly;
			// Locks each widget that exists, whatever the checkbox state.
			if (enabledCheck != null)
				enabledCheck.setEnabled(false);
			if (valueText != null)
				valueText.setEditable(false);
			if (typeCombo != null)
				typeCombo.setEnabled(false);
			if (secondText != null)
				secondText.setEditable(false);
			if (flagOneButton != null)
				flagOneButton.setEnabled(false);
			if (flagTwoButton != null)
				flagTwoButton.setEnabled(false);
			if (flagThreeButton != null)
				flagThreeButton.setEnabled(false);
			if (flagFourButton != null)
				flagFourButton.setEnabled(false);
			if (descriptionText != null)
				descriptionText.setEditable(false);
		} else {
			// When read-only is turned off, only the checkbox is unlocked directly;
			// updateEnablement then unlocks the fields only if the tag is checked.
			this.readOnly = readOnly;
			if (enabledCheck != null)
				enabledCheck.setEnabled(true);
			// updateEnablement uses every field widget without null checks, so it runs only when
			// the widgets exist, judged by enabledCheck.
			if (enabledCheck != null)
				updateEnablement();
		}
	}

	/**
	 * Updates the enablement of children based on enabledCheckbox state
	 */
	final void updateEnablement() {

		// In read-only mode, widgets stay locked and the checkbox state is ignored.
		if (readOnly) {
			return;
		}

		// Checked makes all eight field widgets editable, and unchecked locks them, without
		// clearing their values.
		if (enabledCheck.getSelection()) {
			valueText.setEditable(true);
			typeCombo.setEnabled(true);
			secondText.setEditable(true);
			flagOneButton.setEnabled(true);
			flagTwoButton.setEnabled(true);
			flagThreeButton.setEnabled(true);
			flagFourButton.setEnabled(true);
			descriptionText.setEditable(true);
		} else {
			valueText.setEditable(false);
			typeCombo.setEnabled(false);
			secondText.setEditable(false);
			flagOneButton.setEnabled(false);
			flagTwoButton.setEnabled(false);
			flagThreeButton.setEnabled(false);
			flagFourButton.setEnabled(false);
			descriptionText.setEditable(false);

		}
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isTagEnabled() {
		return enabledCheck.getSelection();
	}

	public boolean hasValue() {
		// False before the widgets exist, and false for text that is only whitespace, such as "
		// ".
		return valueText != null && valueText.getText().trim().length() > 0;
	}

	/**
	 * Returns null when there is nothing to report, including when the page is read-only or the
	 * tag is unchecked.
	 */
	public IStatus validate() {
		if (readOnly || enabledCheck.getSelection() == false) {
			return null;
		}

		// A warning from the last load comes before the field check, so the short check below does
		// not run while it is set.
		if (status != null) {
			return status;
		}

		try {
			// The second field must parse as a short, from -32768 to 32767. Values such as
			// "40000", "" or "1.5" throw and lead to the error below.
			new Short(secondText.getText()).shortValue();
			return null;
		} catch (NumberFormatException e) {
			// Moves the focus to the field that is wrong before the error is returned.
			secondText.setFocus();
			return new Status(IStatus.ERROR,
					DatabasePlugin.DATABASE_PLUGIN_ID,
					IStatus.ERROR, Messages.getString(1375), null);
		}
	}
}
