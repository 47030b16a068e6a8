/*
 * Builds a titled group holding a VisibilityCombo filled from the given label and value arrays,
 * and uses it to show and set the ElementKind of a collection of VisibilityGroup2 wrappers.
 * initColors shows the kind that all wrappers share, or a gray preference default when they
 * differ. The selection listener added last calls applyColor, which writes the chosen kind to
 * every wrapper only while the combo's foreground is black.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import java.util.Collection;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

class ColorChooserGroup extends Composite {

	private String[] labels;

	private String[] labelValues;

	/**
	 * Selects the preference default that initColors shows: 0 attribute, 1 operation, 2 attribute
	 * background, 3 operation background; any other value shows none.
	 */
	int kind;

	private VisibilityCombo colorCombo;

	// The elements to be affected.
	private Collection items;

	final ModifierDialog page;

	public ColorChooserGroup(ModifierDialog page, Composite parent,
			GridData gridData, int kind, Collection items, String[] labels,
			String[] labelValues) {
		super(parent, SWT.NONE);
		this.page = page;
		this.items = items;
		this.kind = kind;

		setLayoutData(gridData);
		GridLayout gridLayout2 = new GridLayout();
		setLayout(gridLayout2);

		Group colorDialogGroup = new Group(this, SWT.NONE);
		GridData gridData1 = new GridData(GridData.FILL_HORIZONTAL);
		colorDialogGroup.setLayoutData(gridData1);
		colorDialogGroup.setText(ResourceStrings.get(105));
		GridLayout layout = new GridLayout();
		colorDialogGroup.setLayout(layout);

		colorCombo = new VisibilityCombo(colorDialogGroup, SWT.V_SCROLL);
		colorCombo.setItems(labels);
		colorCombo.setValues(labelValues);
		colorCombo.setLayoutData(gridData1);

		// The initial value is set before the selection listener is attached.
		initColors();
		colorCombo.addSelectionListener(new ColorSelectionListener(this));
	}

	private void initColors() {
		// Pick the visibility shown in the widget.
		// If no single value exists for the selected
		// items, show the default value.
		ElementKind singleVisibility = null;
		// Example: kinds A, A, B give A, then A, then a mismatch at B that sets null and stops;
		// with no items it stays null and the default is shown.
		for (Object obj : items) {
			VisibilityGroup2 wrapper = (VisibilityGroup2) obj;
			ElementKind visibility = wrapper.getKind();
			if (singleVisibility == null || singleVisibility.equals(visibility))
				singleVisibility = visibility;
			else {
				singleVisibility = null;
				break;
			}
		}
		if (singleVisibility != null) {
			colorCombo.setValue(singleVisibility.getLabel());

		} else {
			UMLClassDiagramPreference prefSource = (UMLClassDiagramPreference) page
					.getDiagramModel().getPreference();
			switch (kind) {
			case 0:
				colorCombo.setValue(prefSource.getAttributeDefault());
				break;
			case 1:
				colorCombo.setValue(prefSource.getOperationDefault());
				break;
			case 2:
				colorCombo.setValue(prefSource.getAttributeBackgroundDefault());
				break;
			case 3:
				colorCombo.setValue(prefSource.getOperationBackgroundDefault());
				break;
			default:
				break;
			}
			// Gray text marks a shown default rather than a kind common to all wrappers.
			colorCombo.setForeground(ColorConstants.gray);
		}
	}

	final void applyColor() {
		ElementKind onBook = getSelectedColor();
		// Writes to the wrappers only while the foreground is black, not while it is the gray that
		// initColors sets for a mixed or empty selection.
		if (colorCombo.getForeground().equals(ColorConstants.black)) {
			for (Object obj : items) {
				VisibilityGroup2 wrapper = (VisibilityGroup2) obj;
				wrapper.setKind(onBook);
			}
		}
		colorCombo.setTextColor(ColorConstants.black);
	}

	/**
	 * Maps the combo's current text back to an ElementKind by looking it up in
	 * ClassifierDisplayController.kindsByLabel.
	 */
	public ElementKind getSelectedColor() {
		String colorName = colorCombo.getValue();
		return (ElementKind) ClassifierDisplayController.kindsByLabel
				.get(colorName);
	}
}
