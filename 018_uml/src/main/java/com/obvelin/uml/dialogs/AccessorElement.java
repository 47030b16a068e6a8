package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditPartHolder2;

/**
 * A wrapped accessor method of an attribute: the getter or setter the attribute model creates,
 * which the generator fills and writes.
 */
public interface AccessorElement extends MemberElement, EditPartHolder2 {
}
