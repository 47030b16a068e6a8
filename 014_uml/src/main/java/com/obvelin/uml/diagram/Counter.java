package com.obvelin.uml.diagram;

/**
 * Holds a mutable count.
 */
public class Counter {
	
	/**
	 * Callers read and update the count directly.
	 */
	public int count = 0;
	
	private Counter(){}
	
	public Counter(Counter counter){
		this();
	}
}
