// Stand-in for fr.obeo.acceleo.gen.template.eval.ENodeList (Acceleo 2, not served): a list of
// template values (the stand-in evaluates no templates, so it stays empty).
package fr.obeo.acceleo.gen.template.eval;

import java.util.ArrayList;
import java.util.List;

public class ENodeList {

	private final List nodes = new ArrayList();

	public ENodeIterator iterator() {
		return new ENodeIterator(nodes.iterator());
	}
}
