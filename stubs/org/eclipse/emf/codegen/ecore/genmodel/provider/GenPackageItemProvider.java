// Stand-in for org.eclipse.emf.codegen.ecore.genmodel.provider.GenPackageItemProvider (the EMF
// GenModel edit plug-in, not served): the item provider of a GenPackage.
package org.eclipse.emf.codegen.ecore.genmodel.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class GenPackageItemProvider extends ItemProviderAdapter {

	public GenPackageItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
