package com.obvelin.uml.common.uml2.model;

import static org.junit.Assert.assertEquals;

import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;

public class MergedPackageTest {

	/** Destroying a merged package removes the dependency it copied into the model; the member's own one stays. */
	@Test
	public void destroyKeepsTheMembersOwnDependencies() {
		Model model = UMLFactory.eINSTANCE.createModel();
		Package shop = model.createNestedPackage("shop");
		Dependency uses = shop.createDependency(model.createNestedPackage("util"));
		MergedPackage merged = new MergedPackage(shop);

		merged.destroy();

		assertEquals(1, shop.getClientDependencies().size());
		assertEquals(uses, shop.getClientDependencies().get(0));
		assertEquals(2, model.getPackagedElements().size());
	}
}
