/*
 * Builds a UML2 model in memory, exports it through ModelExporter to a temporary file, then reads
 * that file back with a separate EMF resource set and checks that the package and class names came
 * through.
 */
package com.obvelin.uml.emf;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class ModelExporterTest {

	/**
	 * Behind the exporter's licence check (isEnable), the EMF (XMI 2.0) export writes the UML2
	 * model as an .ecore file holding its package and class.
	 */
	@Test
	public void umlModelIsWrittenAsEcorePackage() throws Exception {
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("shop");
		model.createOwnedClass("Item", false);
		Resource resource = new XMIResourceImpl(URI.createURI("memory:/shop.uml"));
		resource.getContents().add(model);
		File file = File.createTempFile("shop", ".ecore");

		new ModelExporter().execute(resource, new Path(file.getAbsolutePath()), new NullProgressMonitor());

		// A fresh ResourceSetImpl with demand load on reads the file independently of the
		// exporter; the first root is cast to EPackage, so a root of another type fails with
		// ClassCastException rather than with an assertion.
		Resource written = new ResourceSetImpl().getResource(URI.createFileURI(file.getAbsolutePath()), true);
		EPackage pkg = (EPackage) written.getContents().get(0);
		assertEquals("shop", pkg.getName());
		assertEquals("Item", ((EClass) pkg.getEClassifiers().get(0)).getName());
	}
}
