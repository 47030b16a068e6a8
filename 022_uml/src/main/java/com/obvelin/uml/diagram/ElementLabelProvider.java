/*
 * Extends the JFace label provider interface without adding any members.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.ILabelProvider;

public interface ElementLabelProvider extends ILabelProvider {

}
