/*
 * Stand-in for org.eclipse.gmf.runtime.emf.ui.properties.providers.GenericEMFPropertiesProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.ui.properties.providers;

import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.properties.ICompositePropertySource;
import org.eclipse.gmf.runtime.common.ui.services.properties.IPropertiesProvider;

/**
 * Gives the property sources of model elements; this base gives none.
 */
public class GenericEMFPropertiesProvider extends AbstractProvider implements IPropertiesProvider {

	public boolean provides(IOperation operation) {
		return false;
	}

	public ICompositePropertySource getPropertySource(Object object) {
		return null;
	}
}
