/*
 * Dispatches clicks on the configuration view's toolbar buttons to the matching view operation,
 * identifying the button by comparing the event's widget with the view's button fields. The add,
 * remove, move and export actions act on the first selected tree element and do nothing when the
 * selection is empty. Import and new configuration run regardless of the selection. Add actions
 * resolve their target upward through the EMF container of the selected object.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;

import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ToolbarSelectionListener extends SelectionAdapter {
	final MetaPackageConfigurationControl view;

	ToolbarSelectionListener(MetaPackageConfigurationControl view) {

		this.view = view;
	}

	public void widgetSelected(SelectionEvent event) {
		TreeSelection selection = (TreeSelection) view.treeViewer.getSelection();
		if (event.widget == view.addPackageButton) {
			if (selection.isEmpty())
				return;
			Object obj = selection.getFirstElement();
			MetaPackageConfiguration configuration = null;
			if (obj instanceof MetaPackageConfiguration) {
				configuration = (MetaPackageConfiguration) obj;
			} else if (obj instanceof MetaPackage) {
				// With a package selected, the new package goes into the configuration that
				// contains it, so the button works on either level.
				configuration = (MetaPackageConfiguration) ((MetaPackage) obj)
						.eContainer();
			}
			// Any other selection, such as a package element, yields no configuration and the
			// click is ignored.
			if (configuration != null) {
				view.addPackage(configuration);
			}
		} else if (event.widget == view.addElementButton) {
			if (selection.isEmpty())
				return;
			Object obj = selection.getFirstElement();
			MetaPackage mp = null;
			if (obj instanceof MetaPackage) {
				mp = (MetaPackage) obj;
			} else if (obj instanceof MetaPackageElement) {
				// A selected element resolves to its containing package, so the new element is
				// added as its sibling.
				mp = (MetaPackage) ((MetaPackageElement) obj).eContainer();
			}
			if (mp != null) {
				view.addElement(mp);
			}
		} else if (event.widget == view.removeButton) {
			if (selection.isEmpty())
				return;
			Object obj = selection.getFirstElement();
			view.removeElement(obj);
		} else if (event.widget == view.moveUpButton) {
			if (selection.isEmpty())
				return;
			Object obj = selection.getFirstElement();
			view.moveUp(obj);
		} else if (event.widget == view.moveDownButton) {
			if (selection.isEmpty())
				return;
			Object obj = selection.getFirstElement();
			view.moveDown(obj);
		} else if (event.widget == view.importButton) {
			view.importConfigurations();
		} else if (event.widget == view.exportButton) {
			if (selection.isEmpty())
				return;
			Object obj = selection.getFirstElement();
			view.exportConfiguration((MetaPackageConfiguration) obj);
		} else if (event.widget == view.newConfigurationButton) {
			view.addConfiguration();
		}
	}
}
