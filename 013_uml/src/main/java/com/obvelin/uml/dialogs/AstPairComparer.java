/*
 * Walks two Java syntax trees in lockstep, handing each node of the first tree, together with the
 * node at the same position in the second tree, to a compare method for that node type.
 * compareNodes is the entry point: it stores the counterpart in the shared visitor's other field
 * and lets the first node accept that visitor, which calls back into the matching typed method
 * here. Each typed method casts its counterpart to the same node type and passes the pair up its
 * super-type chain until a general method reports it to checkNodePair. It then calls compareNodes
 * on each child pair, so a parent pair is reported before its children. Child lists are matched by
 * index, and the first tree's list decides how many pairs there are.
 */
package com.obvelin.uml.dialogs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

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
 * Provides methods to traverse two parallel nodes at the same
 * time. Typical usage is to traverse two parallel ASTs.
 * Each typed compare method first hands the pair to the method
 * for the node's super type, then compares the child nodes pairwise.
 */
public class AstPairComparer {
	
	protected HashMap nodeMap = new HashMap();
	
	/**
	 * A single visitor is reused for every pair and built with this comparer so it can call back
	 * into the typed methods. Its other field is overwritten by each compareNodes call, so one
	 * comparer instance cannot run two comparisons at the same time.
	 */
	protected AstPairVisitor visitor = new AstPairVisitor (this);

	/**
	 * Compares a class or interface declaration pair. The shared declaration parts go first
	 * through compareAbstractTypeDeclaration: modifiers and Javadoc, then member declarations,
	 * then the name. The superclass, the superinterfaces and the type parameters follow, each
	 * matched by position.
	 */
	public void compareTypeDeclaration(TypeDeclaration node, ASTNode node2) {
		// The counterpart must also be a TypeDeclaration; any other node type raises
		// ClassCastException here.
		TypeDeclaration td2 = (TypeDeclaration) node2;
		compareAbstractTypeDeclaration(node, node2);

		// If the first class has no extends clause, compareNodes returns at once, so a superclass
		// that only the second tree declares is never visited.
		compareNodes(node.getSuperclassType(),td2.getSuperclassType());

		// Superinterfaces
		List i1 = node.superInterfaceTypes(); 
		List i2 = td2.superInterfaceTypes(); 
		Iterator I1 = i1.iterator();
		Iterator I2 = i2.iterator();
		while (I1.hasNext()) {
			Type st1 = (Type) I1.next();
			// A shorter second list is padded with null. For first [A, B, C] against second [X],
			// the pairs are (A, X), (B, null) and (C, null). Items beyond the end of the first
			// list are never reached, so extra interfaces in the second tree go unseen.
			Type st2 = (Type) (I2.hasNext() ? I2.next() : null);
			compareNodes (st1, st2);
		}

		// Type parameters are paired by index in the same way, for example <K, V> against <K, V>.
		List tp1 = node.typeParameters(); 
		List tp2 = td2.typeParameters(); 
		Iterator TP1 = tp1.iterator();
		Iterator TP2 = tp2.iterator();
		while (TP1.hasNext()) {
			TypeParameter tp_1 = (TypeParameter) TP1.next();
			TypeParameter tp_2 = (TypeParameter) (TP2.hasNext() ? TP2.next() : null);
			compareNodes (tp_1, tp_2);
		}
		
	}

	/*
	 * Compares a node pair and lets the visitor dispatch the first node
	 * to its typed compare method, with the second node as counterpart.
	 */
    public void compareNodes (ASTNode node, ASTNode node2) {
    	// A null first node ends this branch, and any counterpart is dropped. This lets callers
    	// pass optional children, such as a missing else branch or return value, without checking
    	// for null first.
    	if (node == null) return;
    	// The counterpart has to be stored before accept runs, because the typed method receives
    	// it during that call. Nested compareNodes calls overwrite the field, so it holds the
    	// right value only at the moment of dispatch.
    	visitor.other = node2;
    	node.accept(visitor);
    }

    /**
     * Only the shared type-declaration parts are compared. The member declarations reach
     * compareAnnotationTypeMemberDeclaration through the body-declaration list walked in
     * compareAbstractTypeDeclaration.
     */
    protected void compareAnnotationTypeDeclaration (AnnotationTypeDeclaration node, ASTNode other) {

        compareAbstractTypeDeclaration(node, other);
    }

    /**
     * Compares an annotation member such as String value(); as a body declaration, then compares
     * its type and name.
     */
    protected void compareAnnotationTypeMemberDeclaration (AnnotationTypeMemberDeclaration node, ASTNode node2) {

        AnnotationTypeMemberDeclaration atmd2 = (AnnotationTypeMemberDeclaration) node2;
        compareBodyDeclaration(node, node2);
        compareNodes(node.getType(),atmd2.getType());
        compareNodes(node.getName(),atmd2.getName());
    }

    // Hook called for every node pair; does nothing by default.
    protected void checkNodePair (ASTNode node0, ASTNode node1) {

    }

    /**
     * Reports the pair to checkNodePair and stops; no child pairs are compared below this node
     * here.
     */
    protected void compareAnonymousClassDeclaration (AnonymousClassDeclaration node, ASTNode node2) {
    	checkNodePair(node, node2);
    }

    /**
     * This is the common end of every expression chain, including names, literals and annotations.
     * It compares no children itself, so each subtype method does that after calling it.
     */
    protected void compareExpression (Expression node, ASTNode node2) {
    	checkNodePair(node, node2);
    }

    /**
     * Array access, array creation and array initializer pairs are only reported. Their index,
     * dimension and element expressions get no compareNodes call here.
     */
    protected void  compareArrayAccess (ArrayAccess node, ASTNode node2) {
        
    	compareExpression(node, node2);
    }

    protected void  compareArrayCreation (ArrayCreation node, ASTNode node2) {
        
    	compareExpression(node, node2);
    }

    protected void  compareArrayInitializer (ArrayInitializer node, ASTNode node2) {
        
    	compareExpression(node, node2);
    }

    /**
     * This is the common end of every type chain: array, parameterized, primitive, qualified,
     * simple and wildcard types. It only reports the pair.
     */
    protected void compareType (Type node, ASTNode node2){
    	checkNodePair(node, node2);
    }

    /**
     * Reports an array type pair; its element type is not visited here.
     */
    protected void compareArrayType (ArrayType node, ASTNode node2) {
        compareType(node, node2);
    }

