package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.Activatable;
import com.obvelin.uml.diagram.ProjectModelFacade;

/**
 * The edition's model resource provider: it is active while the project model manager is
 * initialized, and activating it initializes the manager so projects get their models loaded.
 */
public class ModelProviderImpl implements Activatable {

	public boolean isActive() {
		return ProjectModelFacade.delegate.isInitialized();
	}

	public void activate() {
		ProjectModelFacade.delegate.setInitialized(true);
	}
}
