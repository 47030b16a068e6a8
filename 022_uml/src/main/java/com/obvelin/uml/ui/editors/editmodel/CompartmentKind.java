/*
 * Enumerates four compartment kinds as EMF enumerators with int values 0 to 3, each built from its
 * value and a lowercase name.
 */
package com.obvelin.uml.ui.editors.editmodel;

import org.eclipse.emf.common.util.AbstractEnumerator;

public class CompartmentKind extends AbstractEnumerator {
	

    public static final int ENUMERATION_VALUE = 0;
    /**
     * Each constant pairs an int code with a name; the int is the value AbstractEnumerator reports
     * through getValue.
     */
    public static CompartmentKind ENUMERATION = new CompartmentKind(ENUMERATION_VALUE, "enumeration");
    
    public static final int ATTRIBUTE_VALUE = 1;
    public static CompartmentKind ATTRIBUTE = new CompartmentKind(ATTRIBUTE_VALUE, "attribute");
    
    public static final int METHOD_VALUE = 2;
    public static CompartmentKind METHOD = new CompartmentKind(METHOD_VALUE, "method");
    
    public static final int CLASSIFIER_VALUE = 3;
    public static CompartmentKind CLASSIFIER = new CompartmentKind(CLASSIFIER_VALUE, "classifier");
    
    
    public CompartmentKind(int value, String name) {
        super(value, name);
    }
    
}
