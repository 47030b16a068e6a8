// Stand-in for org.eclipse.uml2.uml.edit.providers.LiteralBooleanItemProvider (UML2 Edit, not served): the
// item provider of a UML LiteralBoolean; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class LiteralBooleanItemProvider extends ElementItemProvider {

	public LiteralBooleanItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
