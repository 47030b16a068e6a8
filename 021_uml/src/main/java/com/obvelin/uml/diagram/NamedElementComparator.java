package com.obvelin.uml.diagram;

import org.eclipse.uml2.uml.NamedElement;

/**
 * Sorts by {@link NamedElement#getName()}.
 */
public class NamedElementComparator extends BaseComparator {
	/**
	 * Shared instance, with the flag passed to the chain super class.
	 */
	public static final NamedElementComparator INSTANCE = new NamedElementComparator(true);

	/**
	 * Read once, when the class loads.
	 */
	public static final String SORT_KEY = Messages.getString(252);

	public static final long serialVersionUID = 1;

	/**
	 * Creates a new instance.
	 */
	public NamedElementComparator() {
	}

	/**
	 * Creates a new instance.
	 * 
	 * @param previous flag passed on to the super class
	 */
	public NamedElementComparator(boolean previous) {
		super(previous);
	}

	/**
	 * Compares the names of the given named elements <br>
	 * {@inheritDoc}
	 */
	public int compare(Object object0, Object object1) {
		NamedElement namedElement0 = (NamedElement) object0;
		NamedElement namedElement1 = (NamedElement) object1;

		String name0 = namedElement0.getName();
		String name1 = namedElement1.getName();
		// Equal names defer to the chained comparison. A null name throws NullPointerException.
		if (name0.equals(name1)) {
			return super.compare(object0, object1);
		}
		// String.compareTo is case sensitive, so "B" sorts before "a".
		return name0.compareTo(name1);
	}

	/**
	 * Returns the key used to sort.
	 * 
	 * @return the key used to sort
	 */
	public String getValue() {
		return SORT_KEY;
	}
}
