// Stand-in for org.eclipse.uml2.uml.edit.providers.PackageItemProvider (UML2 Edit, not served): the
// item provider of a UML Package; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class PackageItemProvider extends ElementItemProvider {

	public PackageItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
