// Stand-in for fr.obeo.acceleo.ecore.factories.FactoryException (Acceleo 2, not served): a feature
// named in a reflective set or add that the object does not have.
package fr.obeo.acceleo.ecore.factories;

public class FactoryException extends Exception {

	private static final long serialVersionUID = 1L;

	public FactoryException(String message) {
		super(message);
	}
}
