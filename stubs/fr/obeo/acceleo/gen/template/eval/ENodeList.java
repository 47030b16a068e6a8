// Stand-in for fr.obeo.acceleo.gen.template.eval.ENodeList (Acceleo 2, not served): a list of
// template values.
package fr.obeo.acceleo.gen.template.eval;

import java.util.ArrayList;
import java.util.List;

public class ENodeList {

	private final List nodes = new ArrayList();

	public void add(ENode node) {
		nodes.add(node);
	}

	public ENodeIterator iterator() {
		return new ENodeIterator(nodes.iterator());
	}
}
