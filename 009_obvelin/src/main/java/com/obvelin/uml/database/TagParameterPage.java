/*
 * Builds an SWT tab page for editing the parameters (value, type, kind, mode) of one doclet tag,
 * TagConstants.TAG_NAME. It reads them from a QDox-parsed class, writes them back as tag text, and
 * checks that the tag does not clash with method tags elsewhere in the type hierarchy.
 * createContents, normally reached through createTabItem, must run before loadTags, buildTagText,
 * validate or updateEnablement, because those dereference its widgets. loadTags raises the shared
 * loading flag so the package's modify listeners ignore its own setText calls, and it stores the
 * project, type, member name and any warning that validate later reads.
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

public class TagParameterPage extends DatabaseDialogPage {
	private TabItem tabItem;
	/**
	 * Called by the modify and selection listeners after each user edit; it may be null, in which
	 * case an edit only sets modified.
	 */
	Listener listener;
	/**
	 * Read directly by the listeners; while true they neither set modified nor notify, and
	 * buildTagText and validate return null.
	 */
	boolean readOnly;
	/**
	 * Set by the listeners on user edits and cleared at the start of every loadTags.
	 */
	boolean modified;
	/**
	 * True while loadTags writes widget values, so the listeners do not treat those changes as
	 * edits; each return path of loadTags clears it again.
	 */
	boolean loading;

	/**
	 * A warning recorded by loadTags, or an error cached by validate from checkMethodTags;
	 * validate returns a non-null value at once, until the next loadTags resets it.
	 */
	private IStatus status;
	private IProject project;
	/**
	 * The type whose source validate parses again; it is set only by loadTags, so validate depends
	 * on loadTags having run.
	 */
	private IType type;
	/**
	 * Passed by validate to checkMethodTags as the one method name allowed to carry the tags in
	 * the type itself.
	 */
	private String memberName;

	/**
	 * Optional; when it is null or has no focus type, validate skips both the superclass and the
	 * subclass checks.
	 */
	private ITypeHierarchy hierarchy;

	// Controls
	private Button enableButton;
	/**
	 * The four parameter widgets are created by createContents and stay null until then.
	 */
	private Text valueText;
	private Combo typeCombo;
	private Combo kindCombo;
	private Combo modeCombo;

	/**
	 * Default constructor.
	 */
	public TagParameterPage() {
		this(null, false);
	}

	/**
	 * Constructor.
	 * 
	 * @param listener
	 */
	public TagParameterPage(Listener listener) {
		this(listener, false);
	}

	/**
	 * Constructor.
	 * 
	 * @param listener
	 * @param readOnly
	 */
	public TagParameterPage(Listener listener, boolean readOnly) {
		super();
		this.readOnly = readOnly;
		this.listener = listener;
	}

	/**
	 * These getters read the widgets directly, so calling them before createContents throws
	 * NullPointerException.
	 */
	public String getValueText() {
		return valueText.getText();
	}

	public String getTypeValue() {
		return typeCombo.getText();
	}

	public String getKindValue() {
		return kindCombo.getText();
	}

	public String getModeValue() {
		return modeCombo.getText();
	}

	/**
	 * The button takes the parent's font so that it matches the other controls on the page.
	 */
	public Button createButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(label);
		layoutButton(button);
		return button;
	}

	/**
	 * Storing the page as the tab's data lets code that holds only the TabItem get back to this
	 * page; setControl builds every widget through createContents.
	 */
	public TabItem createTabItem(TabFolder tabFolder) {
		tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(Messages2.getString(0x736));
		tabItem.setToolTipText(Messages2.getString(0x737));
		tabItem.setData(this);
		tabItem.setControl(this.createContents(tabFolder));
		return tabItem;
	}

	public TabItem getTabItem() {
		return tabItem;
	}

	/**
	 * Refresh on demand.
	 */
	public void refresh() {
	}

	public boolean isModified() {
		return modified;
	}

	public void setHierarchy(ITypeHierarchy hierarchy) {
		this.hierarchy = hierarchy;
	}

	/**
	 * Fills the widgets from the first TAG_NAME tag on javaClass and records context for validate.
	 * When the class has no such tag, the enable box is cleared and the parameter widgets keep
	 * whatever values they already held.
	 */
	public void loadTags(IProject project, IType type, String memberName,
			JavaClass javaClass) {
		// Store context.
		this.project = project;
		this.type = type;
		this.memberName = memberName;
		// Drops the warning from a previous load, so validate does not return a stale status.
		this.status = null;
		// Raised before any widget is touched, so the listeners ignore the setText calls below.
		this.loading = true;
		this.modified = false;
		// Search the tag.
		DocletTag[] tags = javaClass
				.getTagsByName(TagConstants.TAG_NAME);
		// No tag: the page is left switched off and the parameter widgets become non-editable.
		if (tags == null || tags.length == 0) {
			this.loading = false;
			enableButton.setSelection(false);
			this.updateEnablement();
			return;
		}
		// Enabled.
		enableButton.setSelection(true);
		// The box is ticked before the widgets are filled. A second or later tag is only logged;
		// only tags[0] is read.
		this.updateEnablement();
		// Multiple tags error.
		if (tags != null && tags.length > 1) {
			// Error report.
			DatabasePlugin.info(project.getName() + "->" +
					type.getFullyQualifiedName() + "->" + memberName);
			// Error report.
			DatabasePlugin.log(Messages2.getString(0x696) + ", " + Messages2.getString(0x695));
			// Error report.
			DatabasePlugin.log(TagConstants.TAG_NAME);
		}
		// Check parameters.
		String[] parameters = tags[0].getParameters();
		// A tag without parameters leaves the widgets unchanged. A warning is recorded only when
		// TagConstants reports defaults, and validate then returns that warning.
		if (parameters == null || parameters.length == 0) {
			// Set status and error report.
			if (TagConstants.getInstance().hasDefaults()) {
				status = new Status(
						IStatus.WARNING,
						DatabasePlugin.DATABASE_PLUGIN_ID,
						IStatus.WARNING, Messages2.getString(0x726) + " " + TagConstants.TAG_NAME,
						null);
			}
			this.loading = false;
			return;
		}
		// Parse parameters.
		Map paramMap = TagConstants.getInstance().getValues(parameters);
		if (paramMap.isEmpty()) {
			// Set status and error report.
			if (TagConstants.getInstance().hasDefaults()) {
				status = new Status(
						IStatus.WARNING,
						DatabasePlugin.DATABASE_PLUGIN_ID,
						IStatus.WARNING, Messages2.getString(0x726) + " " + TagConstants.TAG_NAME,
						null);
			}
			this.loading = false;
			return;
		}
		// Value
		Iterator ite = paramMap.entrySet().iterator();
		// checkValue decides each entry. A null result is logged as an error and the widget is
		// left as it is. False is logged as a warning and the matching widget is reset to its
		// TagConstants default. True writes the value into the widget. Names other than the four
		// parameters are skipped, and only the SWT-read-only combos accept values that are in
		// their item lists.
		while (ite.hasNext()) {
			String name;
			String xvalue;
			Map.Entry entry = (Map.Entry) ite.next();
			name = (String) entry.getKey();
			xvalue = (String) entry.getValue();
			// Validate.
			Boolean validated = TagConstants.getInstance().checkValue(name, xvalue);
			if (validated == null) {
				// Error report.
				DatabasePlugin.info(project.getName() + "->" +
						type.getFullyQualifiedName() + "->" + memberName);
				// Error report.
				DatabasePlugin
						.log(Messages2.getString(0x697) + ", " + Messages2.getString(0x69A));
				// Error report.
				DatabasePlugin.log(TagConstants.TAG_NAME + "->" + name
						+ "->" + xvalue);
				continue;
			}
			// Not validated.
			if (!validated) {
				// Error report.
				DatabasePlugin.info(project.getName() + "->" +
						type.getFullyQualifiedName() + "->" + memberName);
				// Warning report.
				DatabasePlugin
						.warn(Messages2.getString(0x69A) + ", " + Messages2.getString(0x69B));
				// Warning report.
				DatabasePlugin.warn(TagConstants.TAG_NAME + "->" + name
						+ "->" + xvalue);
				// Value.
				if (name.equals(TagConstants.VALUE_PARAM)) {
					valueText.setText( TagConstants.VALUE_DEFAULT);
				} else if (name.equals(TagConstants.TYPE_PARAM)) {
					typeCombo.setText(
							TagConstants.TYPE_DEFAULT);
				} else if (name.equals(TagConstants.KIND_PARAM)) {
					kindCombo.setText( TagConstants.KIND_DEFAULT);
				} else if (name.equals(TagConstants.MODE_PARAM)) {
					modeCombo.setText(
							TagConstants.MODE_DEFAULT);
				}
				continue;
			}
			// Value
			if (TagConstants.VALUE_PARAM.equals(name)) {
				valueText.setText(xvalue);
			} else if (TagConstants.TYPE_PARAM.equals(name)) {
				typeCombo.setText(xvalue);
			} else if (TagConstants.KIND_PARAM.equals(name)) {
				kindCombo.setText(xvalue);
			} else if (TagConstants.MODE_PARAM.equals(name)) {
				modeCombo.setText(xvalue);
			}
		}
		// Enable/disable combo.
		this.updateEnablement();
		// Enablement is refreshed while loading is still set; it changes only editability, not
		// text, so no listener fires for it.
		this.loading = false;
	}

	/**
	 * Build tag string value.
	 * 
	 * @param project
	 * @param type
	 * @param javaClass
	 * @return StringBuffer.
	 */
	public StringBuffer buildTagText(IProject project, IType type,
			JavaClass javaClass) {
		// Read only.
		if (readOnly) {
			// Null means there is nothing to write, because the page is read-only or the tag is
			// switched off.
			return null;
		}
		if (!enableButton.getSelection()) {
			return null;
		}
		// Only tags[0] is rewritten. Any later tags are formatted unchanged into tagsText and
		// passed to formatTag along with the new parameters.
		DocletTag[] tags = javaClass
				.getTagsByName(TagConstants.TAG_NAME);
		StringBuffer tagsText = new StringBuffer();
		if (tags != null && tags.length > 1) {
			// Example: with three tags, newTags receives tags[1] and tags[2] and has length 2.
			DocletTag[] newTags = new DocletTag[tags.length - 1];
			System.arraycopy(tags, 1, newTags, 0, tags.length - 1);
			tagsText = new StringBuffer(TagFormatter.format(newTags));
		}
		// Collect the parameters that differ from their defaults.
		Map paramMap = new HashMap();
		// Only values that differ from their defaults enter the map, so a page left entirely at
		// defaults passes an empty map. For example, a value text equal to VALUE_DEFAULT is
		// omitted.
		if (!valueText.getText().equals(
				TagConstants.VALUE_DEFAULT)) {
			paramMap.put(TagConstants.VALUE_PARAM, valueText.getText());
		}
		if (!typeCombo.getText().equals(
				TagConstants.TYPE_DEFAULT)) {
			paramMap.put(TagConstants.TYPE_PARAM, typeCombo.getText());
		}
		if (!kindCombo.getText().equals(
				TagConstants.KIND_DEFAULT)) {
			paramMap.put(TagConstants.KIND_PARAM, kindCombo.getText());
		}
		if (!modeCombo.getText().equals(
				TagConstants.MODE_DEFAULT)) {
			paramMap.put(TagConstants.MODE_PARAM, modeCombo.getText());
		}
		// Null is passed in place of tags[0] when the class does not carry the tag yet.
		return TagConstants
				.getInstance()
				.formatTag(
						(tags == null || tags.length == 0) ? null : tags[0],
						paramMap, tagsText);
	}

	/**
	 * Create contents.
	 */
	public Composite createContents(Composite parent) {
		// Puts the enable check box above a group that holds a two-column grid of label and widget
		// pairs for value, type, kind and mode. Each widget starts at its TagConstants default.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		gridData.grabExcessHorizontalSpace = true;
		composite.setLayoutData(gridData);
		composite.setFont(parent.getFont());
		// Enable check box.
		enableButton = new Button(composite, SWT.CHECK | SWT.LEFT | SWT.TOP);
		enableButton.setText(Messages2.getString(0x6A0));
		enableButton.setToolTipText(Messages2.getString(0x6A1));
		enableButton.setFont(parent.getFont());
		// On a read-only page the box is shown but cannot be toggled.
		enableButton.setEnabled(!readOnly);
		enableButton.setSelection(false);
		// The toggle listener calls updateEnablement before it marks the page modified.
		enableButton.addSelectionListener(new SelectionToggleListener(this));
		// Parameters group.
		Composite subComposite = new Group(composite, SWT.LEFT);
		GridLayout subLayout = new GridLayout();
		subLayout.marginWidth = 5;
		subLayout.marginHeight = 5;
		subComposite.setLayout(subLayout);
		GridData gridData2;
		gridData2 = new GridData(GridData.FILL_HORIZONTAL
				| GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL
				);
		gridData2.grabExcessHorizontalSpace = true;
		subComposite.setLayoutData(gridData2);
		subComposite.setFont(parent.getFont());

		Composite parametersComposite = new Composite(subComposite, SWT.NONE);
		layout = new GridLayout();
		// Two columns place each label beside its widget.
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		parametersComposite.setLayout(layout);
		parametersComposite.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		parametersComposite.setFont(parent.getFont());
		// Value
		Label valueLabel = new Label(parametersComposite, SWT.NONE);
		valueLabel.setText(Messages2.getString(0x738));
		valueLabel.setToolTipText(Messages2.getString(0x739));
		valueLabel.setFont(parent.getFont());

		valueText = new Text(parametersComposite, SWT.BORDER | SWT.SINGLE);
		valueText.setFont(parent.getFont());
		valueText.setEditable(!readOnly);
		valueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The default is set before the listener is attached, so this initial setText does not
		// mark the page modified; the combos below follow the same order.
		valueText.setText(TagConstants.VALUE_DEFAULT);
		valueText.addModifyListener(new TextModifyListener3(this));
		// Model type
		Label typeLabel = new Label(parametersComposite, SWT.NONE);
		typeLabel.setText(Messages2.getString(0x73A));
		typeLabel.setToolTipText(Messages2.getString(0x73B));
		typeLabel.setFont(parent.getFont());

		// An SWT READ_ONLY combo accepts only text from its item list, so only the listed choices
		// can appear in it.
		typeCombo = new Combo(parametersComposite, SWT.READ_ONLY);
		typeCombo.setFont(parent.getFont());
		typeCombo.setEnabled(!readOnly);
		typeCombo.setLayoutData(new GridData());
		typeCombo.setItems(TagConstants.TYPE_CHOICES);
		typeCombo.setText(TagConstants.TYPE_DEFAULT);
		typeCombo.addModifyListener(new TypeComboModifyListener(this));
		// Model kind
		Label kindLabel = new Label(parametersComposite, SWT.NONE);
		kindLabel.setText(Messages2.getString(0x73C));
		kindLabel.setToolTipText(Messages2.getString(0x73D));
		kindLabel.setFont(parent.getFont());

		kindCombo = new Combo(parametersComposite, SWT.READ_ONLY);
		kindCombo.setFont(parent.getFont());
		kindCombo.setEnabled(!readOnly);
		kindCombo.setLayoutData(new GridData());
		kindCombo.setItems(TagConstants.KIND_CHOICES);
		kindCombo.setText(TagConstants.KIND_DEFAULT);
		kindCombo.addModifyListener(new KindComboModifyListener(this));
		// Model mode
		Label modeLabel = new Label(parametersComposite, SWT.NONE);
		modeLabel.setText(Messages2.getString(0x73E));
		modeLabel.setToolTipText(Messages2.getString(0x73F));
		modeLabel.setFont(parent.getFont());

		modeCombo = new Combo(parametersComposite, SWT.READ_ONLY);
		modeCombo.setFont(parent.getFont());
		modeCombo.setEnabled(!readOnly);
		modeCombo.setLayoutData(new GridData());
		modeCombo.setItems(TagConstants.MODE_CHOICES);
		modeCombo.setText(TagConstants.MODE_DEFAULT);
		modeCombo.addModifyListener(new KindComboModifyListener(this));
		return composite;
	}

	/**
	 * Setter for property readOnly.
	 * 
	 * @param readOnly
	 *            The readOnly to set.
	 */
	public void setReadOnly(boolean readOnly) {
		// Turning read-only on disables every widget that exists, and the null checks allow this
		// before createContents. Turning it off re-enables the check box and lets updateEnablement
		// set the rest from the box's state.
		if (readOnly) {
			this.readOnly = readOnly;
			if (enableButton != null) {
				enableButton.setEnabled(false);
			}
			if (valueText != null) {
				valueText.setEditable(false);
			}
			if (typeCombo != null) {
				typeCombo.setEnabled(false);
			}
			if (kindCombo != null) {
				kindCombo.setEnabled(false);
			}
			if (modeCombo != null) {
				modeCombo.setEnabled(false);
			}
		} else {
			this.readOnly = readOnly;
			if (enableButton != null) {
				enableButton.setEnabled(true);
			}
			this.updateEnablement();
		}
	}

	/**
	 * Update enablement for all widgits.
	 */
	final void updateEnablement() {
		// Read only.
		if (readOnly) {
			// A read-only page keeps its widgets disabled whatever the box shows.
			return;
		}
		// The check box alone decides whether the four parameter widgets can be edited.
		if (enableButton.getSelection()) {
			// Enable all.
			valueText.setEditable(true);
			typeCombo.setEnabled(true);
			kindCombo.setEnabled(true);
			modeCombo.setEnabled(true);
		} else {
			// Disable all.
			valueText.setEditable(false);
			typeCombo.setEnabled(false);
			kindCombo.setEnabled(false);
			modeCombo.setEnabled(false);
		}
	}

	/**
	 * Getter for property readOnly.
	 * 
	 * @return Returns the readOnly.
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isTagEnabled() {
		return enableButton.getSelection();
	}

	/**
	 * A predicate method for value attribute.
	 * 
	 * @return boolean.
	 */
	public boolean hasValue() {
		// Text made only of whitespace counts as no value, and the method returns false before
		// createContents instead of failing.
		return (valueText != null)
				&& (valueText.getText().trim().length() > 0);
	}

	/**
	 * Construct a status to be displayed in a StatusDialog.
	 * 
	 * @return IStatus.
	 */
	public IStatus validate() {
		// Null means valid, or that there is nothing to check. A non-null result is either the
		// warning from loadTags or an ERROR status.
		if (readOnly || (!enableButton.getSelection())) {
			return null;
		}
		// Upon load status.
		if (status != null) {
			// A status from loadTags, or one cached by an earlier call, ends the checks at once.
			return status;
		}
		// Check parent/child class.
		JavaDocBuilder javaDocBuilder;
		JavaClass javaClass = null;
		try {
			// The type's source is parsed again from SourceLoader instead of reusing the JavaClass
			// given to loadTags.
			javaDocBuilder = new JavaDocBuilder();
			javaDocBuilder.addSource(new StringReader(SourceLoader
					.getSource(type)));
			javaClass = javaDocBuilder.getClassByName(type.getFullyQualifiedName());
			// Check method tag.
			status = checkMethodTags(javaClass, this.memberName);
		} catch (Throwable t) {
			// Any throwable from loading or parsing becomes an ERROR status that names the project
			// and the type and carries the throwable.
			return new Status(
					IStatus.ERROR,
					DatabasePlugin.DATABASE_PLUGIN_ID,
					IStatus.ERROR,
					Messages2.getString(0x6B6) + "->" +
							project.getName()
							+ "->"
							+ type.getFullyQualifiedName(), t);
		}
		// Check method tags.
		if (status != null) {
			return status;
		}
		// Check super class.
		if ((hierarchy != null) && (hierarchy.getType() != null)) {
			// Superclasses are visited in the order getAllSuperclasses returns them, skipping
			// java.lang.Object. The walk stops at the first one carrying the class, error or
			// exclude tag. Before that, any method in a superclass carrying either method tag is
			// an error, because checkMethodTags is called with null and so exempts no method.
			IType[] superClasses = hierarchy.getAllSuperclasses(type);
			if ((superClasses != null) && (superClasses.length > 0)) {
				for (int i = 0; i < superClasses.length; i++) {
					if (superClasses[i].getFullyQualifiedName().equals(
							"java.lang.Object")) {
						continue;
					}
					javaDocBuilder = new JavaDocBuilder();
					try {
						javaDocBuilder.addSource(new StringReader(SourceLoader
								.getSource(superClasses[i])));
					} catch (Throwable t) {
						return new Status(
								IStatus.ERROR,
								DatabasePlugin.DATABASE_PLUGIN_ID,
								IStatus.ERROR,
								Messages2.getString(0x6B6)
										+ "->" +
										project.getName() + "->"
										+ superClasses[i]
												.getFullyQualifiedName(),
								t);
					}
					// The assignment to status also caches an error for later validate calls.
					JavaClass superJavaClass = javaDocBuilder
							.getClassByName(superClasses[i].getFullyQualifiedName());
					// Check persistence.
					if (superJavaClass
							.getTagByName(ClassTagHandler.CLASS_TAG) != null) {
						// Calculated valid upto the super class.
						break;
					}
					// Check error tag.
					if (superJavaClass.getTagByName(ErrorTag.TAG_NAME) != null) {
						// Calculated valid upto the super class.
						break;
					}
					// Check exclude tag.
					if (superJavaClass
							.getTagByName(DocletTagSettings.TAG_NAME) != null) {
						// Calculated valid upto the super class.
						break;
					}
					// Check method tag.
					status = checkMethodTags(superJavaClass, null);
					if (status != null) {
						return status;
					}
				}
			}
		}
		// Check persistence.
		if (javaClass.getTagByName(ClassTagHandler.CLASS_TAG) != null) {
			// A type that carries the class tag is valid, and its subclasses are not checked.
			return null;
		}
		// Check error tag.
		if (javaClass.getTagByName(ErrorTag.TAG_NAME) != null) {
			// An error tag or an exclude tag on the type itself makes this page's tag invalid.
			return new Status(IStatus.ERROR,
					DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
					Messages2.getString(0x749),
					null);
		}
		// Check exclude tag.
		if (javaClass.getTagByName(DocletTagSettings.TAG_NAME) != null) {
			return new Status(IStatus.ERROR,
					DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
					Messages2.getString(0x74A),
					null);
		}
		// Check subclasses.
		if ((hierarchy != null) && (hierarchy.getType() != null)) {
			// Only direct subclasses are checked, in the order returned. For each one, an error or
			// exclude tag ends validation as valid; its method tags are checked next; then a class
			// tag ends validation as valid. The first subclass that ends the loop decides the
			// result, and later ones are not examined.
			IType[] subClasses = hierarchy.getSubclasses(type);
			if ((subClasses != null) && (subClasses.length > 0)) {
				for (int i = 0; i < subClasses.length; i++) {
					// Check subclass.
					javaDocBuilder = new JavaDocBuilder();
					try {
						javaDocBuilder.addSource(new StringReader(SourceLoader
								.getSource(subClasses[i])));
					} catch (Throwable t) {
						return new Status(
								IStatus.ERROR,
								DatabasePlugin.DATABASE_PLUGIN_ID,
								IStatus.ERROR,
								Messages2.getString(0x6B6)
										+ "->" +
										project.getName() + "->"
										+ subClasses[i]
												.getFullyQualifiedName(),
								t);
					}
					JavaClass subJavaClass = javaDocBuilder
							.getClassByName(subClasses[i].getFullyQualifiedName());
					// Check error tag.
					if (subJavaClass.getTagByName(ErrorTag.TAG_NAME) != null) {
						return null;
					}
					// Check exclude tag.
					if (subJavaClass
							.getTagByName(DocletTagSettings.TAG_NAME) != null) {
						return null;
					}
					// Check method tags.
					status = checkMethodTags(subJavaClass, null);
					if (status != null) {
						return status;
					}
					// Check persistence.
					if (subJavaClass
							.getTagByName(ClassTagHandler.CLASS_TAG) != null) {
						return null;
					}
				}
				// Every subclass passed the method-tag checks.
				return null;
			}
		}
		// Calculated and valid.
		return null;
	}

	/**
	 * Check method tags.
	 * 
	 * @param currentClass
	 * @param ignoredMethodName
	 * @return IStatus.
	 */
	private IStatus checkMethodTags(JavaClass currentClass,
			String ignoredMethodName) {
		// Scans each method of currentClass for the MethodTagName tag and then for this page's
		// tag. The first method that carries one and whose name differs from ignoredMethodName is
		// logged and returned as an ERROR; otherwise the result is null. Only names are compared,
		// so with ignoredMethodName set to getId, every overload named getId is exempt. Null
		// exempts no method.
		JavaMethod[] methods = currentClass.getMethods();
		if (methods == null || methods.length <= 0) {
			return null;
		}
		// Check all method tags.
		for (int i = 0; i < methods.length; i++) {
			DocletTag[] tags;
			// Check method tag.
			tags = methods[i].getTagsByName(MethodTagName.TAG_NAME);
			// The method-tag check comes first, so a method carrying both tags reports the
			// MethodTagName message.
			if (tags != null && tags.length > 0) {
				if (!methods[i].getName().equals(ignoredMethodName)) {
					// Error report.
					DatabasePlugin.log(Messages2.getString(0x745) + "->" +
							project.getName() + "->" +
							currentClass.getFullyQualifiedName() + "->" +
							methods[i].getName());
					return new Status(IStatus.ERROR,
							DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
							Messages2.getString(0x745) + "->" +
									project.getName() + "->" +
									currentClass.getFullyQualifiedName()
									+ "->" +
									methods[i].getName(), null);
				}
			}
			// Check this page's tag.
			tags = methods[i].getTagsByName(TagConstants.TAG_NAME);
			if (tags != null && tags.length > 0) {
				if (!methods[i].getName().equals(ignoredMethodName)) {
					// Error report.
					DatabasePlugin.log(Messages2.getString(0x746) + "->" +
							project.getName() + "->" +
							currentClass.getFullyQualifiedName() + "->" +
							methods[i].getName());
					return new Status(IStatus.ERROR,
							DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
							Messages2.getString(0x746) + "->" +
									project.getName() + "->" +
									currentClass.getFullyQualifiedName()
									+ "->" +
									methods[i].getName(), null);
				}
			}
		}
		return null;
	}
}
