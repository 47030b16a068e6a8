/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.services.properties.ICompositePropertySource of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.services.properties;

import org.eclipse.ui.views.properties.IPropertySource;

public interface ICompositePropertySource extends IPropertySource {
}
