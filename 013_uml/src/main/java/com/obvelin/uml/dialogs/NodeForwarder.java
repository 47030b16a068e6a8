/*
 * Routes one JDT syntax node to the matching typed method of an ASTNodeMatcher, passing along a
 * stored parent node with it. A caller calls accept on a node with this visitor. JDT's double
 * dispatch then picks the visit overload for the node's runtime class, which hands the node and
 * parent to sink and returns false. Returning false stops the traversal at that node instead of
 * walking its subtree. Block is the one kind forwarded only while the matcher's active flag is
 * set. Node kinds with no overload here keep ASTVisitor's default of returning true, so their
 * children are visited and forwarded one by one with the same parent.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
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
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.BreakStatement;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.CharacterLiteral;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.ContinueStatement;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.EmptyStatement;
import org.eclipse.jdt.core.dom.EnhancedForStatement;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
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
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclarationStatement;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jdt.core.dom.TypeParameter;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;
import org.eclipse.jdt.core.dom.WildcardType;

/**
 * Hands every visited node, together with the current parent, to the matcher
 * without descending into the node's children.
 */
class NodeForwarder extends ASTVisitor {
	/**
	 * Receives each visited node.
	 */
	final ASTNodeMatcher sink;
	/**
	 * The parent node passed along with each visited node.
	 */
	protected ASTNode parent;

	/**
	 * Stores the matcher that every forwarded call goes to. Nothing in this class assigns parent,
	 * so it stays null unless code outside the constructor sets it, which its protected access
	 * allows for subclasses and the package.
	 */
	NodeForwarder(ASTNodeMatcher matcher) {
		super();
		// sink is final, so one forwarder reports to the same matcher for its whole life; routing
		// to another matcher needs a new instance.
		this.sink = matcher;
	}

	/**
	 * Returning false keeps the annotation type's member declarations from being visited, so they
	 * reach the matcher only through a separate accept call on each member.
	 */
	@Override
	public boolean visit(AnnotationTypeDeclaration node) {
		sink.visitAnnotationTypeDeclaration(node, parent);
		return false;
	}

	@Override
	public boolean visit(AnnotationTypeMemberDeclaration node) {
		sink.visitAnnotationTypeMemberDeclaration(node, parent);
		return false;
	}

	/**
	 * The anonymous class body is not walked, so methods and fields declared inside it are not
	 * forwarded by this call.
	 */
	public boolean visit(AnonymousClassDeclaration node) {
		sink.visitAnonymousClassDeclaration(node, parent);
		return false;
	}

	public boolean visit(ArrayAccess node) {
		sink.visitArrayAccess(node, parent);
		return false;
	}

	public boolean visit(ArrayCreation node) {
		sink.visitArrayCreation(node, parent);
		return false;
	}

	public boolean visit(ArrayInitializer node) {
		sink.visitArrayInitializer(node, parent);
		return false;
	}

	/**
	 * The element type of the array type is not visited, so a SimpleType or PrimitiveType inside
	 * it produces no separate call.
	 */
	public boolean visit(ArrayType node) {
		sink.visitArrayType(node, parent);
		return false;
	}

	public boolean visit(AssertStatement node) {
		sink.visitAssertStatement(node, parent);
		return false;
	}

	public boolean visit(Assignment node) {
		sink.visitAssignment(node, parent);
		return false;
	}

	public boolean visit(Block node) {
		// Unlike every other overload, a Block is forwarded only while the matcher's active flag
		// is true; when the flag is false the block produces no call at all.
		if (sink.active) {
			sink.visitBlock(node, parent);
		}
		// Returning false in both branches means the block's statements are never visited by this
		// forwarder, even when the block itself was not forwarded.
		return false;
	}

	/**
	 * JDT comments are not children of the nodes they sit beside, so this overload fires only when
	 * accept is called on a comment itself, for example from the compilation unit's comment list.
	 */
	public boolean visit(BlockComment node) {
		sink.visitBlockComment(node, parent);
		return false;
	}

	public boolean visit(BooleanLiteral node) {
		sink.visitBooleanLiteral(node, parent);
		return false;
	}

	public boolean visit(BreakStatement node) {
		sink.visitBreakStatement(node, parent);
		return false;
	}

	public boolean visit(CastExpression node) {
		sink.visitCastExpression(node, parent);
		return false;
	}

	public boolean visit(CatchClause node) {
		sink.visitCatchClause(node, parent);
		return false;
	}

	public boolean visit(CharacterLiteral node) {
		sink.visitCharacterLiteral(node, parent);
		return false;
	}

	public boolean visit(ClassInstanceCreation node) {
		sink.visitClassInstanceCreation(node, parent);
		return false;
	}

	/**
	 * Accepting a whole unit yields just this one call; its package declaration, imports and types
	 * are not forwarded, because the visit stops at the root.
	 */
	@Override
	public boolean visit(CompilationUnit node) {
		sink.visitCompilationUnit(node, parent);
		return false;
	}

	public boolean visit(ConditionalExpression node) {
		sink.visitConditionalExpression(node, parent);
		return false;
	}

