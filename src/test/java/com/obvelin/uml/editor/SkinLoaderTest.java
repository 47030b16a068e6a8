/*
 * Writes a small skin model to a temporary .skin file as XMI and loads it with SkinLoader into a
 * fresh preference store. It then checks that the look's routing style comes out as a line-style
 * preference.
 */
package com.obvelin.uml.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.Routing;
import org.eclipse.gmf.runtime.notation.RoutingStyle;
import org.eclipse.jface.preference.PreferenceStore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.obvelin.uml.explorer.Identifiable;
import com.obvelin.uml.explorer.ModelElement;
import com.obvelin.uml.explorer.SkinFactory;

public class SkinLoaderTest {
	/**
	 * TemporaryFolder deletes Shop.skin and its folder after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Importing a .skin file puts each look's styles into the preference store under its type. */
	@Test
	public void importedSkinSetsTheStylesOfItsLooks() throws Exception {
		// Mapping the skin extension in the global registry makes createResource give an XMI
		// resource for .skin URIs. The mapping stays for later tests.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("skin", new XMIResourceFactoryImpl());
		ModelElement definition = SkinFactory.eINSTANCE.createSkinElement();
		Identifiable look = SkinFactory.eINSTANCE.createSkinObject();
		look.setName("Association");
		RoutingStyle routing = NotationFactory.eINSTANCE.createRoutingStyle();
		routing.setRouting(Routing.RECTILINEAR_LITERAL);
		look.getChildren().add(routing);
		definition.getChildren().add(look);
		File file = new File(folder.getRoot(), "Shop.skin");
		Resource resource = new ResourceSetImpl().createResource(URI.createFileURI(file.getAbsolutePath()));
		resource.getContents().add(definition);
		resource.save(Collections.EMPTY_MAP);

		PreferenceStore store = new PreferenceStore();
		// loadSkinFile reports success with true.
		assertTrue(SkinLoader.loadSkinFile(store, file.getAbsolutePath()));
		// The expected key starts with the look's name, Association, and the stored value is the
		// rectilinear literal.
		assertEquals(Routing.RECTILINEAR_LITERAL.getLiteral(), store.getString("AssociationConnectors.lineStyle"));
	}
}