    /**
     * This is the common end of every statement chain and only reports the pair. The statement
     * subtypes, including SwitchCase, compare their own parts afterwards.
     */
    protected void compareStatement (Statement node, ASTNode node2) {
    	checkNodePair(node, node2);
    }

    /**
     * The message part of assert cond : msg is optional; when the first statement has none,
     * compareNodes skips it.
     */
    protected void compareAssertStatement (AssertStatement node, ASTNode node2) {
    	AssertStatement as2 = (AssertStatement) node2;
    	compareStatement(node,as2);

		compareNodes(node.getExpression(),as2.getExpression());
		compareNodes(node.getMessage(),as2.getMessage());

    }

    /**
     * Left-hand side is compared before right-hand side, matching source order. For x = y + 1, the
     * pairs are (x, x') and then (y + 1, its counterpart).
     */
    protected void  compareAssignment (Assignment node, ASTNode node2) {
    	Assignment a2 = (Assignment) node2;
    	compareExpression(node, a2);

		compareNodes(node.getLeftHandSide(),a2.getLeftHandSide());
		compareNodes(node.getRightHandSide(),a2.getRightHandSide());
    }

    /**
     * Statements are paired by index, so an inserted statement shifts every later pair. For a
     * first block [a, b, c] and a second block [a, x, b, c], the pairs are (a, a), (b, x) and (c,
     * b), and the second block's final c is never visited.
     */
    protected void compareBlock (Block node, ASTNode node2) {
    	Block b2 = (Block) node2;
    	compareStatement(node, b2);

		List statements = node.statements();
		List statements2 = b2.statements();
		Iterator S = statements.iterator();
		Iterator S2 = statements2.iterator();

		while (S.hasNext()) {
			ASTNode node_sub = (ASTNode) S.next();
			// The counterpart is cast to Statement; a null produced by a shorter second block
			// passes the cast.
			Statement s2_sub = (Statement) (S2.hasNext() ? S2.next() : null);
			compareNodes( node_sub, s2_sub );
		}
	}

    /**
     * Comments belong to no expression or statement chain, so the pair goes straight to
     * checkNodePair.
     */
    protected void compareComment (Comment node, ASTNode node2) {
    	Comment c2 = (Comment) node2;
    	checkNodePair(node, node2);
    	// Whatever getAlternateRoot returns on each side is walked as a child pair; a null on the
    	// first side ends it.
    	compareNodes(node.getAlternateRoot(), c2.getAlternateRoot());
    }

    /**
     * A block comment pair goes through compareComment only; its text is not read here.
     */
    protected void compareBlockComment (BlockComment node, ASTNode node2) {
    	compareComment(node, node2);
    }

    /**
     * Literal pairs only reach checkNodePair through compareExpression. The literal value itself
     * is not compared here, so an override of the hook has to read it.
     */
    protected void compareBooleanLiteral (BooleanLiteral node, ASTNode node2) {
        compareExpression(node, node2);
    }

    /**
     * The label of break label; is optional; a plain break has none and the label pair is skipped.
     */
    protected void compareBreakStatement (BreakStatement node, ASTNode node2) {
    	BreakStatement bs2 = (BreakStatement) node2;
    	compareStatement(node,bs2);

		compareNodes(node.getLabel(),bs2.getLabel());
    }

    /**
     * The operand expression is compared before the target type, although the type comes first in
     * source.
     */
    protected void compareCastExpression(CastExpression node, ASTNode node2) {
    	CastExpression c2 = (CastExpression) node2;
    	compareExpression(node, c2);

		compareNodes(node.getExpression(),c2.getExpression());
		compareNodes(node.getType(),c2.getType());
    }

    /**
     * A catch clause is reported straight to checkNodePair. Its body is compared before the
     * caught-exception declaration, the reverse of source order.
     */
    protected void  compareCatchClause (CatchClause node, ASTNode node2) {
    	CatchClause cc2 = (CatchClause) node2;
    	checkNodePair(node, node2);
		compareNodes(node.getBody(),cc2.getBody());
		compareNodes(node.getException(),cc2.getException());
    }

    /**
     * A character literal is reported as an expression only; its character is not read here.
     */
    protected void  compareCharacterLiteral (CharacterLiteral node, ASTNode node2) {
    	compareExpression(node, node2);

    }

    /**
     * The order of comparison is arguments, type arguments, created type, anonymous class body,
     * and then the qualifying expression of outer.new Inner().
     */
    protected void compareClassInstanceCreation (ClassInstanceCreation node, ASTNode node2) {
    	ClassInstanceCreation cc2 = (ClassInstanceCreation) node2;
    	compareExpression(node, node2);

	// Parallel lists
	List arguments = node.arguments();
	List arguments2 = cc2.arguments();
	Iterator A = arguments.iterator();
	Iterator A2 = arguments2.iterator();
	// Arguments are matched by position. For new P(a, b) against new P(a), the pairs are (a, a)
	// and (b, null).
	while (A.hasNext()) {
		Expression e = (Expression) A.next();
		Expression e2 = (Expression) (A2.hasNext() ? A2.next() : null);
		compareNodes(e, e2);
	
	}

	List typeArguments = node.typeArguments();
	List typeArguments2 = cc2.typeArguments();
	Iterator TA = typeArguments.iterator();
	Iterator TA2 = typeArguments2.iterator();
	while (TA.hasNext()) {
		Type t = (Type) TA.next();
		Type t2 = (Type) (TA2.hasNext() ? TA2.next() : null);
		compareNodes(t, t2);
	}
	
	compareNodes(node.getType(),cc2.getType());
	// The anonymous class body exists only for creations written with { ... }; without one this
	// call returns at once.
	compareNodes(node.getAnonymousClassDeclaration(),cc2.getAnonymousClassDeclaration());
	compareNodes(node.getExpression(),cc2.getExpression());
    }

