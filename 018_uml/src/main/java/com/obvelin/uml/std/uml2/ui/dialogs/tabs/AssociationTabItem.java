/*
 * Extends the multiple-stereotype tab with a label field and two fields naming the association's
 * source and target classes. createContent adds these three rows before delegating, so they come
 * ahead of the inherited content in the same container. initFields fills them from the owning
 * association dialog and shows simple type names. enableFields allows editing the label and
 * stereotypes only when the dialog reports both ends as flagged, and it disables the two class
 * fields on every call. getLabel and getStereotypes expose the current widget values.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.dialogs.AssociationDialog;
import com.obvelin.uml.dialogs.AssociationTabTextListener;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.StereotypeSupport;
import com.obvelin.uml.dialogs.WidgetUtil;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.Signature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class AssociationTabItem extends MultipleStereotypeTabItem {

	private Text fFirstClassText;
	private Text fSecondClassText;
	private Text fLabelText;

	public AssociationTabItem(AssociationDialog container, SchemaEditModel model,
			EClass eClass) {
		super(container, model, eClass, null);
		// Assigned after super(...) so this text replaces any label value the base constructor
		// left.
		tabLabel = MessageBundle.getString(54);
	}

	public String getLabel() {
		return fLabelText.getText();
	}

	public Map getStereotypes() {
		// Converts the composite's stereotype entries into a value map using StereotypeSupport.
		return StereotypeSupport.toValueMap(stereotypeComposite.getStereotypes());
	}

	@Override
	protected void addListeners(ExtensionTabItemNotifier tabNotifier) {
		// The label listener is attached before the inherited listeners are registered.
		fLabelText
				.addModifyListener(new AssociationTabTextListener(this,
						tabNotifier));
		super.addListeners(tabNotifier);
	}

	@Override
	protected void createContent(Composite container,
			ExtensionTabItemNotifier tabNotifier) {
		GridData gridData;
		// creating and adding a text widget
		Label label = new Label(container, SWT.NONE);
		label.setText(MessageBundle.getString(57));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fLabelText = new Text(container, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		fLabelText.setLayoutData(gridData);
		label = new Label(container, SWT.NONE);
		label.setText(MessageBundle.getString(55));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fFirstClassText = new Text(container, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 200;
		fFirstClassText.setLayoutData(gridData);
		label = new Label(container, SWT.NONE);
		label.setText(MessageBundle.getString(56));
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fSecondClassText = new Text(container, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		fSecondClassText.setLayoutData(gridData);
		super.createContent(container, tabNotifier);
	}

	@Override
	protected void enableFields() {
		super.enableFields();
		AssociationDialog dialog = getContainer();
		// Example: a flagged source with an unflagged target gives false, which disables both the
		// label and the stereotype composite.
		boolean enabled = dialog.getSourceFlagged()
				&& dialog.getTargetFlagged();
		fLabelText.setEnabled(enabled);
		fFirstClassText.setEnabled(false);
		fSecondClassText.setEnabled(false);
		// Runs after super.enableFields, so this rule decides the composite's final state.
		stereotypeComposite.setEnabled(enabled);
	}

	private AssociationDialog getContainer() {
		// The cast holds because the constructor only accepts an AssociationDialog as container.
		return (AssociationDialog) container;
	}

	@Override
	protected void initFields() {
		super.initFields();
		AssociationDialog dialog = getContainer();
		String value = dialog.getSourceName();
		if (value != null) {
			// Signature.getSimpleName reduces a qualified name such as java.util.List to List.
			WidgetUtil.setText(fFirstClassText, Signature.getSimpleName(value));
		}
		value = dialog.getTargetName();
		if (value != null) {
			WidgetUtil.setText(fSecondClassText, Signature.getSimpleName(value));
		}
		value = dialog.getAssociationName();
		if (value != null) {
			WidgetUtil.setText(fLabelText, value);
		}
	}
}
