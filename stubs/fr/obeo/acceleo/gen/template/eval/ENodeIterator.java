// Stand-in for fr.obeo.acceleo.gen.template.eval.ENodeIterator (Acceleo 2, not served): walks an
// ENodeList.
package fr.obeo.acceleo.gen.template.eval;

import java.util.Iterator;

public class ENodeIterator {

	private final Iterator nodes;

	ENodeIterator(Iterator nodes) {
		this.nodes = nodes;
	}

	public boolean hasNext() {
		return nodes.hasNext();
	}

	public ENode next() {
		return (ENode) nodes.next();
	}
}
