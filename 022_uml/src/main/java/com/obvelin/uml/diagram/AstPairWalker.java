/*
 * Pairs up corresponding nodes of two Eclipse JDT syntax trees by walking them in lockstep from a
 * pair of roots given to walkPair. walkPair stores the second-tree node in the shared visitor's
 * otherNode field and lets the first-tree node accept that visitor. JDT's double dispatch then
 * picks the visit overload for the node's concrete type, which forwards the pair to the matching
 * walk method and returns false. Each walk method casts the second node to the same type and first
 * passes the pair up a chain of shared walk methods that ends in the empty walkDefault. It then
 * calls walkPair on matching child properties and on list elements taken in step, which gives a
 * pre-order traversal. The methods record nothing themselves, so the walk has no result of its
 * own; a subclass that overrides walkDefault or a walk method receives the pairs.
 */
package com.obvelin.uml.diagram;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;

/**
 * Walks two ASTs of the same shape side by side, handing each node of the
 * first tree together with its counterpart in the second tree.
 */
public class AstPairWalker {
	public HashMap nodeMap = new HashMap();

	/**
	 * The one visitor that every walkPair call reuses. Its otherNode field is shared mutable
	 * state, so two walks on the same walker instance must not run at the same time.
	 */
	public PairVisitor visitor = new PairVisitor();

	/**
	 * Non-static inner class, so each visit overload can call the enclosing walker's walk methods
	 * directly. Every overload returns false, which stops ASTVisitor from descending into children
	 * by itself; descent happens only through the walkPair calls that the walk methods choose.
	 */
	public class PairVisitor extends ASTVisitor {
		/**
		 * The second-tree counterpart of the node that is about to accept this visitor, set by
		 * walkPair just before accept. Each visit overload reads it once on entry and passes it by
		 * value, so nested walkPair calls that overwrite it later do not change the node2 an outer
		 * walk method is still using.
		 */
		public ASTNode otherNode;

