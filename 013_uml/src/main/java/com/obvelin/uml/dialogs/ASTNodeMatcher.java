/*
 * Builds a two-way correspondence between the nodes of two JDT syntax trees, a source tree and a
 * target tree, and keeps it in two hash maps. matchNode is the main entry for a pair: it stores
 * the pair through putMapping and, only when the source node is a body declaration with a non-null
 * counterpart, hands it to the NodeForwarder with the counterpart placed in the forwarder's parent
 * field. Each visit method takes a source node and its counterpart, records that pair, and then
 * pairs up children in one of three ways: by getter, by position in a child list, or through the
 * finders in the NodeMatchContext when the list goes through matchLists. Both maps only ever
 * receive plain puts, so when the same node is paired twice, the later pairing replaces the
 * earlier one.
 */
package com.obvelin.uml.dialogs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.AssertStatement;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BlockComment;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.BreakStatement;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.CharacterLiteral;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.ContinueStatement;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.EmptyStatement;
import org.eclipse.jdt.core.dom.EnhancedForStatement;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.Initializer;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.LabeledStatement;
import org.eclipse.jdt.core.dom.LineComment;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.MemberRef;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.MethodRef;
import org.eclipse.jdt.core.dom.MethodRefParameter;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.NullLiteral;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.PostfixExpression;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.SuperFieldAccess;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;
import org.eclipse.jdt.core.dom.SwitchCase;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.ThisExpression;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclarationStatement;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jdt.core.dom.TypeParameter;
import org.eclipse.jdt.core.dom.VariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;
import org.eclipse.jdt.core.dom.WildcardType;

/**
 * Nothing in this class removes map entries, so one instance keeps the union of every pairing it
 * has recorded across all calls.
 */
public class ASTNodeMatcher {

	protected boolean active = false;

	/**
	 * Keys are never null because putMapping skips a null source, but values can be null when a
	 * source node had no counterpart.
	 */
	protected Map/* <ASTNode, ASTNode> */sourceToTarget = new HashMap();
	/**
	 * Every putMapping call writes here, so a null target is stored as a null key, which HashMap
	 * allows; it holds whichever source was last paired with nothing.
	 */
	protected Map/* <ASTNode, ASTNode> */targetToSource = new HashMap();

	/**
	 * Supplies the targetFinder and sourceFinder that matchLists reads, so it and both finders
	 * must be set before any list goes through matchLists.
	 */
	protected NodeMatchContext context;
	/**
	 * Built once with this matcher and reused; matchNode reassigns its parent field on every
	 * forward, including nested forwards made while an outer accept call is still running.
	 */
	protected NodeForwarder visitor = new NodeForwarder(this);

	/**
	 * The maps start empty and the context is stored as given, with no null check.
	 */
	public ASTNodeMatcher(NodeMatchContext context) {
		this.context = context;
	}

	/**
	 * Only the root pair goes through matchNode, so descent happens only when src is a body
	 * declaration; for two CompilationUnit roots this records just that one pair.
	 */
	public void matchTree(ASTNode src, ASTNode dest) {
		matchNode(src, dest);
	}

	/**
	 * putMapping(a, null) gives sourceToTarget {a=null} and targetToSource {null=a};
	 * putMapping(null, x) touches only targetToSource, giving {x=null}.
	 */
	public void putMapping(ASTNode src, ASTNode dest) {
		if (src != null) {
			sourceToTarget.put(src, dest);
		}
		targetToSource.put(dest, src);
	}

	/**
	 * Runs the shared steps first, which record the pair and handle modifiers, javadoc, members
	 * and name; then the superclass, the super-interfaces found by the finders, and the type
	 * parameters by position. A counterpart that is not a TypeDeclaration throws
	 * ClassCastException at the cast.
	 */
	public void visitTypeDeclaration(TypeDeclaration node, ASTNode arg) {
		TypeDeclaration casted = (TypeDeclaration) arg;
		visitAbstractTypeDeclaration((AbstractTypeDeclaration) node, arg);
		matchNode(node.getSuperclassType(), casted.getSuperclassType());
		matchLists(node.superInterfaceTypes(), casted.superInterfaceTypes());
		List visitedChildren = node.typeParameters();
		List casteChildren = casted.typeParameters();
		Iterator left = visitedChildren.iterator();
		Iterator right = casteChildren.iterator();
		// Children are paired by index: with source [A, B, C] and target [X, Y], this gives A to
		// X, B to Y and C to null, and any surplus target children are never paired here. The same
		// loop shape recurs in many methods below.
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
	}

