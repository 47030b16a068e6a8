/*
 * Stand-in for org.eclipse.uml2.diagram.activity.part.Messages of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.activity.part;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
}
