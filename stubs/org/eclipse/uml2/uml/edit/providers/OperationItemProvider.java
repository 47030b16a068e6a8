// Stand-in for org.eclipse.uml2.uml.edit.providers.OperationItemProvider (UML2 Edit, not served): the
// item provider of a UML Operation; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class OperationItemProvider extends ElementItemProvider {

	public OperationItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
