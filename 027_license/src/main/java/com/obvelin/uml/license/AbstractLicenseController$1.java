/*
 * Declares an Error subclass with no members beyond its serial version.
 */
package com.obvelin.uml.license;

public class AbstractLicenseController$1 extends Error {

    private static final long serialVersionUID = 1L;
    
}
