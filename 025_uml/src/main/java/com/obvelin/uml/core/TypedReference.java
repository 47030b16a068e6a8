/*
 * Describes a reference built from a namespace and type name, from another Describable delegate,
 * or from a ready statement. Name, description and index come from its own fields first and from
 * the delegate only when those are null. toStatement turns whichever source is present into a
 * cached statement that carries the source offsets.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IStatement;

public class TypedReference implements Describable {
	private String namespace;
	private IStatement statement;
	private String typeName;
	private Describable delegate;
	private String sourceFile;
	/**
	 * Both offsets stay -1 until set, and toStatement copies them when it first builds a variable.
	 */
	private int startOffset = -1;
	private int endOffset = -1;

	public TypedReference(String namespace, String typeName) {
		this.namespace = namespace;
		this.typeName = typeName;
	}

	public TypedReference(Describable delegate) {
		this.delegate = delegate;
	}

	public TypedReference(IStatement statement) {
		this.statement = statement;
	}

	/**
	 * Returns the namespace of the receiver
	 * 
	 * @return java.lang.String
	 */
	public String getName() {
		if (namespace == null && delegate != null) {
			return delegate.getName();
		}
		return namespace;
	}

	public String getDescription() {
		if (typeName == null && delegate != null) {
			return delegate.getDescription();
		}
		return typeName;
	}

	/**
	 * Answer the index of the delegate, or 0 when the receiver has its own
	 * type name.
	 * 
	 * @return index of receiver.
	 */

	public int getIndex() {
		// The check is on typeName, not namespace: an own type name returns 0 even when a delegate
		// exists.
		if (typeName == null && delegate != null) {
			return delegate.getIndex();
		}
		return 0;
	}

	/**
	 * Answer the value of the receiver
	 * 
	 * @return java.lang.Object
	 */

	public Object getValue() {
		if (delegate != null) {
			return delegate.getValue();
		}
		return null;
	}

	public IStatement toStatement() {
		// Built once and cached; the delegate takes priority over the own fields, and with neither
		// a delegate nor any name null is returned.
		if (statement == null) {
			if (delegate != null) {
				ReceiverAttributeVariable var = new ReceiverAttributeVariable(
						getStartOffset(), getEndOffset());
				var.setName(delegate.getName());
				var.setTypeSignature(delegate.getDescription());
				statement = var;
			} else {
				if (typeName != null || namespace != null) {
					ReceiverAttributeVariable var = new ReceiverAttributeVariable(
							getStartOffset(), getEndOffset());
					var.setName(namespace);
					var.setTypeSignature(typeName);
					statement = var;
				}
			}
		}
		return statement;
	}

	public void setStatement(IStatement statement) {
		this.statement = statement;
		// The start offset is replaced with the statement's location, so statement must not be
		// null.
		setStartOffset(statement.getLocation());
	}

	public String getSourceFile() {
		return sourceFile;
	}

	public void setSourceFile(String sourceFile) {
		this.sourceFile = sourceFile;
	}

	public int getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(int startOffset) {
		this.startOffset = startOffset;
	}

	public Describable getDelegate() {
		return delegate;
	}

	public int getEndOffset() {
		return endOffset;
	}

	public void setEndOffset(int endOffset) {
		this.endOffset = endOffset;
	}
}
