package com.obvelin.uml.std.external.profile;

/**
 * Data of a classifier.
 */
public interface ClassifierDataHolder extends ModelDataHolder {
}