    /**
     * The usual root of a comparison. It reports the unit, then walks the package declaration, the
     * imports in order and the top-level types in order.
     */
    protected void compareCompilationUnit (CompilationUnit node, ASTNode node2) {
    	CompilationUnit cu2 = (CompilationUnit) node2;
      	checkNodePair(node, node2);
   	
		// A file in the default package has no package declaration, and this call returns without
		// visiting the second side's declaration.
		compareNodes(node.getPackage(),cu2.getPackage());
	List imports = node.imports();
	List imports2 = cu2.imports();
	Iterator I = imports.iterator();
	Iterator I2 = imports2.iterator();
	while (I.hasNext()) {
		ASTNode i = (ASTNode) I.next();
		ASTNode i2 = (ASTNode) (I2.hasNext() ? I2.next() : null);
		compareNodes(i,i2);
	}

	// Top-level types are paired by index, so reordering the types in a file pairs different
	// declarations together.
	List types = node.types();
	List types2 = cu2.types();
	Iterator T = types.iterator();
	Iterator T2 = types2.iterator();
	while (T.hasNext()) {
		ASTNode t = (ASTNode) T.next();
		ASTNode t2 = (ASTNode) (T2.hasNext() ? T2.next() : null);
		compareNodes(t, t2);
	}
	}

    /**
     * The condition is compared first, then the else branch and then the then branch. For c ? a :
     * b, the hook sees c, b and a in that order.
     */
    protected void compareConditionalExpression (ConditionalExpression node, ASTNode node2) {
    	ConditionalExpression ce2 = (ConditionalExpression) node2;
    	compareExpression(node, node2);

		compareNodes(node.getExpression(),ce2.getExpression());
		compareNodes(node.getElseExpression(),ce2.getElseExpression());
		compareNodes(node.getThenExpression(),ce2.getThenExpression());
    }

    /**
     * Handles this(...) calls: explicit arguments first, then explicit type arguments, each paired
     * by index.
     */
    protected void  compareConstructorInvocation (ConstructorInvocation node, ASTNode node2) {
    	ConstructorInvocation ci2 = (ConstructorInvocation) node2;
    	compareStatement(node,ci2);
		List arguments = node.arguments();
		List arguments2 = ci2.arguments();
		Iterator A = arguments.iterator();
		Iterator A2 = arguments2.iterator();
		while (A.hasNext()) {
			Expression e = (Expression) A.next();
			Expression e2 = (Expression) (A2.hasNext() ? A2.next() : null);
			compareNodes(e,e2);
		}

				List typeArguments = node.typeArguments();
				List typeArguments2 = ci2.typeArguments();
				Iterator TA = typeArguments.iterator();
				Iterator TA2 = typeArguments2.iterator();
				while (TA.hasNext()) {
					Type t = (Type) TA.next();
					Type t2 = (Type) (TA2.hasNext() ? TA2.next() : null);
					compareNodes(t, t2);
				}
    }

    /**
     * A continue with no label leaves the label pair skipped.
     */
    protected void compareContinueStatement (ContinueStatement node, ASTNode node2) {
    	ContinueStatement cs2 = (ContinueStatement) node2;
    	compareStatement(node, cs2);

		compareNodes(node.getLabel(), cs2.getLabel());
    }

    /**
     * The body is compared before the loop condition, matching source order for do-while.
     */
    protected void compareDoStatement (DoStatement node, ASTNode node2) {
    	DoStatement ds2 = (DoStatement) node2;
    	compareStatement(node,ds2);

		compareNodes(node.getBody(),ds2.getBody());
		compareNodes(node.getExpression(), ds2.getExpression());
    }

    /**
     * An empty statement has no children, so only the statement pair is reported.
     */
    protected void compareEmptyStatement (EmptyStatement node, ASTNode node2) {
    	compareStatement(node,node2);

    }

    /**
     * The order of comparison is body, iterated expression, and then the loop variable, the
     * reverse of source order for for (T v : items).
     */
    protected void compareEnhancedForStatement (EnhancedForStatement node, ASTNode node2) {
    	EnhancedForStatement efs2 = (EnhancedForStatement) node2;
    	compareStatement(node, efs2);

		compareNodes(node.getBody(),efs2.getBody());
		compareNodes(node.getExpression(),efs2.getExpression());
		compareNodes(node.getParameter(),efs2.getParameter());
    }

    protected void compareBodyDeclaration (BodyDeclaration node, ASTNode node2) {
        BodyDeclaration bd2 = (BodyDeclaration) node2;
    	checkNodePair(node ,node2);

	List modifiers = node.modifiers();
	List modifiers2 = bd2.modifiers();
	Iterator M = modifiers.iterator();
	Iterator M2 = modifiers2.iterator();
	while (M.hasNext()) {
		ASTNode m = (ASTNode) M.next();
		ASTNode m2 = (ASTNode) (M2.hasNext() ? M2.next() : null);
		compareNodes(m,m2);
	}

		// The Javadoc is optional; when the first declaration has none, the second side's Javadoc
		// is not visited.
		compareNodes(node.getJavadoc(),(ASTNode) bd2.getJavadoc());
    }

    /**
     * Constructor arguments such as the 1 in RED(1) are compared first, then an optional constant
     * body, and then the constant's name.
     */
    protected void compareEnumConstantDeclaration (EnumConstantDeclaration node, ASTNode node2) {
    	EnumConstantDeclaration ecd2 = (EnumConstantDeclaration) node2;
    	compareBodyDeclaration(node,ecd2);
	List arguments = node.arguments();
	List arguments2 = ecd2.arguments();
	Iterator A = arguments.iterator();
	Iterator A2 = arguments2.iterator();
	while (A.hasNext()) {
		Expression e = (Expression) A.next();
		Expression e2 = (Expression) (A2.hasNext() ? A2.next() : null);
		compareNodes(e, e2);
    }
	compareNodes(node.getAnonymousClassDeclaration(),ecd2.getAnonymousClassDeclaration());
	compareNodes(node.getName(),ecd2.getName());
    }

    /**
     * Shared by class, interface, enum and annotation type declarations; the subtype methods add
     * their own parts after this returns.
     */
    protected void compareAbstractTypeDeclaration (AbstractTypeDeclaration node, ASTNode node2) {

        AbstractTypeDeclaration atd2 = (AbstractTypeDeclaration) node2;
        
        compareBodyDeclaration(node,atd2);

	List declarations = node.bodyDeclarations();
	List declarations2 = atd2.bodyDeclarations();
	Iterator D = declarations.iterator();
	Iterator D2 = declarations2.iterator();
	while (D.hasNext()) {
		// Members are paired by index, so their kinds must line up. If index 0 is a field in the
		// first type and a method in the second, compareFieldDeclaration raises ClassCastException
		// when it casts the method.
		BodyDeclaration d_sub = (BodyDeclaration) D.next();
		BodyDeclaration d2_sub = (BodyDeclaration) (D2.hasNext() ? D2.next() : null);
		compareNodes(d_sub, d2_sub);
	
	}

	// The type name is compared only after all member pairs, so the hook sees the members before
	// the name.
	compareNodes(node.getName(),(ASTNode)atd2.getName());
    }

