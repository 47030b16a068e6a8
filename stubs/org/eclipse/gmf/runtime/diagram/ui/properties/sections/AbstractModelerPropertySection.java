/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.properties.sections;

import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

public abstract class AbstractModelerPropertySection extends AbstractPropertySection {
}