	/**
	 * The order and length of dstList do not affect which counterpart a source node gets, because
	 * that comes only from targetFinder.
	 */
	public void matchLists(List srcList, List dstList) {
		// map each source node to the counterpart looked up by the context
		for (Iterator iterator = srcList.iterator(); iterator.hasNext();) {
			ASTNode node = (ASTNode) iterator.next();
			// Because this goes through matchNode, a body declaration found here is forwarded
			// again, which is how nested members get descended into; a null lookup result records
			// the source against null.
			matchNode(node, context.targetFinder.findMatch(node));
		}

		// target nodes inside a compilation unit are mapped back from their looked-up source
		for (Iterator iterator = dstList.iterator(); iterator.hasNext();) {
			ASTNode dst = (ASTNode) iterator.next();
			ASTNode root = dst.getRoot();
			if (root != null && root.getNodeType() == ASTNode.COMPILATION_UNIT) {
				// putMapping is called directly, so no descent happens here. This loop runs after
				// the first one and can overwrite the targetToSource entries the first loop made.
				// A null lookup result leaves sourceToTarget untouched but stores dst against
				// null.
				putMapping(context.sourceFinder.findMatch(dst), dst);
			}
		}
	}

	/**
	 * Cases: both null records nothing; a null source records only targetToSource[arg]=null; a
	 * null target records the source against null without descending; two non-null nodes that are
	 * not body declarations are recorded, but their children are not visited here.
	 */
	public void matchNode(ASTNode node, ASTNode arg) {
		if (node == null && arg == null) {
			return;
		}
		putMapping(node, arg);
		if (node == null) {
			return;
		}
		if (arg != null && node instanceof BodyDeclaration) {
			// accept takes no extra argument, so the counterpart reaches the forwarder only
			// through this field, and it must be set before the call.
			visitor.parent = arg;
			node.accept(visitor);
		}
	}

	/**
	 * An annotation type adds nothing beyond the shared abstract-type steps.
	 */
	protected void visitAnnotationTypeDeclaration(AnnotationTypeDeclaration node, ASTNode arg) {
		visitAbstractTypeDeclaration(node, arg);
	}

	protected void visitAnnotationTypeMemberDeclaration(AnnotationTypeMemberDeclaration node, ASTNode arg) {
		AnnotationTypeMemberDeclaration casted = (AnnotationTypeMemberDeclaration) arg;
		visitBodyDeclaration(node, arg);
		matchNode(node.getType(), casted.getType());
		matchNode(node.getName(), casted.getName());
	}

	/**
	 * Each visit method reaches this before handling its children, directly or through
	 * visitExpression, visitStatement, visitType or visitComment, so a parent's pair is always
	 * recorded before the pairs of its children.
	 */
	protected void mapDefault(ASTNode dest, ASTNode arg) {
		putMapping(dest, arg);
	}

	/**
	 * Only the pair is recorded; the anonymous class body's declarations are not paired here.
	 */
	protected void visitAnonymousClassDeclaration(AnonymousClassDeclaration node, ASTNode arg) {
		mapDefault(node, arg);
	}

	/**
	 * Shared first step for expression nodes. The subclass-specific methods call this, then pair
	 * their operands.
	 */
	protected void visitExpression(Expression node, ASTNode arg) {
		mapDefault(node, arg);
	}

	protected void visitArrayAccess(ArrayAccess visited, ASTNode src) {
		visitExpression(visited, src);
	}

	protected void visitArrayCreation(ArrayCreation visited, ASTNode src) {
		visitExpression(visited, src);
	}

	protected void visitArrayInitializer(ArrayInitializer visited, ASTNode src) {
		visitExpression(visited, src);
	}

	/**
	 * Shared first step for type nodes.
	 */
	protected void visitType(Type visited, ASTNode src) {
		mapDefault(visited, src);
	}

	protected void visitArrayType(ArrayType visited, ASTNode src) {
		visitType(visited, src);
	}

	/**
	 * Shared first step for statement nodes.
	 */
	protected void visitStatement(Statement visited, ASTNode src) {
		mapDefault(visited, src);
	}