    /**
     * Enum constants and implemented interfaces are compared after the shared parts. As a result,
     * members declared after the constants are reported before the constants themselves.
     */
    protected void compareEnumDeclaration (EnumDeclaration node, ASTNode node2) {
    	EnumDeclaration ed2 = (EnumDeclaration) node2;
    	compareAbstractTypeDeclaration(node, ed2);
	List constants = node.enumConstants();
	List constants2 = ed2.enumConstants();
	Iterator C = constants.iterator();
	Iterator C2 = constants2.iterator();
	while (C.hasNext()) {
		EnumConstantDeclaration ec = (EnumConstantDeclaration) C.next();
		EnumConstantDeclaration ec2 = (EnumConstantDeclaration) (C2.hasNext() ? C2.next() : null);
		compareNodes(ec,  ec2);
	}

	List superInterfacesTypes = node.superInterfaceTypes();
	List superInterfacesTypes2 = ed2.superInterfaceTypes();
	Iterator S = superInterfacesTypes.iterator();
	Iterator S2 = superInterfacesTypes2.iterator();
	while (S.hasNext()) {
		Type s = (Type) S.next();
		Type s2 = (Type) (S2.hasNext() ? S2.next() : null);
		compareNodes(s, s2);
	
	}
    }

    /**
     * An expression statement such as foo(); delegates to its single expression child.
     */
    protected void compareExpressionStatement (ExpressionStatement node, ASTNode node2) {
    	ExpressionStatement es2 = (ExpressionStatement) node2;
    	compareStatement(node,es2);

		compareNodes(node.getExpression(),es2.getExpression());
    }

	/**
	 * For a.b written as a field access, the receiver expression is compared before the field
	 * name.
	 */
	protected void compareFieldAccess (FieldAccess node, ASTNode node2) {
		FieldAccess fa2 = (FieldAccess) node2;
		compareExpression(node, fa2);
		compareNodes(node.getExpression(),fa2.getExpression());
		compareNodes(node.getName(),fa2.getName());
    }

    /**
     * Each fragment of int a, b = 2; is paired by position, and then the shared declared type is
     * compared once.
     */
    protected void compareFieldDeclaration (FieldDeclaration node, ASTNode node2) {
    	FieldDeclaration fd2 = (FieldDeclaration) node2;
    	compareBodyDeclaration(node, fd2);
	List fragments = node.fragments();
	List fragments2 = fd2.fragments();
	Iterator F = fragments.iterator();
	Iterator F2 = fragments2.iterator();
	while (F.hasNext()) {
		VariableDeclarationFragment v = (VariableDeclarationFragment) F.next();
		VariableDeclarationFragment v2 = (VariableDeclarationFragment)  (F2.hasNext() ? F2.next() : null);
		compareNodes(v, v2);
    }
		compareNodes(node.getType(),fd2.getType());
    }

    /**
     * The order of comparison is updaters, initializers, body, and then the condition, unlike
     * source order. For for (i = 0; i < n; i++) the hook sees i++, then i = 0, then the body, and
     * then i < n.
     */
    protected void  compareForStatement (ForStatement node, ASTNode node2) {
    	ForStatement fs2 = (ForStatement) node2;
    	compareStatement(node, fs2);
	List updaters = node.updaters();
	List updaters2 = fs2.updaters();
	Iterator U = updaters.iterator();
	Iterator U2 = updaters2.iterator();
	while (U.hasNext()) {
		Expression e = (Expression) U.next();
		Expression e2 = (Expression) (U2.hasNext() ? U2.next() : null);
		compareNodes(e, e2);
    }
	List initializers = node.initializers();
	List initializers2 = fs2.initializers();
	Iterator I = initializers.iterator();
	Iterator I2 = initializers2.iterator();
	while (I.hasNext()) {
		// Initializers may be several expressions or one VariableDeclarationExpression; both are
		// Expression nodes, so the cast holds.
		Expression e = (Expression) I.next();
		Expression e2 = (Expression) (I2.hasNext() ? I2.next() : null);
		compareNodes(e, e2);
    }
		compareNodes(node.getBody(),fs2.getBody());

	// The condition is absent in for (;;), and the call then returns at once.
	compareNodes(node.getExpression(),fs2.getExpression());
	}

    /**
     * The condition is compared first, then the else branch and then the then branch; an if
     * without else skips the else pair.
     */
    protected void compareIfStatement (IfStatement node, ASTNode node2) {
    	IfStatement is2 = (IfStatement) node2;
    	compareStatement(node, is2);
	compareNodes(node.getExpression(),is2.getExpression());
	compareNodes(node.getElseStatement(),is2.getElseStatement());
	compareNodes(node.getThenStatement(),is2.getThenStatement());
    }

    /**
     * An import is reported straight to checkNodePair; only its name, such as java.util.List, is
     * walked.
     */
    protected void compareImportDeclaration (ImportDeclaration node, ASTNode node2) {
    	ImportDeclaration id2 = (ImportDeclaration) node2;
    	checkNodePair(node, node2);
		compareNodes(node.getName(),id2.getName());
    }

    /**
     * Only the left and right operands are compared, after the pair is reported as an expression.
     */
    protected void  compareInfixExpression (InfixExpression node, ASTNode node2) {
    	InfixExpression ie2 = (InfixExpression) node2;
    	compareExpression(node, ie2);
		compareNodes(node.getLeftOperand(),ie2.getLeftOperand());
		compareNodes(node.getRightOperand(),ie2.getRightOperand());
    }

    /**
     * A static or instance initializer is compared as a body declaration, and then its block is
     * compared.
     */
    protected void compareInitializer (Initializer node, ASTNode node2) {
    	Initializer b2 = (Initializer) node2;
    	compareBodyDeclaration(node, b2);
		compareNodes(node.getBody(),b2.getBody());
    }

    /**
     * For x instanceof T, the tested expression is compared first and the type second.
     */
    protected void  compareInstanceofExpression (InstanceofExpression node, ASTNode node2) {
    	InstanceofExpression ie2 = (InstanceofExpression) node2;
    	compareExpression(node, ie2);
		compareNodes(node.getLeftOperand(),ie2.getLeftOperand());
		compareNodes(node.getRightOperand(),ie2.getRightOperand());
    }

