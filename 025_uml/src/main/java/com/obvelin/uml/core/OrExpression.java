/*
 * Represents an OR of expressions and simplifies it by factoring out operands shared by
 * neighbouring AND terms. simplify registers every node in a key-to-expression table. reduce then
 * pairs adjacent operands through combine, which rewrites (x AND p) OR (x AND q) as (p OR q) AND
 * x. Every subexpression that combine builds is interned in that table, so equal keys map to one
 * instance.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.ICondition;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * OR (+) expression.
 * 
 */
public class OrExpression extends CompositeSignature {
	public OrExpression(List items) {
		super(items, "|");//$NON-NLS-1$
	}

	@Override
	public int getType() {
		return 3;
	}

	/**
	 * Returns a itself when either side has a type other than 2 or the two share no operand;
	 * reduce relies on that identity to detect a failed merge. List.contains, and so equals,
	 * decides what counts as shared.
	 */
	public static Expression combine(Hashtable atoms, Expression a, Expression b) {
		if (a.getType() != 2
				|| b.getType() != 2) {
			return a;
		}
		AndExpression regionA = (AndExpression) a;
		AndExpression regionB = (AndExpression) b;
		List intersect = new ArrayList();
		List onlyInA = new ArrayList();
		List onlyInB = new ArrayList();
		List aList = regionA.getItems();
		List bList = regionB.getItems();
		for (Iterator iter = bList.iterator(); iter.hasNext();) {
			Expression itemOfb = (Expression) iter.next();
			if (aList.contains(itemOfb)) {
				intersect.add(itemOfb);
			} else {
				onlyInB.add(itemOfb);
			}
		}

		// den(a)*den(b) = !folding!
		if (intersect.size() == 0) {
			return a;
		} else {
			for (Iterator iter = aList.iterator(); iter.hasNext();) {
				Expression itemOfa = (Expression) iter.next();
				if (!bList.contains(itemOfa)) {
					onlyInA.add(itemOfa);
				}
			}
		}

		// den(a)*den(b)=den(atoms_x)
		Expression atoms_x = null;
		if (intersect.size() == 1) {
			atoms_x = (Expression) intersect.get(0);
		} else {
			atoms_x = new AndExpression(intersect);
		}
		String key = atoms_x.getKey();
		// Interning: an expression already registered under the same key replaces the new one;
		// otherwise the new one is registered.
		if (atoms.containsKey(key)) {
			atoms_x = (Expression) atoms.get(key);
		} else {
			atoms.put(key, atoms_x);
		}
		// When both sides hold the same operands, the shared part alone is the result.
		if (onlyInA.isEmpty() && onlyInB.isEmpty()) {
			return atoms_x;
		}
		// den(a)=den(atoms_1)
		Expression atoms_1 = null;
		if (onlyInA.size() == 1) {
			atoms_1 = (Expression) onlyInA.get(0);
		} else {
			atoms_1 = new AndExpression(onlyInA);
		}
		String key1 = atoms_1.getKey();
		if (atoms.containsKey(key1)) {
			atoms_1 = (Expression) atoms.get(key1);
		} else {
			atoms.put(key1, atoms_1);
		}

		// den(b)=den(atoms_2)
		Expression atoms_2 = null;
		if (onlyInB.size() == 1) {
			atoms_2 = (Expression) onlyInB.get(0);
		} else {
			atoms_2 = new AndExpression(onlyInB);
		}
		String key2 = atoms_2.getKey();
		if (atoms.containsKey(key2)) {
			atoms_2 = (Expression) atoms.get(key2);
		} else {
			atoms.put(key2, atoms_2);
		}

		// |(den(a),den(b)=den(or)
		List atoms_3 = new ArrayList();
		atoms_3.add(atoms_1);
		atoms_3.add(atoms_2);
		Expression or = new OrExpression(atoms_3);
		String orKey = or.getKey();
		if (atoms.containsKey(orKey)) {
			or = (Expression) atoms.get(orKey);
		} else {
			atoms.put(orKey, or);
		}

		// (or*atoms_x)
		List result = new ArrayList();
		result.add(or);
		result.add(atoms_x);
		// Worked case: a = A AND B and b = A AND C give shared [A], onlyInA [B] and onlyInB [C],
		// so the result is AND(OR(B, C), A).
		Expression combinedExpression = new AndExpression(result);
		String combinedExpressionKey = combinedExpression.getKey();
		if (atoms.containsKey(combinedExpressionKey)) {
			combinedExpression = (Expression) atoms
					.get(combinedExpressionKey);
		} else {
			atoms.put(combinedExpressionKey, combinedExpression);
		}
		return combinedExpression;
	}

	/**
	 * Each pass merges operands pairwise, 0 with 1, 2 with 3 and so on, and carries an odd last
	 * one over; passes repeat until one keeps the count. For example, [A AND B, A AND C, D]
	 * becomes [X, D], where X is the factored term; the next pass keeps two items, so a new OR of
	 * X and D is returned.
	 */
	public Expression reduce(Hashtable atoms) {
		registerAll(this, atoms);
		List currentList = getItems();
		while (true) {
			Expression pending = null;
			List newList = new ArrayList();
			for (Iterator iter = currentList.iterator(); iter.hasNext();) {
				Expression item = (Expression) iter.next();
				if (pending == null) {
					pending = item;
				} else {
					Expression combined = combine(atoms, pending, item);
					// An identity return from combine means no merge, so both operands are kept in
					// order.
					if (combined != pending) {
						newList.add(combined);
					} else {
						newList.add(pending);
						newList.add(item);
					}
					pending = null;
				}
			}
			if (pending != null) {
				newList.add(pending);
			}
			if (newList.size() == currentList.size()) {
				if (currentList.size() == 1) {
					return (Expression) currentList.get(0);
				}
				if (currentList.size() == getItems().size()) {
					// nothing was combined, keep this expression
					return this;
				}
				return new OrExpression(currentList);
			}
			currentList = newList;
		}
	}

	/**
	 * Reduces the expression to the simplest expression equivalent to this one
	 * by combining the operands of all the AND expressions and ignoring
	 * repetitive expressions.
	 */

	public Expression simplify() {
		Hashtable atoms = new Hashtable();
		registerAll(this, atoms);
		return reduce(atoms);
	}

	/**
	 * Stores a under its key, then recurses into the operands of types 2 and 3; a later node with
	 * an equal key overwrites an earlier entry.
	 */
	public static void registerAll(Expression a, Hashtable atoms) {
		atoms.put(a.getKey(), a);
		switch (a.getType()) {
		case 2:
		case 3:
			List items = ((CompositeSignature) a).getItems();
			for (int i = 0; i < items.size(); i++) {
				registerAll((Expression) items.get(i), atoms);
			}
		}
	}

	@Override
	public ICondition toCondition() {
		// The condition is built once and cached. Operands fold left, so [c1, c2, c3] gives ((c1
		// op c2) op c3) with operator code 20, and each node takes its location and line from its
		// left operand; with no operands, the result is null.
		if (cachedCondition == null) {
			for (Iterator iter = getItems().iterator(); iter.hasNext();) {
				Expression item = (Expression) iter.next();
				ICondition condition = item.toCondition();
				if (cachedCondition == null) {
					cachedCondition = condition;
				} else {
					Condition c = new Condition(cachedCondition.getLocation(), cachedCondition
							.getLineNo());
					c.setOperand(cachedCondition);
					c.setValue(condition);
					c.setOperator(20);
					cachedCondition = c;
				}
			}
		}
		return cachedCondition;
	}
}
