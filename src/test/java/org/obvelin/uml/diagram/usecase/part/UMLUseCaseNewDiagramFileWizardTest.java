/*
 * Checks that UMLUseCaseNewDiagramFileWizard builds a diagram for an existing model. Each test
 * saves a model with a plain resource set and loads it again into a GMF editing domain. It passes
 * the model file, page, model and domain to the wizard and finishes it. After closing the opened
 * editor, it reads the saved shop.ucs back to check the views. One test covers nodes and include
 * edges; the other covers the direction of an association edge.
 */
package org.obvelin.uml.diagram.usecase.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;

@RunWith(InHost.class)
public class UMLUseCaseNewDiagramFileWizardTest {

	/**
	 * Initializing a diagram file on an existing model (the Initialize Use Case Diagram File job) saves a .ucs
	 * named after the model, holding a node for each actor and use case and an edge for each include, and
	 * opens it.
	 */
	@Test
	public void diagramInitializedOnAModelShowsItsActorsUseCasesAndIncludes() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("initialize");
		project.create(null);
		project.open(null);
		URI modelURI = URI.createPlatformResourceURI("/initialize/shop.uml", true);
		// The model is written with a plain resource set; the wizard later gets a separate copy
		// loaded through the editing domain.
		Resource resource = new ResourceSetImpl().createResource(modelURI);
		Model model = UMLFactory.eINSTANCE.createModel();
		model.createPackagedElement("Customer", UMLPackage.Literals.ACTOR);
		UseCase order = (UseCase) model.createPackagedElement("Order", UMLPackage.Literals.USE_CASE);
		// Pay is created inline as the addition; the include named pays is owned by Order.
		order.createInclude("pays", (UseCase) model.createPackagedElement("Pay", UMLPackage.Literals.USE_CASE));
		resource.getContents().add(model);
		resource.save(null);

		TransactionalEditingDomain domain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		// The wizard works on this loaded copy and domain, not on the model object saved above.
		Model loaded = (Model) domain.getResourceSet().getResource(modelURI, true).getContents().get(0);
		IFile modelFile = project.getFile("shop.uml");
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// The model file, the page and a selection of that file are passed along with the loaded
		// model and its domain.
		UMLUseCaseNewDiagramFileWizard wizard = new UMLUseCaseNewDiagramFileWizard(modelFile, page,
				new StructuredSelection(modelFile), loaded, domain);
		WizardDialog dialog = new WizardDialog(page.getWorkbenchWindow().getShell(), wizard);
		// Pages must exist before performFinish.
		dialog.create();
		assertTrue(wizard.performFinish());
		dialog.close();

		assertTrue(page.getActiveEditor() instanceof UMLUseCaseDiagramEditor);
		page.closeEditor(page.getActiveEditor(), false);
		// The diagram file is expected under the model's name with the .ucs extension.
		Diagram diagram = (Diagram) new ResourceSetImpl().getResource(
				URI.createPlatformResourceURI("/initialize/shop.ucs", true), true).getContents().get(0);
		// Only top-level views are visited; edges are kept in getEdges, not getChildren.
		Set names = new HashSet();
		for (Object child : diagram.getChildren()) {
			names.add(((NamedElement) ((View) child).getElement()).getName());
		}
		// Three distinct names: one node each for Customer, Order and Pay.
		assertEquals(3, names.size());
		assertTrue(names.contains("Customer") && names.contains("Order") && names.contains("Pay"));
		// The include is the model's only relationship, so it is taken as edge 0.
		Edge include = (Edge) diagram.getEdges().get(0);
		assertEquals("pays", ((Include) include.getElement()).getName());
		// Source is the including use case (Order), target the added one (Pay).
		assertEquals("Order", ((NamedElement) include.getSource().getElement()).getName());
		assertEquals("Pay", ((NamedElement) include.getTarget().getElement()).getName());
	}

	/**
	 * An association made as the association tool makes it (the target's end first, then the source's)
	 * between an actor and a use case gets an edge from the actor to the use case.
	 */
	@Test
	public void diagramInitializedOnAModelShowsAnActorUseCaseAssociation() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("initializeAssociation");
		project.create(null);
		project.open(null);
		URI modelURI = URI.createPlatformResourceURI("/initializeAssociation/shop.uml", true);
		Resource resource = new ResourceSetImpl().createResource(modelURI);
		Model model = UMLFactory.eINSTANCE.createModel();
		Actor customer = (Actor) model.createPackagedElement("Customer", UMLPackage.Literals.ACTOR);
		UseCase order = (UseCase) model.createPackagedElement("Order", UMLPackage.Literals.USE_CASE);
		// The association's ends are owned by the association itself.
		Association orders = (Association) model.createPackagedElement("orders", UMLPackage.Literals.ASSOCIATION);
		// The first end is typed by Order and the second by Customer, the order the association
		// tool uses.
		orders.createOwnedEnd(null, order);
		orders.createOwnedEnd(null, customer);
		resource.getContents().add(model);
		resource.save(null);

		TransactionalEditingDomain domain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		Model loaded = (Model) domain.getResourceSet().getResource(modelURI, true).getContents().get(0);
		IFile modelFile = project.getFile("shop.uml");
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		UMLUseCaseNewDiagramFileWizard wizard = new UMLUseCaseNewDiagramFileWizard(modelFile, page,
				new StructuredSelection(modelFile), loaded, domain);
		WizardDialog dialog = new WizardDialog(page.getWorkbenchWindow().getShell(), wizard);
		dialog.create();
		assertTrue(wizard.performFinish());
		dialog.close();
		// The editor is closed without saving; the wizard has already written shop.ucs.
		page.closeEditor(page.getActiveEditor(), false);

		Diagram diagram = (Diagram) new ResourceSetImpl().getResource(
				URI.createPlatformResourceURI("/initializeAssociation/shop.ucs", true), true).getContents().get(0);
		// Exactly one edge: the association.
		assertEquals(1, diagram.getEdges().size());
		Edge association = (Edge) diagram.getEdges().get(0);
		assertEquals("orders", ((Association) association.getElement()).getName());
		// Although Order's end was created first, the edge must run from Customer to Order.
		assertEquals("Customer", ((NamedElement) association.getSource().getElement()).getName());
		assertEquals("Order", ((NamedElement) association.getTarget().getElement()).getName());
	}
}
