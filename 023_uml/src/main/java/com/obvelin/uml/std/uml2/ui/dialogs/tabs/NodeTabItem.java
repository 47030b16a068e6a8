/*
 * Builds the dialog tab for a node, with a name field, a server-type combo, a stereotype combo and
 * an instance-level checkbox, and copies their values into and out of a NodeEditModel and the
 * holder's tagged values. create builds all the widgets and then calls initFields, which fills
 * them from the model, preferring the server-type tag when it resolves to a launch configuration.
 * Edits reach the model in beforeCompletion. save stores the resolved server type as a tag and the
 * stereotype on the container, and read refreshes only the stereotype combo. Most widget changes
 * call the notifier so the dialog can revalidate.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.editing.AbstractTabItem;
import com.obvelin.uml.editing.DialogFieldText;
import com.obvelin.uml.editing.EditorContext;
import com.obvelin.uml.editing.ImageIds;
import com.obvelin.uml.editing.ImageRegistry;
import com.obvelin.uml.editing.Messages;
import com.obvelin.uml.editing.Messages3;
import com.obvelin.uml.editing.ServerTypes;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * This class create the Tab for the Node.
 */
public class NodeTabItem extends AbstractTabItem {

	private Text nameText;

	private Combo typeCombo;

	private Button instanceLevelButton;

	private Combo stereotypeCombo;

	private String tabLabel = Messages.getString(122);

	/**
	 * Taken from the holder in create; the name listener and save write into this same object
	 * instead of a local copy.
	 */
	private Properties taggedValues;