		/**
		 * Entry for annotation type declarations: the pair goes through
		 * walkAbstractTypeDeclaration, which covers modifiers, Javadoc, body declarations and the
		 * name.
		 */
		public boolean visit(org.eclipse.jdt.core.dom.AnnotationTypeDeclaration node) {
			walkAnnotationTypeDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration node) {
			walkAnnotationTypeMemberDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.AnonymousClassDeclaration node) {
			walkAnonymousClassDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ArrayAccess node) {
			walkArrayAccess(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ArrayCreation node) {
			walkArrayCreation(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ArrayInitializer node) {
			walkArrayInitializer(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ArrayType node) {
			walkArrayType(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.AssertStatement node) {
			walkAssertStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.Assignment node) {
			walkAssignment(node, otherNode);
			return false;
		}

		/**
		 * For a block, walkBlock pairs the statements by position; returning false keeps the same
		 * statements from being visited a second time with a stale otherNode.
		 */
		public boolean visit(org.eclipse.jdt.core.dom.Block node) {
			walkBlock(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.BlockComment node) {
			walkBlockComment(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.BooleanLiteral node) {
			walkBooleanLiteral(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.BreakStatement node) {
			walkBreakStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.CastExpression node) {
			walkCastExpression(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.CatchClause node) {
			walkCatchClause(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.CharacterLiteral node) {
			walkCharacterLiteral(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ClassInstanceCreation node) {
			walkClassInstanceCreation(node, otherNode);
			return false;
		}

		/**
		 * Usually the first overload reached when walkPair is started on two CompilationUnit
		 * roots; everything else in the tree is reached from here through walk methods.
		 */
		public boolean visit(org.eclipse.jdt.core.dom.CompilationUnit node) {
			walkCompilationUnit(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ConditionalExpression node) {
			walkConditionalExpression(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ConstructorInvocation node) {
			walkConstructorInvocation(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ContinueStatement node) {
			walkContinueStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.DoStatement node) {
			walkDoStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.EmptyStatement node) {
			walkEmptyStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.EnhancedForStatement node) {
			walkEnhancedForStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.EnumConstantDeclaration node) {
			walkEnumConstantDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.EnumDeclaration node) {
			walkEnumDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ExpressionStatement node) {
			walkExpressionStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.FieldAccess node) {
			walkFieldAccess(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.FieldDeclaration node) {
			walkFieldDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ForStatement node) {
			walkForStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.IfStatement node) {
			walkIfStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ImportDeclaration node) {
			walkImportDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.InfixExpression node) {
			walkInfixExpression(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.Initializer node) {
			walkInitializer(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.InstanceofExpression node) {
			walkInstanceofExpression(node, otherNode);
			return false;
		}

		/**
		 * Javadoc nodes come here when walkBodyDeclaration or walkPackageDeclaration pairs them;
		 * walkJavadoc then pairs their tag elements.
		 */
		public boolean visit(org.eclipse.jdt.core.dom.Javadoc node) {
			walkJavadoc(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.LabeledStatement node) {
			walkLabeledStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.LineComment node) {
			walkLineComment(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.MarkerAnnotation node) {
			walkMarkerAnnotation(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.MemberRef node) {
			walkMemberRef(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.MemberValuePair node) {
			walkMemberValuePair(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.MethodDeclaration node) {
			walkMethodDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.MethodInvocation node) {
			walkMethodInvocation(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.MethodRef node) {
			walkMethodRef(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.MethodRefParameter node) {
			walkMethodRefParameter(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.Modifier node) {
			walkModifier(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.NormalAnnotation node) {
			walkNormalAnnotation(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.NullLiteral node) {
			walkNullLiteral(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.NumberLiteral node) {
			walkNumberLiteral(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.PackageDeclaration node) {
			walkPackageDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ParameterizedType node) {
			walkParameterizedType(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ParenthesizedExpression node) {
			walkParenthesizedExpression(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.PostfixExpression node) {
			walkPostfixExpression(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.PrefixExpression node) {
			walkPrefixExpression(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.PrimitiveType node) {
			walkPrimitiveType(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.QualifiedName node) {
			walkQualifiedName(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.QualifiedType node) {
			walkQualifiedType(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ReturnStatement node) {
			walkReturnStatement(node, otherNode);
			return false;
		}

		/**
		 * Simple names are leaves; many walk methods end their descent here through walkName and
		 * walkExpression.
		 */
		public boolean visit(org.eclipse.jdt.core.dom.SimpleName node) {
			walkSimpleName(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.SimpleType node) {
			walkSimpleType(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.SingleMemberAnnotation node) {
			walkSingleMemberAnnotation(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.SingleVariableDeclaration node) {
			walkSingleVariableDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.StringLiteral node) {
			walkStringLiteral(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.SuperConstructorInvocation node) {
			walkSuperConstructorInvocation(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.SuperFieldAccess node) {
			walkSuperFieldAccess(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.SuperMethodInvocation node) {
			walkSuperMethodInvocation(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.SwitchCase node) {
			walkSwitchCase(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.SwitchStatement node) {
			walkSwitchStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.SynchronizedStatement node) {
			walkSynchronizedStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.TagElement node) {
			walkTagElement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.TextElement node) {
			walkTextElement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ThisExpression node) {
			walkThisExpression(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.ThrowStatement node) {
			walkThrowStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.TryStatement node) {
			walkTryStatement(node, otherNode);
			return false;
		}

		/**
		 * Class and interface declarations land here, including nested ones reached from body
		 * declarations and TypeDeclarationStatement.
		 */
		public boolean visit(org.eclipse.jdt.core.dom.TypeDeclaration node) {
			walkTypeDeclaration(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.TypeDeclarationStatement node) {
			walkTypeDeclarationStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.TypeLiteral node) {
			walkTypeLiteral(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.TypeParameter node) {
			walkTypeParameter(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.VariableDeclarationExpression node) {
			walkVariableDeclarationExpression(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.VariableDeclarationFragment node) {
			walkVariableDeclarationFragment(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.VariableDeclarationStatement node) {
			walkVariableDeclarationStatement(node, otherNode);
			return false;
		}

		public boolean visit(org.eclipse.jdt.core.dom.WhileStatement node) {
			walkWhileStatement(node, otherNode);
			return false;
		}

		/**
		 * Wildcard types such as those in a type-argument list are paired here, along with their
		 * optional bound.
		 */
		public boolean visit(org.eclipse.jdt.core.dom.WildcardType node) {
			walkWildcardType(node, otherNode);
			return false;
		}
	}

	/**
	 * Pairs a class or interface declaration with its counterpart. The order is: the inherited
	 * parts (modifiers, Javadoc, body declarations, name) through walkAbstractTypeDeclaration,
	 * then the superclass type, then the super-interface types, then the type parameters. A
	 * walkDefault override therefore sees, for example, every member of the class before it sees
	 * the extends clause.
	 */
	public void walkTypeDeclaration(org.eclipse.jdt.core.dom.TypeDeclaration node1, ASTNode node2) {
		// node2 must be a non-null TypeDeclaration. Any other node type makes this cast throw
		// ClassCastException. A null passes the cast, but the getter calls on it further down then
		// throw NullPointerException.
		org.eclipse.jdt.core.dom.TypeDeclaration node11 = (org.eclipse.jdt.core.dom.TypeDeclaration) node2;

		walkAbstractTypeDeclaration(node1, node2);
		// getSuperclassType is null when there is no extends clause; walkPair returns at once when
		// its first argument is null, so that case needs no check here.
		walkPair(node1.getSuperclassType(), node11.getSuperclassType());

		java.util.List list1 = node1.superInterfaceTypes();
		java.util.List list2 = node11.superInterfaceTypes();
		Iterator e1, e2;

		// The loop is driven only by the first list, and the second iterator advances in step.
		// Example: first list [A, B, C] and second [X, Y] give the pairs (A, X), (B, Y), (C,
		// null). If the second list is longer, its extra elements are never visited. The same
		// pattern is used for every list property below.
		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		// The iterator variables are reused for the second list property, and fresh iterators are
		// taken so both start from the beginning.
		list1 = node1.typeParameters();
		list2 = node11.typeParameters();

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * Starts or continues the lockstep walk for one pair. The recursion depth grows with the tree
	 * depth, because each walk method calls back into walkPair for its children before returning.
	 */
	public void walkPair(ASTNode node1, ASTNode node2) {
		// Only the first node decides whether anything happens. An absent optional child in the
		// first tree ends this branch, even if the second tree has a node there, while a null
		// second node is passed on as it is.
		if (node1 == null)
			return;
		// Must be set before accept, because the visit overload reads otherNode as soon as JDT
		// dispatches to it.
		visitor.otherNode = node2;
		// accept dispatches on the first node's concrete class to the matching visit overload,
		// which in turn calls the specific walk method.
		node1.accept(visitor);
	}

	public void walkAnnotationTypeDeclaration(org.eclipse.jdt.core.dom.AnnotationTypeDeclaration node1, ASTNode node2) {
		walkAbstractTypeDeclaration(node1, node2);
	}

	public void walkAnnotationTypeMemberDeclaration(org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration node11 = (org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration) node2;
		walkBodyDeclaration(node1, node2);
		walkPair(node1.getType(), node11.getType());
		walkPair(node1.getName(), node11.getName());
	}

	/**
	 * Empty hook at the end of every walk chain. Each specific walk method calls its shared parent
	 * step before pairing any children, so this is reached for a parent pair before it is reached
	 * for that pair's children, which gives pre-order.
	 */
	public void walkDefault(ASTNode node1, ASTNode node2) {
	}

	/**
	 * Reached from walkClassInstanceCreation and walkEnumConstantDeclaration when the first tree
	 * has an anonymous class body; the pair goes straight to walkDefault.
	 */
	public void walkAnonymousClassDeclaration(org.eclipse.jdt.core.dom.AnonymousClassDeclaration node1, ASTNode node2) {
		walkDefault(node1, node2);
	}

	/**
	 * Shared step for every expression kind, including names and annotations; it adds nothing to
	 * walkDefault, but overriding it affects all expression pairs at once.
	 */
	public void walkExpression(org.eclipse.jdt.core.dom.Expression node1, ASTNode node2) {
		walkDefault(node1, node2);
	}

	public void walkArrayAccess(org.eclipse.jdt.core.dom.ArrayAccess node1, ASTNode node2) {
		walkExpression(node1, node2);
	}

	public void walkArrayCreation(org.eclipse.jdt.core.dom.ArrayCreation node1, ASTNode node2) {
		walkExpression(node1, node2);
	}

	public void walkArrayInitializer(org.eclipse.jdt.core.dom.ArrayInitializer node1, ASTNode node2) {
		walkExpression(node1, node2);
	}

	/**
	 * Shared step for the type kinds: array, parameterized, primitive, qualified, simple and
	 * wildcard types.
	 */
	public void walkType(org.eclipse.jdt.core.dom.Type node1, ASTNode node2) {
		walkDefault(node1, node2);
	}

	public void walkArrayType(org.eclipse.jdt.core.dom.ArrayType node1, ASTNode node2) {
		walkType(node1, node2);
	}

	/**
	 * Shared step for every statement kind handled below, including switch cases.
	 */
	public void walkStatement(org.eclipse.jdt.core.dom.Statement node1, ASTNode node2) {
		walkDefault(node1, node2);
	}

	/**
	 * The message is null for a plain assert without a colon part; walkPair then skips it.
	 */
	public void walkAssertStatement(org.eclipse.jdt.core.dom.AssertStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.AssertStatement node11 = (org.eclipse.jdt.core.dom.AssertStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());
		walkPair(node1.getMessage(), node11.getMessage());
	}

	/**
	 * Pairs the left-hand side before the right-hand side, so for x = y + 1 the name x is seen
	 * before the infix expression.
	 */
	public void walkAssignment(org.eclipse.jdt.core.dom.Assignment node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.Assignment node11 = (org.eclipse.jdt.core.dom.Assignment) node2;
		walkExpression(node1, node2);
		walkPair(node1.getLeftHandSide(), node11.getLeftHandSide());
		walkPair(node1.getRightHandSide(), node11.getRightHandSide());
	}

	/**
	 * Statements are paired by position in the block: the third statement of the first block is
	 * paired with the third of the second, or with null if the second block has fewer.
	 */
	public void walkBlock(org.eclipse.jdt.core.dom.Block node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.Block node11 = (org.eclipse.jdt.core.dom.Block) node2;
		walkStatement(node1, node2);

		java.util.List list1 = node1.statements();
		java.util.List list2 = node11.statements();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * Shared step for block comments, line comments and Javadoc. The alternate root is paired only
	 * when the first comment has one; otherwise walkPair returns.
	 */
	public void walkComment(org.eclipse.jdt.core.dom.Comment node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.Comment node11 = (org.eclipse.jdt.core.dom.Comment) node2;
		walkDefault(node1, node2);
		walkPair(node1.getAlternateRoot(), node11.getAlternateRoot());
	}

	/**
	 * Block comments have no child nodes of their own here, so only the comment step and
	 * walkDefault run.
	 */
	public void walkBlockComment(org.eclipse.jdt.core.dom.BlockComment node1, ASTNode node2) {
		walkComment(node1, node2);
	}

	/**
	 * Literals have no child nodes to pair; only the expression chain down to walkDefault runs.
	 */
	public void walkBooleanLiteral(org.eclipse.jdt.core.dom.BooleanLiteral node1, ASTNode node2) {
		walkExpression(node1, node2);
	}

	/**
	 * The label is null for an unlabeled break, and walkPair then does nothing.
	 */
	public void walkBreakStatement(org.eclipse.jdt.core.dom.BreakStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.BreakStatement node11 = (org.eclipse.jdt.core.dom.BreakStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getLabel(), node11.getLabel());
	}

	/**
	 * The operand expression is paired before the target type, so for (String) o the name o comes
	 * before the String type.
	 */
	public void walkCastExpression(org.eclipse.jdt.core.dom.CastExpression node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.CastExpression node11 = (org.eclipse.jdt.core.dom.CastExpression) node2;
		walkExpression(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());
		walkPair(node1.getType(), node11.getType());
	}

	/**
	 * The catch body is paired before the exception variable declaration.
	 */
	public void walkCatchClause(org.eclipse.jdt.core.dom.CatchClause node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.CatchClause node11 = (org.eclipse.jdt.core.dom.CatchClause) node2;
		walkDefault(node1, node2);
		walkPair(node1.getBody(), node11.getBody());
		walkPair(node1.getException(), node11.getException());
	}

	public void walkCharacterLiteral(org.eclipse.jdt.core.dom.CharacterLiteral node1, ASTNode node2) {
		walkExpression(node1, node2);
	}

	/**
	 * The order is: constructor arguments, type arguments, created type, anonymous class body,
	 * then the outer expression. The last two are null for a plain new Foo(a) and are skipped, so
	 * that case yields the argument pairs and then the type pair.
	 */
	public void walkClassInstanceCreation(org.eclipse.jdt.core.dom.ClassInstanceCreation node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.ClassInstanceCreation node11 = (org.eclipse.jdt.core.dom.ClassInstanceCreation) node2;
		walkExpression(node1, node2);

		java.util.List list1 = node1.arguments();
		java.util.List list2 = node11.arguments();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		list1 = node1.typeArguments();
		list2 = node11.typeArguments();

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		walkPair(node1.getType(), node11.getType());
		walkPair(node1.getAnonymousClassDeclaration(), node11.getAnonymousClassDeclaration());
		walkPair(node1.getExpression(), node11.getExpression());
	}

	/**
	 * Typical root pair. getPackage is null for a file in the default package and is then skipped.
	 * After that, imports are paired by position, followed by the top-level type declarations.
	 */
	public void walkCompilationUnit(org.eclipse.jdt.core.dom.CompilationUnit node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.CompilationUnit node11 = (org.eclipse.jdt.core.dom.CompilationUnit) node2;
		walkDefault(node1, node2);
		walkPair(node1.getPackage(), node11.getPackage());

		java.util.List list1 = node1.imports();
		java.util.List list2 = node11.imports();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		list1 = node1.types();
		list2 = node11.types();

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * The condition comes first, then the else branch, then the then branch. For c ? a : b a
	 * walkDefault override sees c, b, a in that order.
	 */
	public void walkConditionalExpression(org.eclipse.jdt.core.dom.ConditionalExpression node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.ConditionalExpression node11 = (org.eclipse.jdt.core.dom.ConditionalExpression) node2;
		walkExpression(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());
		walkPair(node1.getElseExpression(), node11.getElseExpression());
		walkPair(node1.getThenExpression(), node11.getThenExpression());
	}

	/**
	 * For this(...) calls, arguments are paired before explicit type arguments; both lists are
	 * paired by position.
	 */
	public void walkConstructorInvocation(org.eclipse.jdt.core.dom.ConstructorInvocation node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.ConstructorInvocation node11 = (org.eclipse.jdt.core.dom.ConstructorInvocation) node2;
		walkStatement(node1, node2);

		java.util.List list1 = node1.arguments();
		java.util.List list2 = node11.arguments();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		list1 = node1.typeArguments();
		list2 = node11.typeArguments();

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * The label is null when the continue names no label.
	 */
	public void walkContinueStatement(org.eclipse.jdt.core.dom.ContinueStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.ContinueStatement node11 = (org.eclipse.jdt.core.dom.ContinueStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getLabel(), node11.getLabel());
	}

	/**
	 * The body is paired before the loop condition, matching the textual order of a do-while.
	 */
	public void walkDoStatement(org.eclipse.jdt.core.dom.DoStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.DoStatement node11 = (org.eclipse.jdt.core.dom.DoStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getBody(), node11.getBody());
		walkPair(node1.getExpression(), node11.getExpression());
	}

	public void walkEmptyStatement(org.eclipse.jdt.core.dom.EmptyStatement node1, ASTNode node2) {
		walkStatement(node1, node2);
	}

	/**
	 * The body is paired first, then the iterated expression, then the loop variable declaration.
	 */
	public void walkEnhancedForStatement(org.eclipse.jdt.core.dom.EnhancedForStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.EnhancedForStatement node11 = (org.eclipse.jdt.core.dom.EnhancedForStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getBody(), node11.getBody());
		walkPair(node1.getExpression(), node11.getExpression());
		walkPair(node1.getParameter(), node11.getParameter());
	}

	/**
	 * Shared step for every member declaration. The modifiers list can hold both keyword modifiers
	 * and annotations, and each element is dispatched to its own visit overload. The Javadoc is
	 * paired last and is skipped when the first declaration has none.
	 */
	public void walkBodyDeclaration(org.eclipse.jdt.core.dom.BodyDeclaration node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.BodyDeclaration node11 = (org.eclipse.jdt.core.dom.BodyDeclaration) node2;
		walkDefault(node1, node2);

		java.util.List list1 = node1.modifiers();
		java.util.List list2 = node11.modifiers();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		walkPair(node1.getJavadoc(), node11.getJavadoc());
	}

	/**
	 * The constant's arguments are paired by position, then its optional class body, then its
	 * name.
	 */
	public void walkEnumConstantDeclaration(org.eclipse.jdt.core.dom.EnumConstantDeclaration node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.EnumConstantDeclaration node11 = (org.eclipse.jdt.core.dom.EnumConstantDeclaration) node2;
		walkBodyDeclaration(node1, node2);

		java.util.List list1 = node1.arguments();
		java.util.List list2 = node11.arguments();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		walkPair(node1.getAnonymousClassDeclaration(), node11.getAnonymousClassDeclaration());
		walkPair(node1.getName(), node11.getName());
	}

	/**
	 * Shared by classes, interfaces, enums and annotation types. Members are paired by position in
	 * bodyDeclarations, so member lists must line up between the trees. The type's name is paired
	 * only after all members.
	 */
	public void walkAbstractTypeDeclaration(org.eclipse.jdt.core.dom.AbstractTypeDeclaration node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.AbstractTypeDeclaration node11 = (org.eclipse.jdt.core.dom.AbstractTypeDeclaration) node2;
		walkBodyDeclaration(node1, node2);

		java.util.List list1 = node1.bodyDeclarations();
		java.util.List list2 = node11.bodyDeclarations();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		walkPair(node1.getName(), node11.getName());
	}

	/**
	 * Body declarations and the name come first through walkAbstractTypeDeclaration, then the enum
	 * constants, then the implemented interfaces, each paired by position.
	 */
	public void walkEnumDeclaration(org.eclipse.jdt.core.dom.EnumDeclaration node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.EnumDeclaration node11 = (org.eclipse.jdt.core.dom.EnumDeclaration) node2;
		walkAbstractTypeDeclaration(node1, node2);

		java.util.List list1 = node1.enumConstants();
		java.util.List list2 = node11.enumConstants();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		list1 = node1.superInterfaceTypes();
		list2 = node11.superInterfaceTypes();

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * An expression statement has one child, the wrapped expression.
	 */
	public void walkExpressionStatement(org.eclipse.jdt.core.dom.ExpressionStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.ExpressionStatement node11 = (org.eclipse.jdt.core.dom.ExpressionStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());
	}

	/**
	 * The receiver expression is paired before the field name.
	 */
	public void walkFieldAccess(org.eclipse.jdt.core.dom.FieldAccess node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.FieldAccess node11 = (org.eclipse.jdt.core.dom.FieldAccess) node2;
		walkExpression(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());
		walkPair(node1.getName(), node11.getName());
	}

	/**
	 * The declared fragments, one per variable, come before the shared declared type, so for int
	 * a, b the pairs are a's fragment, b's fragment, then int.
	 */
	public void walkFieldDeclaration(org.eclipse.jdt.core.dom.FieldDeclaration node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.FieldDeclaration node11 = (org.eclipse.jdt.core.dom.FieldDeclaration) node2;
		walkBodyDeclaration(node1, node2);

		java.util.List list1 = node1.fragments();
		java.util.List list2 = node11.fragments();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		walkPair(node1.getType(), node11.getType());
	}

	/**
	 * The updaters are paired before the initializers, then the body, then the condition. The
	 * condition is null in for (;;) and is skipped there.
	 */
	public void walkForStatement(org.eclipse.jdt.core.dom.ForStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.ForStatement node11 = (org.eclipse.jdt.core.dom.ForStatement) node2;
		walkStatement(node1, node2);

		java.util.List list1 = node1.updaters();
		java.util.List list2 = node11.updaters();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		list1 = node1.initializers();
		list2 = node11.initializers();

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		walkPair(node1.getBody(), node11.getBody());
		walkPair(node1.getExpression(), node11.getExpression());
	}

	/**
	 * The else statement is paired before the then statement; it is null when there is no else and
	 * is then skipped.
	 */
	public void walkIfStatement(org.eclipse.jdt.core.dom.IfStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.IfStatement node11 = (org.eclipse.jdt.core.dom.IfStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());
		walkPair(node1.getElseStatement(), node11.getElseStatement());
		walkPair(node1.getThenStatement(), node11.getThenStatement());
	}

	/**
	 * An import has one child to pair, its name, which can be simple or qualified.
	 */
	public void walkImportDeclaration(org.eclipse.jdt.core.dom.ImportDeclaration node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.ImportDeclaration node11 = (org.eclipse.jdt.core.dom.ImportDeclaration) node2;
		walkDefault(node1, node2);
		walkPair(node1.getName(), node11.getName());
	}

	/**
	 * Pairs the left operand before the right operand.
	 */
	public void walkInfixExpression(org.eclipse.jdt.core.dom.InfixExpression node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.InfixExpression node11 = (org.eclipse.jdt.core.dom.InfixExpression) node2;
		walkExpression(node1, node2);
		walkPair(node1.getLeftOperand(), node11.getLeftOperand());
		walkPair(node1.getRightOperand(), node11.getRightOperand());
	}

	/**
	 * Modifiers such as static and any Javadoc go through walkBodyDeclaration, then the
	 * initializer block is paired.
	 */
	public void walkInitializer(org.eclipse.jdt.core.dom.Initializer node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.Initializer node11 = (org.eclipse.jdt.core.dom.Initializer) node2;
		walkBodyDeclaration(node1, node2);
		walkPair(node1.getBody(), node11.getBody());
	}

	/**
	 * The tested expression is paired before the type on the right of instanceof.
	 */
	public void walkInstanceofExpression(org.eclipse.jdt.core.dom.InstanceofExpression node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.InstanceofExpression node11 = (org.eclipse.jdt.core.dom.InstanceofExpression) node2;
		walkExpression(node1, node2);
		walkPair(node1.getLeftOperand(), node11.getLeftOperand());
		walkPair(node1.getRightOperand(), node11.getRightOperand());
	}

	/**
	 * After the comment step, the tags are paired by position; each tag element then pairs its own
	 * fragments.
	 */
	public void walkJavadoc(org.eclipse.jdt.core.dom.Javadoc node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.Javadoc node11 = (org.eclipse.jdt.core.dom.Javadoc) node2;
		walkComment(node1, node2);

		java.util.List list1 = node1.tags();
		java.util.List list2 = node11.tags();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * The labeled body is paired before the label name.
	 */
	public void walkLabeledStatement(org.eclipse.jdt.core.dom.LabeledStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.LabeledStatement node11 = (org.eclipse.jdt.core.dom.LabeledStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getBody(), node11.getBody());
		walkPair(node1.getLabel(), node11.getLabel());
	}

	/**
	 * Line comments have no child nodes of their own here.
	 */
	public void walkLineComment(org.eclipse.jdt.core.dom.LineComment node1, ASTNode node2) {
		walkComment(node1, node2);
	}

	/**
	 * Shared step for marker, normal and single-member annotations; each of them pairs the
	 * annotation's type name here before its own values.
	 */
	public void walkAnnotation(org.eclipse.jdt.core.dom.Annotation node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.Annotation node11 = (org.eclipse.jdt.core.dom.Annotation) node2;
		walkExpression(node1, node2);
		walkPair(node1.getTypeName(), node11.getTypeName());
	}

	public void walkMarkerAnnotation(org.eclipse.jdt.core.dom.MarkerAnnotation node1, ASTNode node2) {
		walkAnnotation(node1, node2);
	}

	/**
	 * The member name is paired before the optional qualifier.
	 */
	public void walkMemberRef(org.eclipse.jdt.core.dom.MemberRef node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.MemberRef node11 = (org.eclipse.jdt.core.dom.MemberRef) node2;
		walkDefault(node1, node2);
		walkPair(node1.getName(), node11.getName());
		walkPair(node1.getQualifier(), node11.getQualifier());
	}

	/**
	 * For name = value inside an annotation, the name is paired before the value expression.
	 */
	public void walkMemberValuePair(org.eclipse.jdt.core.dom.MemberValuePair node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.MemberValuePair node11 = (org.eclipse.jdt.core.dom.MemberValuePair) node2;
		walkDefault(node1, node2);
		walkPair(node1.getName(), node11.getName());
		walkPair(node1.getValue(), node11.getValue());
	}

	/**
	 * The order is: modifiers and Javadoc, name, body, return type, then type parameters. The body
	 * is null for a method without one and the return type is null for a constructor; in both
	 * cases walkPair skips the slot.
	 */
	public void walkMethodDeclaration(org.eclipse.jdt.core.dom.MethodDeclaration node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.MethodDeclaration node11 = (org.eclipse.jdt.core.dom.MethodDeclaration) node2;
		walkBodyDeclaration(node1, node2);
		walkPair(node1.getName(), node11.getName());
		walkPair(node1.getBody(), node11.getBody());
		walkPair(node1.getReturnType2(), node11.getReturnType2());

		java.util.List list1 = node1.typeParameters();
		java.util.List list2 = node11.typeParameters();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * The receiver expression is null for an unqualified call such as foo(x). The method name, the
	 * arguments by position and then the explicit type arguments follow.
	 */
	public void walkMethodInvocation(org.eclipse.jdt.core.dom.MethodInvocation node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.MethodInvocation node11 = (org.eclipse.jdt.core.dom.MethodInvocation) node2;
		walkExpression(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());
		walkPair(node1.getName(), node11.getName());

		java.util.List list1 = node1.arguments();
		java.util.List list2 = node11.arguments();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		list1 = node1.typeArguments();
		list2 = node11.typeArguments();

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * The name and optional qualifier are paired, then the parameters listed in the reference, by
	 * position.
	 */
	public void walkMethodRef(org.eclipse.jdt.core.dom.MethodRef node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.MethodRef node11 = (org.eclipse.jdt.core.dom.MethodRef) node2;
		walkDefault(node1, node2);
		walkPair(node1.getName(), node11.getName());
		walkPair(node1.getQualifier(), node11.getQualifier());

		java.util.List list1 = node1.parameters();
		java.util.List list2 = node11.parameters();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * The parameter name is optional in a doc reference and is skipped when absent in the first
	 * tree; the type is paired after it.
	 */
	public void walkMethodRefParameter(org.eclipse.jdt.core.dom.MethodRefParameter node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.MethodRefParameter node11 = (org.eclipse.jdt.core.dom.MethodRefParameter) node2;
		walkDefault(node1, node2);
		walkPair(node1.getName(), node11.getName());
		walkPair(node1.getType(), node11.getType());
	}

	/**
	 * Keyword modifiers are leaves, so only walkDefault runs.
	 */
	public void walkModifier(org.eclipse.jdt.core.dom.Modifier node1, ASTNode node2) {
		walkDefault(node1, node2);
	}

	/**
	 * The type name comes first through walkAnnotation, then each name = value pair by position.
	 */
	public void walkNormalAnnotation(org.eclipse.jdt.core.dom.NormalAnnotation node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.NormalAnnotation node11 = (org.eclipse.jdt.core.dom.NormalAnnotation) node2;
		walkAnnotation(node1, node2);

		java.util.List list1 = node1.values();
		java.util.List list2 = node11.values();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	public void walkNullLiteral(org.eclipse.jdt.core.dom.NullLiteral node1, ASTNode node2) {
		walkExpression(node1, node2);
	}

	public void walkNumberLiteral(org.eclipse.jdt.core.dom.NumberLiteral node1, ASTNode node2) {
		walkExpression(node1, node2);
	}

	/**
	 * Package annotations are paired by position, then the package name, then any Javadoc.
	 */
	public void walkPackageDeclaration(org.eclipse.jdt.core.dom.PackageDeclaration node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.PackageDeclaration node11 = (org.eclipse.jdt.core.dom.PackageDeclaration) node2;
		walkDefault(node1, node2);

		java.util.List list1 = node1.annotations();
		java.util.List list2 = node11.annotations();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		walkPair(node1.getName(), node11.getName());
		walkPair(node1.getJavadoc(), node11.getJavadoc());
	}

	/**
	 * The raw type is paired before its type arguments. For List<String> the pairs are List's
	 * type, then String's type.
	 */
	public void walkParameterizedType(org.eclipse.jdt.core.dom.ParameterizedType node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.ParameterizedType node11 = (org.eclipse.jdt.core.dom.ParameterizedType) node2;
		walkType(node1, node2);
		walkPair(node1.getType(), node11.getType());

		java.util.List list1 = node1.typeArguments();
		java.util.List list2 = node11.typeArguments();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * The only child is the inner expression.
	 */
	public void walkParenthesizedExpression(org.eclipse.jdt.core.dom.ParenthesizedExpression node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.ParenthesizedExpression node11 = (org.eclipse.jdt.core.dom.ParenthesizedExpression) node2;
		walkExpression(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());
	}

	/**
	 * The operand is the only child; the operator is not a node.
	 */
	public void walkPostfixExpression(org.eclipse.jdt.core.dom.PostfixExpression node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.PostfixExpression node11 = (org.eclipse.jdt.core.dom.PostfixExpression) node2;
		walkExpression(node1, node2);
		walkPair(node1.getOperand(), node11.getOperand());
	}

	/**
	 * The operand is the only child; the operator is not a node.
	 */
	public void walkPrefixExpression(org.eclipse.jdt.core.dom.PrefixExpression node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.PrefixExpression node11 = (org.eclipse.jdt.core.dom.PrefixExpression) node2;
		walkExpression(node1, node2);
		walkPair(node1.getOperand(), node11.getOperand());
	}

	public void walkPrimitiveType(org.eclipse.jdt.core.dom.PrimitiveType node1, ASTNode node2) {
		walkType(node1, node2);
	}

	/**
	 * Shared step for simple and qualified names.
	 */
	public void walkName(org.eclipse.jdt.core.dom.Name node1, ASTNode node2) {
		walkExpression(node1, node2);
	}

	/**
	 * The last segment is paired before the qualifier, and the qualifier recurses the same way.
	 * For a.b.c the walkDefault order is a.b.c, c, a.b, b, a.
	 */
	public void walkQualifiedName(org.eclipse.jdt.core.dom.QualifiedName node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.QualifiedName node11 = (org.eclipse.jdt.core.dom.QualifiedName) node2;
		walkName(node1, node2);
		walkPair(node1.getName(), node11.getName());
		walkPair(node1.getQualifier(), node11.getQualifier());
	}

	/**
	 * As with qualified names, the simple name is paired before the qualifying type.
	 */
	public void walkQualifiedType(org.eclipse.jdt.core.dom.QualifiedType node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.QualifiedType node11 = (org.eclipse.jdt.core.dom.QualifiedType) node2;
		walkType(node1, node2);
		walkPair(node1.getName(), node11.getName());
		walkPair(node1.getQualifier(), node11.getQualifier());
	}

	/**
	 * The expression is null for a bare return; and is then skipped.
	 */
	public void walkReturnStatement(org.eclipse.jdt.core.dom.ReturnStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.ReturnStatement node11 = (org.eclipse.jdt.core.dom.ReturnStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());
	}

	public void walkSimpleName(org.eclipse.jdt.core.dom.SimpleName node1, ASTNode node2) {
		walkName(node1, node2);
	}

	/**
	 * The wrapped name is paired, and it can be simple or qualified.
	 */
	public void walkSimpleType(org.eclipse.jdt.core.dom.SimpleType node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.SimpleType node11 = (org.eclipse.jdt.core.dom.SimpleType) node2;
		walkType(node1, node2);
		walkPair(node1.getName(), node11.getName());
	}

	/**
	 * The single value is paired after the type name.
	 */
	public void walkSingleMemberAnnotation(org.eclipse.jdt.core.dom.SingleMemberAnnotation node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.SingleMemberAnnotation node11 = (org.eclipse.jdt.core.dom.SingleMemberAnnotation) node2;
		walkAnnotation(node1, node2);
		walkPair(node1.getValue(), node11.getValue());
	}

	/**
	 * Shared by single variable declarations and declaration fragments; both pair the variable
	 * name first.
	 */
	public void walkVariableDeclaration(org.eclipse.jdt.core.dom.VariableDeclaration node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.VariableDeclaration node11 = (org.eclipse.jdt.core.dom.VariableDeclaration) node2;
		walkDefault(node1, node2);
		walkPair(node1.getName(), node11.getName());
	}

	/**
	 * The name comes first, then the type, the initializer (null for parameters and catch
	 * variables), then the modifiers by position.
	 */
	public void walkSingleVariableDeclaration(org.eclipse.jdt.core.dom.SingleVariableDeclaration node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.SingleVariableDeclaration node11 = (org.eclipse.jdt.core.dom.SingleVariableDeclaration) node2;
		walkVariableDeclaration(node1, node2);
		walkPair(node1.getType(), node11.getType());
		walkPair(node1.getInitializer(), node11.getInitializer());

		java.util.List list1 = node1.modifiers();
		java.util.List list2 = node11.modifiers();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	public void walkStringLiteral(org.eclipse.jdt.core.dom.StringLiteral node1, ASTNode node2) {
		walkExpression(node1, node2);
	}

	/**
	 * The optional outer expression in outer.super(...) is paired before the type arguments.
	 */
	public void walkSuperConstructorInvocation(org.eclipse.jdt.core.dom.SuperConstructorInvocation node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.SuperConstructorInvocation node11 = (org.eclipse.jdt.core.dom.SuperConstructorInvocation) node2;
		walkStatement(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());

		java.util.List list1 = node1.typeArguments();
		java.util.List list2 = node11.typeArguments();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * The qualifier is null for plain super.x, and the name is paired before it.
	 */
	public void walkSuperFieldAccess(org.eclipse.jdt.core.dom.SuperFieldAccess node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.SuperFieldAccess node11 = (org.eclipse.jdt.core.dom.SuperFieldAccess) node2;
		walkExpression(node1, node2);
		walkPair(node1.getName(), node11.getName());
		walkPair(node1.getQualifier(), node11.getQualifier());
	}

	/**
	 * The arguments are paired by position first, then the method name, the optional qualifier,
	 * and finally the explicit type arguments.
	 */
	public void walkSuperMethodInvocation(org.eclipse.jdt.core.dom.SuperMethodInvocation node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.SuperMethodInvocation node11 = (org.eclipse.jdt.core.dom.SuperMethodInvocation) node2;
		walkExpression(node1, node2);

		java.util.List list1 = node1.arguments();
		java.util.List list2 = node11.arguments();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		walkPair(node1.getName(), node11.getName());
		walkPair(node1.getQualifier(), node11.getQualifier());

		list1 = node1.typeArguments();
		list2 = node11.typeArguments();

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * A default label has no expression, and walkPair then skips it.
	 */
	public void walkSwitchCase(org.eclipse.jdt.core.dom.SwitchCase node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.SwitchCase node11 = (org.eclipse.jdt.core.dom.SwitchCase) node2;
		walkStatement(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());
	}

	/**
	 * The switch selector is paired first. The statements list is flat, mixing case labels and the
	 * statements under them, and is paired by position.
	 */
	public void walkSwitchStatement(org.eclipse.jdt.core.dom.SwitchStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.SwitchStatement node11 = (org.eclipse.jdt.core.dom.SwitchStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());

		java.util.List list1 = node1.statements();
		java.util.List list2 = node11.statements();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * The lock expression is paired before the guarded block.
	 */
	public void walkSynchronizedStatement(org.eclipse.jdt.core.dom.SynchronizedStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.SynchronizedStatement node11 = (org.eclipse.jdt.core.dom.SynchronizedStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());
		walkPair(node1.getBody(), node11.getBody());
	}

	/**
	 * Fragments inside a doc tag can be text, names, member or method references, or nested tags;
	 * each is dispatched to its own walk method.
	 */
	public void walkTagElement(org.eclipse.jdt.core.dom.TagElement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.TagElement node11 = (org.eclipse.jdt.core.dom.TagElement) node2;
		walkDefault(node1, node2);

		java.util.List list1 = node1.fragments();
		java.util.List list2 = node11.fragments();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * Text elements are leaves, so only walkDefault runs.
	 */
	public void walkTextElement(org.eclipse.jdt.core.dom.TextElement node1, ASTNode node2) {
		walkDefault(node1, node2);
	}

	/**
	 * The qualifier in Outer.this is paired when present.
	 */
	public void walkThisExpression(org.eclipse.jdt.core.dom.ThisExpression node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.ThisExpression node11 = (org.eclipse.jdt.core.dom.ThisExpression) node2;
		walkExpression(node1, node2);
		walkPair(node1.getQualifier(), node11.getQualifier());
	}

	public void walkThrowStatement(org.eclipse.jdt.core.dom.ThrowStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.ThrowStatement node11 = (org.eclipse.jdt.core.dom.ThrowStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());
	}

	/**
	 * The try block comes first, then the finally block, and only then the catch clauses by
	 * position. So a walkDefault override sees finally before any catch.
	 */
	public void walkTryStatement(org.eclipse.jdt.core.dom.TryStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.TryStatement node11 = (org.eclipse.jdt.core.dom.TryStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getBody(), node11.getBody());
		walkPair(node1.getFinally(), node11.getFinally());

		java.util.List list1 = node1.catchClauses();
		java.util.List list2 = node11.catchClauses();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * Wraps a local type declaration; pairing it restarts the whole declaration walk for that
	 * nested type.
	 */
	public void walkTypeDeclarationStatement(org.eclipse.jdt.core.dom.TypeDeclarationStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.TypeDeclarationStatement node11 = (org.eclipse.jdt.core.dom.TypeDeclarationStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getDeclaration(), node11.getDeclaration());
	}

	/**
	 * For Foo.class the only child is the type.
	 */
	public void walkTypeLiteral(org.eclipse.jdt.core.dom.TypeLiteral node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.TypeLiteral node11 = (org.eclipse.jdt.core.dom.TypeLiteral) node2;
		walkExpression(node1, node2);
		walkPair(node1.getType(), node11.getType());
	}

	/**
	 * The parameter name is paired first, then its bounds by position. For T extends A & B that
	 * gives T, A, B.
	 */
	public void walkTypeParameter(org.eclipse.jdt.core.dom.TypeParameter node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.TypeParameter node11 = (org.eclipse.jdt.core.dom.TypeParameter) node2;
		walkDefault(node1, node2);
		walkPair(node1.getName(), node11.getName());

		java.util.List list1 = node1.typeBounds();
		java.util.List list2 = node11.typeBounds();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}
	}

	/**
	 * The fragments are paired first, then the modifiers, then the shared type, as with
	 * declaration statements.
	 */
	public void walkVariableDeclarationExpression(org.eclipse.jdt.core.dom.VariableDeclarationExpression node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.VariableDeclarationExpression node11 = (org.eclipse.jdt.core.dom.VariableDeclarationExpression) node2;
		walkExpression(node1, node2);

		java.util.List list1 = node1.fragments();
		java.util.List list2 = node11.fragments();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		list1 = node1.modifiers();
		list2 = node11.modifiers();

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		walkPair(node1.getType(), node11.getType());
	}

	/**
	 * The name comes first through walkVariableDeclaration, then the initializer when the first
	 * fragment has one.
	 */
	public void walkVariableDeclarationFragment(org.eclipse.jdt.core.dom.VariableDeclarationFragment node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.VariableDeclarationFragment node11 = (org.eclipse.jdt.core.dom.VariableDeclarationFragment) node2;
		walkVariableDeclaration(node1, node2);
		walkPair(node1.getInitializer(), node11.getInitializer());
	}

	/**
	 * The fragments, the modifiers and then the type are paired in that order. For final int a =
	 * 1, b; that gives both fragments, then final, then int.
	 */
	public void walkVariableDeclarationStatement(org.eclipse.jdt.core.dom.VariableDeclarationStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.VariableDeclarationStatement node11 = (org.eclipse.jdt.core.dom.VariableDeclarationStatement) node2;
		walkStatement(node1, node2);

		java.util.List list1 = node1.fragments();
		java.util.List list2 = node11.fragments();
		Iterator e1, e2;

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		list1 = node1.modifiers();
		list2 = node11.modifiers();

		for (e1 = list1.iterator(), e2 = list2.iterator(); e1.hasNext();) {
			Object o1 = e1.next();
			Object o2 = e2.hasNext() ? e2.next() : null;
			walkPair((ASTNode) o1, (ASTNode) o2);
		}

		walkPair(node1.getType(), node11.getType());
	}

	/**
	 * The loop condition is paired before the body.
	 */
	public void walkWhileStatement(org.eclipse.jdt.core.dom.WhileStatement node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.WhileStatement node11 = (org.eclipse.jdt.core.dom.WhileStatement) node2;
		walkStatement(node1, node2);
		walkPair(node1.getExpression(), node11.getExpression());
		walkPair(node1.getBody(), node11.getBody());
	}

	/**
	 * The bound is null for a bare ? and is then skipped.
	 */
	public void walkWildcardType(org.eclipse.jdt.core.dom.WildcardType node1, ASTNode node2) {
		org.eclipse.jdt.core.dom.WildcardType node11 = (org.eclipse.jdt.core.dom.WildcardType) node2;
		walkType(node1, node2);
		walkPair(node1.getBound(), node11.getBound());
	}
}
