/*
 * Builds a dialog tab with a checkbox and a read-only combo for one class-level doclet tag named
 * CACHE_TAG, loads the combo from that tag's parameters and writes the tag text back. createTab or
 * createControl has to run first, since the other methods use the widgets it creates. loadTags
 * then fills the widgets from a JavaClass, and buildTagText turns them back into tag text.
 * ComboCheckListener and ComboTextListener read the shared initializing, readOnly and changed
 * flags, so only user edits set changed and notify the optional Listener. getValidationStatus
 * reports a warning recorded by loadTags while the checkbox is selected.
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class ComboTagPage extends DatabaseDialogPage {
	private TabItem tabItem;
	/**
	 * Gets a new, empty Event after each user edit; when null, no one is notified. It is
	 * package-private so both listener classes can reach it.
	 */
	Listener listener;
	boolean				readOnly;			// dialog is for viewing only
	boolean				changed;			// contents changed by user
	boolean				initializing;		// dialog is being initialized

	/**
	 * Warning recorded by loadTags when the tag is present but yields no values and the handler
	 * has defaults. Each loadTags call clears it first.
	 */
	private IStatus							 status;
	private IProject							 project;
	private IType								 type;
	private Button								 enableCheck;
	private Combo								 valueCombo;

	/**
	 * Editable page with no change listener.
	 */
	public ComboTagPage() {
		this(null, false);
	}

	public ComboTagPage(Listener listener) {
		this(listener, false);
	}

	public ComboTagPage(Listener listener, boolean readOnly) {
		this.readOnly = readOnly;
		this.listener = listener;
	}

	/**
	 * Needs createControl to have run, otherwise valueCombo is null. The returned text is the same
	 * value that buildTagText writes under USAGE_KEY.
	 */
	public String getValue() {
		return valueCombo.getText();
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
	 * The page is stored as the tab item's data, so code holding only the TabItem can get back to
	 * the page. The tab's control is built by createControl with the folder as its parent.
	 */
	public TabItem createTab(TabFolder folder) {
		tabItem = new TabItem(folder, SWT.NONE);
		tabItem.setText(Messages4.getString(1710));
		tabItem.setToolTipText(Messages4.getString(1711));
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
	 * Reads only the first CACHE_TAG tag on javaClass. Its parameters are turned by the handler
	 * into a key/value map, and each pair is checked before it may update the combo. project and
	 * type are used only to prefix log messages.
	 */
	public void loadTags(final IProject project, final IType type, JavaClass javaClass) {
		this.project = project;
		this.type = type;
		this.status = null;

		// set the values based on the existing tags
		initializing = true;
		// initializing stays true until the end so that ComboTextListener ignores the ModifyEvents
		// fired by valueCombo.setText below, and loading does not mark the page changed.
		changed = false;

		DocletTag[] tags = javaClass.getTagsByName(CacheTagHandler.CACHE_TAG);
		// No tag: the checkbox is cleared, the combo is disabled and no status is set.
		if ((tags == null) || (tags.length == 0)) {
			initializing = false;

			// 清空内容
			enableCheck.setSelection(false);
			updateComboEnabled();
			return;
		} else {
			enableCheck.setSelection(true);
			updateComboEnabled();
			// Extra tags are only logged here. buildTagText later passes them through TagFormatter
			// unchanged in order.
			if ((tags != null) && (tags.length > 1)) {
				DatabasePlugin.info(project.getName() + "->" + type.getFullyQualifiedName());//$NON-NLS-1$
				DatabasePlugin.log(Messages4.getString(1686) + ", " + Messages4.getString(1685));//$NON-NLS-1$
				DatabasePlugin.log(CacheTagHandler.CACHE_TAG);
			}
		}

		String[] tagsParameters = tags[0].getParameters();
		// Tag present but without parameters: the checkbox stays selected, and a warning is stored
		// only if the handler has defaults, for getValidationStatus to report.
		if ((tagsParameters == null) || (tagsParameters.length == 0)) {
			if (CacheTagHandler.getInstance().hasDefaults()) {
				this.status = new Status(IStatus.WARNING, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.WARNING,
						Messages4.getString(1830) + " " + CacheTagHandler.CACHE_TAG, null);
			}
			initializing = false;
			return;
		}
		Map<String, String> tagsMap = CacheTagHandler.getInstance().getValues(tagsParameters);

		// Parameters that parse to no entries are handled the same way as no parameters.
		if (tagsMap.isEmpty()) {
			if (CacheTagHandler.getInstance().hasDefaults()) {
				this.status = new Status(IStatus.WARNING, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.WARNING,
						Messages4.getString(1830) + " " + CacheTagHandler.CACHE_TAG, null);
			}
			initializing = false;
			return;
		}

		Boolean v;
		// checkValue has three outcomes. null is logged. false is warned about and, for USAGE_KEY
		// only, resets the combo to DEFAULT_STRATEGY. true copies the value into the combo when
		// the key is USAGE_KEY. Other keys never touch the widgets. Example: a map {USAGE_KEY ->
		// s} where s passes the check leaves s shown in the combo.
		for (Map.Entry<String, String> entry : tagsMap.entrySet()) {
			String k = entry.getKey();
			String v1 = entry.getValue();
			v = CacheTagHandler.getInstance().checkValue(k, v1);
			if (v == null) {
				DatabasePlugin.info(project.getName() + "->" + type.getFullyQualifiedName());//$NON-NLS-1$
				DatabasePlugin.log(Messages4.getString(1687) + ", " + Messages4.getString(1690));//$NON-NLS-1$
				DatabasePlugin.log(CacheTagHandler.CACHE_TAG + "->" + k + "->" + v1);//$NON-NLS-1$
			} else if (!v) {
				DatabasePlugin.info(project.getName() + "->" + type.getFullyQualifiedName());//$NON-NLS-1$
				DatabasePlugin.warn(Messages4.getString(1690) + ", " + Messages4.getString(1691));//$NON-NLS-1$
				DatabasePlugin.warn(CacheTagHandler.CACHE_TAG + "->" + k + "->" + v1);//$NON-NLS-1$/
				
				//标签值错误时使用默认值
				if(k.equals(CacheTagHandler.USAGE_KEY)){
					valueCombo.setText(CacheTagHandler.DEFAULT_STRATEGY);
				}
				
			} else if (CacheTagHandler.USAGE_KEY.equals(k)) {
				valueCombo.setText(v1);
			}
		} // end of for

		updateComboEnabled();
		initializing = false;
	}

	/**
	 * Returns null when the page is read-only or the checkbox is clear. Otherwise every tag after
	 * the first is formatted into buf. formatTag then gets the first tag (null if there is none),
	 * a one-entry map of USAGE_KEY to the combo text, and buf. Example: three matching tags give
	 * newTags of length 2, holding tags[1] and tags[2].
	 */
	public StringBuffer buildTagText(IProject project, IType type, JavaClass javaClass) {
		if (!readOnly && enableCheck.getSelection()) {
			DocletTag[] tags = javaClass.getTagsByName(CacheTagHandler.CACHE_TAG);
			StringBuffer buf = new StringBuffer();
			if (tags != null && tags.length > 1) {
				DocletTag[] newTags = new DocletTag[tags.length - 1];
				System.arraycopy(tags, 1, newTags, 0, tags.length - 1);
				buf = new StringBuffer(TagFormatter.format(newTags));
			}

			Map<String, String> tagMap = new HashMap<String, String>();
			tagMap.put(CacheTagHandler.USAGE_KEY, valueCombo.getText());

			DocletTag firstTags = null;
			if (tags != null && tags.length != 0) {
				firstTags = tags[0];
			}
			return CacheTagHandler.getInstance().formatTag(firstTags, tagMap, buf);
		}
		return null;
	}

	/**
	 * Layout: an outer zero-margin column holds the checkbox, then a Group containing a two-column
	 * row with the label and the combo. This must run before any method that uses enableCheck or
	 * valueCombo.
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
		enableCheck.addSelectionListener(new ComboCheckListener(this));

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
		label.setText(Messages4.getString(1694));
		label.setToolTipText(Messages4.getString(1712));
		label.setFont(parent.getFont());

		valueCombo = new Combo(nameComposite, SWT.READ_ONLY);
		valueCombo.setFont(parent.getFont());
		valueCombo.setEnabled(!readOnly);
		valueCombo.setLayoutData(new GridData());
		valueCombo.setItems(CacheTagHandler.STRATEGIES);
		// The default is set before the ModifyListener is attached, so it sends no change
		// notification.
		valueCombo.setText(CacheTagHandler.DEFAULT_STRATEGY);
		valueCombo.addModifyListener(new ComboTextListener(this));

		// The page starts out unmodified once its widgets are built.
		changed = false;

		return composite;
	}

	/**
	 * Turning read-only on disables both widgets. Turning it off re-enables the checkbox and lets
	 * updateComboEnabled match the combo to it. Called before createControl, it only sets the
	 * flag.
	 */
	public void setReadOnly(boolean flag) {
		if (flag) {
			readOnly = flag;
			if (enableCheck != null) {
				enableCheck.setEnabled(false);
			}
			if (valueCombo != null) {
				valueCombo.setEnabled(false);
			}
		} else {
			readOnly = flag;
			if (enableCheck != null) {
				enableCheck.setEnabled(true);
				updateComboEnabled();
			}
		}
	}

	/**
	 * In read-only mode this does nothing, so the combo stays disabled whatever the checkbox
	 * shows. Otherwise the combo is enabled exactly when the checkbox is selected.
	 */
	final void updateComboEnabled() {
		if (readOnly)
			return;
		if (enableCheck.getSelection()) {
			valueCombo.setEnabled(true);
		} else {
			valueCombo.setEnabled(false);
		}
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isChecked() {
		return enableCheck.getSelection();
	}

	/**
	 * Returns null when the page is read-only or unchecked. Otherwise it returns the warning
	 * stored by the last loadTags, or null if there is none.
	 */
	public IStatus getValidationStatus() {
		if (readOnly || !enableCheck.getSelection()) {
			return null;
		}
		if (status != null) {
			return status;
		}
		return null;
	}

}
