package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.ICondition;

import java.util.Iterator;
import java.util.List;

/**
 * Condition composed of AND criteria.
 */
class ConjunctionCondition extends ConditionGroup {
	/**
	 * Creates an AND condition group.
	 * 
	 * @param items
	 *            list of items to combine
	 */
	public ConjunctionCondition(final List items) {
		super(items, "&");	
	}

	/**
	 * Checks whether this condition's members contain all the members of the
	 * specified condition.
	 * 
	 * @param cmn
	 *            the conjunction common part
	 * @return true if this condition contains all condition items of {@code cmn}.
	 */
	public boolean containsAllOf(ConjunctionCondition cmn) {
		// Uses the items' equals. Order and repeated items do not matter.
		return (getItems().containsAll(cmn.getItems()));
	}

	@Override
	public int getPriority() {
		return 2;
	}

	@Override
	public ICondition getCondition() {
		// Built once in list order and then cached. Items nest to the left, so a, b, c give ((a,
		// b), c). Each new node takes location and line from the accumulated left side. An empty
		// list gives null.
		if (cachedCondition == null) {
			Iterator itor = getItems().iterator();
			while (itor.hasNext()) {
				ConditionItem item = (ConditionItem) itor.next();
				ICondition condition = item.getCondition();
				if (cachedCondition == null) {
					cachedCondition = condition;
				} else {
					// combine the previous result with this condition
					final ConditionalBranch o = new ConditionalBranch(cachedCondition
							.getLocation(), cachedCondition.getLineNo());
					o.setLeft(cachedCondition);
					o.setRight(condition);
					o.setOperator(19);
					cachedCondition = o;
				}
			}
		}
		return cachedCondition;
	}
}
