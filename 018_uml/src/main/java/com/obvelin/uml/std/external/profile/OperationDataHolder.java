package com.obvelin.uml.std.external.profile;

/**
 * Data of a member that is a UML Operation.
 */
public interface OperationDataHolder extends MemberDataHolder {
}
