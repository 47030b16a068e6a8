/*
 * Shows an association's label and the names of its two ends, on top of the stereotype editing
 * that MultipleStereotypeTabItem provides. createContent adds three label/text rows and then lets
 * the superclass add its own content; initFields fills them from the AssociationEditDialog
 * container. The end-name fields stay disabled, and the label and stereotype editors are enabled
 * only when both source and target are fixed. getLabel and getStereotypes read the live widget
 * state rather than the model.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.editing.AccessorUtil;
import com.obvelin.uml.editing.AssociationEditDialog;
import com.obvelin.uml.editing.DialogFieldText;
import com.obvelin.uml.editing.Messages3;
import com.obvelin.uml.editing.StereotypeUtils;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class AssociationTabItem extends MultipleStereotypeTabItem {

	private Text fFirstClassText;

	private Text fSecondClassText;

	private Text fLabelText;

	public AssociationTabItem(AssociationEditDialog container,
			SchemaEditModel model, EClass element) {
		super(container, model, element, null);
		// Assigned after the superclass constructor has returned, replacing the inherited label
		// field's value.
		this.tabLabel = Messages3.getMessage(54);
	}

	@Override
	public String getLabel() {
		// Returns the current widget text, so calling it before createContent throws
		// NullPointerException.
		return fLabelText.getText();
	}

	@Override
	public Map getStereotypes() {
		// Converts the composite's stereotype list into a map through StereotypeUtils.
		return StereotypeUtils.toStereotypeMap(stereotypeComposite
				.getStereotypes());
	}

	@Override
	public void addListeners(final ExtensionTabItemNotifier notifier) {
		// Only the label field gets a listener of its own; super.addListeners then attaches the
		// inherited ones.
		fLabelText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				notifier.hasChanged(AssociationTabItem.this);
			}
		});
		super.addListeners(notifier);
	}

	@Override
	public void createContent(Composite inner,
			ExtensionTabItemNotifier notifier) {
		Label label = new Label(inner, SWT.NONE);
		label.setText(Messages3.getMessage(57));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fLabelText = new Text(inner, SWT.SINGLE | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		fLabelText.setLayoutData(gd);
		label = new Label(inner, SWT.NONE);
		label.setText(Messages3.getMessage(55));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fFirstClassText = new Text(inner, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 200;
		fFirstClassText.setLayoutData(gd);
		label = new Label(inner, SWT.NONE);
		label.setText(Messages3.getMessage(56));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fSecondClassText = new Text(inner, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fSecondClassText.setLayoutData(gd);
		// Called last, so the superclass widgets are placed after these three rows in the grid.
		super.createContent(inner, notifier);
	}

	@Override
	public void enableFields() {
		super.enableFields();
		final AssociationEditDialog container = getContainer();
		// Example: source fixed but target not gives false, disabling the label field and the
		// stereotype composite.
		boolean enable = container.isSourceFixed()
				&& container.isTargetFixed();
		fLabelText.setEnabled(enable);
		fFirstClassText.setEnabled(false);
		fSecondClassText.setEnabled(false);
		// Runs after super.enableFields, so this setting wins over whatever the superclass chose
		// for the composite.
		stereotypeComposite.setEnabled(enable);
	}

	private AssociationEditDialog getContainer() {
		return (AssociationEditDialog) this.container;
	}

	public void initFields() {
		// The superclass fields are filled before the end names and label below.
		super.initFields();

		final AssociationEditDialog container = getContainer();
		String name = container.getSourceEndName();
		if (name != null) {
			// End names are shown through AccessorUtil.getDisplayName, not as the raw names
			// returned by the container.
			DialogFieldText.setText(fFirstClassText, AccessorUtil
					.getDisplayName(name));
		}
		name = container.getTargetEndName();
		if (name != null) {
			DialogFieldText.setText(fSecondClassText, AccessorUtil
					.getDisplayName(name));
		}
		name = container.getAssociationName();
		if (name != null) {
			DialogFieldText.setText(fLabelText, name);
		}
	}
}
