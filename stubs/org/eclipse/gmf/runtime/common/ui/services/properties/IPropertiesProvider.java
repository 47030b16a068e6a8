/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.services.properties.IPropertiesProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.services.properties;

import org.eclipse.gmf.runtime.common.core.service.IProvider;

/**
 * Gives the property source of an object.
 */
public interface IPropertiesProvider extends IProvider {

	ICompositePropertySource getPropertySource(Object object);
}
