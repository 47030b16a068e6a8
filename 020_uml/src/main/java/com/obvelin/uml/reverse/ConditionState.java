package com.obvelin.uml.reverse;

/**
 * Tracks type information collected while analyzing a bytecode segment.
 * {@link BytecodeSimulator} records the types it observes into this state.
 */
public class ConditionState implements Cloneable {
	/** Optional enclosing method context. */
	MethodOwner owner;

	/** The part that receives types by default. */
	TypeSet mainPart;

	TypeSet leftPart;

	TypeSet rightPart;

	/** Part where new types will be added. */
	TypeSet current;

	/** Set once something is added while the current part is not the main part. */
	boolean hasCompound;

	boolean inverted;

	/**
	 * Creates a new state.
	 */
	public ConditionState() {
		mainPart = new TypeSet();
		leftPart = new TypeSet();
		rightPart = new TypeSet();
		current = mainPart;
		hasCompound = false;
		inverted = false;
	}

	/**
	 * Copy constructor, copying the parts and flags of another state.
	 * 
	 * @param state
	 *            another state to copy from
	 */
	protected ConditionState(final ConditionState state) {
		copyFrom(state);
	}

	@Override
	public Object clone() {
		return new ConditionState(this);
	}

	/**
	 * Copies the parts and flags of the given state.
	 * 
	 * @param state
	 *            a state
	 */
	public void copyFrom(final ConditionState state) {
		mainPart = (TypeSet) state.mainPart.clone();
		leftPart = (TypeSet) state.leftPart.clone();
		rightPart = (TypeSet) state.rightPart.clone();
		if (state.current == state.mainPart) {
			current = mainPart;
		} else if (state.current == state.leftPart) {
			current = leftPart;
		} else {
			current = rightPart;
		}
		hasCompound = state.hasCompound;
		inverted = state.inverted;
	}

	public void reset() {
		mainPart.clear();
		leftPart.clear();
		rightPart.clear();
		current = mainPart;
		hasCompound = false;
	}

	/**
	 * Convert the current state to {@link SourceItem}.
	 * 
	 * @return a SourceItem
	 * @see SourceItem
	 */
	public SourceItem toResult() {
		SourceItem item = new SourceItem();
		item.name = mainPart.getName();
		item.type = mainPart.getType();
		item.compound = hasCompound;
		if (item.compound) {
			item.leftName = leftPart.getName();
			item.leftType = leftPart.getType();
			item.rightName = rightPart.getName();
			item.rightType = rightPart.getType();
			if (item.type == null) {
				item.type = item.rightType;
			}
		}
		return item;
	}

	/**
	 * Adds a prefix to the current {@link TypeSet} part.
	 * 
	 * @param name
	 *            a string
	 * @see TypeSet#addPrefix
	 */
	public void addPrefix(final String name) {
		if (current != mainPart && !hasCompound) {
			hasCompound = true;
		}
		current.addPrefix(name);
	}

	/**
	 * Adds a suffix to the current {@link TypeSet} part.
	 * 
	 * @param name
	 *            a string
	 * @see TypeSet#addSuffix
	 */
	public void addSuffix(final String name) {
		if (current != mainPart && !hasCompound) {
			hasCompound = true;
		}
		current.addSuffix(name);
	}

	/**
	 * Put named field.
	 * 
	 * @param name
	 *            a string
	 */
	public void addName(final String name) {
		if (name == null) {
			return;
		}
		if (current != mainPart && !hasCompound) {
			hasCompound = true;
		}
		current.addName(name);
	}

	public boolean isEmpty() {
		return !mainPart.hasContent() && !leftPart.hasContent() && !rightPart.hasContent();
	}

	/**
	 * Put the reference type of the current {@link TypeSet} part.
	 * 
	 * @param signature
	 *            a string
	 */
	public void addType(final String signature) {
		if (signature == null) {
			return;
		}
		if (current != mainPart && !hasCompound) {
			hasCompound = true;
		}
		current.addType(signature);
	}

	/**
	 * Assign an owner value.
	 * 
	 * @param owner
	 *            a {@link MethodOwner} instance
	 */
	public void setOwner(final MethodOwner owner) {
		this.owner = owner;
	}

	/**
	 * Return the MethodOwner instance.
	 * 
	 * @return a {@link MethodOwner} instance
	 */
	public MethodOwner getOwner() {
		return owner;
	}
}
