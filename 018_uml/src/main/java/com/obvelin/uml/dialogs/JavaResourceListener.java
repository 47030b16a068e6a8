package com.obvelin.uml.dialogs;

/**
 * The listener that keeps an edition's UML model in step with Java changes, as the edition hands it
 * out (EUML2StdEdition.getResourceListener).
 */
public interface JavaResourceListener {
}
