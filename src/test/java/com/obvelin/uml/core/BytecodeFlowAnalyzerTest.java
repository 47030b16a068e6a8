package com.obvelin.uml.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvelin.uml.common.jre.statement.IBlock;
import com.obvelin.uml.common.jre.statement.ICast;
import com.obvelin.uml.common.jre.statement.IConditionBlock;
import com.obvelin.uml.common.jre.statement.IDoWhileBlock;
import com.obvelin.uml.common.jre.statement.IIfGroup;
import com.obvelin.uml.common.jre.statement.ILocalVariable;
import com.obvelin.uml.common.jre.statement.IMethodCall;
import com.obvelin.uml.common.jre.statement.IReturn;
import com.obvelin.uml.common.jre.statement.IStatement;
import com.obvelin.uml.common.jre.statement.IValue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BytecodeFlowAnalyzerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A method's calls and its branch come out as call statements inside an if group. */
	@Test
	public void methodBodyBecomesStatements() throws Exception {
		ClassFileReader reader = new ClassFileReader(ClassFileReaderTest.compile(folder.getRoot(), "p.Flow",
				"package p; public class Flow { void run(java.util.List items) {"
						+ " if (items.isEmpty()) { items.clear(); } else { log(items.size()); } }"
						+ " static void log(int n) {} }"));
		MethodInfo run = reader.getMethods()[1];
		assertEquals("run", run.getMethodName());

		IStatement[] body = BytecodeFlowAnalyzer.INSTANCE.buildBlock(reader.getClassName(), run,
				reader.getFields()).getStatements();

		assertEquals("items.isEmpty()", body[0].toString());
		IConditionBlock[] blocks = ((IIfGroup) body[1]).getBlocks();
		assertEquals("items.isEmpty()", blocks[0].getCondition().toString());
		assertEquals("items.clear()", blocks[0].getStatements()[0].toString());
		assertNull(blocks[1].getCondition());
		IMethodCall log = (IMethodCall) blocks[1].getStatements()[1];
		assertEquals("log", log.getName());
		assertEquals("p.Flow", log.getOwnerType());
		assertEquals("items.size()", log.getArguments()[0].toString());
	}

	/** A for loop's backward goto closes a loop statement; it does not end an else part. The step is in its body. */
	@Test(timeout = 10000)
	public void forLoopBecomesLoopStatement() throws Exception {
		ClassFileReader reader = new ClassFileReader(ClassFileReaderTest.compile(folder.getRoot(), "p.Loop",
				"package p; public class Loop { void run(int n) { for (int i = 0; i < n; i++) { log(i); } }"
						+ " static void log(int n) {} }"));

		IStatement[] body = BytecodeFlowAnalyzer.INSTANCE.buildBlock(reader.getClassName(),
				reader.getMethods()[1], reader.getFields()).getStatements();

		IConditionBlock test = ((IIfGroup) ((IDoWhileBlock) body[0]).getStatements()[0]).getBlocks()[0];
		assertEquals("i < n", test.getCondition().toString());
		assertEquals("Loop.log(i)", test.getStatements()[0].toString());
		assertEquals("i ++", test.getStatements()[1].toString());
	}

	/** The length of a parameter array, whose contents are unknown, is named after it. */
	@Test
	public void lengthOfAParameterArrayNamesIt() throws Exception {
		IStatement[] body = build("p.Sum", "package p; public class Sum { void run(int[] a) {"
				+ " for (int i = 0; i < a.length; i++) { log(a[i]); } } static void log(int n) {} }");

		IConditionBlock test = ((IIfGroup) ((IDoWhileBlock) body[0]).getStatements()[0]).getBlocks()[0];
		assertEquals("i < a.length", test.getCondition().toString());
	}

	/** The test at the bottom of a do-while loop keeps all its conditionals, not only the first. */
	@Test
	public void doWhileConditionKeepsEveryTest() throws Exception {
		IStatement[] body = build("p.Repeat", "package p; public class Repeat { void run(int a, int b) {"
				+ " do { log(a); } while (a > 0 || b > 0); } static void log(int n) {} }");

		assertEquals("a > 0 || a <= 0 && b > 0", ((IDoWhileBlock) body[0]).getCondition().toString());

		// an and leaves the loop from its first test: that jump is part of the loop's test, no if
		body = build("p.RepeatBoth", "package p; public class RepeatBoth { void run(int a, int b) {"
				+ " do { log(a); } while (a > 0 && b > 0); } static void log(int n) {} }");
		assertEquals("a > 0 && b > 0", ((IDoWhileBlock) body[0]).getCondition().toString());
		assertEquals(1, ((IDoWhileBlock) body[0]).getStatements().length);
	}

	/** The conditionals of an or chain make one then part; the code after the goto is its else part. */
	@Test
	public void orChainWithElseGivesOneThenAndOneElse() throws Exception {
		IStatement[] body = build("p.Or", "package p; public class Or { void run(int a, int b) {"
				+ " if (a > 0 || b > 0) { log(1); } else { log(2); } } static void log(int n) {} }");

		IConditionBlock[] blocks = ((IIfGroup) body[0]).getBlocks();
		assertEquals(2, blocks.length);
		assertEquals("Or.log(1)", blocks[0].getStatements()[0].toString());
		assertNull(blocks[1].getCondition());
		assertEquals("Or.log(2)", blocks[1].getStatements()[0].toString());
		assertTrue(body[1] instanceof IReturn);
	}

	/** A jump of an and landing on the next condition of an or (a && b || c) keeps that condition in the chain: one if, nothing nested. */
	@Test
	public void andJumpingIntoOrStaysOneCondition() throws Exception {
		IStatement[] body = build("p.Mix", "package p; public class Mix { void run(int a, int b, int c) {"
				+ " if (a > 0 && b > 0 || c > 0) { log(1); } log(2); } static void log(int n) {} }");

		IConditionBlock[] blocks = ((IIfGroup) body[0]).getBlocks();
		assertEquals(1, blocks.length);
		assertEquals("Mix.log(1)", blocks[0].getStatements()[0].toString());
		assertEquals("Mix.log(2)", body[1].toString());
	}

	/** An or inside an and keeps its parentheses in the condition's text. */
	@Test
	public void orInsideAndKeepsItsParentheses() throws Exception {
		IStatement[] body = build("p.Both", "package p; public class Both { void run(int a, int b, int c, int d) {"
				+ " if ((a > 0 || b > 0) && (c > 0 || d > 0)) { log(1); } } static void log(int n) {} }");

		assertEquals("(a > 0 || a <= 0 && b > 0) && (c > 0 || c <= 0 && d > 0)",
				((IIfGroup) body[0]).getBlocks()[0].getCondition().toString());
	}

	/** A do-while whose body opens with an if keeps its loop, and a bottom test of one value is its condition. */
	@Test
	public void doWhileOpeningWithAnIfKeepsLoopAndTest() throws Exception {
		IStatement[] body = build("p.DoBreak", "package p; public class DoBreak { void run(int n) {"
				+ " do { if (n == 5) break; n--; } while (n > 0); log(n); } static void log(int n) {} }");

		IDoWhileBlock loop = (IDoWhileBlock) body[0];
		assertEquals("n > 0", loop.getCondition().toString());
		assertEquals(1, loop.getStatements().length);
		assertEquals("DoBreak.log(n)", body[1].toString());
	}

	/** An or chain ends where its first jump lands, so an if-else opening its then part stays inside it. */
	@Test(timeout = 10000)
	public void ifElseOpeningAnOrChainsThenPartStaysInside() throws Exception {
		IStatement[] body = build("p.Inside", "package p; public class Inside { void run(int a, int b) {"
				+ " if (a == 1 || a == 2) { if (b == 3) { log(1); } else { log(2); } log(3); } } static void log(int n) {} }");

		IConditionBlock[] blocks = ((IIfGroup) body[0]).getBlocks();
		assertEquals(1, blocks.length);
		assertEquals(2, ((IIfGroup) blocks[0].getStatements()[0]).getBlocks().length);
		assertEquals("Inside.log(3)", blocks[0].getStatements()[1].toString());
	}

	/** An else-if whose condition is an or chain gets its own then part, and the last else follows it. */
	@Test
	public void elseIfWithOrChainKeepsItsThenPart() throws Exception {
		IStatement[] body = build("p.ElseIf", "package p; public class ElseIf { void run(int a, int b) {"
				+ " if (a > 0) { log(1); } else if (a < -5 || b > 2) { log(2); } else { log(3); } } static void log(int n) {} }");

		IConditionBlock[] blocks = ((IIfGroup) body[0]).getBlocks();
		assertEquals(3, blocks.length);
		assertEquals("ElseIf.log(2)", blocks[1].getStatements()[0].toString());
		assertNull(blocks[2].getCondition());
		assertEquals("ElseIf.log(3)", blocks[2].getStatements()[0].toString());
	}

	/** An if at the end of a then part whose jump leaves both ends with that part: it is not joined to the outer condition, and the else part stays out of it. */
	@Test
	public void nestedIfEndsWithTheEnclosingThenPart() throws Exception {
		IStatement[] body = build("p.Nested", "package p; public class Nested { void run(int a, int b) {"
				+ " if (a > 0) { if (b > 0) { log(1); } } else { log(2); } } static void log(int n) {} }");

		IConditionBlock[] blocks = ((IIfGroup) body[0]).getBlocks();
		assertEquals("a > 0", blocks[0].getCondition().toString());
		IConditionBlock inner = ((IIfGroup) blocks[0].getStatements()[0]).getBlocks()[0];
		assertEquals("b > 0", inner.getCondition().toString());
		assertEquals(1, inner.getStatements().length);
		assertEquals("Nested.log(2)", blocks[1].getStatements()[0].toString());
	}

	/** An if in a switch case is a block of that case and ends with it, though its jump leaves the switch. */
	@Test
	public void ifInASwitchCaseEndsWithTheCase() throws Exception {
		IStatement[] body = build("p.Case", "package p; public class Case { void run(int a, int b) {"
				+ " switch (a) { case 1: if (b > 0) { log(1); } break; case 2: log(2); break; default: log(0); } }"
				+ " static void log(int n) {} }");

		assertEquals("switch a\ncase 1:\n{\nif b > 0\n{\nCase.log(1)}\n}\nbreak;\ncase 2:\n{\nCase.log(2)}\nbreak;\n{\nCase.log(0)}\n",
				body[0].toString());
	}

	/** The code after a switch follows it once: its first instruction is not skipped, and the last case ends with the switch, not at the loop's goto. */
	@Test
	public void codeAfterASwitchFollowsItOnce() throws Exception {
		IStatement[] body = build("p.After", "package p; public class After { void run(int n) { for (int i = 0; i < n; i++) {"
				+ " switch (i) { case 0: log(0); break; case 1: log(1); break; } log(9); } } static void log(int n) {} }");

		IStatement[] step = ((IIfGroup) ((IDoWhileBlock) body[0]).getStatements()[0]).getBlocks()[0].getStatements();
		assertEquals("switch i\ncase 0:\n{\nAfter.log(0)}\nbreak;\ncase 1:\n{\nAfter.log(1)}\nbreak;\n", step[0].toString());
		assertEquals("After.log(9)", step[1].toString());
		assertEquals("i ++", step[2].toString());
	}

	/** A return inside a then part is its statement, so the code after the if is not taken for always run. */
	@Test
	public void earlyReturnEndsThenBlock() throws Exception {
		IStatement[] body = build("p.Early", "package p; public class Early { void run(java.util.List l) {"
				+ " if (l == null) return; l.clear(); } }");

		IConditionBlock then = ((IIfGroup) body[0]).getBlocks()[0];
		assertEquals("l == null", then.getCondition().toString());
		assertTrue(then.getStatements()[0] instanceof IReturn);
		assertEquals("l.clear()", body[1].toString());
	}

	/** An iinc keeps its amount: a decrement and a compound add do not come out as an increment; a wide one (a += 200) is one too. */
	@Test
	public void decrementAndCompoundAddKeepTheirAmount() throws Exception {
		IStatement[] body = build("p.Step", "package p; public class Step { void run(int a) { a--; a += 2; a += 200; } }");

		assertEquals("a --", body[0].toString());
		assertEquals("a += 2", body[1].toString());
		assertEquals("a += 200", body[2].toString());
	}

	/** A remainder keeps both its operands, in a switch key and in a condition. */
	@Test
	public void remainderKeepsBothOperands() throws Exception {
		IStatement[] body = build("p.Rem", "package p; public class Rem { void run(int a, int b) {"
				+ " switch (a % b) { case 1: log(1); break; case 2: log(2); } if (a % b == 0) { log(3); } } static void log(int n) {} }");

		assertTrue(body[0].toString().startsWith("switch a % b\n"));
		assertEquals("a % b == 0", ((IIfGroup) body[1]).getBlocks()[0].getCondition().toString());
	}

	/** An exclusive or shows the caret. */
	@Test
	public void exclusiveOrShowsTheCaret() throws Exception {
		IStatement[] body = build("p.Xor", "package p; public class Xor { void run(int a, int b) { log(a ^ b); }"
				+ " static void log(int n) {} }");

		assertEquals("Xor.log(a ^ b)", body[0].toString());
	}

	/** A float or a double local past slot 3 (its slot after the opcode) is named in a condition. */
	@Test
	public void floatAndDoubleLocalsPastSlot3AreNamedInConditions() throws Exception {
		IStatement[] body = build("p.Fd", "package p; public class Fd { void run(int a, int b, int c, float f, double d) {"
				+ " if (f > 0) { log(1); } if (d > 0) { log(2); } } static void log(int n) {} }");

		assertEquals("f > 0.0", ((IIfGroup) body[0]).getBlocks()[0].getCondition().toString());
		assertEquals("d > 0.0", ((IIfGroup) body[1]).getBlocks()[0].getCondition().toString());
	}

	/** A continue ending a switch case in a while loop does not end the switch (a tableswitch with four cases, a lookupswitch with two): the code after it stays in the loop. */
	@Test(timeout = 10000)
	public void continueInASwitchCaseDoesNotEndTheSwitch() throws Exception {
		String[] cases = { "case 2: log(2); break; case 3: log(3); break;", "" };
		for (int i = 0; i < cases.length; i++) {
			IStatement[] body = build("p.Next" + i, "package p; public class Next" + i + " { void run(int i, int n) {"
					+ " while (i < n) { i++; switch (i) { case 0: log(0); continue; case 1: log(1); break; " + cases[i]
					+ " } log(9); } } static void log(int n) {} }");

			IStatement[] step = ((IIfGroup) ((IDoWhileBlock) body[0]).getStatements()[0]).getBlocks()[0].getStatements();
			assertEquals("Next" + i + ".log(9)", step[step.length - 1].toString());
		}
	}

	/** A local in a slot past 127 is found by its slot, read unsigned. */
	@Test
	public void localPastSlot127KeepsItsName() throws Exception {
		StringBuilder locals = new StringBuilder();
		for (int i = 0; i < 130; i++) {
			locals.append("int v").append(i).append(" = ").append(i).append("; ");
		}
		IStatement[] body = build("p.Many", "package p; public class Many { void run() { " + locals
				+ "log(v129); } static void log(int n) {} }");

		assertEquals("Many.log(v129)", body[0].toString());
	}

	/** A continue in a foreach ends its then part: it is no loop of its own. */
	@Test(timeout = 10000)
	public void continueInForeachIsNoLoopOfItsOwn() throws Exception {
		IStatement[] body = build("p.Each", "package p; public class Each { void run(java.util.List items) {"
				+ " for (Object o : items) { if (o == null) continue; log(o); } } static void log(Object o) {} }");

		IStatement[] step = ((IIfGroup) ((IDoWhileBlock) body[1]).getStatements()[1]).getBlocks()[0].getStatements();
		assertEquals(3, step.length);
		assertEquals("Each.log(o)", step[2].toString());
	}

	/** invokespecial builds the new object it constructs; a later call on that object is a call of its own and leaves the outer new on the stack. */
	@Test
	public void constructorCallsBuildTheirNewObjects() throws Exception {
		IStatement[] body = build("p.Make", "package p; public class Make { void run(String m) { Object o = new IllegalStateException(m); } }");
		assertEquals("new IllegalStateException(m)", body[0].toString());

		body = build("p.Fail", "package p; public class Fail { void run(String m) {"
				+ " throw new IllegalStateException(new StringBuffer(\"A\").append(m).toString()); } }");
		assertEquals("new IllegalStateException(new StringBuffer(\"A\").append(m).toString())", body[body.length - 1].toString());
	}

	/** instanceof is a type test of its operand and checkcast a cast, not the other way round. */
	@Test
	public void instanceofIsATypeTestAndCheckcastACast() throws Exception {
		IStatement[] body = build("p.Is", "package p; public class Is { void run(Object o) {"
				+ " if (o instanceof String) { log(((String) o).length()); } } static void log(int n) {} }");

		IConditionBlock then = ((IIfGroup) body[0]).getBlocks()[0];
		assertEquals("o instanceof String", then.getCondition().toString());
		assertTrue(then.getStatements()[0] instanceof ICast);
	}

	/** An array of arrays gets one dimension more than its element type; a constant stored in a local takes the local's type. */
	@Test
	public void newArrayOfArraysAndStoredConstantKeepTheirTypes() throws Exception {
		IStatement[] body = build("p.Grid", "package p; public class Grid { void run(int n) {"
				+ " Object o = new int[n][]; String s = \"a\"; log(s); } static void log(Object o) {} }");

		assertEquals("new int[n][]", body[0].toString());
		IValue s = ((ILocalVariable) ((IMethodCall) body[body.length - 2]).getArguments()[0]).getValue();
		assertEquals("Ljava.lang.String;", s.getTypeSignature());
	}

	/** A method without code (abstract) gives the empty block. */
	@Test
	public void abstractMethodGivesEmptyBlock() throws Exception {
		assertEquals(0, build("p.Abs", "package p; public abstract class Abs { abstract void run(); }").length);
	}

	private IStatement[] build(String name, String source) throws Exception {
		ClassFileReader reader = new ClassFileReader(ClassFileReaderTest.compile(folder.getRoot(), name, source));
		return BytecodeFlowAnalyzer.INSTANCE.buildBlock(reader.getClassName(), reader.getMethods()[1],
				reader.getFields()).getStatements();
	}
}
