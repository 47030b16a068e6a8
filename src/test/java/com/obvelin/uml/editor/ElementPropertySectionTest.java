/*
 * Puts an Ecore class into an in-memory resource whose resource set has a transactional editing
 * domain, and selects it in a property section. It then runs a rename through the section's
 * command helpers, checking the status and the new name.
 */
package com.obvelin.uml.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class ElementPropertySectionTest {

	/** A property edit runs as a command in the selected element's editing domain and changes the model. */
	@Test
	public void editCommandsChangeTheSelectedElement() {
		ResourceSet resourceSet = new ResourceSetImpl();
		// The mem: URI is never saved. The resource only gives the element a resource set to
		// belong to.
		Resource resource = resourceSet.createResource(URI.createURI("mem:/model.ecore"));
		final EClass element = EcoreFactory.eINSTANCE.createEClass();
		resource.getContents().add(element);
		// The returned domain is not stored. It is bound to the resource set, and that is the link
		// from the selected element to its domain.
		TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(resourceSet);
		// An empty createContents lets the section take input without building any widgets.
		ElementPropertySection section = new ElementPropertySection() {
			public void createContents(Composite parent) {
			}
		};
		section.setInput(null, new StructuredSelection(element));

		ICommand rename = ElementPropertySection.createEditCommand(section, "rename", element, new Runnable() {
			public void run() {
				element.setName("Order");
			}
		});
		CommandResult result = ElementPropertySection.executeEditCommands(section, "rename",
			Collections.singletonList(rename));

		assertTrue(result.getStatus().isOK());
		assertEquals("Order", element.getName());
	}
}
