package com.obvelin.uml.std.external.profile;

/**
 * Data of a classifier that is a UML Interface.
 */
public interface InterfaceDataHolder extends ClassifierDataHolder {
}
