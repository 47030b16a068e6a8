/*
 * Builds an SWT tab with a name text field and an editable stereotype combo for a component, bound
 * to ComponentEditModel. create() builds a two-column grid, wires listeners that mirror the name
 * into the holder's tagged values and report stereotype changes accepted by enableTabs, and then
 * loads the model through initFields. beforeCompletion copies both widget values back to the
 * model. Completion is blocked only by an empty name, and read/save exchange the stereotype text
 * with the container.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.editing.AbstractTabItem;
import com.obvelin.uml.editing.DialogFieldText;
import com.obvelin.uml.editing.EditorContext;
import com.obvelin.uml.editing.ImageIds;
import com.obvelin.uml.editing.ImageRegistry;
import com.obvelin.uml.editing.Messages;
import com.obvelin.uml.editing.Messages3;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;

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
import org.eclipse.swt.widgets.Text;

public class ComponentTabItem extends AbstractTabItem {
	/**
	 * Used both as the caption and as the getId result; ArtifactTabItem reads the same message
	 * number.
	 */
	private String tabLabel = Messages.getMessage(122);

	private Text nameText;
	private Combo stereotypeCombo;

	public ComponentTabItem(EditorContext editorContext) {
		super(editorContext);
	}

	public TabItem create(final ModelDataHolder holder,
			final TabFolder tabFolder, final ExtensionTabItemNotifier notifier,
			boolean forRendering) {
		// Set before any widget is built, because the editable and enabled states below read
		// isReadOnly.
		setReadOnly(forRendering);
		Composite base = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		base.setLayout(layout);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		base.setLayoutData(data);
		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(tabLabel);
		item.setControl(base);
		item.setImage(ImageRegistry.getImage(ImageIds.TAB));
		Label stereotypeLabel = new Label(base, SWT.NONE);
		stereotypeLabel.setText(Messages3.getMessage(848));
		stereotypeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText = new Text(base, SWT.SINGLE | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		nameText.setLayoutData(gd);
		nameText.setEditable(!isReadOnly());
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				// Overwritten on every keystroke, so the holder always carries the latest name.
				holder.getTaggedValues().put("profile.object.name", nameText //$NON-NLS-1$
						.getText());

				notifier.hasChanged(ComponentTabItem.this);
			}

		});
		nameText.setFocus();

		Label label = new Label(base, SWT.NONE);
		label.setText(Messages3.getMessage(847));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		stereotypeCombo = new Combo(base, SWT.NONE);
		// The combo offers getStereotypeValues as choices but, being SWT.NONE, also accepts typed
		// text.
		stereotypeCombo.setItems(getStereotypeValues());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		stereotypeCombo.setLayoutData(gd);
		stereotypeCombo.setEnabled(!isReadOnly());
		stereotypeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Changes that enableTabs rejects are not reported to the notifier.
				if (enableTabs(stereotypeCombo.getText())) {
					notifier.hasChanged(ComponentTabItem.this);
				}
			}

		});

		// Fills widgets created above, so it has to stay after them.
		initFields();

		return item;
	}

	public String getId() {
		return this.tabLabel;
	}

	private void initFields() {
		ComponentEditModel data = (ComponentEditModel) getModel();
		String name = data.getName();
		// A null name or stereotype leaves the matching widget empty.
		if (name != null) {
			DialogFieldText.setText(nameText, name);
		}
		String stereotype = data.getStereotype();
		if (stereotype != null) {
			DialogFieldText.setText(stereotypeCombo, stereotype);
		}
	}

	public void beforeCompletion() {
		ComponentEditModel data = (ComponentEditModel) getModel();
		data.setName(nameText.getText());
		// Stored untrimmed, even though the completion check trims the name.
		data.setStereotype(stereotypeCombo.getText());
	}

	public void checkPerformCompletion() {
		String name = nameText.getText().trim();

		// Only the name is required here; a blank stereotype passes. A name of "   " trims to ""
		// and sets error 968.
		if (name.equals("")) { //$NON-NLS-1$
			setErrorStatus(Messages3.getMessage(968));
		} else {
			super.checkPerformCompletion();
		}
	}

	public void read() {
		DialogFieldText.setText(stereotypeCombo, getContainerSterotype());
	}

	public void save() {
		setContainerStereotype(stereotypeCombo.getText());
	}

	/**
	 * Child widgets go before the superclass dispose; both fields must already exist or this
	 * throws.
	 */
	public void dispose() {
		nameText.dispose();
		stereotypeCombo.dispose();
		super.dispose();
	}

}