	public boolean visit(ConstructorInvocation node) {
		sink.visitConstructorInvocation(node, parent);
		return false;
	}

	public boolean visit(ContinueStatement node) {
		sink.visitContinueStatement(node, parent);
		return false;
	}

	public boolean visit(DoStatement node) {
		sink.visitDoStatement(node, parent);
		return false;
	}

	public boolean visit(EmptyStatement node) {
		sink.visitEmptyStatement(node, parent);
		return false;
	}

	public boolean visit(EnhancedForStatement node) {
		sink.visitEnhancedForStatement(node, parent);
		return false;
	}

	@Override
	public boolean visit(EnumConstantDeclaration node) {
		sink.visitEnumConstantDeclaration(node, parent);
		return false;
	}

	/**
	 * Enum constants and body declarations are not descended into, so
	 * visit(EnumConstantDeclaration) above fires only when a constant is accepted directly.
	 */
	@Override
	public boolean visit(EnumDeclaration node) {
		sink.visitEnumDeclaration(node, parent);
		return false;
	}

	public boolean visit(ExpressionStatement node) {
		sink.visitExpressionStatement(node, parent);
		return false;
	}

	public boolean visit(FieldAccess node) {
		sink.visitFieldAccess(node, parent);
		return false;
	}

	/**
	 * The fragments of the field declaration are not visited here, so each
	 * VariableDeclarationFragment needs its own accept to reach the matcher.
	 */
	@Override
	public boolean visit(FieldDeclaration node) {
		sink.visitFieldDeclaration(node, parent);
		return false;
	}

	public boolean visit(ForStatement node) {
		sink.visitForStatement(node, parent);
		return false;
	}

	/**
	 * Neither the condition nor the then and else statements are visited, so a Block branch does
	 * not pass through the active check in visit(Block).
	 */
	public boolean visit(IfStatement node) {
		sink.visitIfStatement(node, parent);
		return false;
	}

	@Override
	public boolean visit(ImportDeclaration node) {
		sink.visitImportDeclaration(node, parent);
		return false;
	}

	public boolean visit(InfixExpression node) {
		sink.visitInfixExpression(node, parent);
		return false;
	}

	@Override
	public boolean visit(Initializer node) {
		sink.visitInitializer(node, parent);
		return false;
	}

	public boolean visit(InstanceofExpression node) {
		sink.visitInstanceofExpression(node, parent);
		return false;
	}

	/**
	 * Returning false skips the tag elements inside the doc comment. TagElement, TextElement,
	 * MemberRef, MethodRef and MethodRefParameter below are therefore forwarded only when accept
	 * is called on them directly.
	 */
	public boolean visit(Javadoc node) {
		sink.visitJavadoc(node, parent);
		return false;
	}

	public boolean visit(LabeledStatement node) {
		sink.visitLabeledStatement(node, parent);
		return false;
	}

	/**
	 * Like BlockComment, a line comment is reached only by accepting it directly, since normal
	 * traversal of a tree does not pass through comments.
	 */
	public boolean visit(LineComment node) {
		sink.visitLineComment(node, parent);
		return false;
	}

	public boolean visit(MarkerAnnotation node) {
		sink.visitMarkerAnnotation(node, parent);
		return false;
	}

	public boolean visit(MemberRef node) {
		sink.visitMemberRef(node, parent);
		return false;
	}

	public boolean visit(MemberValuePair node) {
		sink.visitMemberValuePair(node, parent);
		return false;
	}

	/**
	 * The parameters, thrown types and body are not descended into; the matcher receives the
	 * declaration whole and must inspect its parts itself.
	 */
	public boolean visit(MethodDeclaration node) {
		sink.visitMethodDeclaration(node, parent);
		return false;
	}

	/**
	 * The receiver expression and arguments are not forwarded separately, so a nested call inside
	 * the arguments reaches the matcher only if it is accepted on its own.
	 */
	public boolean visit(MethodInvocation node) {
		sink.visitMethodInvocation(node, parent);
		return false;
	}

	public boolean visit(MethodRef node) {
		sink.visitMethodRef(node, parent);
		return false;
	}

	public boolean visit(MethodRefParameter node) {
		sink.visitMethodRefParameter(node, parent);
		return false;
	}

	/**
	 * Modifier, literals, PrimitiveType and SimpleName have no child nodes, so for them returning
	 * false changes nothing about traversal; the forward is the only effect.
	 */
	public boolean visit(Modifier node) {
		sink.visitModifier(node, parent);
		return false;
	}

	public boolean visit(NormalAnnotation node) {
		sink.visitNormalAnnotation(node, parent);
		return false;
	}

	public boolean visit(NullLiteral node) {
		sink.visitNullLiteral(node, parent);
		return false;
	}

	public boolean visit(NumberLiteral node) {
		sink.visitNumberLiteral(node, parent);
		return false;
	}

	@Override
	public boolean visit(PackageDeclaration node) {
		sink.visitPackageDeclaration(node, parent);
		return false;
	}

