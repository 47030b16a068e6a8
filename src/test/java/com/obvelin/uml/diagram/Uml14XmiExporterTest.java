/*
 * Builds a small UML2 model in memory: a model named shop with a class Item that owns an attribute
 * price. It exports the model through Uml14XmiExporter to a temporary file. It then parses the
 * file with a DOM parser and checks the three names.
 */
package com.obvelin.uml.diagram;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class Uml14XmiExporterTest {

	/**
	 * Behind the exporter's licence check (isEnable), the UML 1.4 (XMI 1.1) export writes the UML2
	 * model's package and class to the file.
	 */
	@Test
	public void umlModelIsWrittenAsUml14Xmi() throws Exception {
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("shop");
		model.createOwnedClass("Item", false).createOwnedAttribute("price", null);
		// The memory URI resource is never saved; only the exporter writes to disk.
		Resource resource = new XMIResourceImpl(URI.createURI("memory:/shop.uml"));
		resource.getContents().add(model);
		File file = File.createTempFile("shop", ".uml");

		new Uml14XmiExporter().execute(resource, new Path(file.getAbsolutePath()), new NullProgressMonitor());

		Document xmi = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		// If no UML:Model element is written, item(0) is null and the next line fails with a
		// NullPointerException rather than an assertion error.
		Element pkg = (Element) xmi.getElementsByTagName("UML:Model").item(0);
		assertEquals("shop", pkg.getAttribute("name"));
		// getElementsByTagName searches all descendants, so the class need not be a direct child
		// of the model element.
		Element cls = (Element) pkg.getElementsByTagName("UML:Class").item(0);
		assertEquals("Item", cls.getAttribute("name"));
		assertEquals("price", ((Element) cls.getElementsByTagName("UML:Attribute").item(0)).getAttribute("name"));
	}
}
