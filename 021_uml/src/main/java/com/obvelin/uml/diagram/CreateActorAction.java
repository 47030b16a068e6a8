/*
 * Looks up the class of the element to create by name once and caches it in the static
 * PackageActionsProvider.createdElementClassB, so every actor action shares it. The request
 * carries a SimpleFactory for that class, and the command targets the provider's PackageEditModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Creates an actor at getLocation() in the provider's package edit model through a command passed
 * to execute.
 */
public final class CreateActorAction extends ActionItem {
	public final PackageActionsProvider provider;

	public CreateActorAction(PackageActionsProvider provider) {
		super();
		this.provider = provider;
	}

	public ImageDescriptor getImageDescriptor() {
		return DiagramImages.actorIcon;
	}

	public String getLabel() {
		return Messages
		.getString(1484);
	}

	public void perform() {
		CreateRequest request = new CreateRequest();
		Class createdElementClass = PackageActionsProvider.
				createdElementClassB;
		// The field is null only until the first perform loads the class and stores it back into
		// the shared field.
		if (createdElementClass == null) {
			try {
				createdElementClass = PackageActionsProvider.
						createdElementClassB = Class
						.forName("com.obvelin.uml.obf.gqc");
			} catch (ClassNotFoundException ex) {
				// Rethrown as an unchecked error, so perform keeps its signature with no throws
				// clause.
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		request.setFactory(new SimpleFactory(createdElementClass));
		request.setLocation(getLocation());
		Command createCommand = new CreateElementCommand2(request,
				PackageActionsProvider.getEditModel(provider));
		execute(createCommand);
	}
}