    protected void compareJavadoc (Javadoc node, ASTNode node2) {
        compareComment(node,node2);
        Javadoc jd2 = (Javadoc) node2;
	List tags1 = node.tags();
	List tags2 = jd2.tags();
	Iterator T1 = tags1.iterator();
	Iterator T2 = tags2.iterator();
	while (T1.hasNext()) {
		ASTNode t1 = (ASTNode) T1.next();
		ASTNode t2 = (ASTNode) (T2.hasNext() ? T2.next() : null);
		compareNodes(t1, t2);
	}
    }

    /**
     * The body is compared before the label, although the label comes first in source.
     */
    protected void compareLabeledStatement (LabeledStatement node, ASTNode node2) {
    	LabeledStatement ls2 = (LabeledStatement) node2;
    	compareStatement(node, ls2);

		compareNodes(node.getBody(),ls2.getBody());
		compareNodes(node.getLabel() , ls2.getLabel());
      }

    /**
     * A line comment pair goes through compareComment only; its text is not read here.
     */
    protected void compareLineComment (LineComment node, ASTNode node2) {
    	compareComment(node,node2);
    }

    /**
     * Shared by marker, normal and single-member annotations; it compares the annotation's type
     * name after reporting the pair as an expression.
     */
    protected void compareAnnotation (Annotation node, ASTNode node2) {

        Annotation a2 = (Annotation) node2;
    	compareExpression(node, a2);

        compareNodes (node.getTypeName(), a2.getTypeName());
    }

    protected void compareMarkerAnnotation(MarkerAnnotation node, ASTNode node2) {
    	compareAnnotation(node, node2);
    }

    /**
     * A Javadoc member reference such as List#size is reported directly; the member name is
     * compared before the qualifier.
     */
    protected void compareMemberRef (MemberRef node, ASTNode node2) {
        MemberRef mf2 = (MemberRef) node2;
    	
    	checkNodePair(node, node2);
        compareNodes(node.getName(),mf2.getName());
        compareNodes(node.getQualifier(),mf2.getQualifier());
    }

    protected void compareMemberValuePair(MemberValuePair node, ASTNode node2) {
        MemberValuePair mvp2 = (MemberValuePair) node2;
        checkNodePair(node,node2);
        compareNodes(node.getName(),mvp2.getName());
        compareNodes(node.getValue(),mvp2.getValue());
    }

    /**
     * After the shared declaration parts, the name, body and return type are compared, then the
     * type parameters by index. A constructor has no return type and an abstract method has no
     * body; those pairs return at once.
     */
    protected void compareMethodDeclaration (MethodDeclaration node, ASTNode node2) {
        MethodDeclaration md2 = (MethodDeclaration) node2;
	compareBodyDeclaration(node,md2);

    compareNodes(node.getName(),md2.getName());
    compareNodes(node.getBody(),md2.getBody());
    compareNodes(node.getReturnType2(),md2.getReturnType2());

	List typeParameter = node.typeParameters();
	List typeParameter2 = md2.typeParameters();

	Iterator TP = typeParameter.iterator();
	Iterator TP2 = typeParameter2.iterator();

	while (TP.hasNext()) {
		TypeParameter s = (TypeParameter) TP.next();
		TypeParameter s2 = (TypeParameter) (TP2.hasNext() ? TP2.next() : null);
		compareNodes(s, s2);
	}

    }

    /**
     * The receiver is compared first, then the method name, then the arguments and explicit type
     * arguments, each by index. For a.m(x, y) the hook sees a, m, x and y in that order.
     */
    protected void  compareMethodInvocation (MethodInvocation node, ASTNode node2) {
    	MethodInvocation mi2 = (MethodInvocation) node2;
    	compareExpression(node, mi2);
	compareNodes(node.getExpression(),mi2.getExpression());
	compareNodes(node.getName(),mi2.getName());

	List arguments = node.arguments();
	List arguments2 = mi2.arguments();
	Iterator A = arguments.iterator();
	Iterator A2 = arguments2.iterator();
	while (A.hasNext()) {
		Expression e = (Expression) A.next();
		Expression e2 = (Expression) (A2.hasNext() ? A2.next() : null);
		compareNodes(e, e2);
    }
	List typeArguments = node.typeArguments();
	List typeArguments2 = mi2.typeArguments();
	Iterator TA = typeArguments.iterator();
	Iterator TA2 = typeArguments2.iterator();
	while (TA.hasNext()) {
		Type t = (Type) TA.next();
		Type t2 = (Type) (TA2.hasNext() ? TA2.next() : null);
		compareNodes(t, t2);
    }
    }

    /**
     * A Javadoc method reference such as #put(Object, Object) compares its name, then its
     * qualifier, then each parameter by position.
     */
    protected void compareMethodRef (MethodRef node, ASTNode node2) {
    	MethodRef mr2 = (MethodRef) node2;
    	checkNodePair(node,node2);

	compareNodes(node.getName(),mr2.getName());

		compareNodes (node.getQualifier(), mr2.getQualifier());

	List parameters = node.parameters();
	List parameters2 = mr2.parameters();
	Iterator P = parameters.iterator();
	Iterator P2 = parameters2.iterator();
	while (P.hasNext()) {
		MethodRefParameter p = (MethodRefParameter) P.next();
		MethodRefParameter p2 = (MethodRefParameter) (P2.hasNext() ? P2.next() : null);
		compareNodes(p, p2);
	}
    }

	/**
	 * For a parameter written as Object key, the name is compared before the type; a parameter
	 * without a name skips that pair.
	 */
	protected void compareMethodRefParameter(MethodRefParameter node, ASTNode node2) {
		MethodRefParameter mrp2 = (MethodRefParameter) node2;
		checkNodePair(node, mrp2);
	
		compareNodes(node.getName(),mrp2.getName());
		compareNodes(node.getType(),mrp2.getType());
    }

    /**
     * A keyword modifier such as public or final is only reported; which keyword it is gets
     * checked, if at all, in the hook.
     */
    protected void compareModifier(Modifier modifier, ASTNode node2) {
    	checkNodePair(modifier, node2);
    }

