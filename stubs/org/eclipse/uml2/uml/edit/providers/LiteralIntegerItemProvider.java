// Stand-in for org.eclipse.uml2.uml.edit.providers.LiteralIntegerItemProvider (UML2 Edit, not served): the
// item provider of a UML LiteralInteger; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class LiteralIntegerItemProvider extends ElementItemProvider {

	public LiteralIntegerItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
