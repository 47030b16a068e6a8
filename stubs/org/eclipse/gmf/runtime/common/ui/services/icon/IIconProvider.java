/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.services.icon;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Gives the icon of an element.
 */
public interface IIconProvider extends IProvider {

	Image getIcon(IAdaptable hint, int flags);
}
