/*
 * Lets the configuration tree's cells be edited in place through the JFace cell-modifier protocol,
 * for configurations, packages and package elements alike. getValue reads an item's current text
 * for the single "_configuration" property: the package name for configurations and packages, the
 * pattern for elements. modify compares the edited text with that value, passes real changes to
 * the matching rename method of the owning view and then refreshes that node. Whether editing is
 * allowed follows the view's editable flag, and rejected input is reported through the view with
 * the cell editor's error message.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TreeItem;

class CellModifier implements ICellModifier {
	final MetaPackageConfigurationControl view;

	CellModifier(MetaPackageConfigurationControl view) {

		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object,
	 * java.lang.String)
	 */
	public boolean canModify(Object element, String property) {
		// Either every cell in every column can be edited or none can; only the view's flag
		// decides.
		return view.editable;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object,
	 * java.lang.String)
	 */
	public Object getValue(Object element, String property) {
		// Starts empty so that unknown properties or element types yield "" rather than null,
		// which keeps the String cast and the equals check in modify from failing.
		String name = "";
		if ("_configuration".equals(property)) {
			if (element instanceof MetaPackage) {
				name = ((MetaPackage) element).getPackageName();
			} else if (element instanceof MetaPackageElement) {
				name = ((MetaPackageElement) element).getPattern();
			} else if (element instanceof MetaPackageConfiguration) {
				name = ((MetaPackageConfiguration) element).getPackageName();
			}
		}
		return name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object,
	 * java.lang.String, java.lang.Object)
	 */
	public void modify(Object element, String property, Object value) {
		// The viewer hands modify the TreeItem rather than the model object that getValue
		// receives, so the model is taken from the item's data.
		Object obj = ((TreeItem) element).getData();
		// A null value means the cell editor's validator rejected the input; the error is reported
		// for the item and nothing is renamed.
		if (value == null) {
			if (view.cellEditor != null) {
				String err = view.cellEditor.getErrorMessage();
				view.reportError(obj, err);
			}
			return;
		}
		String old = (String) getValue(obj, property);

		if ("_configuration".equals(property)) {
			String name = (String) value;
			// Unchanged text returns early, so leaving the editor with "model" still typed over
			// "model" triggers neither a rename nor a refresh.
			if (name.equals(old)) {
				return;
			}
			if (obj instanceof MetaPackageConfiguration) {
				MetaPackageConfiguration configuration = (MetaPackageConfiguration) obj;
				view.renameConfiguration(name, configuration);
			} else if (obj instanceof MetaPackage) {
				MetaPackage mp = (MetaPackage) obj;
				view.renamePackage(name, mp);
			} else if (obj instanceof MetaPackageElement) {
				MetaPackageElement me = (MetaPackageElement) obj;
				view.renameElement(name, me);
			}
			// Passing true also updates labels, so the new name shows at once on this node and its
			// children.
			view.treeViewer.refresh(obj, true);
		}
	}
}
