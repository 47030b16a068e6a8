/*
 * Builds a tab for editing the parameters of one doclet tag, named by TagHandler.TAG_NAME, and
 * checks where that tag may appear in a type and its hierarchy. load fills the widgets from the
 * first such tag of a QDox entry, formatTag turns the widget values back into tag text, and
 * validate reparses source to find other methods carrying the tag. The fields loading, modified,
 * readOnly and changeListener are shared with the package's listener classes, and loading keeps
 * the modify events that SWT fires during load from counting as edits. createControl must run
 * before load, formatTag, validate or the getters, which use the widgets without null checks.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.DatabaseDialogPage;
import com.thoughtworks.qdox.JavaDocBuilder;
import com.thoughtworks.qdox.model.DocletTag;
import com.thoughtworks.qdox.model.JavaClass;
import com.thoughtworks.qdox.model.JavaMethod;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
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

public class TagDatabasePage extends DatabaseDialogPage {

	private TabItem tab;

	/**
	 * Decides whether the tag is written at all: formatTag and validate return null while it is
	 * unchecked.
	 */
	private Button enableButton;

	private IProject project;

	private IType type;

	/**
	 * Compared with method names in validate: in the type itself, methods of this name may carry
	 * the tag without conflict.
	 */
	private String sourceName;

	private Text nameText;

	private Combo typeCombo;

	private Combo choiceCombo;

	private Text sizeText;

	private Text descriptionText;

	/**
	 * Warning set by load when the tag has no usable parameters, or the result of an earlier
	 * method check; validate returns it unchanged while it is non-null, and load clears it.
	 */
	private IStatus status;

	/**
	 * Optional; when it is null or has no focus type, validate skips the super and sub type scans.
	 */
	private ITypeHierarchy hierarchy;

	/**
	 * Called by the package's listener classes after a user edit; may be null, and they check for
	 * that.
	 */
	Listener changeListener;

	boolean readOnly;

	boolean modified;

	/**
	 * True only inside load, so listener callbacks caused by load's own setText calls are ignored.
	 */
	boolean loading;

	public TagDatabasePage() {
		this(null);
	}

	public TagDatabasePage(Listener listener) {
		this(listener, false);
	}

	public TagDatabasePage(Listener listener, boolean readOnly) {
		this.readOnly = readOnly;
		this.changeListener = listener;
	}

	public String getNameText() {
		return nameText.getText();
	}

	public String getTypeText() {
		return typeCombo.getText();
	}

	public String getDescriptionText() {
		return descriptionText.getText();
	}

	public String getChoiceText() {
		return choiceCombo.getText();
	}

	public Button createButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(label);
		layoutButton(button);
		return button;
	}

	public TabItem createTabItem(TabFolder tabFolder) {
		tab = new TabItem(tabFolder, SWT.NONE);
		tab.setText(Messages.getString(1777));
		tab.setToolTipText(Messages.getString(1778));
		// Stored so that code holding only the TabItem can get back to this page through getData.
		tab.setData(this);
		tab.setControl(createControl((Composite) tabFolder));
		return tab;
	}

	public TabItem getTabItem() {
		return tab;
	}

	public void refresh() {
	}

	public boolean isModified() {
		return modified;
	}

	public void setTypeHierarchy(ITypeHierarchy hierarchy) {
		this.hierarchy = hierarchy;
	}

	/**
	 * Widgets for keys absent from the tag keep whatever they held before, since nothing resets
	 * them here. Each parsed pair goes through TagHandler.checkValue: null means an unknown key
	 * that is logged and skipped, false puts that field's default, and true puts the value; e.g. a
	 * rejected size value leaves sizeText at SIZE_DEFAULT.
	 */
	public void load(IProject project, IType type, String sourceName,
			JavaClass entry) {
		this.project = project;
		this.type = type;
		this.sourceName = sourceName;
		this.status = null;
		// Set before any setText, because SWT also sends modify events for programmatic changes,
		// and those must not mark the page modified.
		this.loading = true;
		this.modified = false;
		DocletTag[] tags = entry.getTagsByName(TagHandler.TAG_NAME);
		if (null == tags || tags.length == 0) {
			// data not present
			loading = false;
			// setSelection sends no selection event, so SelectionForwarder does not run and
			// editability is updated by hand here and below.
			enableButton.setSelection(false);
			updateEditableState();
			return;
		}
		// data present and enabled
		enableButton.setSelection(true);
		updateEditableState();
		// Only the first tag is read; extras are only logged here, and formatTag later formats
		// them separately.
		if (null != tags && tags.length > 1) {
			DatabasePlugin.info(project.getName() + "->"
					+ type.getFullyQualifiedName() + "->" + sourceName);
			DatabasePlugin.log(Messages.getString(1686) + ", "
					+ Messages.getString(1685));
			DatabasePlugin.log(TagHandler.TAG_NAME);
		}
		String[] params = tags[0].getParameters();
		if (null == params || params.length == 0) {
			// data present and enabled but no parameters present
			if (TagHandler.getInstance().hasDefaults()) {
				this.status = new Status(IStatus.WARNING,
						DatabasePlugin.DATABASE_PLUGIN_ID, 2, Messages
								.getString(1830)
								+ " "
								+ TagHandler.TAG_NAME, null);
			}
			loading = false;
			return;
		}
		// An empty map leads to the same warning handling as a tag without parameters.
		Map map = TagHandler.getInstance().getValues(params);
		if (map.isEmpty()) {
			// data present and enabled but parameters not well formed
			if (TagHandler.getInstance().hasDefaults()) {
				this.status = new Status(IStatus.WARNING,
						DatabasePlugin.DATABASE_PLUGIN_ID, 2, Messages
								.getString(1830)
								+ " "
								+ TagHandler.TAG_NAME, null);
			}
			loading = false;
			return;
		}
		for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
			// parameter set
			Map.Entry nvp = (Map.Entry) i.next();
			String key = (String) nvp.getKey();
			String value = (String) nvp.getValue();
			Boolean valid = TagHandler.getInstance()
					.checkValue(key, value);
			if (null == valid) {
				// not handled
				DatabasePlugin.info(project.getName() + "->"
						+ type.getFullyQualifiedName() + "->" + sourceName);
				DatabasePlugin.log(Messages.getString(1687) + ", "
						+ Messages.getString(1690));
				DatabasePlugin.log(TagHandler.TAG_NAME + "->" + key + "->"
						+ value);
				continue;
			}
			if (!valid.booleanValue()) {
				// not valid
				DatabasePlugin.info(project.getName() + "->"
						+ type.getFullyQualifiedName() + "->" + sourceName);
				DatabasePlugin.warn(Messages.getString(1690) + ", "
						+ Messages.getString(1691));
				DatabasePlugin.warn(TagHandler.TAG_NAME + "->" + key + "->"
						+ value);
				// Only the field named by the rejected key falls back to its default; the other
				// fields are still filled from their own pairs.
				if (key.equals(TagHandler.NAME_KEY)) {
					nameText.setText(TagHandler.NAME_DEFAULT);
				} else if (key.equals(TagHandler.TYPE_KEY)) {
					typeCombo.setText(TagHandler.TYPE_DEFAULT);
				} else if (key.equals(TagHandler.SIZE_KEY)) {
					sizeText.setText(TagHandler.SIZE_DEFAULT);
				} else if (key.equals(TagHandler.DESCRIPTION_KEY)) {
					descriptionText.setText(TagHandler.DESCRIPTION_DEFAULT);
				} else if (key.equals(TagHandler.CHOICE_KEY)) {
					choiceCombo.setText(TagHandler.CHOICE_DEFAULT);
				}
			} else {
				// valid
				if (TagHandler.NAME_KEY.equals(key)) {
					nameText.setText(value);
				} else if (TagHandler.TYPE_KEY.equals(key)) {
					typeCombo.setText(value);
				} else if (TagHandler.SIZE_KEY.equals(key)) {
					sizeText.setText(value);
				} else if (TagHandler.DESCRIPTION_KEY.equals(key)) {
					descriptionText.setText(value);
				} else if (TagHandler.CHOICE_KEY.equals(key)) {
					choiceCombo.setText(value);
				}
			}
		}
		updateEditableState();
		loading = false;
	}

	/**
	 * Returns null, meaning nothing to write, when read-only or unchecked. Only fields whose text
	 * differs from their TagHandler default go into the pairs, so with only sizeText changed the
	 * map holds SIZE_KEY alone. The project and type parameters are not read.
	 */
	public StringBuffer formatTag(IProject project, IType type, JavaClass entry) {
		if (readOnly || !enableButton.getSelection()) {
			// no changes possible or no changes selected
			return null;
		}
		DocletTag[] tags = entry.getTagsByName(TagHandler.TAG_NAME);
		StringBuffer sb = new StringBuffer();
		// Every tag after the first is copied out and formatted by TagFormatter into the starting
		// buffer, so that only the first tag's parameters come from the widgets.
		if (null != tags && tags.length > 1) {
			DocletTag[] newTags = new DocletTag[tags.length - 1];
			System.arraycopy(tags, 1, newTags, 0, tags.length - 1);
			sb = new StringBuffer(TagFormatter.format(newTags));
		}
		// new parameters
		Map pairs = new HashMap();
		if (!nameText.getText().equals(TagHandler.NAME_DEFAULT)) {
			pairs.put(TagHandler.NAME_KEY, nameText.getText());
		}
		if (!typeCombo.getText().equals(TagHandler.TYPE_DEFAULT)) {
			pairs.put(TagHandler.TYPE_KEY, typeCombo.getText());
		}
		if (!sizeText.getText().equals(TagHandler.SIZE_DEFAULT)) {
			pairs.put(TagHandler.SIZE_KEY, sizeText.getText());
		}
		if (!descriptionText.getText().equals(TagHandler.DESCRIPTION_DEFAULT)) {
			pairs.put(TagHandler.DESCRIPTION_KEY, descriptionText.getText());
		}
		if (!choiceCombo.getText().equals(TagHandler.CHOICE_DEFAULT)) {
			pairs.put(TagHandler.CHOICE_KEY, choiceCombo.getText());
		}
		// When the entry has no tag yet, null is passed as the tag to rewrite.
		return TagHandler.getInstance().formatTag(
				(tags == null || tags.length == 0) ? null : tags[0], pairs, sb);
	}

	/**
	 * Lays out a check box above a group with a two-column grid of label and widget rows for name,
	 * type, size, description and choice. Each widget starts at its TagHandler default and gets a
	 * modify listener that reports edits back to this page. The check box is disabled when
	 * read-only, and its SelectionForwarder keeps field editability in step with it.
	 */
	public Composite createControl(Composite parent) {

		Composite inner = new Composite(parent, SWT.NONE);
		GridLayout innerLayout = new GridLayout();
		innerLayout.marginWidth = 0;
		innerLayout.marginHeight = 0;
		inner.setLayout(innerLayout);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		data.grabExcessHorizontalSpace = true;
		inner.setLayoutData(data);
		inner.setFont(parent.getFont());
		// inner controls

		enableButton = new Button(inner, SWT.CHECK | SWT.LEFT | SWT.TOP);
		enableButton.setText(Messages.getString(1696));
		enableButton.setToolTipText(Messages.getString(1697));
		enableButton.setFont(parent.getFont());
		enableButton.setEnabled(!readOnly);
		enableButton.setSelection(false);
		enableButton.addSelectionListener(new SelectionForwarder(this));
		// a composite containing children
		Composite mainComposite = new Group(inner, SWT.LEFT);
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginWidth = 5;
		mainLayout.marginHeight = 5;
		mainComposite.setLayout(mainLayout);
		GridData mainData = new GridData(GridData.FILL_BOTH
				| GridData.GRAB_VERTICAL);
		mainData.grabExcessHorizontalSpace = true;
		mainComposite.setLayoutData(mainData);
		mainComposite.setFont(parent.getFont());
		Composite tabComposite = new Composite(mainComposite, SWT.NONE);
		GridLayout tabLayout = new GridLayout();
		tabLayout.numColumns = 2;
		tabLayout.marginWidth = 0;
		tabLayout.marginHeight = 0;
		tabComposite.setLayout(tabLayout);
		GridData tabData = new GridData(GridData.FILL_HORIZONTAL);
		tabComposite.setLayoutData(tabData);
		tabComposite.setFont(parent.getFont());
		// name field
		Label nameLabel = new Label(tabComposite, SWT.NONE);
		nameLabel.setText(Messages.getString(1779));
		nameLabel.setToolTipText(Messages.getString(1780));
		nameLabel.setFont(parent.getFont());
		nameText = new Text(tabComposite, SWT.SINGLE | SWT.BORDER);
		nameText.setFont(parent.getFont());
		nameText.setEditable(!readOnly);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText.setText(TagHandler.NAME_DEFAULT);
		nameText.addModifyListener(new SizeTextListener(this));
		// type field
		Label typeLabel = new Label(tabComposite, SWT.NONE);
		typeLabel.setText(Messages.getString(1781));
		typeLabel.setToolTipText(Messages.getString(1782));
		typeLabel.setFont(parent.getFont());
		// READ_ONLY lets the user pick one of the items but not type free text; the choice combo
		// below works the same way.
		typeCombo = new Combo(tabComposite, SWT.READ_ONLY);
		typeCombo.setFont(parent.getFont());
		typeCombo.setEnabled(!readOnly);
		typeCombo.setLayoutData(new GridData());
		// The items are the keys of MappingFilesGenerator.TYPES, in that map's key-set order.
		typeCombo.setItems((String[]) MappingFilesGenerator.TYPES.keySet().toArray(
				new String[MappingFilesGenerator.TYPES.keySet().size()]));
		typeCombo.setText(TagHandler.TYPE_DEFAULT);
		typeCombo.addModifyListener(new TypeComboListener(this));
		// size field
		Label sizeLabel = new Label(tabComposite, SWT.NONE);
		sizeLabel.setText(Messages.getString(1783));
		sizeLabel.setToolTipText(Messages.getString(1784));
		sizeLabel.setFont(parent.getFont());
		sizeText = new Text(tabComposite, SWT.SINGLE | SWT.BORDER);
		sizeText.setFont(parent.getFont());
		sizeText.setEditable(!readOnly);
		sizeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		sizeText.setText(TagHandler.SIZE_DEFAULT);
		sizeText.addModifyListener(new SizeTextListener(this));
		// description field
		Label descriptionLabel = new Label(tabComposite, SWT.NONE);
		descriptionLabel.setText(Messages.getString(1785));
		descriptionLabel.setToolTipText(Messages.getString(1786));
		descriptionLabel.setFont(parent.getFont());
		descriptionText = new Text(tabComposite, SWT.SINGLE | SWT.BORDER);
		descriptionText.setFont(parent.getFont());
		descriptionText.setEditable(!readOnly);
		descriptionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		descriptionText.setText(TagHandler.DESCRIPTION_DEFAULT);
		descriptionText.addModifyListener(new SizeTextListener(this));
		// choice field
		Label choiceLabel = new Label(tabComposite, SWT.NONE);
		choiceLabel.setText(Messages.getString(1787));
		choiceLabel.setToolTipText(Messages.getString(1788));
		choiceLabel.setFont(parent.getFont());
		choiceCombo = new Combo(tabComposite, SWT.READ_ONLY);
		choiceCombo.setFont(parent.getFont());
		choiceCombo.setEnabled(!readOnly);
		choiceCombo.setLayoutData(new GridData());
		choiceCombo.setItems(TagHandler.CHOICE_VALUES);
		choiceCombo.setText(TagHandler.CHOICE_DEFAULT);
		choiceCombo.addModifyListener(new ChoiceComboListener(this));
		return inner;
	}

	/**
	 * Switching to read-only locks every widget that already exists, so it may be called before
	 * createControl. Switching back re-enables only the check box and leaves the fields to
	 * updateEditableState, which needs the widgets to exist.
	 */
	public void setReadOnly(boolean readOnly) {
		if (readOnly) {
			this.readOnly = readOnly;
			if (enableButton != null) {
				enableButton.setEnabled(false);
			}
			if (nameText != null) {
				nameText.setEditable(false);
			}
			if (typeCombo != null) {
				typeCombo.setEnabled(false);
			}
			if (sizeText != null) {
				sizeText.setEditable(false);
			}
			if (descriptionText != null) {
				descriptionText.setEditable(false);
			}
			if (choiceCombo != null) {
				choiceCombo.setEnabled(false);
			}
			return;
		}
		this.readOnly = readOnly;
		if (enableButton != null) {
			enableButton.setEnabled(true);
		}
		updateEditableState();
	}

	/**
	 * Returns at once when read-only, so the locks set by setReadOnly stay in place; otherwise the
	 * text fields are editable and the combos enabled exactly when the check box is checked.
	 */
	final void updateEditableState() {
		if (readOnly) {
			return;
		}
		if (enableButton.getSelection()) {
			nameText.setEditable(true);
			typeCombo.setEnabled(true);
			sizeText.setEditable(true);
			descriptionText.setEditable(true);
			choiceCombo.setEnabled(true);
		} else {
			nameText.setEditable(false);
			typeCombo.setEnabled(false);
			sizeText.setEditable(false);
			descriptionText.setEditable(false);
			choiceCombo.setEnabled(false);
		}
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isSelectionChecked() {
		return enableButton.getSelection();
	}

	public boolean hasNameText() {
		// False for null widgets and for whitespace-only text; e.g. "  " trims to length 0 and
		// gives false.
		return nameText != null && nameText.getText().trim().length() > 0;
	}

	/**
	 * A null result means no problem, and is also returned when read-only or unchecked. The checks
	 * run in order: cached status, the type's own methods other than sourceName, super classes,
	 * the type's class, error and settings tags, subtypes, and finally the size text. A conflict
	 * found by validateMethods is stored in status and returned again on later calls.
	 */
	public IStatus validate() {
		if (readOnly || !enableButton.getSelection()) {
			return null;
		}
		// A null status means no cached result, so every check runs again.
		if (null != this.status) {
			return status; // cached status
		}
		// this type
		JavaClass klazz = null;
		try {
			// The type's source is parsed again on each call, and the class is looked up by its
			// qualified name (QDox knows a class of a package by no other).
			JavaDocBuilder builder = new JavaDocBuilder();
			String source = SourceLoader.getSource(type);
			builder.addSource(new StringReader(source));
			klazz = builder.getClassByName(type.getFullyQualifiedName());
			status = validateMethods(klazz, sourceName);
		} catch (Throwable t) {
			return new Status(IStatus.ERROR,
					DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages
							.getString(1718)
							+ "->"
							+ project.getName()
							+ "->"
							+ type.getFullyQualifiedName(), t);
		}
		if (null != status) {
			return status;
		}
		// super types
		if (null != hierarchy && null != hierarchy.getType()) {
			IType[] superTypes = hierarchy.getAllSuperclasses(type);
			if (null != superTypes && superTypes.length > 0) {
				for (int i = 0; i < superTypes.length; i++) {
					// java.lang.Object is skipped without a source lookup.
					if (superTypes[i].getFullyQualifiedName().equals(
							"java.lang.Object")) {
						continue;
					}
					JavaDocBuilder builder = new JavaDocBuilder();
					try {
						String source = SourceLoader
								.getSource(superTypes[i]);
						builder.addSource(new StringReader(source));
					} catch (Throwable t) {
						return new Status(IStatus.ERROR,
								DatabasePlugin.DATABASE_PLUGIN_ID,
								IStatus.ERROR, Messages
										.getString(1718)
										+ "->"
										+ project.getName()
										+ "->"
										+ superTypes[i]
												.getFullyQualifiedName(), t);
					}
					JavaClass klazz2 = builder.getClassByName(superTypes[i]
							.getFullyQualifiedName());
					// break on class
					if (klazz2.getTagByName(ClassTagHandler.CLASS_TAG) != null) {
						break;
					}
					// break on error
					if (klazz2.getTagByName(ErrorTag.TAG_NAME) != null) {
						break;
					}
					// break on settings
					if (klazz2.getTagByName(DocletTagSettings.TAG_NAME) != null) {
						break;
					}
					// check status
					status = validateMethods(klazz2, null);
					if (null != status) {
						return status;
					}
				}
			}
		}
		// class tag
		if (klazz.getTagByName(ClassTagHandler.CLASS_TAG) != null) {
			return null;
		}
		if (klazz.getTagByName(ErrorTag.TAG_NAME) != null) {
			return new Status(IStatus.ERROR,
					DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages
							.getString(1863), null);
		}
		if (klazz.getTagByName(DocletTagSettings.TAG_NAME) != null) {
			return new Status(IStatus.ERROR,
					DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages
							.getString(1864), null);
		}
		// sub types
		if (null != hierarchy && null != hierarchy.getType()) {
			IType[] subTypes = hierarchy.getAllSubtypes(type);
			if (null != subTypes && subTypes.length > 0) {
				for (int i = 0; i < subTypes.length; i++) {
					JavaDocBuilder builder = new JavaDocBuilder();
					try {
						String source = SourceLoader.getSource(subTypes[i]);
						builder.addSource(new StringReader(source));
					} catch (Throwable t) {
						return new Status(IStatus.ERROR,
								DatabasePlugin.DATABASE_PLUGIN_ID,
								IStatus.ERROR, Messages
										.getString(1718)
										+ "->"
										+ project.getName()
										+ "->"
										+ subTypes[i]
												.getFullyQualifiedName(), t);
					}
					JavaClass klazz2 = builder.getClassByName(subTypes[i]
							.getFullyQualifiedName());
					// break on error
					if (klazz2.getTagByName(ErrorTag.TAG_NAME) != null) {
						break;
					}
					// break on settings
					if (klazz2.getTagByName(DocletTagSettings.TAG_NAME) != null) {
						break;
					}
					// check status
					status = validateMethods(klazz2, null);
					if (null != status) {
						return status;
					}
					// break on class
					if (klazz2.getTagByName(ClassTagHandler.CLASS_TAG) != null) {
						break;
					}
				}
			}
		}
		// size field
		try {
			// The value is parsed only to test it: empty text, non-numeric text, or a number
			// outside -32768..32767 such as 40000 throws, and focus moves to the size field before
			// the error is returned.
			new Short(sizeText.getText());
		} catch (NumberFormatException nfe) {
			sizeText.setFocus();
			return new Status(IStatus.ERROR,
					DatabasePlugin.DATABASE_PLUGIN_ID,
					IStatus.ERROR,
					Messages.getString(1375),
					null);
		}
		return null;
	}

	/**
	 * Returns an error status, also logged, for the first method in getMethods order that carries
	 * TAG_NAME and is not named methodName; it returns null when there is none. The match is by
	 * name only, so all overloads of methodName are left out.
	 */
	private IStatus validateMethods(JavaClass klazz, String methodName) {
		JavaMethod[] methods = klazz.getMethods();
		if (null != methods && methods.length > 0) {
			for (int i = 0; i < methods.length; i++) {
				DocletTag[] tags = methods[i]
						.getTagsByName(TagHandler.TAG_NAME);
				if (null != tags && tags.length > 0) {
					// excluded
					if (methods[i].getName().equals(methodName)) {
						continue;
					}
					// error
					DatabasePlugin.log(Messages
							.getString(1845)
							+ "->"
							+ project.getName()
							+ "->"
							+ klazz.getFullyQualifiedName()
							+ "->"
							+ methods[i].getName());
					return new Status(IStatus.ERROR,
							DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
							Messages
									.getString(1845)
									+ "->"
									+ project.getName()
									+ "->"
									+ klazz.getFullyQualifiedName()
									+ "->"
									+ methods[i].getName(), null);
				}
			}
			return null;
		}
		return null;
	}

}
