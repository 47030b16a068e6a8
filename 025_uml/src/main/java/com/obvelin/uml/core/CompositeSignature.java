/*
 * Expression whose text is its items' texts, joined by a separator and wrapped in parentheses,
 * built once when constructed; the items list is kept as given and can be replaced later.
 */
package com.obvelin.uml.core;

import java.util.List;

public abstract class CompositeSignature extends Expression {
	public List items;

	public CompositeSignature(List items,String separator) {
		super(joinItems(items,separator));
		this.items = items;
	}

	/**
	 * Each item must be an Expression; example: items "a" and "b" with separator ", " give "(a,
	 * b)", and an empty list gives "()".
	 */
	private static String joinItems(List items,String separator) {
		StringBuffer buffer = new StringBuffer();
		buffer.append('(');
		for (int index = 0; index < items.size(); index++) {
			Expression item = (Expression) items.get(index);
			if (index == 0)
				buffer.append(item.getText());
			else
				buffer.append(separator + item.getText());
		}
		buffer.append(')');
		return buffer.toString();
	}

	public List getItems() {
		return items;
	}
	
	public void setItems(List items){
		this.items=items;
	}
}
