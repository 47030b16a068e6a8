// Stand-in for org.eclipse.uml2.uml.edit.providers.LiteralStringItemProvider (UML2 Edit, not served): the
// item provider of a UML LiteralString; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class LiteralStringItemProvider extends ElementItemProvider {

	public LiteralStringItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
