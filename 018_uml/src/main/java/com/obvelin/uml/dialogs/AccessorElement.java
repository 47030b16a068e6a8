package com.obvelin.uml.dialogs;

/**
 * A wrapped accessor method of an attribute: the getter or setter the attribute model creates.
 */
public interface AccessorElement extends MemberElement {
}