    protected void compareNormalAnnotation(NormalAnnotation node, ASTNode node2) {
    	NormalAnnotation na2 = (NormalAnnotation) node2;
    	compareAnnotation(node, na2);
	List values = node.values();
	List values2 = na2.values();
	Iterator V = values.iterator();
	Iterator V2 = values2.iterator();
	while (V.hasNext()) {
		MemberValuePair v = (MemberValuePair) V.next();
		MemberValuePair v2 = (MemberValuePair) (V2.hasNext() ? V2.next() : null);
		compareNodes(v, v2);
    }
    }

    /**
     * The null literal has no children and is only reported as an expression.
     */
    protected void compareNullLiteral (NullLiteral node, ASTNode node2) {
    	compareExpression(node, node2);
    }

    /**
     * A number literal is reported as an expression; its token is not compared here.
     */
    protected void compareNumberLiteral (NumberLiteral node, ASTNode node2) {
    	compareExpression(node, node2);
    }

    /**
     * A package declaration is reported directly. Its annotations are then walked in order,
     * followed by the package name and any package Javadoc.
     */
    protected void comparePackageDeclaration (PackageDeclaration node, ASTNode node2) {
    	PackageDeclaration pd2 = (PackageDeclaration) node2;
        checkNodePair(node, node2);
	List annotations = node.annotations();
	List annotations2 = pd2.annotations();
	Iterator A = annotations.iterator();
	Iterator A2 = annotations2.iterator();
	while (A.hasNext()) {
		ASTNode a = (ASTNode) A.next();
		ASTNode a2 = (ASTNode) (A2.hasNext() ? A2.next() : null);
		compareNodes(a, a2);
    }
		compareNodes(node.getName(),pd2.getName());
		compareNodes(node.getJavadoc(),pd2.getJavadoc());
        }

    /**
     * For Map<String, Integer>, the raw type Map is compared first, and then String and Integer
     * are compared by position.
     */
    protected void compareParameterizedType (ParameterizedType node, ASTNode node2) {
    	ParameterizedType pt2 = (ParameterizedType) node2;
    	compareType(node, pt2);

	compareNodes(node.getType(),pt2.getType());
	List typeArguments = node.typeArguments();
	List typeArguments2 = pt2.typeArguments();
	Iterator TA = typeArguments.iterator();
	Iterator TA2 = typeArguments2.iterator();
	while (TA.hasNext()) {
		Type t = (Type) TA.next();
		Type t2 = (Type) (TA2.hasNext() ? TA2.next() : null);
		compareNodes(t, t2);
    	}
    }

    /**
     * Parentheses add a level to the tree. (a) against a bare a pairs a ParenthesizedExpression
     * with a SimpleName, and the cast fails.
     */
    protected void  compareParenthesizedExpression (ParenthesizedExpression node, ASTNode node2) {
    	ParenthesizedExpression pe2 = (ParenthesizedExpression) node2;
    	compareExpression(node, pe2);
    	compareNodes(node.getExpression(),pe2.getExpression());
    }

	/**
	 * A postfix expression such as i++ compares only its operand; the operator is left to the
	 * hook.
	 */
	protected void comparePostfixExpression (PostfixExpression node, ASTNode node2) {
		PostfixExpression pe2 = (PostfixExpression) node2;
		compareExpression(node, pe2);

		compareNodes(node.getOperand(),pe2.getOperand());
    }

    /**
     * A prefix expression such as -x or !flag compares only its operand.
     */
    protected void comparePrefixExpression (PrefixExpression node, ASTNode node2) {
    	PrefixExpression pe2 = (PrefixExpression) node2;
    	compareExpression(node, pe2);

		compareNodes(node.getOperand(),pe2.getOperand());
    }

    /**
     * A primitive type has no child nodes; int against long differs only in a value the hook would
     * have to read.
     */
    protected void  comparePrimitiveType(PrimitiveType node, ASTNode node2) {
    	compareType(node, node2);
    }

    /**
     * Names sit on the expression chain here, even when they name types inside SimpleType or
     * QualifiedType.
     */
    protected void compareName (Name node, ASTNode node2) {
    	compareExpression(node, node2);
    }

    /**
     * The name is compared before the qualifier. For a.b.c, the hook sees a.b.c, then c, then a.b,
     * then b and then a.
     */
    protected void compareQualifiedName (QualifiedName node, ASTNode node2) {
    	QualifiedName qn2 = (QualifiedName) node2;
    	compareName(node, qn2);

	compareNodes(node.getName(),qn2.getName());
	compareNodes(node.getQualifier() , qn2.getQualifier());
    }

    /**
     * A qualified type such as Outer.Inner compares the simple name before the qualifying type, as
     * compareQualifiedName does.
     */
    protected void compareQualifiedType (QualifiedType node, ASTNode node2) {
    	QualifiedType qt2 = (QualifiedType) node2;
    	compareType(node, qt2);
	compareNodes(node.getName(),qt2.getName());
	compareNodes(node.getQualifier() , qt2.getQualifier());
    }

    /**
     * A bare return; has no expression, and the expression pair is skipped.
     */
    protected void compareReturnStatement (ReturnStatement node, ASTNode node2) {
    	ReturnStatement rn2 = (ReturnStatement) node2;
    	compareStatement(node, rn2);
    
	compareNodes(node.getExpression(),rn2.getExpression());
    }

    /**
     * A simple name is a leaf; its identifier is not compared here, only reported through
     * compareName.
     */
    protected void   compareSimpleName (SimpleName node, ASTNode node2) {
    	compareName(node, node2);
    }

    /**
     * A simple type wraps a name, so String as a type yields a type pair followed by a name pair.
     */
    protected void compareSimpleType (SimpleType node, ASTNode node2) {
    	SimpleType st2 = (SimpleType) node2;
    	compareType(node, st2);
	compareNodes(node.getName(),st2.getName());
    }

    protected void compareSingleMemberAnnotation(SingleMemberAnnotation node, ASTNode node2) {
    	SingleMemberAnnotation smv2 = (SingleMemberAnnotation) node2;
    	compareAnnotation(node, smv2);
	compareNodes(node.getValue(),smv2.getValue());
    }

    /**
     * Shared by single-variable declarations and fragments; it reports the pair directly and
     * compares only the variable name.
     */
    protected void compareVariableDeclaration (VariableDeclaration node, ASTNode node2) {
    	VariableDeclaration vd2 = (VariableDeclaration) node2;
     	checkNodePair(node, node2);
	compareNodes(node.getName(),vd2.getName());
    }

