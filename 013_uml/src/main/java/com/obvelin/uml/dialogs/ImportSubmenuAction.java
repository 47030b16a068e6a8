/*
 * Submenu that, when filled, adds five import entries sharing the import icon; each entry holds
 * this submenu and reaches the diagram contributor through its contributor field.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Menu;

class ImportSubmenuAction extends AbstractSubmenuAction {
	final DiagramContextMenuContributor contributor;

	ImportSubmenuAction(DiagramContextMenuContributor contributor, String label, ImageDescriptor icon) {
		super(label, icon);
		this.contributor = contributor;
	}

	@Override
	public void fillMenu(Menu menu) {
		// Entries are added in this order: referenced class, data type, data type reference,
		// enumeration reference, then enumeration.
		addAction(menu, new ImportReferencedClassAction(this, Messages
				.getString(552),
				Images.importIcon));
		addAction(menu, new ImportDataTypeAction(this, Messages
				.getString(553), Images.importIcon));
		addAction(menu, new ImportDataTypeReferenceAction(this, Messages
				.getString(554), Images.importIcon));
		addAction(menu, new ImportEnumerationReferenceAction(this, Messages
				.getString(1367), Images.importIcon));
		addAction(menu, new ImportEnumerationAction(this, Messages
				.getString(555),
				Images.importIcon));
	}
}
