/*
 * Builds an SWT tab page of checkboxes, text fields and combos for the class-level tag, fills them
 * from the first tag of that name on a parsed class, and rebuilds the tag text from them.
 * createPageControl must run before loadTags, serializeTags, updateEnablement or the getters,
 * since these use the widgets without null checks. The small listener classes share this page's
 * package-private loading, readOnly, dirty and listener fields: a user edit sets dirty and
 * notifies listener, while loadTags raises loading so its own widget writes stay silent.
 * updateEnablement ties what can be edited to the enable checkbox and, for typeCombo, to
 * comboOptionButton.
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

/**
 * Tab page that edits the class-level tag for one type. Each widget maps to one tag key. Only
 * values that differ from their ClassTagHandler default are written back.
 */
public class TagOptionsPage extends DatabaseDialogPage {
	private TabItem tabItem;

	/**
	 * Receives an empty Event from each change listener after a user edit; may be null, as the
	 * no-argument constructor passes, in which case edits only set dirty.
	 */
	Listener listener;

	/**
	 * When true, loadTags still fills the widgets, but the listeners neither set dirty nor notify,
	 * updateEnablement returns at once, and serializeTags and getStatus return null.
	 */
	boolean readOnly;

	/**
	 * Set by the change listeners on a user edit and cleared only at the start of loadTags.
	 */
	boolean dirty;

	// suppresses change notifications while the tag values are loaded
	boolean loading;

	/**
	 * Warning built by loadTags when the tag has no usable parameters and
	 * ClassTagHandler.getInstance().hasDefaults() is true; reset to null at each load.
	 */
	private IStatus status;

	private IProject project;

	private IType type;

	/**
	 * Checked when the class carries the tag; while unchecked, serializeTags returns null and
	 * updateEnablement locks every other widget.
	 */
	private Button enableButton;

	/**
	 * Holds the TABLE_KEY value; TABLE_EMPTY means the key is left out of the tag.
	 */
	private Text nameText;

	/**
	 * Holds the DISCRIMINATOR_KEY value; DISCRIMINATOR_EMPTY means the key is left out.
	 */
	private Text valueText;

	/**
	 * Holds the MUTABLE_KEY flag; written only when it differs from MUTABLE_FLAG.
	 */
	private Button firstOptionButton;

	/**
	 * Holds the DYNAMIC_UPDATE_KEY flag; its selection also decides whether typeCombo is editable
	 * and whether OPTIMISTIC_LOCK_KEY is written at all.
	 */
	Button comboOptionButton;

	/**
	 * Holds the DYNAMIC_INSERT_KEY flag; written only when it differs from DYNAMIC_INSERT_FLAG.
	 */
	private Button secondOptionButton;

	/**
	 * Holds the SELECT_BEFORE_UPDATE_KEY flag; written only when it differs from its default flag.
	 */
	private Button thirdOptionButton;

	/**
	 * Read-only combo over OPTIMISTIC_LOCK_VALUES holding the OPTIMISTIC_LOCK_KEY value; editable
	 * only while comboOptionButton is checked.
	 */
	Combo typeCombo;

	/**
	 * Read-only combo over POLYMORPHISM_VALUES holding the POLYMORPHISM_KEY value;
	 * POLYMORPHISM_IMPLICIT is left out.
	 */
	private Combo modeCombo;

	/**
	 * Holds the SCHEMA_KEY value; SCHEMA_EMPTY means the key is left out.
	 */
	private Text labelText;

	/**
	 * Holds the LAZY_KEY flag; written only when it differs from LAZY_FLAG.
	 */
	private Button flagButton;

	/**
	 * Holds the PROXY_KEY value; PROXY_EMPTY means the key is left out.
	 */
	private Text descriptionText;

	/**
	 * Multi-line text holding the WHERE_KEY value; WHERE_EMPTY means the key is left out.
	 */
	private Text commentText;

	public TagOptionsPage() {
		this(null, false);
	}

