/*
 * Named editable element that carries an integer level with a getter and a setter.
 */
package com.obvelin.uml.diagram;

public interface IndexedSetting extends NamedEditable {
	int getLevel();

	void setLevel(int level);
}
