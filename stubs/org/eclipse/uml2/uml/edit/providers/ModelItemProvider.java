// Stand-in for org.eclipse.uml2.uml.edit.providers.ModelItemProvider (UML2 Edit, not served): the
// item provider of a UML Model; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class ModelItemProvider extends ElementItemProvider {

	public ModelItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