	/**
	 * An assert without a message has a null message on both sides, which matchNode skips; if only
	 * one side has a message, that node is paired with null.
	 */
	protected void visitAssertStatement(AssertStatement visited, ASTNode src) {
		AssertStatement casted = (AssertStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
		matchNode(visited.getMessage(), casted.getMessage());
	}

	protected void visitAssignment(Assignment visited, ASTNode src) {
		Assignment casted = (Assignment) src;
		visitExpression(visited, src);
		matchNode(visited.getLeftHandSide(), casted.getLeftHandSide());
		matchNode(visited.getRightHandSide(), casted.getRightHandSide());
	}

	/**
	 * Statements are paired by index, so an extra statement inserted early in the target shifts
	 * every later pairing by one.
	 */
	protected void visitBlock(Block visited, ASTNode src) {
		Block casted = (Block) src;
		visitStatement(visited, src);
		List visitedChildren = visited.statements();
		List casteChildren = casted.statements();
		Iterator left = visitedChildren.iterator();
		Iterator right = casteChildren.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
	}

	protected void visitComment(Comment visited, ASTNode src) {
		mapDefault(visited, src);
	}

	protected void visitBlockComment(BlockComment visited, ASTNode src) {
		visitComment(visited, src);
	}

	protected void visitBooleanLiteral(BooleanLiteral visited, ASTNode src) {
		visitExpression(visited, src);
	}

	/**
	 * An unlabeled break has a null label on both sides, and matchNode then records nothing for
	 * it.
	 */
	protected void visitBreakStatement(BreakStatement visited, ASTNode src) {
		BreakStatement casted = (BreakStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getLabel(), casted.getLabel());
	}

	protected void visitCastExpression(CastExpression visited, ASTNode src) {
		CastExpression casted = (CastExpression) src;
		visitExpression(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
		matchNode(visited.getType(), casted.getType());
	}

	/**
	 * CatchClause is not a Statement, so the pair is recorded with mapDefault directly instead of
	 * through visitStatement.
	 */
	protected void visitCatchClause(CatchClause visited, ASTNode src) {
		CatchClause casted = (CatchClause) src;
		mapDefault(visited, src);
		matchNode(visited.getBody(), casted.getBody());
		matchNode(visited.getException(), casted.getException());
	}

	protected void visitCharacterLiteral(CharacterLiteral visited, ASTNode src) {
		visitExpression(visited, src);
	}

	/**
	 * Arguments and type arguments are paired by index. For a plain new expression the anonymous
	 * body and the outer expression are null on both sides and are skipped.
	 */
	protected void visitClassInstanceCreation(ClassInstanceCreation visited, ASTNode src) {
		ClassInstanceCreation casted = (ClassInstanceCreation) src;
		visitExpression(visited, src);
		List args1 = visited.arguments();
		List args2 = casted.arguments();
		Iterator left = args1.iterator();
		Iterator right = args2.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}

		List targs1 = visited.typeArguments();
		List targs2 = casted.typeArguments();
		left = targs1.iterator();
		right = targs2.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}

		matchNode(visited.getType(), casted.getType());
		matchNode(visited.getAnonymousClassDeclaration(), casted.getAnonymousClassDeclaration());
		matchNode(visited.getExpression(), casted.getExpression());
	}

	/**
	 * Imports and top-level types go through matchLists, so each one is paired by finder lookup
	 * rather than by its position in the file.
	 */
	protected void visitCompilationUnit(CompilationUnit visited, ASTNode src) {
		CompilationUnit casted = (CompilationUnit) src;
		mapDefault(visited, src);
		matchNode(visited.getPackage(), casted.getPackage());
		matchLists(visited.imports(), casted.imports());
		matchLists(visited.types(), casted.types());
	}

