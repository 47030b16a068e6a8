package com.obvelin.uml.ui.editors.editmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.obvelin.host.InHost;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InHost.class)
public class EditmodelPackageTest {

	/**
	 * A saved class diagram is read back with the classes it shows, each under the diagram (the
	 * diagram's elements are its contents: written as references, a reopened diagram lost them).
	 */
	@Test
	public void savedDiagramIsReadBackWithItsClasses() throws Exception {
		ClassDiagramEditModel diagram = EditmodelFactory.defaultFactory.createClassDiagramEditModel();
		ClassEditModel order = EditmodelFactory.defaultFactory.createClassEditModel();
		order.setComment("shop/Order");
		diagram.getChildEditModels().add(order);
		Resource saved = new XMIResourceImpl(URI.createURI("orders.ucd"));
		saved.getContents().add(diagram);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		saved.save(out, null);

		ResourceSetImpl resources = new ResourceSetImpl();
		resources.getPackageRegistry().put(EditmodelPackage.eNS_URI, EditmodelPackage.eINSTANCE);
		Resource read = new XMIResourceImpl(URI.createURI("orders.ucd"));
		resources.getResources().add(read);
		read.load(new ByteArrayInputStream(out.toByteArray()), null);
		ClassDiagramEditModel reopened = (ClassDiagramEditModel) read.getContents().get(0);
		assertEquals(1, reopened.getChildEditModels().size());
		ClassEditModel shown = (ClassEditModel) reopened.getChildEditModels().get(0);
		assertEquals("shop/Order", shown.getQualifiedName());
		assertSame(reopened, shown.getParent());
	}

	/** An association end not yet on a diagram takes its multiplicity text without failing. */
	@Test
	public void detachedAssociationEndTakesItsMultiplicityText() {
		AssociationEndEditModel end = EditmodelFactory.defaultFactory.createAssociationEndEditModel();
		end.setRoleName("0..*");
		assertNull(end.getEndLabel());
	}
}
