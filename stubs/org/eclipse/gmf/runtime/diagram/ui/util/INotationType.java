/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.util.INotationType of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.util;

import org.eclipse.gmf.runtime.emf.type.core.IHintedType;

public interface INotationType extends IHintedType {
}
