/*
 * Builds a dialog tab with a name text field and a stereotype combo in a two-column grid, fills
 * both from an artifact edit model, and writes them back when the dialog completes. create must
 * run before any other method that touches the widgets, because only create builds the widgets
 * that initFields, beforeCompletion, read, save and dispose use. Modify listeners on both widgets
 * pass edits to the tab notifier. checkPerformCompletion blocks completion with an error status
 * while either field is blank after trimming.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.dialogs.PluginImages;
import com.obvelin.uml.dialogs.ArtifactNameListener;
import com.obvelin.uml.dialogs.ArtifactStereotypeListener;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.StereotypeTabItem;
import com.obvelin.uml.dialogs.StereotypeTabDialog;
import com.obvelin.uml.dialogs.WidgetUtil;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class ArtifactTabItem extends StereotypeTabItem {
	public Text nameText;

	public Combo stereotypeCombo;
	/**
	 * Serves both as the visible tab text and as the identifier returned by getId.
	 */
	private String tabLabel = Messages.getString(122);

	public ArtifactTabItem(StereotypeTabDialog container) {
		super(container);
	}

	public String getId() {
		return tabLabel;
	}

	public TabItem create(ModelDataHolder model, TabFolder tabFolder,
			ExtensionTabItemNotifier tabNotifier, boolean readOnly) {
		// Read-only state is stored first because the editability of both widgets below is derived
		// from it.
		setReadOnly(readOnly);
		// creating a composite containing widgets of this tab item
		Composite container = new Composite(tabFolder, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		container.setLayout(layout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		container.setLayoutData(gridData);
		// creating a tab item
		TabItem item = new TabItem(tabFolder, SWT.NONE);
		item.setText(tabLabel);
		item.setControl(container);
		item.setImage(Images.getImage(PluginImages.TAB_ICON));
		// creating text widgets
		Label label = new Label(container, SWT.NONE);
		label.setText(MessageBundle.getString(848));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText = new Text(container, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		nameText.setLayoutData(gridData);
		nameText.setEditable(!isReadOnly());
		nameText.addModifyListener(new ArtifactNameListener(this, model,
				tabNotifier));
		nameText.setFocus();
		// creating combo widget
		label = new Label(container, SWT.NONE);
		label.setText(MessageBundle.getString(847));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		stereotypeCombo = new Combo(container, SWT.NONE);
		// The choices come from the base class. Because the combo has no READ_ONLY style, typed
		// free text is also accepted.
		stereotypeCombo.setItems(getStereotypeValues());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		stereotypeCombo.setLayoutData(gridData);
		// In read-only mode the combo is disabled outright, whereas the name text is only made
		// non-editable.
		stereotypeCombo.setEnabled(!isReadOnly());
		stereotypeCombo.addModifyListener(new ArtifactStereotypeListener(this,
				tabNotifier));
		// initializing widget fields
		initFields();
		return item;
	}

	private void initFields() {
		// filling the name widget from the model
		ArtifactEditModel editModel = (ArtifactEditModel) getModel();
		String tmp = editModel.getFileName();
		// A null model value leaves the freshly created widget empty.
		if (tmp != null) {
			WidgetUtil.setText(nameText, tmp);
		}
		// filling the stereotype widget from the model
		tmp = editModel.getPath2();
		if (tmp != null) {
			WidgetUtil.setText(stereotypeCombo, tmp);
		}
	}

	@Override
	public void beforeCompletion() {
		ArtifactEditModel editModel = (ArtifactEditModel) getModel();
		// Copies the raw, untrimmed widget text into the model. The combo text is stored through
		// setPath.
		editModel.setFileName(nameText.getText());
		editModel.setPath(stereotypeCombo.getText());
	}

	@Override
	protected void checkPerformCompletion() {
		String name = nameText.getText().trim();
		String stereotype = stereotypeCombo.getText().trim();
		// Example: a name of "  " trims to empty and raises the error even when a stereotype is
		// chosen. The inherited checks run only when both values are non-blank.
		if (name.equals("") || stereotype.equals("")) {
			setErrorStatus(MessageBundle.getString(967));
		} else {
			super.checkPerformCompletion();
		}
	}

	public void read() {
		// read and save exchange the stereotype with the container dialog rather than with the
		// edit model.
		WidgetUtil.setText(stereotypeCombo, getContainerSterotype());
	}

	public void save() {
		setContainerStereotype(stereotypeCombo.getText());
	}

	@Override
	public void dispose() {
		// The tab's own widgets are disposed before the base class releases its state.
		nameText.dispose();
		stereotypeCombo.dispose();
		super.dispose();
	}
}
