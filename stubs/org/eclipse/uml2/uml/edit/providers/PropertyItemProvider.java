// Stand-in for org.eclipse.uml2.uml.edit.providers.PropertyItemProvider (UML2 Edit, not served): the
// item provider of a UML Property; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class PropertyItemProvider extends ElementItemProvider {

	public PropertyItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
