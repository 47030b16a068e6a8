/*
 * Round-trips a ProjectDescription holding two CustomRule children through XMI in memory. It saves
 * into a byte array, loads from those bytes into a second, separate resource set, and then checks
 * the name, the child order and each active flag. Both resource sets come from newResourceSet, so
 * saving and loading use the same factory and package registrations.
 */
package com.obvelin.uml.explorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

public class ValidationModelTest {

	/** A project's rule states saved as a .eMDA file read back with their names and states. */
	@Test
	public void ruleStatesSurviveSaveAndLoad() throws Exception {
		ProjectDescription description = ModelFactory.INSTANCE.createItem();
		description.setName("shop");
		description.getChildren().add(rule("NoCycles", true));
		description.getChildren().add(rule("NamedClasses", false));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Saving goes to the stream, so the URI only serves to pick the XMI factory by its "eMDA"
		// extension.
		Resource saved = newResourceSet().createResource(URI.createURI("shop/.eMDA"));
		saved.getContents().add(description);
		saved.save(out, Collections.EMPTY_MAP);

		Resource loaded = newResourceSet().createResource(URI.createURI("shop/.eMDA"));
		loaded.load(new ByteArrayInputStream(out.toByteArray()), Collections.EMPTY_MAP);
		ProjectDescription read = (ProjectDescription) loaded.getContents().get(0);
		assertEquals("shop", read.getName());
		assertEquals(2, read.getChildren().size());
		CustomRule first = (CustomRule) read.getChildren().get(0);
		CustomRule second = (CustomRule) read.getChildren().get(1);
		assertEquals("NoCycles", first.getName());
		assertTrue(first.isActive());
		assertEquals("NamedClasses", second.getName());
		assertFalse(second.isActive());
	}

	private static CustomRule rule(String name, boolean active) {
		CustomRule rule = ModelFactory.INSTANCE.createNamedElement();
		rule.setName(name);
		rule.setActive(active);
		return rule;
	}

	private static ResourceSet newResourceSet() {
		ResourceSet set = new ResourceSetImpl();
		// Without this mapping createResource finds no factory and returns null; without the
		// package registration the loader cannot resolve the namespace URI written into the XMI.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("eMDA", new XMIResourceFactoryImpl());
		set.getPackageRegistry().put(ValidationPackageApi.NS_URI, ValidationPackageApi.eINSTANCE);
		return set;
	}
}
