// Stand-in for org.eclipse.uml2.uml.edit.providers.LiteralNullItemProvider (UML2 Edit, not served): the
// item provider of a UML LiteralNull; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class LiteralNullItemProvider extends ElementItemProvider {

	public LiteralNullItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
