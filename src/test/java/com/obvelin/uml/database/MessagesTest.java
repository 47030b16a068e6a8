package com.obvelin.uml.database;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessagesTest {

	/**
	 * The texts are hidden: an id without a text shows as a placeholder naming the id, in every
	 * table and in formatted lookups, and never fails.
	 */
	@Test
	public void idWithoutTextShowsPlaceholder() {
		assertEquals("!1441!", Messages3.getString(1441, "database"));
		assertEquals("!1173!", Messages4.getString(1173));
		assertEquals("!876!", StringPool.get(876));
	}
}
