// Stand-in for org.eclipse.uml2.uml.edit.providers.InterfaceItemProvider (UML2 Edit, not served): the
// item provider of a UML Interface; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class InterfaceItemProvider extends ElementItemProvider {

	public InterfaceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
