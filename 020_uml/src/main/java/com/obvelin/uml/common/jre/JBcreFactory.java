/*
 * Creates dependencies as ReverseDependency objects, passing the supplier name first and the
 * current classifier's name second.
 */
package com.obvelin.uml.common.jre;

import com.obvelin.uml.reverse.ReverseDependency;

public class JBcreFactory {

    public static IDependency createDependency(String supplierName, String currentClassifierName) {
        return new ReverseDependency(supplierName, currentClassifierName);
    }
}
