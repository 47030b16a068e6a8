package org.obvelin.uml.modelexplorer;

import com.obvelin.uml.editor.ElementLabelProvider;

/**
 * Adds nothing of its own; all behaviour is inherited from ElementLabelProvider.
 */
public class UMLLabelProvider extends ElementLabelProvider {
}