    /**
     * After the name, the type, any initializer and then the modifiers are compared. For final int
     * x, the order is x, int and then final.
     */
    protected void compareSingleVariableDeclaration (SingleVariableDeclaration node, ASTNode node2) {
        
        SingleVariableDeclaration svd2 = (SingleVariableDeclaration) node2;
    	compareVariableDeclaration((VariableDeclaration)node, (VariableDeclaration)svd2);

	compareNodes (node.getType(), svd2.getType());
	compareNodes(node.getInitializer(),svd2.getInitializer());

	List modifiers = node.modifiers();
	List modifiers2 = svd2.modifiers();
	Iterator M = modifiers.iterator();
	Iterator M2 = modifiers2.iterator();
	while (M.hasNext()) {
		ASTNode m = (ASTNode) M.next();
		ASTNode m2 = (ASTNode) (M2.hasNext() ? M2.next() : null);
		compareNodes (m, m2);
    }
    }

    /**
     * A string literal is reported as an expression; its text is not compared here.
     */
    protected void compareStringLiteral (StringLiteral node, ASTNode node2) {
    	compareExpression(node, node2);
    }

    /**
     * The qualifying expression of outer.super(...) is compared first; for a plain super(...) it
     * is null and skipped. Then the explicit type arguments are paired by index.
     */
    protected void  compareSuperConstructorInvocation (SuperConstructorInvocation node, ASTNode node2) {
        SuperConstructorInvocation qf2 = (SuperConstructorInvocation) node2;
    	compareStatement(node, qf2);

	compareNodes(node.getExpression(),qf2.getExpression());

	List typeArguments = node.typeArguments();
	List typeArguments2 = qf2.typeArguments();
	Iterator TA = typeArguments.iterator();
	Iterator TA2 = typeArguments2.iterator();
	while (TA.hasNext()) {
         	Type t = (Type) TA.next();
         	Type t2 = (Type) (TA2.hasNext() ? TA2.next() : null);
         	compareNodes(t, t2);
   	}
    }

    /**
     * For Outer.super.f, the field name f is compared before the qualifier Outer; without a
     * qualifier that pair is skipped.
     */
    protected void compareSuperFieldAccess (SuperFieldAccess node, ASTNode node2) {
    	SuperFieldAccess qf2 = (SuperFieldAccess) node2;
    	compareExpression(node, qf2);
	compareNodes(node.getName(),qf2.getName());

	compareNodes(node.getQualifier(),qf2.getQualifier());
    }

    /**
     * The order of comparison is arguments, method name, qualifier, and then type arguments. For
     * super.m(a), the hook sees a before m.
     */
    protected void compareSuperMethodInvocation (SuperMethodInvocation node, ASTNode node2) {
    	SuperMethodInvocation qf2 = (SuperMethodInvocation) node2;
    	compareExpression(node, qf2);
	List arguments = node.arguments();
	List arguments2 = qf2.arguments();
	Iterator A = arguments.iterator();
	Iterator A2 = arguments2.iterator();
	while (A.hasNext()) {
		Expression e = (Expression) A.next();
		Expression e2 = (Expression) (A2.hasNext() ? A2.next() : null);
		compareNodes(e, e2);
	}
	compareNodes(node.getName(), qf2.getName());
	compareNodes(node.getQualifier(), qf2.getQualifier());
	List typeArguments = node.typeArguments();
	List typeArguments2 = qf2.typeArguments();
	Iterator TA = typeArguments.iterator();
	Iterator TA2 = typeArguments2.iterator();
	while (TA.hasNext()) {
		Type t = (Type) TA.next();
		Type t2 = (Type) (TA2.hasNext() ? TA2.next() : null);
		compareNodes(t, t2);
	}
    }

    /**
     * A default label has no expression, so only the SwitchCase pair is reported.
     */
    protected void  compareSwitchCase (SwitchCase node, ASTNode node2) {
    	SwitchCase qf2 = (SwitchCase) node2;
    	compareStatement(node, qf2);
	compareNodes(node.getExpression(),qf2.getExpression());
    }

    /**
     * The case labels and the statements under them form one flat list paired by index. A
     * statement added under one case therefore shifts the pairing of every later label and
     * statement.
     */
    protected void compareSwitchStatement (SwitchStatement node, ASTNode node2) {
    	SwitchStatement ss2 = (SwitchStatement) node2;
    	compareStatement(node, ss2);
	compareNodes(node.getExpression(),ss2.getExpression());

	List statements = node.statements();
	List statements2 = ss2.statements();
	Iterator S = statements.iterator();
	Iterator S2 = statements2.iterator();
	while (S.hasNext()) {
		Statement s = (Statement) S.next();
		Statement s2 = (Statement) (S2.hasNext() ? S2.next() : null);
		compareNodes(s, s2);
    }
    }

    /**
     * The lock expression is compared before the guarded block, matching source order.
     */
    protected void compareSynchronizedStatement (SynchronizedStatement node, ASTNode node2) {
        SynchronizedStatement ss2 = (SynchronizedStatement) node2;
    	compareStatement(node, ss2);
	compareNodes(node.getExpression(),ss2.getExpression());
	compareNodes(node.getBody(),ss2.getBody());
    }

    /**
     * Tag fragments mix text, names, member and method references, and nested tags, all paired by
     * index. So the node types on the two sides must line up position by position.
     */
    protected void compareTagElement (TagElement node, ASTNode node2) {
    	TagElement te2 = (TagElement) node2;
    	checkNodePair(node, te2);
	List fragments1 = node.fragments();
	List fragments2 = te2.fragments();
	Iterator F1 = fragments1.iterator();
	Iterator F2 = fragments2.iterator();
	while (F1.hasNext()) {
		ASTNode a1 = (ASTNode) F1.next();
		ASTNode a2 = (ASTNode) (F2.hasNext() ? F2.next() : null);
		compareNodes(a1, a2);
    }
    }

    /**
     * Text inside a Javadoc tag is reported only; its characters are not compared here.
     */
    protected void compareTextElement (TextElement node, ASTNode node2) {
    	checkNodePair(node, node2);
    }

    /**
     * The qualifier of Outer.this is compared when present; a plain this skips it.
     */
    protected void compareThisExpression (ThisExpression node, ASTNode node2) {
    	ThisExpression te2 = (ThisExpression) node2;
    	compareExpression(node, te2);

    	compareNodes(node.getQualifier(),te2.getQualifier());
    }

