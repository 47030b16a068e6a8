package com.obvelin.uml.std.external.profile;

/**
 * Data of a member that is a UML EnumerationLiteral.
 */
public interface EnumerationLiteralDataHolder extends MemberDataHolder {
}
