// Stand-in for org.eclipse.emf.codegen.ecore.genmodel.provider.GenModelItemProviderAdapterFactory
// (the EMF GenModel edit plug-in, not served): makes the item provider of GenPackages.
package org.eclipse.emf.codegen.ecore.genmodel.provider;

import org.eclipse.emf.codegen.ecore.genmodel.util.GenModelAdapterFactory;
import org.eclipse.emf.common.notify.Adapter;

public class GenModelItemProviderAdapterFactory extends GenModelAdapterFactory {

	protected GenPackageItemProvider genPackageItemProvider;

	public Adapter createGenPackageAdapter() {
		if (genPackageItemProvider == null) {
			genPackageItemProvider = new GenPackageItemProvider(this);
		}
		return genPackageItemProvider;
	}
}
