/*
 * Dialog with a label tab holding two text fields, display name and role name, followed by the
 * inherited router tab unless the association is new. Callers set the edit model, display name and
 * association type before the tabs are built, because createLabelTab reads all three.
 * applySettings copies the field texts back into displayName and roleName, which callers then read
 * through the getters. It passes on to the router settings only when that tab exists.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.ui.editors.editmodel.AssociationType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Edits an object association's display name and role name alongside the inherited router tab.
 * The fields are labelled with the model's own feature names.
 */
public class LabelEditDialog extends WireRouterDialog {

	/**
	 * True when the association is being given a target (a new one); the router tab is then left
	 * out, since the wire has no route yet.
	 */
	private boolean hasTarget;

	private AssociationLabelEditModel model;
	private String displayName;
	private String roleName;
	private AssociationType associationType;

	private Text displayNameText;
	private Text roleNameText;

	public LabelEditDialog(Shell parent, boolean hasTarget) {
		super(parent);
		this.hasTarget = hasTarget;
	}

	public void setEditModel(AssociationLabelEditModel model) {
		super.setEditModel(model);
		this.model = model;
		// The role name comes from the model here; the display name comes only from
		// setDisplayName.
		roleName = model.getRoleName();
	}

	public void createTabs(TabFolder parent) {
		createLabelTab(parent);
		if (!hasTarget) {
			super.createTabs(parent);
		}
	}

	private void createLabelTab(TabFolder parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginHeight = 5;
		gl.marginWidth = 5;
		composite.setLayout(gl);
		TabItem item = new TabItem(parent, SWT.NONE);
		// setAssociationType must be called before the tabs are built, or this throws
		// NullPointerException.
		item.setText(associationType.getName());
		item.setControl(composite);
		item.setImage(DiagramImages.getImage(DiagramImages.associationIcon));

		// 6 and 42 are feature IDs in the model's EClass; each feature's name becomes its field's
		// label.
		displayNameText = createText(composite, 6, displayName);
		roleNameText = createText(composite, 42, roleName);
	}

	private Text createText(Composite composite, int featureID, String value) {
		Label label = new Label(composite, SWT.NONE);
		label.setText(model.eClass().getEStructuralFeature(featureID).getName());
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.widthHint = 150;
		label.setLayoutData(labelData);
		Text text = new Text(composite, SWT.BORDER | SWT.SINGLE);
		// Null shows as an empty field, since Text.setText rejects null.
		text.setText(value == null ? "" : value);
		GridData textData = new GridData(GridData.FILL_HORIZONTAL);
		textData.widthHint = 250;
		text.setLayoutData(textData);
		// A locked dialog shows the values read-only.
		text.setEditable(!isLocked());
		return text;
	}

	public void applySettings() {
		displayName = displayNameText.getText();
		roleName = roleNameText.getText();
		// Skipped for a new association, whose router tab was never built.
		if (!hasTarget) {
			super.applySettings();
		}
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setAssociationType(AssociationType associationType) {
		this.associationType = associationType;
	}

	public String getRoleName() {
		return roleName;
	}
}
