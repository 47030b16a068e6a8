package com.obvelin.uml.wizard;

/**
 * Type of the eDepend preference pages that hand out the plugin preference store from
 * doGetPreferenceStore. Its users call no member through it.
 */
public interface PreferenceStoreHolder {
}
