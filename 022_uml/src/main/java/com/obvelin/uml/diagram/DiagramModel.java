package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;

/**
 * A pending change to a field of a Java type, which a source update job applies and then commits
 * or rolls back.
 */
public interface DiagramModel extends ClassifierFigureSettings {

	IType getType();

	IField getField();

	boolean isCancelled();

	void commit();

	void rollback();
}