	/**
	 * The else branch is paired before the then branch; the two pairings are independent, so this
	 * order only changes the order of map insertion.
	 */
	protected void visitConditionalExpression(ConditionalExpression visited, ASTNode src) {
		ConditionalExpression casted = (ConditionalExpression) src;
		visitExpression(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
		matchNode(visited.getElseExpression(), casted.getElseExpression());
		matchNode(visited.getThenExpression(), casted.getThenExpression());
	}

	/**
	 * Arguments and then explicit type arguments of an explicit constructor call, each paired by
	 * index.
	 */
	protected void visitConstructorInvocation(ConstructorInvocation visited, ASTNode src) {
		ConstructorInvocation casted = (ConstructorInvocation) src;
		visitStatement(visited, src);
		List visitedChildren = visited.arguments();
		List casteChildren = casted.arguments();
		Iterator left = visitedChildren.iterator();
		Iterator right = casteChildren.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
		List targ1 = visited.typeArguments();
		List targ2 = casted.typeArguments();
		left = targ1.iterator();
		right = targ2.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
	}

	protected void visitContinueStatement(ContinueStatement visited, ASTNode src) {
		ContinueStatement casted = (ContinueStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getLabel(), casted.getLabel());
	}

	/**
	 * The body is paired before the loop condition.
	 */
	protected void visitDoStatement(DoStatement visited, ASTNode src) {
		DoStatement casted = (DoStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getBody(), casted.getBody());
		matchNode(visited.getExpression(), casted.getExpression());
	}

	protected void visitEmptyStatement(EmptyStatement visited, ASTNode src) {
		visitStatement(visited, src);
	}

	/**
	 * The loop variable is a SingleVariableDeclaration and is paired whole through matchNode.
	 */
	protected void visitEnhancedForStatement(EnhancedForStatement visited, ASTNode src) {
		EnhancedForStatement casted = (EnhancedForStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getBody(), casted.getBody());
		matchNode(visited.getExpression(), casted.getExpression());
		matchNode(visited.getParameter(), casted.getParameter());
	}

	/**
	 * Modifiers, which in JDT also include annotations, are paired by finder lookup through
	 * matchLists. A declaration without javadoc has null on both sides, which is skipped.
	 */
	protected void visitBodyDeclaration(BodyDeclaration visited, ASTNode src) {
		BodyDeclaration casted = (BodyDeclaration) src;
		mapDefault(visited, src);
		matchLists(visited.modifiers(), casted.modifiers());
		matchNode(visited.getJavadoc(), casted.getJavadoc());
	}

	/**
	 * Constructor arguments are paired by index; the constant's anonymous body is null on both
	 * sides when absent.
	 */
	protected void visitEnumConstantDeclaration(EnumConstantDeclaration visited, ASTNode src) {
		EnumConstantDeclaration casted = (EnumConstantDeclaration) src;
		visitBodyDeclaration(visited, src);
		List args1 = visited.arguments();
		List args2 = casted.arguments();
		Iterator left = args1.iterator();
		Iterator right = args2.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
		matchNode(visited.getAnonymousClassDeclaration(), casted.getAnonymousClassDeclaration());
		matchNode(visited.getName(), casted.getName());
	}

	/**
	 * Members are paired through the finders, so each member is found wherever it sits, and each
	 * found member is forwarded again by matchNode.
	 */
	protected void visitAbstractTypeDeclaration(AbstractTypeDeclaration visited, ASTNode src) {
		AbstractTypeDeclaration casted = (AbstractTypeDeclaration) src;
		visitBodyDeclaration(visited, src);
		matchLists(visited.bodyDeclarations(), casted.bodyDeclarations());
		matchNode(visited.getName(), casted.getName());
	}

	/**
	 * Enum constants and super-interfaces are paired by finder lookup, after the shared type
	 * steps.
	 */
	protected void visitEnumDeclaration(EnumDeclaration visited, ASTNode src) {
		EnumDeclaration casted = (EnumDeclaration) src;
		visitAbstractTypeDeclaration(visited, src);
		matchLists(visited.enumConstants(), casted.enumConstants());
		matchLists(visited.superInterfaceTypes(), casted.superInterfaceTypes());
	}

	protected void visitExpressionStatement(ExpressionStatement visited, ASTNode src) {
		ExpressionStatement casted = (ExpressionStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
	}

	protected void visitFieldAccess(FieldAccess visited, ASTNode src) {
		FieldAccess casted = (FieldAccess) src;
		visitExpression(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
		matchNode(visited.getName(), casted.getName());
	}

	/**
	 * Fragments are paired by finder lookup, so a field declaration holding several variables
	 * pairs each one by lookup rather than by order.
	 */
	protected void visitFieldDeclaration(FieldDeclaration visited, ASTNode src) {
		FieldDeclaration casted = (FieldDeclaration) src;
		visitBodyDeclaration(visited, src);
		matchLists(visited.fragments(), casted.fragments());
		matchNode(visited.getType(), casted.getType());
	}

	/**
	 * Updaters are paired first, then initializers, both by index. The condition is null on both
	 * sides in for(;;) and is skipped.
	 */
	protected void visitForStatement(ForStatement visited, ASTNode src) {
		ForStatement casted = (ForStatement) src;
		visitStatement(visited, src);
		List visitedChildren = visited.updaters();
		List casteChildren = casted.updaters();
		Iterator left = visitedChildren.iterator();
		Iterator right = casteChildren.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
		visitedChildren = visited.initializers();
		casteChildren = casted.initializers();
		left = visitedChildren.iterator();
		right = casteChildren.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}

		matchNode(visited.getBody(), casted.getBody());
		matchNode(visited.getExpression(), casted.getExpression());
	}

	/**
	 * An if without else has a null else statement, which is paired with null, or skipped when
	 * both sides lack one.
	 */
	protected void visitIfStatement(IfStatement visited, ASTNode src) {
		IfStatement casted = (IfStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
		matchNode(visited.getElseStatement(), casted.getElseStatement());
		matchNode(visited.getThenStatement(), casted.getThenStatement());
	}

	/**
	 * The imported name is paired after the import itself.
	 */
	protected void visitImportDeclaration(ImportDeclaration visited, ASTNode src) {
		ImportDeclaration casted = (ImportDeclaration) src;
		mapDefault(visited, src);
		matchNode(visited.getName(), casted.getName());
	}

	protected void visitInfixExpression(InfixExpression visited, ASTNode src) {
		InfixExpression casted = (InfixExpression) src;
		visitExpression(visited, src);
		matchNode(visited.getLeftOperand(), casted.getLeftOperand());
		matchNode(visited.getRightOperand(), casted.getRightOperand());
	}

	/**
	 * Only the initializer's block is paired, after the shared modifiers and javadoc.
	 */
	protected void visitInitializer(Initializer visited, ASTNode src) {
		Initializer casted = (Initializer) src;
		visitBodyDeclaration(visited, src);
		matchNode(visited.getBody(), casted.getBody());
	}

	protected void visitInstanceofExpression(InstanceofExpression visited, ASTNode src) {
		InstanceofExpression casted = (InstanceofExpression) src;
		visitExpression(visited, src);
		matchNode(visited.getLeftOperand(), casted.getLeftOperand());
		matchNode(visited.getRightOperand(), casted.getRightOperand());
	}

	protected void visitJavadoc(Javadoc visited, ASTNode src) {
		visitComment(visited, src);
	}

	/**
	 * The body is paired before the label name.
	 */
	protected void visitLabeledStatement(LabeledStatement visited, ASTNode src) {
		LabeledStatement casted = (LabeledStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getBody(), casted.getBody());
		matchNode(visited.getLabel(), casted.getLabel());
	}

	protected void visitLineComment(LineComment visited, ASTNode src) {
		visitComment(visited, src);
	}

	/**
	 * Shared step for annotations: the pair is recorded as an expression, then the type name is
	 * paired.
	 */
	protected void visitAnnotation(Annotation visited, ASTNode src) {
		Annotation casted = (Annotation) src;
		visitExpression(visited, src);
		matchNode(visited.getTypeName(), casted.getTypeName());
	}

	protected void visitMarkerAnnotation(MarkerAnnotation visited, ASTNode src) {
		visitAnnotation(visited, src);
	}

	/**
	 * The qualifier is null when the javadoc reference has no type part.
	 */
	protected void visitMemberRef(MemberRef visited, ASTNode src) {
		MemberRef casted = (MemberRef) src;
		mapDefault(visited, src);
		matchNode(visited.getName(), casted.getName());
		matchNode(visited.getQualifier(), casted.getQualifier());
	}

	/**
	 * The value can be any expression and is recorded as a pair only; it is not descended into
	 * here.
	 */
	protected void visitMemberValuePair(MemberValuePair visited, ASTNode src) {
		MemberValuePair casted = (MemberValuePair) src;
		mapDefault(visited, src);
		matchNode(visited.getName(), casted.getName());
		matchNode(visited.getValue(), casted.getValue());
	}

	/**
	 * getReturnType2 is null for constructors and getBody is null for abstract methods, and both
	 * cases are handled by matchNode's null rules. Parameters are paired by index, so m(int a,
	 * String b) against m(int a) pairs a with a and sends b to null.
	 */
	protected void visitMethodDeclaration(MethodDeclaration visited, ASTNode src) {
		MethodDeclaration casted = (MethodDeclaration) src;
		visitBodyDeclaration(visited, src);
		matchNode(visited.getName(), casted.getName());
		matchNode(visited.getBody(), casted.getBody());
		matchNode(visited.getReturnType2(), casted.getReturnType2());
		List params1 = visited.parameters();
		List params2 = casted.parameters();
		Iterator pleft = params1.iterator();
		Iterator pright = params2.iterator();
		while (pleft.hasNext()) {
			matchNode((ASTNode) pleft.next(), pright.hasNext() ? (ASTNode) pright.next() : null);
		}
		List exc1 = visited.thrownExceptions();
		List exc2 = casted.thrownExceptions();
		Iterator eleft = exc1.iterator();
		Iterator eright = exc2.iterator();
		while (eleft.hasNext()) {
			matchNode((ASTNode) eleft.next(), eright.hasNext() ? (ASTNode) eright.next() : null);
		}
		List targ1 = visited.typeParameters();
		List targ2 = casted.typeParameters();
		Iterator left = targ1.iterator();
		Iterator right = targ2.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}

	}

	protected void visitMethodInvocation(MethodInvocation visited, ASTNode src) {
		MethodInvocation casted = (MethodInvocation) src;
		visitExpression(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
		matchNode(visited.getName(), casted.getName());
		List args1 = visited.arguments();
		List args2 = casted.arguments();
		Iterator left = args1.iterator();
		Iterator right = args2.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}

		List targ1 = visited.typeArguments();
		List targ2 = casted.typeArguments();
		left = targ1.iterator();
		right = targ2.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}

	}

	/**
	 * Javadoc method-reference parameters are paired by index after the name and qualifier.
	 */
	protected void visitMethodRef(MethodRef visited, ASTNode src) {
		MethodRef casted = (MethodRef) src;
		mapDefault(visited, src);
		matchNode(visited.getName(), casted.getName());
		matchNode(visited.getQualifier(), casted.getQualifier());
		List targ1 = visited.parameters();
		List targ2 = casted.parameters();
		Iterator left = targ1.iterator();
		Iterator right = targ2.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}

	}

