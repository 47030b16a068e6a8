/*
 * Stand-in for org.eclipse.gmf.runtime.common.core.util.Log of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.core.util;

public class Log {
}
