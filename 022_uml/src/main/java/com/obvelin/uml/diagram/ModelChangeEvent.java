package com.obvelin.uml.diagram;

/**
 * A change handed down an edit model tree: its kind tells what the value holds (1: a map of old to
 * new ids, 2: a map of old to new names).
 */
public interface ModelChangeEvent {
	int getKind();

	Object getValue();
}
