/*
 * Builds a two-column dialog tab for editing a node. It holds a name field, a server-type combo, a
 * stereotype combo and an instance-level checkbox. The widgets start from the node's edit model
 * and from the holder's tagged values, where the server type is kept under the key
 * "j2ee.server.type". beforeCompletion copies widget contents into the model. save stores the
 * resolved server type in the tagged values and the stereotype in the container. Change listeners
 * on the name, type and stereotype widgets report edits through the notifier.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.PluginImages;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.dialogs.J2eeServerConfigurations;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.NodeDialog;
import com.obvelin.uml.dialogs.NodeModifyListener;
import com.obvelin.uml.dialogs.NodeNameModifyListener;
import com.obvelin.uml.dialogs.NodeSelectionListener;
import com.obvelin.uml.dialogs.NodeStereotypeModifyListener;
import com.obvelin.uml.dialogs.StereotypeTabItem;
import com.obvelin.uml.dialogs.WidgetUtil;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class NodeTabItem extends StereotypeTabItem {
	public Text nameText;

	private Combo typeCombo;

	public Button instanceLevelButton;

	public Combo stereotypeCombo;
	private String tabLabel = Messages.getString(122);
	/**
	 * Taken from the holder in create. initFields reads the server-type key from it and save
	 * writes or removes that key.
	 */
	public Properties taggedValues;

	public NodeTabItem(NodeDialog dialog) {
		super(dialog);
	}

	public TabItem create(ModelDataHolder holder, TabFolder parent,
			ExtensionTabItemNotifier notifier, boolean readonly) {
		setReadOnly(readonly);
		// Must be set before initFields runs at the end of create, since it reads taggedValues.
		taggedValues = holder.getTaggedValues();
		Composite comp = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		comp.setLayout(layout);

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		comp.setLayoutData(data);

		TabItem item = new TabItem(parent, SWT.NONE);
		item.setText(tabLabel);
		item.setControl(comp);

		item.setImage(Images.get(PluginImages.TAB_ICON));

		Label nameLabel = new Label(comp, SWT.NONE);
		nameLabel.setText(MessageBundle.getString(848));
		nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		nameText = new Text(comp, SWT.SINGLE | SWT.BORDER);
		GridData nameTextGD = new GridData(GridData.FILL_HORIZONTAL);
		nameTextGD.widthHint = 200;
		nameText.setLayoutData(nameTextGD);
		nameText.setEditable(!isReadOnly());
		nameText.addModifyListener(new NodeNameModifyListener(this, notifier));
		// The name field takes initial focus.
		nameText.setFocus();

		Label typeLabel = new Label(comp, SWT.NONE);
		typeLabel.setText(MessageBundle.getString(849));
		typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		typeCombo = new Combo(comp, SWT.NONE);
		GridData typeComboGD = new GridData(GridData.FILL_HORIZONTAL);
		typeComboGD.widthHint = 200;
		typeCombo.setLayoutData(typeComboGD);
		typeCombo.setEnabled(!isReadOnly());
		// Offers the known server names, but the combo is editable, so any text can be typed.
		typeCombo.setItems(J2eeServerConfigurations.getServerNames());
		typeCombo.addModifyListener(new NodeModifyListener(this, notifier));
		typeCombo
				.addSelectionListener(new NodeSelectionListener(this, notifier));

		Label stereotypeLabel = new Label(comp, SWT.NONE);
		stereotypeLabel.setText(MessageBundle.getString(847));
		stereotypeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		stereotypeCombo = new Combo(comp, SWT.NONE);
		stereotypeCombo.setItems(getStereotypeValues());
		GridData stereotypeComboGD = new GridData(
				GridData.FILL_HORIZONTAL);
		stereotypeComboGD.widthHint = 200;
		stereotypeCombo.setLayoutData(stereotypeComboGD);
		stereotypeCombo.setEnabled(!isReadOnly());
		stereotypeCombo.addModifyListener(new NodeStereotypeModifyListener(
				this, notifier));

		Label instancedLabel = new Label(comp, SWT.NONE);
		instancedLabel.setText(MessageBundle.getString(854));
		instancedLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		instanceLevelButton = new Button(comp, SWT.CHECK);
		GridData instanceLevelButtonGD = new GridData(
				GridData.FILL_HORIZONTAL);
		instanceLevelButton.setLayoutData(instanceLevelButtonGD);
		instanceLevelButton.setEnabled(!isReadOnly());
		// Runs only after every widget exists, because it writes to all four.
		initFields();

		return item;
	}

	public String getId() {
		return tabLabel;
	}

	/**
	 * Assumes getModel() is a NodeEditModel; any other model throws ClassCastException.
	 */
	private void initFields() {
		NodeEditModel model = (NodeEditModel) getModel();
		String name = model.getName();
		if (name != null) {
			WidgetUtil.setValue(nameText, name);
		}
		String typeName = null;
		// The type shown is resolved in order. A stored id that matches a launch configuration
		// shows that configuration's name. Otherwise the model's own type name is used, and if
		// both are null the combo is left untouched.
		String id = taggedValues.get("j2ee.server.type"); //$NON-NLS-1$
		if (id != null) {
			ILaunchConfiguration config = J2eeServerConfigurations
					.findLaunchConfiguration(id);
			if (config != null) {
				typeName = config.getName();
			}
		}
		if (typeName == null) {
			typeName = model.getTypeName();
		}
		if (typeName != null) {
			WidgetUtil.setValue(typeCombo, typeName);
		}
		// The checkbox mirrors the model's visible flag, and beforeCompletion writes it back the
		// same way.
		instanceLevelButton.setSelection(model.isVisible());
		String stereotype = model.getStereotype();
		if (stereotype != null) {
			WidgetUtil.setValue(stereotypeCombo, stereotype);
		}
	}

	/**
	 * Copies widget text into the model unconditionally. The type combo's text is stored through
	 * setDescription4.
	 */
	public void beforeCompletion() {
		NodeEditModel model = (NodeEditModel) getModel();
		model.setName(nameText.getText());
		model.setDescription4(typeCombo.getText());
		model.setVisible(instanceLevelButton.getSelection());
		model.setStereotype(stereotypeCombo.getText());
	}

	protected void checkPerformCompletion() {
		String name = nameText.getText().trim();
		String typeName = typeCombo.getText().trim();
		// Both fields are trimmed before the check. A name of "  " with an empty type gives the
		// error, while a non-blank name or type defers to the base check.
		if (name.equals("") && typeName.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
			setErrorStatus(MessageBundle.getString(947));
		} else {
			super.checkPerformCompletion();
		}
	}

	/**
	 * Only the stereotype combo is refreshed from the container; the other widgets keep their
	 * values.
	 */
	public void read() {
		WidgetUtil.setValue(stereotypeCombo, getContainerSterotype());
	}

	public void save() {
		// The combo text is looked up as a configuration id. If one is found, its name is stored;
		// if not, the key is removed so no earlier server type remains.
		ILaunchConfiguration config = J2eeServerConfigurations
				.findLaunchConfiguration(typeCombo.getText());
		if (config != null) {
			taggedValues.put("j2ee.server.type", config.getName()); //$NON-NLS-1$
		} else {
			taggedValues.remove("j2ee.server.type"); //$NON-NLS-1$
		}
		setContainerStereotype(stereotypeCombo.getText());
	}

	/**
	 * Disposes the four tab widgets before the base class cleans up.
	 */
	public void dispose() {
		nameText.dispose();
		stereotypeCombo.dispose();
		typeCombo.dispose();
		instanceLevelButton.dispose();
		super.dispose();
	}
}
