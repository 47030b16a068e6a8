package com.obvelin.uml.common.jdt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommentHelperTest {
	/** A line comment with no line break after it runs to the end of the source; in a body it stays. */
	@Test(timeout = 10000)
	public void lineCommentAtTheEndOfTheSourceEndsIt() {
		assertEquals("void f() { g(); // done }", CommentHelper.getSourceWithoutComment("void f() { g(); // done }"));
	}
}
