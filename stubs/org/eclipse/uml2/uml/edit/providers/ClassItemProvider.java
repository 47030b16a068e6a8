// Stand-in for org.eclipse.uml2.uml.edit.providers.ClassItemProvider (UML2 Edit, not served): the
// item provider of a UML Class; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class ClassItemProvider extends ElementItemProvider {

	public ClassItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
