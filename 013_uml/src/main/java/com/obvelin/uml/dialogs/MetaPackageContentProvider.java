/*
 * Supplies the tree structure of the package configuration view. A collection given as input
 * expands to its members, a configuration to the view's configuration children and a package to
 * the view's package children. Any other element, such as a package element, returns null
 * children. getParent returns null for every element.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.TreeContentProvider;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;

import java.util.Collection;

class MetaPackageContentProvider extends AbstractTreeContentProvider {
	final MetaPackageConfigurationControl view;

	MetaPackageContentProvider(MetaPackageConfigurationControl view) {

		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang
	 * .Object)
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof Collection) {
			// For example, a list of configurations set as viewer input becomes the top-level
			// nodes.
			return ((Collection) parentElement).toArray();
		} else if (parentElement instanceof MetaPackageConfiguration) {
			MetaPackageConfiguration configuration = (MetaPackageConfiguration) parentElement;
			return view.getConfigurationChildren(configuration).toArray();
		} else if (parentElement instanceof MetaPackage) {
			MetaPackage mp = (MetaPackage) parentElement;
			return view.getPackageChildren(mp).toArray();
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object
	 * )
	 */
	public Object getParent(Object element) {
		return null;
	}
}
