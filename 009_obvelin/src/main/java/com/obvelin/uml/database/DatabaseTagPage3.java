/*
 * Edits one method-level doclet tag, MethodTagName.TAG_NAME, through a checkbox that turns the tag
 * on and a single text field that holds its PARAM_NAME value. load fills the widgets from a parsed
 * class, getTagContent builds the new tag text from them, and validate looks for conflicting tags
 * on other methods of the class, its superclasses and its subclasses. The readOnly, loading and
 * modified flags and the change listener are package-visible so the two listener classes can read
 * and set them. createControl, which createTabItem calls, must run before load, getValue,
 * getTagContent, validate or isTagEnabled, since these use the widgets without null checks.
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class DatabaseTagPage3 extends DatabaseDialogPage {
	private TabItem tabItem;
	Listener changeListener;
	boolean readOnly;
	/**
	 * Set by the listeners when the user edits the page, and cleared by load.
	 */
	boolean modified;
	/**
	 * True while load writes the widgets, so the listeners do not mark the page modified or notify
	 * the parent for changes the code makes itself.
	 */
	boolean loading;
	/**
	 * Holds the warning from load or the result of checkMethods in validate. Once non-null,
	 * validate returns it without checking again until the next load resets it.
	 */
	private IStatus status;
	private IProject project;
	private IType type;
	/**
	 * Name of the method being edited; it is left out of the duplicate-tag check on its own class.
	 */
	private String memberName;
	private ITypeHierarchy hierarchy;

	private Button enabledCheck;
	private Text valueText;

	/**
	 * Creates an editable page with no change listener.
	 */
	public DatabaseTagPage3() {
		this(null, false);
	}

	public DatabaseTagPage3(Listener changeListener) {
		this(changeListener, false);
	}

	public DatabaseTagPage3(Listener changeListener, boolean readOnly) {
		this.readOnly = readOnly;
		this.changeListener = changeListener;
	}

	public String getValue() {
		return valueText.getText();
	}

	public Button createButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(label);
		layoutButton(button);
		return button;
	}

	public TabItem createTabItem(TabFolder folder) {
		tabItem = new TabItem(folder, SWT.NONE);
		tabItem.setText(Messages2.getMessage(1856));
		tabItem.setToolTipText(Messages2
				.getMessage(1857));
		// Storing the page as tab data lets code that holds only the TabItem get back to the page.
		tabItem.setData(this);
		tabItem.setControl(createControl(folder));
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
	 * validate walks superclasses and subclasses only when a hierarchy with a non-null type has
	 * been set.
	 */
	public void setHierarchy(ITypeHierarchy hierarchy) {
		this.hierarchy = hierarchy;
	}

	/**
	 * Only the first occurrence of the tag is read into the widgets. Any further occurrences are
	 * logged, and getTagContent keeps them as they are.
	 */
	public void load(IProject project, IType type, String memberName,
			JavaClass jc) {
		this.project = project;
		this.type = type;
		this.memberName = memberName;
		status = null;
		loading = true; // prevent notifying parent
		modified = false; // reset the modified flag
		DocletTag[] tags = jc.getTagsByName(MethodTagName.TAG_NAME);
		// With no tag, the checkbox is cleared and the text field is made read-only, but its text
		// is kept.
		if (tags == null || tags.length == 0) {
			loading = false;
			enabledCheck.setSelection(false);
			updateEditable();
			return;
		}
		enabledCheck.setSelection(true);
		updateEditable();
		if (tags != null && tags.length > 1) {
			DatabasePlugin.info(project.getName() + "->"
					+ type.getFullyQualifiedName() + "->" + memberName);
			DatabasePlugin.log(Messages2.getMessage(1686) + ", "
					+ Messages2.getMessage(1685));
			DatabasePlugin.log(MethodTagName.TAG_NAME);
		}

		String[] parameters = tags[0].getParameters();
		// A tag with no parameters stays enabled. It gets a warning only when MethodTagName
		// reports defaults; otherwise status stays null.
		if (parameters == null || parameters.length == 0) {
			if (MethodTagName.getInstance().hasDefaults())
				status = new Status(IStatus.WARNING,
						DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.WARNING,
						Messages2.getMessage(1830) + " "
								+ MethodTagName.TAG_NAME, null);
			loading = false;
			return;
		}

		Map<String, String> data = MethodTagName.getInstance().getValues(
				parameters);
		if (data.isEmpty()) {
			if (MethodTagName.getInstance().hasDefaults())
				status = new Status(IStatus.WARNING,
						DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.WARNING,
						Messages2.getMessage(1830) + " "
								+ MethodTagName.TAG_NAME, null);
			loading = false;
			return;
		}
		String key, value;
		Boolean result;
		// For each parsed pair, checkValue returns null to have the pair logged, false to have it
		// warned about (and a bad PARAM_NAME shows EMPTY_VALUE), or true, in which case a
		// PARAM_NAME value is shown. Other keys that pass the check are ignored.
		for (Map.Entry<String, String> entry : data.entrySet()) {
			key = entry.getKey();
			value = entry.getValue();
			result = MethodTagName.getInstance().checkValue(key, value);
			if (result == null) {
				DatabasePlugin.info(project.getName() + "->"
						+ type.getFullyQualifiedName() + "->" + memberName);
				DatabasePlugin.log(Messages2.getMessage(1687)
						+ ", " + Messages2.getMessage(1690));
				DatabasePlugin.log(MethodTagName.TAG_NAME + "->" + key + "->"
						+ value);
			} else if (result == false) {
				DatabasePlugin.info(project.getName() + "->"
						+ type.getFullyQualifiedName() + "->" + memberName);
				DatabasePlugin.warn(Messages2
						.getMessage(1690)
						+ ", "
						+ Messages2.getMessage(1691));
				DatabasePlugin.warn(MethodTagName.TAG_NAME + "->" + key + "->"
						+ value);
				if (key.equals(MethodTagName.PARAM_NAME)) {
					valueText.setText(MethodTagName.EMPTY_VALUE);
				}
			} else if (MethodTagName.PARAM_NAME.equals(key)) {
				valueText.setText(value);
			}
		}
		updateEditable();
		// Cleared only after the setText calls above, so their modify events do not set modified.
		loading = false;
	}

	/**
	 * Returns null, meaning no tag, when the page is read-only or the checkbox is clear. Otherwise
	 * the first existing tag is replaced with the edited data and any later copies are kept. For
	 * example, with three tags, tags two and three are formatted into sb, and tag one is passed to
	 * formatTag together with the new data.
	 */
	public StringBuffer getTagContent(IProject project, IType type, JavaClass jc) {
		if (readOnly) {
			return null;
		}
		if (!enabledCheck.getSelection())
			return null;

		DocletTag[] tags = jc.getTagsByName(MethodTagName.TAG_NAME);

		StringBuffer sb = new StringBuffer();
		if (tags != null && tags.length > 1) {
			DocletTag[] newTags = new DocletTag[tags.length - 1];
			System.arraycopy(tags, 1, newTags, 0, tags.length - 1);
			sb = new StringBuffer(TagFormatter.format(newTags));
		}

		// PARAM_NAME is added only when the text differs from EMPTY_VALUE, so an untouched field
		// gives formatTag an empty map.
		Map<String, String> data = new HashMap<String, String>();
		if (!valueText.getText().equals(MethodTagName.EMPTY_VALUE))
			data.put(MethodTagName.PARAM_NAME, valueText.getText());

		return MethodTagName.getInstance().formatTag(
				tags == null || tags.length == 0 ? null : tags[0], data, sb);
	}

	/**
	 * Builds the checkbox above a group that holds a two-column row: the label, then the value
	 * field.
	 */
	public Composite createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		data.grabExcessHorizontalSpace = true;
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());

		enabledCheck = new Button(composite, SWT.CHECK | SWT.TOP | SWT.LEFT);
		enabledCheck.setText(Messages2
				.getMessage(1696));
		enabledCheck.setToolTipText(Messages2
				.getMessage(1697));
		enabledCheck.setFont(parent.getFont());
		// In read-only mode the checkbox is disabled; it always starts unchecked.
		enabledCheck.setEnabled(!readOnly);
		enabledCheck.setSelection(false);
		enabledCheck.addSelectionListener(new PageSelectionListener2(this));

		Composite controlComposite = new Group(composite, SWT.LEFT);

		GridLayout ccLayout = new GridLayout();
		ccLayout.marginWidth = 5;
		ccLayout.marginHeight = 5;

		controlComposite.setLayout(ccLayout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.FILL_VERTICAL);
		gridData.grabExcessHorizontalSpace = true;
		controlComposite.setLayoutData(gridData);
		controlComposite.setFont(parent.getFont());

		Composite fieldsComposite = new Composite(controlComposite, SWT.NONE);
		GridLayout fieldsLayout = new GridLayout();
		fieldsLayout.numColumns = 2;
		fieldsLayout.marginWidth = 0;
		fieldsLayout.marginHeight = 0;
		fieldsComposite.setLayout(fieldsLayout);
		fieldsComposite
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fieldsComposite.setFont(parent.getFont());

		Label valueLabel = new Label(fieldsComposite, SWT.NONE);
		valueLabel
				.setText(Messages2.getMessage(1858));
		valueLabel
				.setToolTipText(Messages2
						.getMessage(1859));
		valueLabel.setFont(parent.getFont());

		valueText = new Text(fieldsComposite, SWT.SINGLE | SWT.BORDER);
		valueText.setFont(parent.getFont());
		valueText.setEditable(!readOnly);
		valueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The initial text is set before the modify listener is attached, so this write does not
		// mark the page modified.
		valueText.setText(MethodTagName.EMPTY_VALUE);
		valueText.addModifyListener(new PageTextListener(this));

		return composite;
	}

	/**
	 * Both widget checks allow this to be called before createControl. Leaving read-only mode
	 * re-enables the checkbox and then makes the text field editable only if the checkbox is
	 * checked.
	 */
	public void setReadOnly(boolean readOnly) {
		if (readOnly) {
			this.readOnly = readOnly;
			if (enabledCheck != null)
				enabledCheck.setEnabled(false);
			if (valueText != null)
				valueText.setEditable(false);
		} else {
			this.readOnly = readOnly;
			if (enabledCheck != null) {
				enabledCheck.setEnabled(true);
				updateEditable();
			}
		}
	}

	/**
	 * Does nothing in read-only mode, which leaves the field non-editable. Otherwise the text
	 * field is editable exactly when the checkbox is checked.
	 */
	final void updateEditable() {
		if (readOnly)
			return;
		if (enabledCheck.getSelection()) {
			valueText.setEditable(true);
		} else {
			valueText.setEditable(false);
		}

	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isTagEnabled() {
		return enabledCheck.getSelection();
	}

	/**
	 * Returns false before createControl has run. Text made only of whitespace counts as no value.
	 */
	public boolean hasValue() {
		return (valueText == null) ? false : (valueText.getText().trim()
				.length() > 0);
	}

	/**
	 * A null result means no problem. Checks run in this order: the cached status, the class's own
	 * methods, its superclasses, the class's own tags, then its subclasses.
	 */
	public IStatus validate() {
		if (readOnly)
			return null;

		if (!enabledCheck.getSelection())
			return null;

		if (status != null) {
			return status;
		}

		// The source comes from SourceLoader and is parsed by QDox. Any failure becomes an ERROR
		// status, which is returned without being cached.
		JavaClass jc = null;
		try {
			JavaDocBuilder builder = new JavaDocBuilder();
			builder.addSource(new StringReader(SourceLoader
					.getSource(type)));
			jc = builder.getClassByName(type.getFullyQualifiedName());
			status = checkMethods(jc, memberName);
		} catch (Throwable t) {
			return new Status(IStatus.ERROR,
					DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
					Messages2.getMessage(1718)
							+ "->" + project.getName() + "->"
							+ type.getFullyQualifiedName(), t);
		}

		if (status != null) {
			return status;
		}

		// Superclasses are checked with no exclusion, so any method there that carries the tag is
		// an error. java.lang.Object is skipped. The walk stops, without checking methods, at the
		// first superclass that carries CLASS_TAG, ErrorTag or DocletTagSettings.
		if (hierarchy != null && hierarchy.getType() != null) {
			IType[] superClasses = hierarchy.getAllSuperclasses(type);
			if (superClasses != null && superClasses.length > 0) {
				JavaDocBuilder builder = null;
				for (int i = 0; i < superClasses.length; i++) {
					if (superClasses[i].getFullyQualifiedName().equals(
							"java.lang.Object"))
						continue;
					builder = new JavaDocBuilder();
					try {
						builder.addSource(new StringReader(SourceLoader
								.getSource(superClasses[i])));
					} catch (Throwable t) {
						return new Status(IStatus.ERROR,
								DatabasePlugin.DATABASE_PLUGIN_ID,
								IStatus.ERROR,
								Messages2
										.getMessage(1718)
										+ "->"
										+ project.getName()
										+ "->"
										+ superClasses[i].getFullyQualifiedName(),
								t);
					}
					JavaClass superJc = builder.getClassByName(superClasses[i]
							.getFullyQualifiedName());
					if (superJc.getTagByName(ClassTagHandler.CLASS_TAG)!=null ||
							superJc.getTagByName(ErrorTag.TAG_NAME)!=null ||
							superJc.getTagByName(DocletTagSettings.TAG_NAME)!=null){
						break;
					}
					status = checkMethods(superJc, null);
					if (status != null)
						return status;
				}
			}
		}

		// check tags
		if (jc.getTagByName(ClassTagHandler.CLASS_TAG)!=null)
			return null;
		
		// This point is reached only when the class has no CLASS_TAG, because that case returned
		// OK above without checking subclasses. An ErrorTag or DocletTagSettings tag on the class
		// itself is an error.
		if (jc.getTagByName(ErrorTag.TAG_NAME)!=null){
			return new Status(IStatus.ERROR,
					DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
					Messages2.getMessage(1867), null);
		}
		if (jc.getTagByName(DocletTagSettings.TAG_NAME)!=null){
			return new Status(IStatus.ERROR,
					DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
					Messages2.getMessage(1868), null);
		}
		
		// A subclass with ErrorTag or DocletTagSettings ends validation as OK before its methods
		// are checked. A subclass with CLASS_TAG ends validation as OK only after its methods
		// pass. In both cases any remaining subclasses are skipped.
		if (hierarchy != null && hierarchy.getType() != null) {
			IType[] subClasses = hierarchy.getSubclasses(type);
			if (subClasses != null && subClasses.length > 0) {
				JavaDocBuilder builder = null;
				for (int i = 0; i < subClasses.length; i++) {
					builder = new JavaDocBuilder();
					try {
						builder.addSource(new StringReader(SourceLoader
								.getSource(subClasses[i])));
					} catch (Throwable t) {
						return new Status(IStatus.ERROR,
								DatabasePlugin.DATABASE_PLUGIN_ID,
								IStatus.ERROR,
								Messages2
										.getMessage(1718)
										+ "->"
										+ project.getName()
										+ "->"
										+ subClasses[i].getFullyQualifiedName(),
								t);
					}
					JavaClass subJc = builder.getClassByName(subClasses[i]
							.getFullyQualifiedName());
					if (subJc.getTagByName(ErrorTag.TAG_NAME)!=null ||
							subJc.getTagByName(DocletTagSettings.TAG_NAME)!=null){
						return null;
					}
					status = checkMethods(subJc, null);
					if (status != null)
						return status;
					if (subJc.getTagByName(ClassTagHandler.CLASS_TAG)!=null)
						return null;
				}
			}
		}
		return null;
	}

	/**
	 * Returns an ERROR for the first method, in the order QDox lists them, that carries
	 * MethodTagName.TAG_NAME or TagConstants.TAG_NAME, and logs the same message. Every method
	 * whose name equals exclude is skipped, overloads included; a null exclude skips none. For
	 * example, with exclude "save", a tagged method "load" is reported.
	 */
	private IStatus checkMethods(JavaClass jc, String exclude) {
		JavaMethod[] methods = jc.getMethods();
		DocletTag[] tags;
		if (methods != null && methods.length > 0) {
			for (int i = 0; i < methods.length; i++) {
				tags = methods[i].getTagsByName(MethodTagName.TAG_NAME);
				if (tags != null && tags.length > 0
						&& !methods[i].getName().equals(exclude)) {
					DatabasePlugin.log(Messages2
							.getMessage(1861)
							+ "->"
							+ project.getName()
							+ "->"
							+ jc.getFullyQualifiedName()
							+ "->" + methods[i].getName());
					return new Status(IStatus.ERROR,
							DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
							Messages2.getMessage(1861)
									+ "->" + project.getName() + "->"
									+ jc.getFullyQualifiedName() + "->"
									+ methods[i].getName(), null);
				}
				// A method carrying TagConstants.TAG_NAME gets its own message.
				tags = methods[i].getTagsByName(TagConstants.TAG_NAME);
				if (tags != null && tags.length > 0
						&& !methods[i].getName().equals(exclude)) {
					DatabasePlugin.log(Messages2
							.getMessage(1862)
							+ "->"
							+ project.getName()
							+ "->"
							+ jc.getFullyQualifiedName()
							+ "->" + methods[i].getName());
					return new Status(IStatus.ERROR,
							DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
							Messages2.getMessage(1862) + "->"
									+ project.getName() + "->"
									+ jc.getFullyQualifiedName() + "->"
									+ methods[i].getName(), null);
				}
			}
		}
		return null;
	}
}
