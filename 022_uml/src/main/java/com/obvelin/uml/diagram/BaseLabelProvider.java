/*
 * Empty abstract subclass of JFace LabelProvider that adds no members of its own.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.LabelProvider;

public abstract class BaseLabelProvider extends LabelProvider {
}
