package com.obvelin.uml.wizard;

/**
 * Type of the eDepend diagram preference pages (editor, element and dependency pages). Its users
 * call no member through it.
 */
public interface ConfigurablePage {
}
