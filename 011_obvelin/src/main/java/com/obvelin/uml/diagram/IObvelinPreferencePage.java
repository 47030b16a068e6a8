package com.obvelin.uml.diagram;

/**
 * Type of the eEMF diagram preference pages. Its users call no member through it.
 */
public interface IObvelinPreferencePage {
}