    /**
     * A throw statement compares the thrown expression after reporting the pair.
     */
    protected void compareThrowStatement(ThrowStatement node, ASTNode node2) {
    	ThrowStatement ts2 = (ThrowStatement) node2;
    	compareStatement(node, ts2);
 	compareNodes(node.getExpression(),ts2.getExpression());
    }

    /**
     * The order of comparison is try block, finally block, and then each catch clause by index; a
     * try without finally skips that pair.
     */
    protected void compareTryStatement (TryStatement node, ASTNode node2) {
    	TryStatement ts2 = (TryStatement) node2;
    	compareStatement(node, ts2);

    compareNodes(node.getBody(),ts2.getBody());
	compareNodes(node.getFinally(),ts2.getFinally());

	List catchClauses = node.catchClauses();
	List catchClauses2 = ts2.catchClauses();
	Iterator C1 = catchClauses.iterator();
	Iterator C2 = catchClauses2.iterator();
	while (C1.hasNext()) {
		ASTNode c1 = (ASTNode) C1.next();
		ASTNode c2 = (ASTNode) (C2.hasNext() ? C2.next() : null);
		compareNodes(c1, c2);
    }
    }

    /**
     * A class declared inside a method body is compared by handing its declaration to the
     * type-declaration methods.
     */
    protected void compareTypeDeclarationStatement (TypeDeclarationStatement node, ASTNode node2) {
        
        TypeDeclarationStatement ss2 = (TypeDeclarationStatement) node2;
    	compareStatement(node, ss2);
 	compareNodes(node.getDeclaration(),ss2.getDeclaration());
    }

    /**
     * For String.class, the type String is compared after the literal pair is reported.
     */
    protected void compareTypeLiteral (TypeLiteral node, ASTNode node2) {
        
        TypeLiteral tl2 = (TypeLiteral) node2;
    	compareExpression(node, tl2);
	compareNodes(node.getType(), tl2.getType());
    }

    /**
     * A type parameter is reported directly, then its name, then its bounds by index. For T
     * extends A & B, the hook sees T, A and B.
     */
    protected void compareTypeParameter (TypeParameter node, ASTNode node2) {
        TypeParameter tp2 = (TypeParameter) node2;
     	checkNodePair (node,node2);
	compareNodes(node.getName(),tp2.getName());

	List typeBounds = node.typeBounds();
	List typeBounds2 = tp2.typeBounds();
	Iterator T1 = typeBounds.iterator();
	Iterator T2 = typeBounds2.iterator();
	while (T1.hasNext()) {
		ASTNode a1 = (ASTNode) T1.next();
		ASTNode a2 = (ASTNode) (T2.hasNext() ? T2.next() : null);
		compareNodes(a1, a2);
	}	
    }

    /**
     * Used for declarations inside for initializers. The fragments are compared first, then the
     * modifiers, and then the shared type once.
     */
    protected void compareVariableDeclarationExpression (VariableDeclarationExpression node, ASTNode node2) {
    	VariableDeclarationExpression ve2 = (VariableDeclarationExpression) node2;
    	compareExpression(node, ve2);
	List fragments1 = node.fragments();
	List fragments2 = ve2.fragments();
	Iterator F1 = fragments1.iterator();
	Iterator F2 = fragments2.iterator();
	while (F1.hasNext()) {
		VariableDeclarationFragment vf1 = (VariableDeclarationFragment) F1.next();
		VariableDeclarationFragment vf2 = (VariableDeclarationFragment) (F2.hasNext() ? F2.next() : null);
		compareNodes(vf1, vf2);
    }
	List modifiers = node.modifiers();
	List modifiers2 = ve2.modifiers();
	Iterator M = modifiers.iterator();
	Iterator M2 = modifiers2.iterator();
	while (M.hasNext()) {
		ASTNode m = (ASTNode) M.next();
		ASTNode m2 = (ASTNode) (M2.hasNext() ? M2.next() : null);
		compareNodes(m, m2);
    }
	compareNodes(node.getType(),ve2.getType());
    }

    /**
     * The variable name is compared through compareVariableDeclaration, and then the optional
     * initializer; x in int x; has none.
     */
    protected void compareVariableDeclarationFragment (VariableDeclarationFragment node, ASTNode node2) {
    	VariableDeclarationFragment vf2 = (VariableDeclarationFragment) node2;
    	compareVariableDeclaration(node, vf2);

	compareNodes(node.getInitializer(),vf2.getInitializer());
    }

    /**
     * For final int a = 1, b;, the fragments a = 1 and b are compared first, then final, and then
     * int.
     */
    protected void compareVariableDeclarationStatement (VariableDeclarationStatement node, ASTNode node2) {
    	VariableDeclarationStatement vs2 = (VariableDeclarationStatement) node2;
    	compareStatement(node, vs2);
	List fragments1 = node.fragments();
	List fragments2 = vs2.fragments();
	Iterator F1 = fragments1.iterator();
	Iterator F2 = fragments2.iterator();
	while (F1.hasNext()) {
		VariableDeclarationFragment vf1 = (VariableDeclarationFragment) F1.next();
		VariableDeclarationFragment vf2 = (VariableDeclarationFragment) (F2.hasNext() ? F2.next() : null);
		compareNodes(vf1, vf2);

    }
	List modifiers = node.modifiers();
	List modifiers2 = vs2.modifiers();
	Iterator M = modifiers.iterator();
	Iterator M2 = modifiers2.iterator();
	while (M.hasNext()) {
		ASTNode m = (ASTNode) M.next();
		ASTNode m2 = (ASTNode) (M2.hasNext() ? M2.next() : null);
		compareNodes(m, m2);
    }
	
	compareNodes(node.getType(),vs2.getType());
    }

    /**
     * The condition is compared before the loop body, matching source order.
     */
    protected void compareWhileStatement (WhileStatement node, ASTNode node2) {
    	WhileStatement ws2 = (WhileStatement) node2;
    	compareStatement(node, ws2);
	compareNodes(node.getExpression(),ws2.getExpression());
	compareNodes(node.getBody(),ws2.getBody());
    }

    /**
     * A bare ? wildcard has no bound and skips that pair; ? extends Number compares Number.
     */
    protected void compareWildcardType (WildcardType node, ASTNode node2) {
    	WildcardType wt2 = (WildcardType) node2;
    	compareType(node, wt2);
	compareNodes(node.getBound(),wt2.getBound());
    }
    

}