	public TagOptionsPage(Listener listener) {
		this(listener, false);
	}

	/**
	 * Only stores the flags; the widgets do not exist until createPageControl, which reads
	 * readOnly as it creates each one.
	 */
	public TagOptionsPage(Listener listener, boolean readOnly) {
		this.readOnly = readOnly;
		this.listener = listener;
	}

	public String getNameText() {
		return nameText.getText();
	}

	public String getValueText() {
		return valueText.getText();
	}

	public boolean isFirstOptionSelected() {
		return firstOptionButton.getSelection();
	}

	public boolean isComboOptionSelected() {
		return comboOptionButton.getSelection();
	}

	public boolean isSecondOptionSelected() {
		return secondOptionButton.getSelection();
	}

	public boolean isThirdOptionSelected() {
		return thirdOptionButton.getSelection();
	}

	public String getTypeText() {
		return typeCombo.getText();
	}

	public String getModeText() {
		return modeCombo.getText();
	}

	public String getLabelText() {
		return labelText.getText();
	}

	public boolean isFlagSelected() {
		return flagButton.getSelection();
	}

	public String getDescriptionText() {
		return descriptionText.getText();
	}

	public String getCommentText() {
		return commentText.getText();
	}

	/**
	 * Push button in parent with the parent's font; sizing is left to the inherited layoutButton.
	 */
	public Button createButton(Composite parent, String text) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(text);
		layoutButton(button);
		return button;
	}

	/**
	 * Attaches this page as the item's data and builds all widgets as the item's control; must run
	 * before any method that reads the widgets.
	 */
	public TabItem createTabItem(final TabFolder tabFolder) {
		tabItem = new TabItem(tabFolder, SWT.NULL);
		tabItem.setText(Messages4.get(1656));
		tabItem.setToolTipText(Messages4
				.get(1682));
		tabItem.setData(this);
		tabItem.setControl(createPageControl(tabFolder));
		return tabItem;
	}

	public TabItem getTabItem() {
		return tabItem;
	}

	public void refresh() {
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Resets status and dirty, then fills the widgets from the first class tag. Keys missing from
	 * the tag leave their widgets with whatever they held before, so nothing here resets a widget
	 * to its default except a rejected value.
	 */
	public void loadTags(IProject project, IType type, JavaClass javaClass) {
		this.project = project;
		this.type = type;

		status = null;

		// Text.setText and Combo.setText fire modify events, which the listeners ignore while this
		// is true; Button.setSelection fires no selection event in SWT.
		loading = true;
		dirty = false;

		DocletTag[] tags = javaClass.getTagsByName(ClassTagHandler.CLASS_TAG);
		// No tag means the feature is off: the enable box is cleared and updateEnablement locks
		// every widget, leaving their values as they were.
		if (tags == null || tags.length == 0) {
			loading = false;

			enableButton.setSelection(false);
			updateEnablement();
			return;
		}
		enableButton.setSelection(true);
		updateEnablement();
		// Only the first tag is loaded; extra ones are logged with the project name and the type's
		// qualified name, and serializeTags later passes them to TagFormatter.
		if (tags != null && tags.length > 1) {
			DatabasePlugin.info(project.getName() + "->"
					+ type.getFullyQualifiedName());
			DatabasePlugin.log(Messages4.get(1686) + ", "
					+ Messages4.get(1685));

			DatabasePlugin.log(ClassTagHandler.CLASS_TAG);
		}
		// The first tag is the one the widgets show and the one serializeTags hands to formatTag
		// to rebuild.
		DocletTag tag = tags[0];

		String[] parameters = tag.getParameters();
		// An empty tag keeps the page enabled, but in strict mode it produces a warning status.
		if (parameters == null || parameters.length == 0) {
			if (ClassTagHandler.getInstance().hasDefaults()) {
				status = new Status(IStatus.WARNING,
						DatabasePlugin.DATABASE_PLUGIN_ID, 2,
						Messages4.get(1830) + " "
								+ ClassTagHandler.CLASS_TAG, null);
			}
			loading = false;
			return;
		}
		// getValues turns the raw parameters into key to String value pairs; an empty map ends the
		// load the same way as a tag without parameters.
		Map params = ClassTagHandler.getInstance().getValues(parameters);

		if (params.isEmpty()) {
			if (ClassTagHandler.getInstance().hasDefaults()) {
				status = new Status(IStatus.WARNING,
						DatabasePlugin.DATABASE_PLUGIN_ID, 2,
						Messages4.get(1830) + " "
								+ ClassTagHandler.CLASS_TAG, null);

			}
			loading = false;
			return;
		}
		// checkValue yields three cases: null is only logged and touches no widget; false is
		// logged as a warning and resets that key's widget to its default; true writes the value
		// into that key's widget.
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();

			Boolean ret = ClassTagHandler.getInstance().checkValue(key, value);

			if (ret == null) {
				DatabasePlugin.info(project.getName() + "->"
						+ type.getFullyQualifiedName());
				DatabasePlugin
						.log(Messages4.get(1687) + ", "
								+ Messages4.get(1690));
				DatabasePlugin.log(ClassTagHandler.CLASS_TAG + "->" + key + "->"
						+ value);
			} else if (!ret.booleanValue()) {
				DatabasePlugin.info(project.getName() + "->"
						+ type.getFullyQualifiedName());
				DatabasePlugin.warn(Messages4.get(1690)
						+ ", " + Messages4.get(1691));
				DatabasePlugin.warn(ClassTagHandler.CLASS_TAG + "->" + key + "->"
						+ value);

				// A rejected value resets its widget to the same default createPageControl set, so
				// serializeTags will omit that key unless the user changes it.
				if (key.equals(ClassTagHandler.TABLE_KEY)) {
					nameText.setText(ClassTagHandler.TABLE_EMPTY);
				} else if (key.equals(ClassTagHandler.DISCRIMINATOR_KEY)) {
					valueText.setText(ClassTagHandler.DISCRIMINATOR_EMPTY);
				} else if (key.equals(ClassTagHandler.MUTABLE_KEY)) {
					firstOptionButton
							.setSelection(ClassTagHandler.MUTABLE_FLAG);
				} else if (key.equals(ClassTagHandler.DYNAMIC_UPDATE_KEY)) {
					comboOptionButton
							.setSelection(ClassTagHandler.DYNAMIC_UPDATE_FLAG);
				} else if (key.equals(ClassTagHandler.DYNAMIC_INSERT_KEY)) {
					secondOptionButton
							.setSelection(ClassTagHandler.DYNAMIC_INSERT_FLAG);
				} else if (key.equals(ClassTagHandler.SELECT_BEFORE_UPDATE_KEY)) {
					thirdOptionButton
							.setSelection(ClassTagHandler.SELECT_BEFORE_UPDATE_FLAG);
				} else if (key.equals(ClassTagHandler.OPTIMISTIC_LOCK_KEY)) {
					typeCombo.setText(ClassTagHandler.OPTIMISTIC_LOCK_VERSION);
				} else if (key.equals(ClassTagHandler.POLYMORPHISM_KEY)) {
					modeCombo.setText(ClassTagHandler.POLYMORPHISM_IMPLICIT);
				} else if (key.equals(ClassTagHandler.SCHEMA_KEY)) {
					labelText.setText(ClassTagHandler.SCHEMA_EMPTY);
				} else if (key.equals(ClassTagHandler.LAZY_KEY)) {
					flagButton.setSelection(ClassTagHandler.LAZY_FLAG);
				} else if (key.equals(ClassTagHandler.PROXY_KEY)) {
					descriptionText.setText(ClassTagHandler.PROXY_EMPTY);
				} else if (key.equals(ClassTagHandler.WHERE_KEY)) {
					commentText.setText(ClassTagHandler.WHERE_EMPTY);
				}
			} else {
				if (ClassTagHandler.TABLE_KEY.equals(key)) {
					nameText.setText(value);
				} else if (ClassTagHandler.DISCRIMINATOR_KEY.equals(key)) {
					valueText.setText(value);
				} else if (ClassTagHandler.MUTABLE_KEY.equals(key)) {
					// new Boolean(String) is true only for "true" ignoring case; any other
					// accepted text, such as "yes", unchecks the box.
					firstOptionButton.setSelection(new Boolean(value)
							.booleanValue());
				} else if (ClassTagHandler.DYNAMIC_UPDATE_KEY.equals(key)) {
					comboOptionButton.setSelection(new Boolean(value)
							.booleanValue());
					if (comboOptionButton.getSelection() && !readOnly) {
						typeCombo.setEnabled(true);
					}
				} else if (ClassTagHandler.DYNAMIC_INSERT_KEY.equals(key)) {
					secondOptionButton.setSelection(new Boolean(value)
							.booleanValue());
				} else if (ClassTagHandler.SELECT_BEFORE_UPDATE_KEY.equals(key)) {
					thirdOptionButton.setSelection(new Boolean(value)
							.booleanValue());
				} else if (ClassTagHandler.OPTIMISTIC_LOCK_KEY.equals(key)) {
					typeCombo.setText(value);
				} else if (ClassTagHandler.POLYMORPHISM_KEY.equals(key)) {
					modeCombo.setText(value);
				} else if (ClassTagHandler.SCHEMA_KEY.equals(key)) {
					labelText.setText(value);
				} else if (ClassTagHandler.LAZY_KEY.equals(key)) {
					flagButton.setSelection(new Boolean(value).booleanValue());
				} else if (ClassTagHandler.PROXY_KEY.equals(key)) {
					descriptionText.setText(value);
				} else if (ClassTagHandler.WHERE_KEY.equals(key)) {
					commentText.setText(value);
				}
			}
		}

		// Recomputes what is editable from the loaded selections, e.g. typeCombo from
		// comboOptionButton; loading is cleared only after all widget writes are done.
		updateEnablement();
		loading = false;
	}

	/**
	 * Returns null when read-only or the tag is disabled; otherwise returns formatTag's result
	 * built from the first existing tag (null when there is none), the non-default values and a
	 * buffer holding any further tags.
	 */
	public StringBuffer serializeTags(IProject project, IType type,
			JavaClass javaClass) {

		if (readOnly || !enableButton.getSelection()) {
			return null;
		}

		DocletTag[] tags = javaClass.getTagsByName(ClassTagHandler.CLASS_TAG);

		StringBuffer buffer = new StringBuffer();
		if (tags != null && tags.length > 1) {
			// keep the further tags of the same name; the first one is rebuilt below
			DocletTag[] otherTags = new DocletTag[tags.length - 1];
			// Copies every tag after the first; e.g. 3 tags give otherTags of length 2 holding
			// tags[1] and tags[2].
			System.arraycopy(tags, 1, otherTags, 0, tags.length - 1);
			buffer = new StringBuffer(TagFormatter.format(otherTags));
		}

		// Each widget adds its key only when it differs from the default createPageControl starts
		// it at; flags go in as Boolean objects, texts as String. Example: with every widget at
		// its default, params stays empty.
		Map params = new HashMap();
		if (!nameText.getText().equals(ClassTagHandler.TABLE_EMPTY)) {
			params.put(ClassTagHandler.TABLE_KEY, nameText.getText());
		}
		if (!valueText.getText().equals(ClassTagHandler.DISCRIMINATOR_EMPTY)) {
			params.put(ClassTagHandler.DISCRIMINATOR_KEY, valueText.getText());
		}
		if (firstOptionButton.getSelection() != ClassTagHandler.MUTABLE_FLAG) {
			params.put(ClassTagHandler.MUTABLE_KEY, new Boolean(
					firstOptionButton.getSelection()));
		}
		if (comboOptionButton.getSelection() != ClassTagHandler.DYNAMIC_UPDATE_FLAG) {
			params.put(ClassTagHandler.DYNAMIC_UPDATE_KEY, new Boolean(
					comboOptionButton.getSelection()));
		}
		if (secondOptionButton.getSelection() != ClassTagHandler.DYNAMIC_INSERT_FLAG) {
			params.put(ClassTagHandler.DYNAMIC_INSERT_KEY, new Boolean(
					secondOptionButton.getSelection()));
		}
		if (thirdOptionButton.getSelection() != ClassTagHandler.SELECT_BEFORE_UPDATE_FLAG) {
			params.put(ClassTagHandler.SELECT_BEFORE_UPDATE_KEY, new Boolean(
					thirdOptionButton.getSelection()));
		}
		// OPTIMISTIC_LOCK_KEY is written only while comboOptionButton is checked, so a non-default
		// typeCombo value is dropped once that box is cleared.
		if (comboOptionButton.getSelection()
				&& !typeCombo.getText().equals(
						ClassTagHandler.OPTIMISTIC_LOCK_VERSION)) {
			params.put(ClassTagHandler.OPTIMISTIC_LOCK_KEY, typeCombo.getText());
		}
		if (!modeCombo.getText().equals(ClassTagHandler.POLYMORPHISM_IMPLICIT)) {
			params.put(ClassTagHandler.POLYMORPHISM_KEY, modeCombo.getText());
		}
		if (!labelText.getText().equals(ClassTagHandler.SCHEMA_EMPTY)) {
			params.put(ClassTagHandler.SCHEMA_KEY, labelText.getText());
		}
		if (flagButton.getSelection() != ClassTagHandler.LAZY_FLAG) {
			params.put(ClassTagHandler.LAZY_KEY, new Boolean(flagButton
					.getSelection()));
		}
		if (!descriptionText.getText().equals(ClassTagHandler.PROXY_EMPTY)) {
			params.put(ClassTagHandler.PROXY_KEY, descriptionText.getText());
		}
		if (!commentText.getText().equals(ClassTagHandler.WHERE_EMPTY)) {
			params.put(ClassTagHandler.WHERE_KEY, commentText.getText());
		}

		return ClassTagHandler.getInstance().formatTag(
				(tags == null || tags.length == 0) ? null : tags[0], params,
				buffer);
	}

	/**
	 * Every widget starts at its ClassTagHandler default, matching the defaults serializeTags leaves
	 * out. Edit state starts unchecked until loadTags runs.
	 */
	public Composite createPageControl(Composite tabFolder) {
		Composite mainComposite = new Composite(tabFolder, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		mainComposite.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		gridData.grabExcessHorizontalSpace = true;
		mainComposite.setLayoutData(gridData);
		mainComposite.setFont(tabFolder.getFont());

		// Starts unchecked; loadTags checks it only when the class has the tag.
		enableButton = new Button(mainComposite, SWT.CHECK | SWT.LEFT | SWT.TOP);
		enableButton.setText(Messages4.get(1696));
		enableButton.setToolTipText(Messages4.get(1697));
		enableButton.setFont(tabFolder.getFont());
		enableButton.setEnabled(!readOnly);
		enableButton.setSelection(false);
		// The same EnableSelectionListener class is also attached to comboOptionButton, so either
		// checkbox reruns updateEnablement.
		enableButton.addSelectionListener(new EnableSelectionListener(this));

		// Group holding all tag widgets: a two-column grid of label and text rows, then the option
		// checkboxes, the mode combo and the comment group.
		Composite nameGroup = new Group(mainComposite, SWT.LEFT);

		GridLayout layout = new GridLayout();
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		nameGroup.setLayout(layout);
		gridData = new GridData(GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		nameGroup.setLayoutData(gridData);
		nameGroup.setFont(tabFolder.getFont());

		Composite comp = new Composite(nameGroup, SWT.NULL);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		comp.setLayout(layout);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		comp.setFont(tabFolder.getFont());

		Label nameLabel = new Label(comp, SWT.NULL);
		nameLabel.setText(Messages4.get(1657));
		nameLabel.setToolTipText(Messages4
				.get(1658));
		nameLabel.setFont(tabFolder.getFont());

		// Each text gets its start value before its listener is added, so setting that value
		// reaches no listener and cannot mark the page dirty.
		nameText = new Text(comp, SWT.SINGLE | SWT.BORDER);
		nameText.setFont(tabFolder.getFont());
		nameText.setEditable(!readOnly);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText.setText(ClassTagHandler.TABLE_EMPTY);
		nameText.addModifyListener(new NameModifyListener2(this));

		Label valueLabel = new Label(comp, SWT.NULL);
		valueLabel.setText(Messages4.get(1659));
		valueLabel.setToolTipText(Messages4
				.get(1660));
		valueLabel.setFont(tabFolder.getFont());

		valueText = new Text(comp, SWT.SINGLE | SWT.BORDER);
		valueText.setFont(tabFolder.getFont());
		valueText.setEditable(!readOnly);
		valueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		valueText.setText(ClassTagHandler.DISCRIMINATOR_EMPTY);
		valueText.addModifyListener(new ValueModifyListener(this));

		Label labelLabel = new Label(comp, SWT.NULL);
		labelLabel.setText(Messages4.get(1673));
		labelLabel.setToolTipText(Messages4
				.get(1674));
		labelLabel.setFont(tabFolder.getFont());

		labelText = new Text(comp, SWT.SINGLE | SWT.BORDER);
		labelText.setFont(tabFolder.getFont());
		labelText.setEditable(!readOnly);
		labelText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelText.setText(ClassTagHandler.SCHEMA_EMPTY);
		labelText.addModifyListener(new LabelModifyListener(this));

		Label descriptionLabel = new Label(comp, SWT.NULL);
		descriptionLabel.setText(Messages4.get(1677));
		descriptionLabel.setToolTipText(Messages4
				.get(1678));
		descriptionLabel.setFont(tabFolder.getFont());

		descriptionText = new Text(comp, SWT.SINGLE | SWT.BORDER);
		descriptionText.setFont(tabFolder.getFont());
		descriptionText.setEditable(!readOnly);
		descriptionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		descriptionText.setText(ClassTagHandler.PROXY_EMPTY);
		descriptionText.addModifyListener(new DescriptionModifyListener(this));

		DatabaseUIUtil.createSeparator(nameGroup);

		Composite optionGroup = new Composite(nameGroup, SWT.NULL);
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		optionGroup.setLayout(layout);
		optionGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		optionGroup.setFont(tabFolder.getFont());

		// Toggling this box reruns updateEnablement, so typeCombo follows its selection.
		comboOptionButton = new Button(optionGroup, SWT.CHECK | SWT.LEFT | SWT.TOP);
		comboOptionButton.setText(Messages4
				.get(1663));
		comboOptionButton.setToolTipText(Messages4
				.get(1664));
		comboOptionButton.setFont(tabFolder.getFont());
		comboOptionButton.setEnabled(!readOnly);
		comboOptionButton
				.setSelection(ClassTagHandler.DYNAMIC_UPDATE_FLAG);
		comboOptionButton
				.addSelectionListener(new EnableSelectionListener(this));

		Composite p = new Composite(optionGroup, SWT.NULL);
		p.setLayoutData(new GridData());
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 5;
		layout.horizontalSpacing = 8;
		p.setLayout(layout);

		Label label = new Label(p, SWT.NULL);
		label.setText(Messages4.get(1669));
		label.setToolTipText(Messages4
				.get(1670));
		label.setFont(tabFolder.getFont());

		// Starts disabled whatever readOnly is; updateEnablement later enables it only while
		// comboOptionButton is checked and the tag is enabled.
		typeCombo = new Combo(p, SWT.NULL | SWT.READ_ONLY);
		typeCombo.setFont(tabFolder.getFont());
		typeCombo.setEnabled(false);
		typeCombo.setLayoutData(new GridData());
		typeCombo.setItems(ClassTagHandler.OPTIMISTIC_LOCK_VALUES);
		typeCombo.setText(ClassTagHandler.OPTIMISTIC_LOCK_VERSION);

		// typeCombo and modeCombo share the ModeComboModifyListener class.
		typeCombo.addModifyListener(new ModeComboModifyListener(this));

		DatabaseUIUtil.createSeparator(nameGroup);

		Composite optionGroup2 = new Composite(nameGroup, SWT.NULL);
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		optionGroup2.setLayout(layout);
		optionGroup2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		optionGroup2.setFont(tabFolder.getFont());

		firstOptionButton = new Button(optionGroup2, SWT.CHECK | SWT.LEFT);
		firstOptionButton.setText(Messages4
				.get(1661));
		firstOptionButton.setToolTipText(Messages4
				.get(1662));
		firstOptionButton.setFont(tabFolder.getFont());
		firstOptionButton.setEnabled(!readOnly);
		firstOptionButton.setSelection(ClassTagHandler.MUTABLE_FLAG);
		// The MUTABLE, DYNAMIC_INSERT, SELECT_BEFORE_UPDATE and LAZY boxes all use
		// ThirdOptionSelectionListener, which only marks the page dirty and notifies, without
		// rerunning updateEnablement.
		firstOptionButton.addSelectionListener(new ThirdOptionSelectionListener(
				this));

		secondOptionButton = new Button(optionGroup2, SWT.CHECK | SWT.LEFT);
		secondOptionButton.setText(Messages4
				.get(1665));
		secondOptionButton.setToolTipText(Messages4
				.get(1666));
		secondOptionButton.setFont(tabFolder.getFont());
		secondOptionButton.setEnabled(!readOnly);
		secondOptionButton
				.setSelection(ClassTagHandler.DYNAMIC_INSERT_FLAG);
		secondOptionButton
				.addSelectionListener(new ThirdOptionSelectionListener(this));

		thirdOptionButton = new Button(optionGroup2, SWT.CHECK | SWT.LEFT);
		thirdOptionButton.setText(Messages4
				.get(1667));
		thirdOptionButton.setToolTipText(Messages4
				.get(1668));
		thirdOptionButton.setFont(tabFolder.getFont());
		thirdOptionButton.setEnabled(!readOnly);
		thirdOptionButton
				.setSelection(ClassTagHandler.SELECT_BEFORE_UPDATE_FLAG);
		thirdOptionButton
				.addSelectionListener(new ThirdOptionSelectionListener(this));

		flagButton = new Button(optionGroup2, SWT.CHECK | SWT.LEFT);
		flagButton.setText(Messages4
				.get(1675));
		flagButton.setToolTipText(Messages4
				.get(1676));
		flagButton.setFont(tabFolder.getFont());
		flagButton.setEnabled(!readOnly);
		flagButton.setSelection(ClassTagHandler.LAZY_FLAG);
		flagButton.addSelectionListener(new ThirdOptionSelectionListener(this));

		Composite comp3 = new Composite(nameGroup, SWT.NULL);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		comp3.setLayout(layout);
		comp3.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		comp3.setFont(tabFolder.getFont());

		Label modeLabel = new Label(comp3, SWT.NULL);
		modeLabel.setText(Messages4
				.get(1671));
		modeLabel.setToolTipText(Messages4
				.get(1672));
		modeLabel.setFont(tabFolder.getFont());

		modeCombo = new Combo(comp3, SWT.NULL | SWT.READ_ONLY);
		modeCombo.setFont(tabFolder.getFont());
		// Unlike typeCombo, starts enabled unless readOnly; updateEnablement may lock it again.
		modeCombo.setEnabled(!readOnly);
		modeCombo.setLayoutData(new GridData());
		modeCombo.setItems(ClassTagHandler.POLYMORPHISM_VALUES);
		modeCombo.setText(ClassTagHandler.POLYMORPHISM_IMPLICIT);
		modeCombo.addModifyListener(new ModeComboModifyListener(this));

		// Nested group for the multi-line WHERE text; it fills the remaining space in both
		// directions.
		Composite commentGroup = new Group(nameGroup, SWT.LEFT);

		layout = new GridLayout();
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		commentGroup.setLayout(layout);
		commentGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		((Group) commentGroup).setText(Messages4.get(1679));
		((Group) commentGroup).setToolTipText(Messages4.get(1680));
		commentGroup.setFont(tabFolder.getFont());

		commentText = new Text(commentGroup, SWT.MULTI | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.WRAP | SWT.BORDER);
		commentText.setFont(tabFolder.getFont());
		commentText.setEditable(!readOnly);
		commentText.setLayoutData(new GridData(GridData.FILL_BOTH));
		commentText.setText(ClassTagHandler.WHERE_EMPTY);
		commentText.addModifyListener(new CommentModifyListener(this));

		return mainComposite;
	}

	/**
	 * true locks every widget already created, skipping any still null; false re-enables only the
	 * enable box, then updateEnablement restores the rest from its selection.
	 */
	public void setReadOnly(boolean b) {
		if (b) {
			readOnly = b;

			if (enableButton != null) {
				enableButton.setEnabled(false);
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
			if (labelText != null) {
				labelText.setEditable(false);
			}
			if (comboOptionButton != null) {
				comboOptionButton.setEnabled(false);
			}
			if (typeCombo != null) {
				typeCombo.setEnabled(false);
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
			if (flagButton != null) {
				flagButton.setEnabled(false);
			}
			if (modeCombo != null) {
				modeCombo.setEnabled(false);
			}
			if (commentText != null) {
				commentText.setEditable(false);
			}
		} else {
			readOnly = b;

			if (enableButton != null) {
				enableButton.setEnabled(true);
			}
			updateEnablement();
		}
	}

	/**
	 * No-op when read-only, so it never re-enables locked widgets. Otherwise, with the enable box
	 * checked every widget becomes editable, typeCombo only while comboOptionButton is checked;
	 * unchecked, all are locked. Texts use setEditable, so their contents stay selectable, while
	 * buttons and combos use setEnabled.
	 */
	final void updateEnablement() {
		if (readOnly) {
			return;
		}

		if (enableButton.getSelection()) {
			nameText.setEditable(true);
			valueText.setEditable(true);
			labelText.setEditable(true);
			descriptionText.setEditable(true);
			comboOptionButton.setEnabled(true);
			if (comboOptionButton.getSelection()) {
				typeCombo.setEnabled(true);
			} else {
				typeCombo.setEnabled(false);
			}
			firstOptionButton.setEnabled(true);
			secondOptionButton.setEnabled(true);
			thirdOptionButton.setEnabled(true);
			flagButton.setEnabled(true);
			modeCombo.setEnabled(true);
			commentText.setEditable(true);
		} else {
			nameText.setEditable(false);
			valueText.setEditable(false);
			labelText.setEditable(false);
			descriptionText.setEditable(false);
			comboOptionButton.setEnabled(false);
			typeCombo.setEnabled(false);
			firstOptionButton.setEnabled(false);
			secondOptionButton.setEnabled(false);
			thirdOptionButton.setEnabled(false);
			flagButton.setEnabled(false);
			modeCombo.setEnabled(false);
			commentText.setEditable(false);
		}

	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isTagEnabled() {
		return enableButton.getSelection();
	}

	/**
	 * 
	 * Get status
	 * 
	 * @return status
	 */
	public IStatus getStatus() {
		// Reports the warning from the last loadTags only while the page is editable and the tag
		// is enabled; otherwise null, and also null when loadTags set none.
		if (readOnly || !enableButton.getSelection()) {
			return null;
		}

		if (status != null) {
			return status;
		}

		return null;
	}

}
