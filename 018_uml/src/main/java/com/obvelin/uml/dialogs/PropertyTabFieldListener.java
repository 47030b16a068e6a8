package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.PropertyTabItem;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;

/**
 * Field change and button handler of the property tab.
 */
public class PropertyTabFieldListener implements IDialogFieldListener, IStringButtonAdapter {

	final PropertyTabItem item;

	/**
	 * Reached only through the two-argument constructor, which ignores its second argument.
	 */
	private PropertyTabFieldListener(PropertyTabItem propertyTabItem) {
		item = propertyTabItem;
	}

	/**
	 * Each branch handles one field; the first matching branch handles the event.
	 */
	public void dialogFieldChanged(DialogField field) {
		if (field == item.nameField || field == item.valueField) {
			item.canPerformCompletion();
			item.notifier.hasChanged(item);
			return;
		}

		if (field == item.typeField) {
			item.canPerformCompletion();
			item.notifier.hasChanged(item);

			// A type change clears the value, since the old value may not fit the new type.
			WidgetUtil.setFieldText(item.valueField, "");
			return;
		}

		if (field == item.accessorVisibilityField) {
			// Events with no selected visibility are ignored, with no completion check and no
			// change notice.
			if (item.getSelectedVisibility(item.accessorVisibilityField) != null) {
				item.canPerformCompletion();
				item.notifier.hasChanged(item);
			}
			return;
		}

		if (field == item.useAccessorsField) {
			// Accessor visibility is editable only outside interfaces and while accessors are
			// used.
			item.accessorVisibilityField.setEnabled(!item.isInInterface && item.useAccessorsField.isSelected());
			if (item.isInEnum) {
				// Must be read only
				item.readOnlyField.setEnabled(false);
				item.readOnlyField.setSelection(true);
			} else {
				item.readOnlyField.setEnabled(item.useAccessorsField.isSelected() && !item.isReadOnly());
			}
			return;
		}

		// if dimension is changed, we need that impact also on type.
		if (field == item.dimensionField) {
			// The type field text goes through the array-type handling again, so the element type
			// is kept with the new dimensions.
			String type = item.typeField.getText();
			item.manageArrayType(type);

			WidgetUtil.setFieldText(item.valueField, "");

			return;
		}

		if (field == item.modifiersField) {
			if (item.isInInterface) {
				if (item.modifiersField.isSelected(item.STATIC_IDX)) {
					// Static, use final instead of abstract, no accessors,
					// editable value
					item.modifiersField.setSelection(item.FINAL_IDX, true);
					item.modifiersField.setSelection(item.ABSTRACT_IDX, false);
					item.useAccessorsField.setSelection(false);
					item.valueField.setEnabled(true);
				} else {
					// abstract, use accessors, no value
					item.modifiersField.setSelection(item.FINAL_IDX, false);
					item.modifiersField.setSelection(item.ABSTRACT_IDX, true);
					item.useAccessorsField.setSelection(true);
					item.readOnlyField.setEnabled(item.useAccessorsField.isSelected() && !item.isReadOnly());
					item.valueField.setEnabled(!true);
				}
			}
			// Final forces read only and disables the read-only box, as does being in an enum.
			if (item.modifiersField.isSelected(item.FINAL_IDX)) {
				item.readOnlyField.setSelection(true);
			}
			item.readOnlyField.setEnabled(!item.modifiersField.isSelected(item.FINAL_IDX) && !item.isInEnum);
			item.canPerformCompletion();
			item.notifier.hasChanged(item);
		}
	}

	/**
	 * Browse buttons: the type chooser for the type field, a default-value reset for the value
	 * field.
	 */
	public void changeControlPressed(DialogField field) {
		// Class type selection
		if (field == item.typeField) {
			IType type = item.chooseType();
			if (type != null) {
				item.manageArrayType(type.getFullyQualifiedName());
			}
			// Reset the value for the new type
			WidgetUtil.setFieldText(item.valueField, "");
		} else if (field == item.valueField) {
			item.resetDefaultValue();
			item.canPerformCompletion();
			item.notifier.hasChanged(item);
		}
	}

	public PropertyTabFieldListener(PropertyTabItem propertyTabItem, PropertyTabFieldListener propertyTabFieldListener) {
		this(propertyTabItem);
	}
}