	public boolean visit(ParameterizedType node) {
		sink.visitParameterizedType(node, parent);
		return false;
	}

	public boolean visit(ParenthesizedExpression node) {
		sink.visitParenthesizedExpression(node, parent);
		return false;
	}

	public boolean visit(PostfixExpression node) {
		sink.visitPostfixExpression(node, parent);
		return false;
	}

	public boolean visit(PrefixExpression node) {
		sink.visitPrefixExpression(node, parent);
		return false;
	}

	public boolean visit(PrimitiveType node) {
		sink.visitPrimitiveType(node, parent);
		return false;
	}

	/**
	 * The qualifier and final name of a qualified name are not forwarded as separate SimpleName
	 * calls.
	 */
	public boolean visit(QualifiedName node) {
		sink.visitQualifiedName(node, parent);
		return false;
	}

	public boolean visit(QualifiedType node) {
		sink.visitQualifiedType(node, parent);
		return false;
	}

	public boolean visit(ReturnStatement node) {
		sink.visitReturnStatement(node, parent);
		return false;
	}

	/**
	 * For a leaf name, parent is the only context the matcher gets, because this forwarder never
	 * records which node the name was reached from.
	 */
	public boolean visit(SimpleName node) {
		sink.visitSimpleName(node, parent);
		return false;
	}

	public boolean visit(SimpleType node) {
		sink.visitSimpleType(node, parent);
		return false;
	}

	public boolean visit(SingleMemberAnnotation node) {
		sink.visitSingleMemberAnnotation(node, parent);
		return false;
	}

	public boolean visit(SingleVariableDeclaration node) {
		sink.visitSingleVariableDeclaration(node, parent);
		return false;
	}

	public boolean visit(StringLiteral node) {
		sink.visitStringLiteral(node, parent);
		return false;
	}

	public boolean visit(SuperConstructorInvocation node) {
		sink.visitSuperConstructorInvocation(node, parent);
		return false;
	}

	public boolean visit(SuperFieldAccess node) {
		sink.visitSuperFieldAccess(node, parent);
		return false;
	}

	public boolean visit(SuperMethodInvocation node) {
		sink.visitSuperMethodInvocation(node, parent);
		return false;
	}

	/**
	 * A switch case is normally reached as a statement of its SwitchStatement, which stops descent
	 * below, so this fires only when a case is accepted directly.
	 */
	public boolean visit(SwitchCase node) {
		sink.visitSwitchCase(node, parent);
		return false;
	}

	public boolean visit(SwitchStatement node) {
		sink.visitSwitchStatement(node, parent);
		return false;
	}

	public boolean visit(SynchronizedStatement node) {
		sink.visitSynchronizedStatement(node, parent);
		return false;
	}

	public boolean visit(TagElement node) {
		sink.visitTagElement(node, parent);
		return false;
	}

	public boolean visit(TextElement node) {
		sink.visitTextElement(node, parent);
		return false;
	}

	public boolean visit(ThisExpression node) {
		sink.visitThisExpression(node, parent);
		return false;
	}

	public boolean visit(ThrowStatement node) {
		sink.visitThrowStatement(node, parent);
		return false;
	}

	/**
	 * The resources, body, catch clauses and finally block are not visited, so visit(CatchClause)
	 * and visit(Block) above fire for them only on a direct accept.
	 */
	public boolean visit(TryStatement node) {
		sink.visitTryStatement(node, parent);
		return false;
	}

	/**
	 * Members, superclass and interface types of the type declaration are not walked. Every member
	 * type, field and method needs its own accept to be forwarded.
	 */
	@Override
	public boolean visit(TypeDeclaration node) {
		sink.visitTypeDeclaration(node, parent);
		return false;
	}

	public boolean visit(TypeDeclarationStatement node) {
		sink.visitTypeDeclarationStatement(node, parent);
		return false;
	}

	public boolean visit(TypeLiteral node) {
		sink.visitTypeLiteral(node, parent);
		return false;
	}

	public boolean visit(TypeParameter node) {
		sink.visitTypeParameter(node, parent);
		return false;
	}

	public boolean visit(VariableDeclarationExpression node) {
		sink.visitVariableDeclarationExpression(node, parent);
		return false;
	}

	/**
	 * The fragment's name and initializer are not forwarded separately; the matcher reads them
	 * from the fragment it receives.
	 */
	public boolean visit(VariableDeclarationFragment node) {
		sink.visitVariableDeclarationFragment(node, parent);
		return false;
	}

	/**
	 * As with FieldDeclaration, the statement's fragments and declared type stay unvisited unless
	 * accepted on their own.
	 */
	public boolean visit(VariableDeclarationStatement node) {
		sink.visitVariableDeclarationStatement(node, parent);
		return false;
	}

	public boolean visit(WhileStatement node) {
		sink.visitWhileStatement(node, parent);
		return false;
	}

	/**
	 * A wildcard's bound type is not visited, so only the wildcard itself reaches the matcher.
	 */
	public boolean visit(WildcardType node) {
		sink.visitWildcardType(node, parent);
		return false;
	}

}
