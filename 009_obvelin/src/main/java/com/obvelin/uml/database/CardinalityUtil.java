package com.obvelin.uml.database;

/**
 * Reads the cardinality text of a foreign key's local side: a bound ("1"), or a lower and an
 * upper bound ("0..1"), the upper bound "*" when there is none ("0..*").
 */
public class CardinalityUtil {

	private static final String RANGE = ".."; //$NON-NLS-1$

	private static final String UNBOUNDED = "*"; //$NON-NLS-1$

	private static String lower(String cardinality) {
		int range = cardinality.indexOf(RANGE);
		return (range < 0 ? cardinality : cardinality.substring(0, range)).trim();
	}

	private static String upper(String cardinality) {
		int range = cardinality.indexOf(RANGE);
		return (range < 0 ? cardinality : cardinality.substring(range + RANGE.length())).trim();
	}

	/**
	 * A lower bound of at least 0, and an upper bound not below it or unbounded.
	 */
	public static boolean isValid(String cardinality) {
		try {
			int lower = Integer.parseInt(lower(cardinality));
			if (lower < 0) {
				return false;
			}
			return isUnbounded(cardinality) || Integer.parseInt(upper(cardinality)) >= Math.max(lower, 1);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean isUnbounded(String cardinality) {
		return UNBOUNDED.equals(upper(cardinality));
	}

	/**
	 * The lower bound of a valid cardinality.
	 */
	public static int parseLocal(String cardinality) {
		return Integer.parseInt(lower(cardinality));
	}

	/**
	 * The upper bound of a valid cardinality that is not unbounded.
	 */
	public static int parseForeign(String cardinality) {
		return Integer.parseInt(upper(cardinality));
	}
}
