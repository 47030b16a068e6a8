// Stand-in for org.eclipse.uml2.uml.edit.providers.LiteralUnlimitedNaturalItemProvider (UML2 Edit, not served): the
// item provider of a UML LiteralUnlimitedNatural; labels and icon as in ElementItemProvider.
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.common.notify.AdapterFactory;

public class LiteralUnlimitedNaturalItemProvider extends ElementItemProvider {

	public LiteralUnlimitedNaturalItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
