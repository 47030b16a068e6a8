/*
 * Gives the configuration tree its text and icons. Configurations and packages show their package
 * name, package elements show their pattern, and each of the three kinds gets its own image from
 * Images. The text matches what CellModifier.getValue returns, so in-place editing starts from the
 * displayed label.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class MetaPackageLabelProvider extends LabelProvider {
	final MetaPackageConfigurationControl view;

	MetaPackageLabelProvider(MetaPackageConfigurationControl view) {

		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
	 */
	@Override
	public String getText(Object element) {
		if (element instanceof MetaPackageConfiguration) {
			return ((MetaPackageConfiguration) element).getPackageName();
		} else if (element instanceof MetaPackage) {
			return ((MetaPackage) element).getPackageName();
		} else if (element instanceof MetaPackageElement) {
			return ((MetaPackageElement) element).getPattern();
		}
		// Other objects fall back to LabelProvider's default, which is the element's toString
		// text.
		return super.getText(element);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
	 */
	@Override
	public Image getImage(Object element) {
		if (element instanceof MetaPackageConfiguration) {
			return Images
					.getImage(Images.IMG_CONFIGURATION);
		} else if (element instanceof MetaPackage) {
			return Images
					.getImage(Images.IMG_PACKAGE);
		} else if (element instanceof MetaPackageElement) {
			return Images.getImage(Images.IMG_ELEMENT);
		}
		// Other objects get LabelProvider's default, which is no image.
		return super.getImage(element);
	}
}
