package com.obvelin.uml.wizard;

/**
 * Type of the eDepend preference pages that read and write the plugin preference store. Its
 * users call no member through it.
 */
public interface PreferenceStoreProvider {
}