	/**
	 * @param parent
	 */
	public NodeTabItem(EditorContext parent) {
		super(parent);
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.std.external.profile.ExtensionTabItem#create(com.obvelin.uml.std.external.profile.ModelDataHolder, org.eclipse.swt.widgets.TabFolder, com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier, boolean)
	 */
	public TabItem create(ModelDataHolder holder, TabFolder folder,
			ExtensionTabItemNotifier notifier, boolean isReadOnly) {
		setReadOnly(isReadOnly);
		taggedValues = holder.getTaggedValues();
		Composite composite = new Composite(folder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);
		// create a Tab Item
		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(tabLabel);
		item.setControl(composite);
		item.setImage(ImageRegistry.getImage(ImageIds.STEREOTYPE));
		
		Label name = new Label(composite, SWT.NONE);
		name.setText(Messages3.getString(848));
		name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.widthHint = 200;
		nameText.setLayoutData(labelData);
		nameText.setEditable(!isReadOnly());
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Typing a non-empty name ticks the instance-level box, and clearing the name
				// leaves the box as it is. Each keystroke also stores the name tag right away,
				// without waiting for save.
				if (!nameText.getText().equals("")) { //$NON-NLS-1$
					instanceLevelButton.setSelection(true);
				}
				taggedValues.put("profile.object.name", nameText.getText());
				notifier.hasChanged(NodeTabItem.this);
			}

		});
		nameText.setFocus();
		
		Label server = new Label(composite, SWT.NONE);
		server.setText(Messages3.getString(849));
		server.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		typeCombo = new Combo(composite, SWT.NONE);
		GridData serverData = new GridData(GridData.FILL_HORIZONTAL);
		serverData.widthHint = 200;
		typeCombo.setLayoutData(serverData);
		typeCombo.setEnabled(!isReadOnly());
		// The combo is created without READ_ONLY, so free text outside the server-type names can
		// be typed. save treats such text separately.
		typeCombo.setItems(ServerTypes.getNames());
		typeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				notifier.hasChanged(NodeTabItem.this);
			}
		});
		// Picking from the list and editing the text both notify, so either path triggers
		// revalidation.
		typeCombo.addSelectionListener(new SelectionAdapter() {

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				notifier.hasChanged(NodeTabItem.this);
			}
		
		});

		Label s = new Label(composite, SWT.NONE);
		s.setText(Messages3.getString(847));
		s.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		stereotypeCombo = new Combo(composite, SWT.NONE);
		String[] stereotypes = getStereotypeValues();
		stereotypeCombo.setItems(stereotypes);
		GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
		gd3.widthHint = 200;
		stereotypeCombo.setLayoutData(gd3);
		stereotypeCombo.setEnabled(!isReadOnly());
		stereotypeCombo.addModifyListener(new ModifyListener() {

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
			 */
			public void modifyText(ModifyEvent e) {
				// A stereotype edit notifies only when enableTabs accepts the new text.
				if (enableTabs(stereotypeCombo.getText())) {
					notifier.hasChanged(NodeTabItem.this);
				}
			}
		});
		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages3.getString(854));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		instanceLevelButton = new Button(composite, SWT.CHECK);
		GridData gdd = new GridData(GridData.FILL_HORIZONTAL);
		instanceLevelButton.setLayoutData(gdd);
		instanceLevelButton.setEnabled(!isReadOnly());
		// initFields must come last, because it fills all four widgets, which exist only from this
		// point on.
		initFields();
		return item;
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.std.external.profile.ExtensionTabItem#getId()
	 */
	public String getId() {
		return tabLabel;
	}

	private void initFields() {
		// The model is cast to NodeEditModel, so this tab works only with node edit models.
		NodeEditModel model = (NodeEditModel) getModel();
		String name = model.getName();
		if (name != null)
			DialogFieldText.setValue(nameText, name);
		String value = null;
		// The type shown is the name of the launch configuration resolved from the server-type
		// tag. If the tag is missing or resolves to nothing, the model's own type is used instead,
		// and if that is also null the combo is left unset.
		String type = taggedValues.get("j2ee.server.type");
		if (type != null) {			
			ILaunchConfiguration config = ServerTypes.getConfiguration(type);
			if (config != null) {
				value = config.getName();
			}
		}
		if (value == null) {
			value = model.getType();
		}
		if (value != null)
			DialogFieldText.setValue(typeCombo, value);
		instanceLevelButton.setSelection(model.isInstanceLevel());
		
		value = model.getStereotype();
		if (value != null)
			DialogFieldText.setValue(stereotypeCombo, value);
	}

	/**
	 * The raw widget text is copied into the model, so a typed type that matches no configuration
	 * still becomes the model's type.
	 */
	public void beforeCompletion() {
		NodeEditModel model = (NodeEditModel) getModel();
		model.setName( nameText.getText());
		model.setType(typeCombo.getText());
		model.setInstanceLevel(instanceLevelButton.getSelection());
		model.setStereotype(stereotypeCombo.getText());
	}
	
	public void checkPerformCompletion() {
		String name = nameText.getText().trim();
		String type = typeCombo.getText().trim();
		// Only an entry with both a blank name and a blank type is rejected. A name of "  " with
		// an empty type fails, while the name "n" with an empty type passes.
		if (name.equals("") && type.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
			setErrorStatus(Messages3.getString(947));
			return;
		}
		super.checkPerformCompletion();
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.std.external.profile.ExtensionTabItem#read()
	 */
	public void read() {
		// Only the stereotype is reloaded from the container; the name, type and instance-level
		// widgets keep their current contents.
		DialogFieldText.setValue(stereotypeCombo, getContainerSterotype());
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.std.external.profile.ExtensionTabItem#save()
	 */
	public void save() {
		// The tag is kept only when the typed text resolves to a launch configuration, and it then
		// holds that configuration's name. Any other text removes the tag.
		ILaunchConfiguration config = ServerTypes.getConfiguration(typeCombo.getText());
		if (config != null) {
			taggedValues.put("j2ee.server.type", config.getName());
			
		} else {
			taggedValues.remove("j2ee.server.type");
		}
		setContainerStereotype(stereotypeCombo.getText());
	}

	/**
	 * The four widgets are disposed before the superclass does its own cleanup.
	 */
	public void dispose() {
		nameText.dispose();
		stereotypeCombo.dispose();
		typeCombo.dispose();
		instanceLevelButton.dispose();
		super.dispose();
	}
}
