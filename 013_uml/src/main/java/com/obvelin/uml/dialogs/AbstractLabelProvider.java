/*
 * Empty abstract base for JFace label providers; it adds nothing to LabelProvider.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.LabelProvider;

public abstract class AbstractLabelProvider extends LabelProvider {

}
