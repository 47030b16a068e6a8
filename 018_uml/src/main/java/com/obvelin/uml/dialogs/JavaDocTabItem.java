/*
 * Extension tab that edits the JavaDoc of a Java model element in a TagTreeEditor. The calls must
 * come in order: setDocSource before create, because create passes the source to the editor;
 * create before read and save; dispose last. read loads the JavaDoc from the data holder, and save
 * writes the editor's rebuilt content back only if that load succeeded. Editor status changes go
 * to the dialog through a TabStatusListener.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItem;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.JavaModelDataHolder;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AbstractExtensionTabItem;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class JavaDocTabItem extends AbstractExtensionTabItem implements
		ExtensionTabItem {

	/**
	 * The same label text is used as this tab's id and as its visible title.
	 */
	protected String tabId = Labels.getString(54);

	private Composite composite;

	private Image icon = Images.getImage(PluginImages.JAVADOC_ICON);

	private String stereotype;

	private int style;

	private TagTreeEditor editor;

	private ProfileStore docSource;

	private JavaModelDataHolder dataHolder;

	private boolean loaded;

	public JavaDocTabItem(String stereotype, int style) {
		this.stereotype = stereotype;
		this.style = style;
	}

	public String getId() {
		return tabId;
	}

	public TabItem create(ModelDataHolder dataHolder, TabFolder folder,
			ExtensionTabItemNotifier notifier, boolean readOnly) {
		// The holder must be a JavaModelDataHolder, or the cast throws a ClassCastException.
		this.dataHolder = (JavaModelDataHolder) dataHolder;
		setReadOnly(readOnly);
		composite = new Composite(folder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);
		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(tabId);
		item.setControl(composite);
		item.setImage(icon);
		// Uses whatever docSource holds at this point; setting it later does not reach this
		// editor.
		editor = TagTreeEditor.create(docSource, composite, style, false);
		editor.setListener(new TabStatusListener(this, notifier));
		return item;
	}

	public void read() {
		// loaded records whether the editor accepted the stored JavaDoc, and save checks it.
		loaded = editor.loadContent(dataHolder.getJavaDoc());
	}

	public void save() {
		// When loading failed, saving is skipped so content the editor could not read is not
		// overwritten with a rebuilt version.
		if (!loaded) {
			return;
		}
		dataHolder.setJavaDoc(editor.buildContent());
	}

	public String getAssociatedStereotype() {
		return stereotype;
	}

	public void beforeCompletion() {
	}

	public void dispose() {
		composite = null;
		editor = null;
	}

	public void setDocSource(ProfileStore docSource) {
		this.docSource = docSource;
	}
}
