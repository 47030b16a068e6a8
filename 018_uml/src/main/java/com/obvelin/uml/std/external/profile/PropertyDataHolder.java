package com.obvelin.uml.std.external.profile;

/**
 * Data of a member that is a UML Property.
 */
public interface PropertyDataHolder extends MemberDataHolder {
}
