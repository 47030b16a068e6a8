/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.util;

public interface IWorkbenchPartDescriptor {
}
