// Stand-in for org.eclipse.uml2.uml.edit.providers.PrimitiveTypeItemProvider (UML2 Edit, not served): the
// item provider of a UML PrimitiveType; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class PrimitiveTypeItemProvider extends ElementItemProvider {

	public PrimitiveTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
