/*
 * Builds a notebook tab holding one label and an editable combo for a classifier's stereotype, and
 * moves that text between the combo, the container and the graph model. create() must run first,
 * since it makes the combo that read(), save() and dispose() use. Each edit of the combo is passed
 * to enableTabs, and the notifier hears of the change only when that returns true. read() fills
 * the combo from the container's stereotype; save() writes the combo text back to the container
 * and, if one was found, to the graph model editor.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.editing.AbstractTabItem;
import com.obvelin.uml.editing.ClassifierEditor;
import com.obvelin.uml.editing.ClassifierHelper;
import com.obvelin.uml.editing.DialogFieldText;
import com.obvelin.uml.editing.EditorContext;
import com.obvelin.uml.editing.ImageIds;
import com.obvelin.uml.editing.ImageRegistry;
import com.obvelin.uml.editing.Messages;
import com.obvelin.uml.editing.Messages3;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class SimpleStereotypeTabItem extends AbstractTabItem {

	private Combo stereotypeCombo;
	private ClassifierEditor builder;

	/**
	 * The same localized label is the tab caption and the value getId() returns.
	 */
	private String tabLabel = Messages.getString(122);

	/**
	 * @param context
	 */
	public SimpleStereotypeTabItem(EditorContext context) {
		super(context);
	}

	public TabItem create(ModelDataHolder holder, final TabFolder tabFolder, final ExtensionTabItemNotifier notifier, boolean readOnly) {
		setReadOnly(readOnly);
		// Cast to the editor type; save() checks it for null before use.
		builder = (ClassifierEditor)ClassifierHelper.getGraphModel(holder);
		// create visual part
		Composite composite = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gd);
		
		final TabItem tbtm = new TabItem(tabFolder, SWT.NONE);
		tbtm.setText(tabLabel);
		tbtm.setControl(composite);
		tbtm.setImage(ImageRegistry.getImage(ImageIds.STEREOTYPE));
		
		
	    Label stereotypeLabel = new Label(composite, SWT.NONE);
	    stereotypeLabel.setText(Messages3.getString(653));
	    stereotypeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Not READ_ONLY, so a stereotype that is not in the list can also be typed.
		stereotypeCombo = new Combo(composite, SWT.NONE);
		stereotypeCombo.setItems(getStereotypeValues());
	    stereotypeCombo.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				if (enableTabs(stereotypeCombo.getText())){
					// The tab passes itself, so the notifier can tell which tab changed.
					notifier.hasChanged(SimpleStereotypeTabItem.this);
				}
			}
	    });
	    GridData data = new GridData(GridData.FILL_HORIZONTAL);
	    stereotypeCombo.setLayoutData(data);
		// Runs once the combo exists; a read-only tab shows the value but blocks edits.
		enableFields();
		return tbtm;
	}

	/* (non-Javadoc)
	 * @see AbstractTabItem#getId()
	 */
	public String getId() {
		return tabLabel;
	}

	private void enableFields() {
		stereotypeCombo.setEnabled(!isReadOnly());
	}

	public void read() {
		DialogFieldText.setFieldValue(stereotypeCombo, getContainerSterotype());
	}

	public void save() {
		setContainerStereotype(stereotypeCombo.getText());
		// The container is always updated, while the graph model is updated only when create()
		// found one.
		if (builder != null) {
			builder.setStereotype(stereotypeCombo.getText());
		}
	}

	public void dispose() {
		stereotypeCombo.dispose();
		// The combo is released before the base class cleans up its own part.
		super.dispose();
	}

}
