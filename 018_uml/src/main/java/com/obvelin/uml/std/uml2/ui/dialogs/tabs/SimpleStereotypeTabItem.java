/*
 * Supplies a single dialog tab holding a label and an editable combo for choosing a stereotype
 * name. create builds the tab, fills the combo from getStereotypeValues and attaches a modify
 * listener that is linked to the notifier. read copies the container stereotype into the combo,
 * and save writes the combo text back to the container and, when present, to the wrapped
 * ClassifierElement. The combo exists only after create, so read, save and dispose depend on
 * create having run first.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.PluginImages;
import com.obvelin.uml.dialogs.ClassifierElement;
import com.obvelin.uml.dialogs.DataHolderUtil;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.StereotypeComboModifyListener;
import com.obvelin.uml.dialogs.StereotypeTabItem;
import com.obvelin.uml.dialogs.StereotypeTabDialog;
import com.obvelin.uml.dialogs.WidgetUtil;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class SimpleStereotypeTabItem extends StereotypeTabItem {
	public Combo stereotypeCombo;
	/**
	 * Classifier taken from the data holder in create; save writes to it only when it is non-null.
	 */
	private ClassifierElement builder;
	/**
	 * Used both as the tab's visible text and as its id.
	 */
	private String tabLabel = com.obvelin.uml.dialogs.Messages.getString(122);

	public SimpleStereotypeTabItem(StereotypeTabDialog tabHost) {
		super(tabHost);
	}

	/**
	 * Create the content
	 */
	public TabItem create(ModelDataHolder holder, TabFolder folder,
			ExtensionTabItemNotifier listener, boolean readOnly) {
		this.setReadOnly(readOnly);
		// The wrapped element is cast to ClassifierElement, so the holder must wrap one or the
		// cast fails.
		this.builder = (ClassifierElement) DataHolderUtil
				.getWrappedElement(holder);
		Composite tabContents = new Composite(folder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		tabContents.setLayout(layout);
		GridData data = new GridData();
		data.horizontalAlignment = SWT.FILL;
		tabContents.setLayoutData(data);
		TabItem generalTab = new TabItem(folder, SWT.NONE);
		generalTab.setText(tabLabel);
		generalTab.setControl(tabContents);
		generalTab.setImage(Images.get(PluginImages.STEREOTYPE_TAB));
		// With the two-column layout above, the label and the combo share one row.
		Label label = new Label(tabContents, SWT.NONE);
		label.setText(MessageBundle.getString(653));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		stereotypeCombo = new Combo(tabContents, SWT.NONE);
		stereotypeCombo.setItems(getStereotypeValues());
		// Each text change is passed to StereotypeComboModifyListener together with the notifier.
		stereotypeCombo.addModifyListener(new StereotypeComboModifyListener(this, listener));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		stereotypeCombo.setLayoutData(gridData);

		// Applied once here: the combo is disabled when the tab is read-only.
		enableFields();
		return generalTab;
	}

	public String getId() {
		return tabLabel;
	}

	private void enableFields() {
		boolean enable = !isReadOnly();
		stereotypeCombo.setEnabled(enable);
	}

	public void read() {
		WidgetUtil.setFieldText(stereotypeCombo, getContainerSterotype());
	}

	public void save() {
		// The same combo text goes to both the container and the classifier.
		setContainerStereotype(stereotypeCombo.getText());
		if (builder != null)
			builder.setStereotype(stereotypeCombo.getText());
	}

	@Override
	public void dispose() {
		// The combo is disposed before the superclass cleanup runs.
		stereotypeCombo.dispose();
		super.dispose();
	}
}
