// Stand-in for org.eclipse.uml2.uml.edit.providers.ParameterItemProvider (UML2 Edit, not served): the
// item provider of a UML Parameter; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class ParameterItemProvider extends ElementItemProvider {

	public ParameterItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
