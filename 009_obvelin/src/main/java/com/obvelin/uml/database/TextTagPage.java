/*
 * Builds a dialog tab with a checkbox and a single-line text field for one class-level doclet tag
 * named TAG_NAME, loads the field from that tag's parameters and writes the tag text back.
 * createTab or createControl has to run first, since all other methods use the widgets it makes.
 * loadTags fills the widgets from a JavaClass, and buildTagText turns them into tag text.
 * TextCheckListener and TextModifyListener share the initializing, readOnly and changed flags, so
 * only user edits set changed and notify the optional Listener. While the checkbox is selected,
 * getValidationStatus reports a stored warning or an empty field.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.ui.DatabaseDialogPage;
import com.thoughtworks.qdox.model.DocletTag;
import com.thoughtworks.qdox.model.JavaClass;

import java.util.HashMap;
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

public class TextTagPage extends DatabaseDialogPage {
	private TabItem tabItem;
	/**
	 * Gets a new, empty Event after each user edit; when null, nobody is notified. It is
	 * package-private so the two listener classes can read it.
	 */
	Listener listener;
	boolean				readOnly;			// dialog is for viewing only
	boolean				changed;			// contents changed by user
	boolean				initializing;		// dialog is being initialized

	/**
	 * Warning set by loadTags when the tag is present but yields no values and the handler has
	 * defaults. Each loadTags call resets it.
	 */
	private IStatus							 status;
	private IProject							 project;
	private IType								 type;
	private Button								 enableCheck;
	private Text								 valueText;
	/**
	 * Editable page with no change listener.
	 */
	public TextTagPage() {
		this(null, false);
	}

	public TextTagPage(Listener listener) {
		this(listener, false);
	}

	public TextTagPage(Listener listener, boolean readOnly) {
		this.readOnly = readOnly;
		this.listener = listener;
	}

	/**
	 * Needs createControl to have run, otherwise valueText is null. The returned text is what
	 * buildTagText writes under VALUE_KEY.
	 */
	public String getValue() {
		return valueText.getText();
	}

	/**
	 * Push button with the parent's font, laid out by the inherited layoutButton.
	 */
	public Button createButton(Composite parent, String label) {
		Button push = new Button(parent, SWT.PUSH);
		push.setFont(parent.getFont());
		push.setText(label);
		layoutButton(push);
		return push;
	}

	/**
	 * The page is stored as the tab item's data so code holding only the TabItem can reach it. The
	 * control is built by createControl with the folder as its parent.
	 */
	public TabItem createTab(TabFolder folder) {
		tabItem = new TabItem(folder, SWT.NONE);
		tabItem.setText(Messages4.getString(1808));
		tabItem.setToolTipText(Messages4.getString(1809));
		tabItem.setData(this);

		tabItem.setControl(createControl((Composite) folder));
		return tabItem;
	}

	/**
	 * Return the tab item
	 */
	public TabItem getTabItem() {
		return tabItem;
	}

	public void refresh() {
	}

	public boolean isChanged() {
		return changed;
	}

	/**
	 * Reads only the first TAG_NAME tag on javaClass. The handler turns its parameters into a
	 * key/value map, and each pair is checked before it may update the text field. project and
	 * type serve only as a prefix for log messages.
	 */
	public void loadTags(final IProject project, final IType type, JavaClass javaClass) {
		this.project = project;
		this.type = type;
		this.status = null;

		// set the values based on the existing tags
		initializing = true;
		// initializing remains true until the end so that TextModifyListener ignores the
		// ModifyEvents sent by valueText.setText below, and loading does not mark the page
		// changed.
		changed = false;

		DocletTag[] tags = javaClass.getTagsByName(TextTagHandler.TAG_NAME);
		// No tag: the checkbox is cleared, the field is made read-only and no status is set.
		if ((tags == null) || (tags.length == 0)) {
			initializing = false;

			// 清空内容
			enableCheck.setSelection(false);
			updateTextEditable();
			return;
		} else {
			enableCheck.setSelection(true);
			updateTextEditable();
			// Only tags[0] is read below. Further tags are logged here and later kept by
			// buildTagText, which formats them after the first.
			if ((tags != null) && (tags.length > 1)) {
				DatabasePlugin.info(project.getName() + "->" + type.getFullyQualifiedName());//$NON-NLS-1$
				DatabasePlugin.log(Messages4.getString(1686) + ", " + Messages4.getString(1685));//$NON-NLS-1$
				DatabasePlugin.log(TextTagHandler.TAG_NAME);
			}
		}

		String[] tagsParameters = tags[0].getParameters();
		// Tag present without parameters: the checkbox stays selected, and a warning is recorded
		// only when the handler has defaults.
		if ((tagsParameters == null) || (tagsParameters.length == 0)) {
			if (TextTagHandler.getInstance().hasDefaults()) {
				this.status = new Status(IStatus.WARNING, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.WARNING,
						Messages4.getString(1830) + " " + TextTagHandler.TAG_NAME, null);
			}
			initializing = false;
			return;
		}
		Map<String, String> tagsMap = TextTagHandler.getInstance().getValues(tagsParameters);

		// Parameters that parse to an empty map are handled like missing parameters.
		if (tagsMap.isEmpty()) {
			if (TextTagHandler.getInstance().hasDefaults()) {
				this.status = new Status(IStatus.WARNING, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.WARNING,
						Messages4.getString(1830) + " " + TextTagHandler.TAG_NAME, null);
			}
			initializing = false;
			return;
		}

		Boolean v;
		// checkValue has three outcomes. null is logged. false is warned about and, for VALUE_KEY
		// only, puts DEFAULT_VALUE into the field. true copies the value into the field when the
		// key is VALUE_KEY. Other keys never change the widgets. Example: {VALUE_KEY -> x}, with x
		// passing the check, leaves x in the field.
		for (Map.Entry<String, String> entry : tagsMap.entrySet()) {
			String k = entry.getKey();
			String v1 = entry.getValue();
			v = TextTagHandler.getInstance().checkValue(k, v1);
			if (v == null) {
				DatabasePlugin.info(project.getName() + "->" + type.getFullyQualifiedName());//$NON-NLS-1$
				DatabasePlugin.log(Messages4.getString(1687) + ", " + Messages4.getString(1690));//$NON-NLS-1$
				DatabasePlugin.log(TextTagHandler.TAG_NAME + "->" + k + "->" + v1);//$NON-NLS-1$
			} else if (!v) {
				DatabasePlugin.info(project.getName() + "->" + type.getFullyQualifiedName());//$NON-NLS-1$
				DatabasePlugin.warn(Messages4.getString(1690) + ", " + Messages4.getString(1691));//$NON-NLS-1$
				DatabasePlugin.warn(TextTagHandler.TAG_NAME + "->" + k + "->" + v1);//$NON-NLS-1$//$NON-NLS-2$

				//标签值错误时使用默认值
				if(k.equals(TextTagHandler.VALUE_KEY)){
					valueText.setText(TextTagHandler.DEFAULT_VALUE);
				}
			} else if (TextTagHandler.VALUE_KEY.equals(k)) {
				valueText.setText(v1);
			}
		} // end of for

		updateTextEditable();
		initializing = false;
	}

	/**
	 * Returns null when read-only or unchecked. Otherwise tags after the first are formatted into
	 * buf. formatTag then receives the first tag (null if there is none), a one-entry map from
	 * VALUE_KEY to the field text, and buf. Example: two matching tags give newTags of length 1,
	 * holding tags[1].
	 */
	public StringBuffer buildTagText(IProject project, IType type, JavaClass javaClass) {
		if (!readOnly && enableCheck.getSelection()) {
			DocletTag[] tags = javaClass.getTagsByName(TextTagHandler.TAG_NAME);
			StringBuffer buf = new StringBuffer();
			if (tags != null && tags.length > 1) {
				DocletTag[] newTags = new DocletTag[tags.length - 1];
				System.arraycopy(tags, 1, newTags, 0, tags.length - 1);
				buf = new StringBuffer(TagFormatter.format(newTags));
			}

			Map<String, String> tagMap = new HashMap<String, String>();
			tagMap.put(TextTagHandler.VALUE_KEY, valueText.getText());

			DocletTag firstTags = null;
			if (tags != null && tags.length != 0) {
				firstTags = tags[0];
			}
			return TextTagHandler.getInstance().formatTag(firstTags, tagMap, buf);
		}
		return null;
	}

	/**
	 * Layout: an outer zero-margin column holds the checkbox, then a Group with a two-column row
	 * of label and text field. This must run before any method that uses enableCheck or valueText.
	 */
	public Composite createControl(Composite parent) {
		// outer composite
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData data = new GridData(SWT.FILL);
		data.grabExcessHorizontalSpace = true;
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());

		// gen composite
		enableCheck = new Button(composite, SWT.CHECK | SWT.LEFT | SWT.TOP);
		enableCheck.setText(Messages4.getString(1696));
		enableCheck.setToolTipText(Messages4.getString(1697));
		enableCheck.setFont(parent.getFont());
		enableCheck.setEnabled(!readOnly);
		// The checkbox starts unselected; loadTags sets it from the tag.
		enableCheck.setSelection(false);
		enableCheck.addSelectionListener(new TextCheckListener(this));

		// group composite
		Composite group = new Group(composite, SWT.LEFT);
		layout = new GridLayout();
		layout.marginWidth = 5;
		layout.marginHeight = 5;
		group.setLayout(layout);
		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		group.setLayoutData(data);
		group.setFont(parent.getFont());

		Composite nameComposite = new Composite(group, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		nameComposite.setLayout(layout);
		nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameComposite.setFont(parent.getFont());

		Label label = new Label(nameComposite, SWT.NONE);
		label.setText(Messages4.getString(1810));
		label.setToolTipText(Messages4.getString(1811));
		label.setFont(parent.getFont());

		valueText = new Text(nameComposite, SWT.SINGLE | SWT.BORDER);
		valueText.setFont(parent.getFont());
		valueText.setEditable(!readOnly);
		valueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The default is set before the ModifyListener is added, so it sends no change
		// notification.
		valueText.setText(TextTagHandler.DEFAULT_VALUE);
		valueText.addModifyListener(new TextModifyListener(this));

		// The page starts unmodified once its widgets are built.
		changed = false;

		return composite;
	}

	/**
	 * Turning read-only on disables the checkbox and makes the field non-editable. Turning it off
	 * re-enables the checkbox and lets updateTextEditable match the field to it. Before
	 * createControl, only the flag changes.
	 */
	public void setReadOnly(boolean flag) {
		if (flag) {
			readOnly = flag;
			if (enableCheck != null) {
				enableCheck.setEnabled(false);
			}
			if (valueText != null) {
				valueText.setEditable(false);
			}
		} else {
			readOnly = flag;
			if (enableCheck != null) {
				enableCheck.setEnabled(true);
				updateTextEditable();
			}
		}
	}

	/**
	 * In read-only mode this does nothing, so the field stays non-editable whatever the checkbox
	 * shows. Otherwise the field is editable exactly when the checkbox is selected.
	 */
	final void updateTextEditable() {
		if (readOnly)
			return;
		if (enableCheck.getSelection()) {
			valueText.setEditable(true);
		} else {
			valueText.setEditable(false);
		}
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isChecked() {
		return enableCheck.getSelection();
	}

	/**
	 * Returns null when read-only or unchecked. A warning stored by the last loadTags is returned
	 * before the field is checked.
	 */
	public IStatus getValidationStatus() {
		if (readOnly || !enableCheck.getSelection()) {
			return null;
		}
		if (status != null) {
			return status;
		}
		// An empty field is an error, and focus moves to it so the user can fill it in. Non-empty
		// text gives null.
		if (valueText != null) {
			if (valueText.getText() == null || valueText.getText().length() == 0) {
				valueText.setFocus();
				return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR,
						Messages4.getString(1812), null);
			}
		}
		return null;
	}

}
