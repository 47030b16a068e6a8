package com.obvelin.uml.std.external.profile;

/**
 * Data of a classifier that is a UML Enumeration.
 */
public interface EnumerationDataHolder extends ClassifierDataHolder {
}
