package com.obvelin.uml.dialogs;

/**
 * Common base for type models; it adds no members of its own.
 */
public abstract class AbstractTypeModel extends MemberModelBase implements TypeElement {
}
