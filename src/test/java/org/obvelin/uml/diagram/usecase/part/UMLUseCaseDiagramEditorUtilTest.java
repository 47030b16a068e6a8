/*
 * Checks that createDiagramAndModel saves a model beside the .ucs file that can take an actor
 * created through the registered use case element type. The test loads that model into a GMF
 * editing domain and runs a create command and then the element type's configure command, both
 * through the global operation history. It then saves and reloads the model in a fresh resource
 * set to check the actor's name. Configuring must follow creating, because the configure request
 * is built on the element the create request produced.
 */
package org.obvelin.uml.diagram.usecase.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Model;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.obvelin.host.InHost;
import com.obvelin.uml.usecase.CreateNamedElementCommand;
import com.obvelin.uml.usecase.SetActorNameCommand;
import com.obvelin.uml.usecase.UseCaseElementTypes;

@RunWith(InHost.class)
public class UMLUseCaseDiagramEditorUtilTest {

	/**
	 * The new-diagram job saves a UML model beside the .ucs file; an actor created and named through the
	 * registered use-case element type is saved into it and read back.
	 */
	@Test
	public void createdModelTakesANamedActorAndReloads() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("usecases");
		project.create(null);
		project.open(null);
		URI modelURI = URI.createPlatformResourceURI("/usecases/shop.uml", true);
		// The job writes both files; only the .ucs file's existence is checked directly, the model
		// by loading it below.
		UMLUseCaseDiagramEditorUtil.createDiagramAndModel(URI.createPlatformResourceURI("/usecases/shop.ucs", true),
				modelURI, new NullProgressMonitor());
		assertTrue(project.getFile("shop.ucs").exists());

		// A GMF editing domain runs the commands below as transactions on its own resource set.
		TransactionalEditingDomain domain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		Resource model = domain.getResourceSet().getResource(modelURI, true);
		// The request puts the new element in the root Model with element type ACTOR.
		CreateElementRequest create = new CreateElementRequest(domain, (Model) model.getContents().get(0),
				UseCaseElementTypes.ACTOR);
		// Executed through the global operation history with no progress monitor or adapter.
		OperationHistoryFactory.getOperationHistory().execute(new CreateNamedElementCommand(create), null, null);
		// getNewElement returns the actor made by the command above, so this must run after it.
		ConfigureRequest configure = new ConfigureRequest(domain, create.getNewElement(), UseCaseElementTypes.ACTOR);
		// The name goes in as a request parameter under NAME_KEY.
		configure.setParameter(SetActorNameCommand.NAME_KEY, "Customer");
		// The element type's edit command for a configure request is what applies the name.
		OperationHistoryFactory.getOperationHistory().execute(UseCaseElementTypes.ACTOR.getEditCommand(configure),
				null, null);
		model.save(null);

		// A new plain resource set reads the saved file, so the name must have reached disk.
		Model reloaded = (Model) new ResourceSetImpl().getResource(modelURI, true).getContents().get(0);
		assertEquals("Customer", ((Actor) reloaded.getPackagedElements().get(0)).getName());
	}
}
