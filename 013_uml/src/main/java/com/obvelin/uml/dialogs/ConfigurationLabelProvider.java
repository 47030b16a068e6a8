/*
 * Gives each node of the configuration tree its text and icon. Configurations and meta packages
 * show their package name, elements show their pattern, and each of the three kinds maps to its
 * own image from Images.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

final class ConfigurationLabelProvider extends LabelProvider {
	final ConfigurationTestDialog dialog;

	ConfigurationLabelProvider(final ConfigurationTestDialog dialog1) {
		this.dialog = dialog1;
	}

	@Override
	public String getText(Object element) {
		if (element instanceof MetaPackageConfiguration) {
			return ((MetaPackageConfiguration) element).getPackageName();
		}
		if (element instanceof MetaPackage) {
			return ((MetaPackage) element).getPackageName();
		}
		if (element instanceof MetaPackageElement) {
			return ((MetaPackageElement) element).getPattern();
		}
		// Objects of any other type fall back to the LabelProvider default text; getImage below
		// does the same for images.
		return super.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof MetaPackageConfiguration) {
			return Images.getImage(Images.IMG_CONFIGURATION);
		}
		if (element instanceof MetaPackage) {
			return Images.getImage(Images.IMG_META_PACKAGE);
		}
		if (element instanceof MetaPackageElement) {
			return Images.getImage(Images.IMG_PACKAGE);
		}
		return super.getImage(element);
	}
}
