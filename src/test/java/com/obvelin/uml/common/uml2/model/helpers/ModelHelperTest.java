package com.obvelin.uml.common.uml2.model.helpers;

import static org.junit.Assert.assertEquals;

import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;

public class ModelHelperTest {

	/** An owner without a name adds nothing to the qualified name. */
	@Test
	public void unnamedOwnerIsSkipped() {
		assertEquals("Order", ModelHelper.getUMLFullQualifiedName(UMLFactory.eINSTANCE.createPackage()
				.createOwnedClass("Order", false)));
	}
}
