// Stand-in for fr.obeo.acceleo.gen.template.eval.ENodeCastException (Acceleo 2, not served): a
// template value read as a kind it does not hold.
package fr.obeo.acceleo.gen.template.eval;

public class ENodeCastException extends Exception {

	private static final long serialVersionUID = 1L;

	public ENodeCastException(String message) {
		super(message);
	}
}
