/*
 * Checks FeatureParser on plain Ecore objects wrapped in EObjectAdapter. The print string is the
 * value of the given feature, and a null value edits as the empty string. Edit text is checked
 * against the feature's type, an integer for the lower bound.
 */
package com.obvelin.uml.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.junit.Test;

/**
 * The label of a diagram element shows one feature and is edited back into it.
 */
public class FeatureParserTest {

	@Test
	public void labelShowsTheFeatureValue() {
		EClass order = EcoreFactory.eINSTANCE.createEClass();
		order.setName("Order");
		FeatureParser parser = new FeatureParser(EcorePackage.Literals.ENAMED_ELEMENT__NAME);
		assertEquals("Order", parser.getPrintString(new EObjectAdapter(order), 0));
		order.setName(null);
		// The name is null here, yet the edit string is "" rather than null.
		assertEquals("", parser.getEditString(new EObjectAdapter(order), 0));
	}

	@Test
	public void editedTextMustFitTheFeatureType() {
		EReference items = EcoreFactory.eINSTANCE.createEReference();
		FeatureParser parser = new FeatureParser(EcorePackage.Literals.ETYPED_ELEMENT__LOWER_BOUND);
		EObjectAdapter element = new EObjectAdapter(items);
		assertTrue(parser.isValidEditString(element, "2").isOK());
		IParserEditStatus status = parser.isValidEditString(element, "two");
		assertFalse(status.isOK());
		// Text that does not convert to the feature's integer type gives a status that is not OK,
		// with code 1.
		assertEquals(1, status.getCode());
		// The modification command for the same text cannot execute, so the bad value never
		// reaches the model.
		assertFalse(parser.getModificationCommand(items, EcorePackage.Literals.ETYPED_ELEMENT__LOWER_BOUND, "two")
				.canExecute());
	}
}