	/**
	 * The parameter name is null when the reference gives only a type, and is then skipped on both
	 * sides.
	 */
	protected void visitMethodRefParameter(MethodRefParameter visited, ASTNode src) {
		MethodRefParameter casted = (MethodRefParameter) src;
		mapDefault(visited, src);
		matchNode(visited.getName(), casted.getName());
		matchNode(visited.getType(), casted.getType());
	}

	protected void visitModifier(Modifier visited, ASTNode src) {
		mapDefault(visited, src);
	}

	/**
	 * Member-value pairs go through the finders, so their order inside the annotation does not
	 * decide which pairs are matched.
	 */
	protected void visitNormalAnnotation(NormalAnnotation visited, ASTNode src) {
		NormalAnnotation casted = (NormalAnnotation) src;
		visitAnnotation(visited, src);
		matchLists(visited.values(), casted.values());
	}

	protected void visitNullLiteral(NullLiteral visited, ASTNode src) {
		visitExpression(visited, src);
	}

	protected void visitNumberLiteral(NumberLiteral visited, ASTNode src) {
		visitExpression(visited, src);
	}

	/**
	 * Package annotations are paired by index, unlike the finder-based modifiers of body
	 * declarations.
	 */
	protected void visitPackageDeclaration(PackageDeclaration visited, ASTNode src) {
		PackageDeclaration casted = (PackageDeclaration) src;
		mapDefault(visited, src);
		List visitedChildren = visited.annotations();
		List casteChildren = casted.annotations();
		Iterator left = visitedChildren.iterator();
		Iterator right = casteChildren.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
		matchNode(visited.getName(), casted.getName());
		matchNode(visited.getJavadoc(), casted.getJavadoc());
	}

