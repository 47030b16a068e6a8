// Stand-in for org.eclipse.uml2.uml.edit.providers.EnumerationItemProvider (UML2 Edit, not served): the
// item provider of a UML Enumeration; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class EnumerationItemProvider extends ElementItemProvider {

	public EnumerationItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
