/*
 * Builds an SWT tab for an artifact: a name text field and an editable stereotype combo, with
 * values moved between these widgets and ArtifactEditModel. create() lays out a two-column grid,
 * attaches the modify listeners and then calls initFields to copy the model's name and stereotype
 * into the widgets. Name edits are copied into the holder's tagged values and reported to the
 * notifier, while stereotype edits are reported only when enableTabs accepts the text.
 * beforeCompletion writes both widget values back to the model, checkPerformCompletion rejects
 * blank input, and read/save exchange the stereotype with the container.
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
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;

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

public class ArtifactTabItem extends AbstractTabItem {
	/**
	 * Serves as both the tab caption and the id from getId; ComponentTabItem reads the same
	 * message number, so both tabs report the same id.
	 */
	private String tabLabel = Messages.getMessage(122);

	/**
	 * Created in create; initFields, beforeCompletion, the completion check and dispose all
	 * dereference these two fields, so calling any of them before create throws
	 * NullPointerException.
	 */
	private Text nameText;
	private Combo stereotypeCombo;

	public ArtifactTabItem(EditorContext editorContext) {
		super(editorContext);
	}

	public String getId() {
		return this.tabLabel;
	}

	public TabItem create(final ModelDataHolder holder,
			final TabFolder tabFolder, final ExtensionTabItemNotifier notifier,
			boolean forRendering) {
		// Must come first, because the setEditable and setEnabled calls below read isReadOnly.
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
		// In read-only mode the name stays selectable but not editable, whereas the combo below is
		// disabled outright.
		nameText.setEditable(!isReadOnly());
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {

				// Runs on every change, so the tagged value always holds the current text rather
				// than the value at dialog close.
				holder.getTaggedValues().put("profile.object.name", nameText //$NON-NLS-1$
						.getText());

				notifier.hasChanged(ArtifactTabItem.this);
			}

		});
		nameText.setFocus();

		Label label = new Label(base, SWT.NONE);
		label.setText(Messages3.getMessage(847));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		stereotypeCombo = new Combo(base, SWT.NONE);
		// The SWT.NONE style leaves the combo editable, so the user may type a stereotype that is
		// not among these items.
		stereotypeCombo.setItems(getStereotypeValues());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		stereotypeCombo.setLayoutData(gd);
		stereotypeCombo.setEnabled(!isReadOnly());
		stereotypeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The notifier is called only when enableTabs returns true for the typed text;
				// other edits change the combo silently.
				if (enableTabs(stereotypeCombo.getText())) {
					notifier.hasChanged(ArtifactTabItem.this);
				}
			}

		});

		// Must follow widget creation, since initFields writes into nameText and stereotypeCombo.
		initFields();

		return item;
	}

	private void initFields() {
		ArtifactEditModel data = (ArtifactEditModel) getModel();
		String name = data.getName();
		// A null model value leaves the field empty.
		if (name != null) {
			DialogFieldText.setText(nameText, name);
		}
		String stereotype = data.getStereotype();
		if (stereotype != null) {
			DialogFieldText.setText(stereotypeCombo, stereotype);
		}
	}

	public void beforeCompletion() {
		ArtifactEditModel data = (ArtifactEditModel) getModel();
		// Copies the text untrimmed, unlike the trimmed check in checkPerformCompletion.
		data.setName(nameText.getText());
		data.setStereotype(stereotypeCombo.getText());
	}

	public void checkPerformCompletion() {
		String name = nameText.getText().trim();

		String stereotype = stereotypeCombo.getText().trim();

		// Both values are trimmed first, so a name "Lib" with a stereotype of "  " still fails and
		// sets error 967.
		if (name.equals("") || stereotype.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
			setErrorStatus(Messages3.getMessage(967));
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
	 * The two widgets are disposed before the superclass cleanup runs.
	 */
	public void dispose() {
		nameText.dispose();
		stereotypeCombo.dispose();
		super.dispose();
	}
}
