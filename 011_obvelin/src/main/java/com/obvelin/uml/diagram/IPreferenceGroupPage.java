package com.obvelin.uml.diagram;

/**
 * Type of the eEMF diagram preference pages built on BasePreferencePage. Its users call no member
 * through it.
 */
public interface IPreferenceGroupPage {
}
