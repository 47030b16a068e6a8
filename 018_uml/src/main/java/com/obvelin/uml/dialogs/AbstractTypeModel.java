/*
 * Declares an empty abstract type that ties MemberModelBase to the JavaElementHolder contract.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.JavaElementHolder;

public abstract class AbstractTypeModel extends MemberModelBase implements JavaElementHolder {
}