	/**
	 * The raw type is paired first, then the type arguments by index.
	 */
	protected void visitParameterizedType(ParameterizedType visited, ASTNode src) {
		ParameterizedType casted = (ParameterizedType) src;
		visitType(visited, src);
		matchNode(visited.getType(), casted.getType());
		List visitedChildren = visited.typeArguments();
		List casteChildren = casted.typeArguments();
		Iterator left = visitedChildren.iterator();
		Iterator right = casteChildren.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
	}

	protected void visitParenthesizedExpression(ParenthesizedExpression visited, ASTNode src) {
		ParenthesizedExpression casted = (ParenthesizedExpression) src;
		visitExpression(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
	}

	protected void visitPostfixExpression(PostfixExpression visited, ASTNode src) {
		PostfixExpression casted = (PostfixExpression) src;
		visitExpression(visited, src);
		matchNode(visited.getOperand(), casted.getOperand());
	}

	protected void visitPrefixExpression(PrefixExpression visited, ASTNode src) {
		PrefixExpression casted = (PrefixExpression) src;
		visitExpression(visited, src);
		matchNode(visited.getOperand(), casted.getOperand());
	}

	protected void visitPrimitiveType(PrimitiveType visited, ASTNode src) {
		visitType(visited, src);
	}

	/**
	 * Shared step for names, recorded as expressions.
	 */
	protected void visitName(Name visited, ASTNode src) {
		visitExpression(visited, src);
	}

	/**
	 * The qualifier is itself a Name, so for a.b.c the qualifier a.b is recorded as one pair and c
	 * as another.
	 */
	protected void visitQualifiedName(QualifiedName visited, ASTNode src) {
		QualifiedName casted = (QualifiedName) src;
		visitName(visited, src);
		matchNode(visited.getName(), casted.getName());
		matchNode(visited.getQualifier(), casted.getQualifier());
	}

	protected void visitQualifiedType(QualifiedType visited, ASTNode src) {
		QualifiedType casted = (QualifiedType) src;
		visitType(visited, src);
		matchNode(visited.getName(), casted.getName());
		matchNode(visited.getQualifier(), casted.getQualifier());
	}

	protected void visitReturnStatement(ReturnStatement visited, ASTNode src) {
		ReturnStatement casted = (ReturnStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
	}

	protected void visitSimpleName(SimpleName visited, ASTNode src) {
		visitName(visited, src);
	}

	/**
	 * Unlike the other methods, this one checks the counterpart's kind before casting, so a
	 * counterpart of another type kind still gets the pair recorded but no name pairing, instead
	 * of throwing ClassCastException.
	 */
	protected void visitSimpleType(SimpleType visited, ASTNode src) {
		visitType(visited, src);
		if (src instanceof SimpleType) {
			SimpleType casted = (SimpleType) src;
			matchNode(visited.getName(), casted.getName());
		}
	}

	protected void visitSingleMemberAnnotation(SingleMemberAnnotation visited, ASTNode src) {
		SingleMemberAnnotation casted = (SingleMemberAnnotation) src;
		visitAnnotation(visited, src);
		matchNode(visited.getValue(), casted.getValue());
	}

	/**
	 * Shared step for both kinds of variable declaration: the pair and its name.
	 */
	protected void visitVariableDeclaration(VariableDeclaration visited, ASTNode src) {
		VariableDeclaration casted = (VariableDeclaration) src;
		mapDefault(visited, src);
		matchNode(visited.getName(), casted.getName());
	}

	/**
	 * Modifiers here are paired by index, whereas body declarations pair them through the finders;
	 * the initializer is null on both sides for an ordinary parameter.
	 */
	protected void visitSingleVariableDeclaration(SingleVariableDeclaration visited, ASTNode src) {
		SingleVariableDeclaration casted = (SingleVariableDeclaration) src;
		visitVariableDeclaration(visited, src);
		matchNode(visited.getName(), casted.getName());
		matchNode(visited.getType(), casted.getType());
		matchNode(visited.getInitializer(), casted.getInitializer());
		List visitedChildren = visited.modifiers();
		List casteChildren = casted.modifiers();
		Iterator left = visitedChildren.iterator();
		Iterator right = casteChildren.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
	}

	protected void visitStringLiteral(StringLiteral visited, ASTNode src) {
		visitExpression(visited, src);
	}

	/**
	 * The outer expression is null when the super call has no qualifying instance.
	 */
	protected void visitSuperConstructorInvocation(SuperConstructorInvocation visited, ASTNode src) {
		SuperConstructorInvocation casted = (SuperConstructorInvocation) src;
		visitStatement(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
		List args1 = visited.arguments();
		List args2 = casted.arguments();
		Iterator aleft = args1.iterator();
		Iterator aright = args2.iterator();
		while (aleft.hasNext()) {
			matchNode((ASTNode) aleft.next(), aright.hasNext() ? (ASTNode) aright.next() : null);
		}
		List visitedChildren = visited.typeArguments();
		List casteChildren = casted.typeArguments();
		Iterator left = visitedChildren.iterator();
		Iterator right = casteChildren.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
	}

	protected void visitSuperFieldAccess(SuperFieldAccess visited, ASTNode src) {
		SuperFieldAccess casted = (SuperFieldAccess) src;
		visitExpression(visited, src);
		matchNode(visited.getName(), casted.getName());
		matchNode(visited.getQualifier(), casted.getQualifier());
	}

	/**
	 * Arguments, then the name and qualifier, then type arguments; the qualifier is null for a
	 * plain super.m() call.
	 */
	protected void visitSuperMethodInvocation(SuperMethodInvocation visited, ASTNode src) {
		SuperMethodInvocation casted = (SuperMethodInvocation) src;
		visitExpression(visited, src);
		List visitedChildren = visited.arguments();
		List casteChildren = casted.arguments();
		Iterator left = visitedChildren.iterator();
		Iterator right = casteChildren.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
		matchNode(visited.getName(), casted.getName());
		matchNode(visited.getQualifier(), casted.getQualifier());
		List targ1 = visited.typeArguments();
		List targ2 = casted.typeArguments();
		left = targ1.iterator();
		right = targ2.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
	}

	protected void visitSwitchCase(SwitchCase visited, ASTNode src) {
		SwitchCase casted = (SwitchCase) src;
		visitStatement(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
	}

	/**
	 * In JDT the statement list holds SwitchCase nodes interleaved with the statements, and all of
	 * them are paired by index, so adding one case label early shifts the pairing of everything
	 * after it.
	 */
	protected void visitSwitchStatement(SwitchStatement visited, ASTNode src) {
		SwitchStatement casted = (SwitchStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
		List left1 = visited.statements();
		List right1 = casted.statements();
		Iterator left = left1.iterator();
		Iterator right = right1.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
	}

	protected void visitSynchronizedStatement(SynchronizedStatement visited, ASTNode src) {
		SynchronizedStatement casted = (SynchronizedStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
		matchNode(visited.getBody(), casted.getBody());
	}

	/**
	 * Fragments mix text, names and nested tags, and are paired by index whatever their kind.
	 */
	protected void visitTagElement(TagElement visited, ASTNode src) {
		TagElement casted = (TagElement) src;
		mapDefault(visited, src);
		List visitedChildren = visited.fragments();
		List casteChildren = casted.fragments();
		Iterator left = visitedChildren.iterator();
		Iterator right = casteChildren.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
	}

	protected void visitTextElement(TextElement visited, ASTNode src) {
		mapDefault(visited, src);
	}

	/**
	 * The qualifier is null for a plain this, so nothing extra is recorded.
	 */
	protected void visitThisExpression(ThisExpression visited, ASTNode src) {
		ThisExpression casted = (ThisExpression) src;
		visitExpression(visited, src);
		matchNode(visited.getQualifier(), casted.getQualifier());
	}

	protected void visitThrowStatement(ThrowStatement visited, ASTNode src) {
		ThrowStatement casted = (ThrowStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
	}

	/**
	 * Body and finally come before the catch clauses, which are paired by index; a missing finally
	 * is null on both sides.
	 */
	protected void visitTryStatement(TryStatement visited, ASTNode src) {
		TryStatement casted = (TryStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getBody(), casted.getBody());
		matchNode(visited.getFinally(), casted.getFinally());
		List left1 = visited.catchClauses();
		List right1 = casted.catchClauses();
		Iterator left = left1.iterator();
		Iterator right = right1.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
	}

	/**
	 * The declaration is an AbstractTypeDeclaration, so matchNode forwards it and its members are
	 * descended into.
	 */
	protected void visitTypeDeclarationStatement(TypeDeclarationStatement visited, ASTNode src) {
		TypeDeclarationStatement casted = (TypeDeclarationStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getDeclaration(), casted.getDeclaration());
	}

	protected void visitTypeLiteral(TypeLiteral visited, ASTNode src) {
		TypeLiteral casted = (TypeLiteral) src;
		visitExpression(visited, src);
		matchNode(visited.getType(), casted.getType());
	}

	/**
	 * Type bounds are paired by index after the parameter name.
	 */
	protected void visitTypeParameter(TypeParameter visited, ASTNode src) {
		TypeParameter casted = (TypeParameter) src;
		mapDefault(visited, src);
		matchNode(visited.getName(), casted.getName());
		List left1 = visited.typeBounds();
		List right1 = casted.typeBounds();
		Iterator left = left1.iterator();
		Iterator right = right1.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
	}

	/**
	 * Fragments, then modifiers, both by index, then the declared type.
	 */
	protected void visitVariableDeclarationExpression(VariableDeclarationExpression visited, ASTNode src) {
		VariableDeclarationExpression casted = (VariableDeclarationExpression) src;
		visitExpression(visited, src);
		List left1 = visited.fragments();
		List right1 = casted.fragments();
		Iterator left = left1.iterator();
		Iterator right = right1.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
		List visitedChildren = visited.modifiers();
		List casteChildren = casted.modifiers();
		left = visitedChildren.iterator();
		right = casteChildren.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
		matchNode(visited.getType(), casted.getType());
	}

	/**
	 * A fragment with no initializer has null there, which matchNode skips when both sides lack
	 * one.
	 */
	protected void visitVariableDeclarationFragment(VariableDeclarationFragment visited, ASTNode src) {
		VariableDeclarationFragment casted = (VariableDeclarationFragment) src;
		visitVariableDeclaration(visited, src);
		matchNode(visited.getName(), casted.getName());
		matchNode(visited.getInitializer(), casted.getInitializer());
	}

	/**
	 * Unlike fields, local fragments are paired by index, so the first declared variable on one
	 * side always pairs with the first on the other.
	 */
	protected void visitVariableDeclarationStatement(VariableDeclarationStatement visited, ASTNode src) {
		VariableDeclarationStatement casted = (VariableDeclarationStatement) src;
		visitStatement(visited, src);
		List left1 = visited.fragments();
		List right1 = casted.fragments();
		Iterator left = left1.iterator();
		Iterator right = right1.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}
		List visitedChildren = visited.modifiers();
		List casteChildren = casted.modifiers();
		left = visitedChildren.iterator();
		right = casteChildren.iterator();
		while (left.hasNext()) {
			matchNode((ASTNode) left.next(), right.hasNext() ? (ASTNode) right.next() : null);
		}

		matchNode(visited.getType(), casted.getType());
	}

	/**
	 * The condition is paired before the body.
	 */
	protected void visitWhileStatement(WhileStatement visited, ASTNode src) {
		WhileStatement casted = (WhileStatement) src;
		visitStatement(visited, src);
		matchNode(visited.getExpression(), casted.getExpression());
		matchNode(visited.getBody(), casted.getBody());
	}

	/**
	 * The bound is null for a bare wildcard and is then skipped.
	 */
	protected void visitWildcardType(WildcardType visited, ASTNode src) {
		WildcardType casted = (WildcardType) src;
		visitType(visited, src);
		matchNode(visited.getBound(), casted.getBound());
	}

}
