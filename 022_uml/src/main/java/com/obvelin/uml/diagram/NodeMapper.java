/*
 * Builds two-way lookup tables between the nodes of an original JDT syntax tree and the nodes of a
 * copy of that tree. A caller passes a pair of nodes to mapNode. matchNode records the pair and,
 * when the original is a body declaration, runs the shared anonymous visitor on it; each visit
 * method hands the node and the stored counterpart to a type-specific match method. Those methods
 * record their own pair and then pair children in one of three ways: by position in parallel
 * lists, through the context's copies and originals lookups in matchList, or by calling matchNode
 * on the same getter of both nodes. All results accumulate in the two public maps.
 */
package com.obvelin.uml.diagram;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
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
 * Holds the state of a mapping run: both maps, the context that matchList depends on, and the
 * dispatching visitor. Match methods that read the copy's children cast c to o's node class
 * without checking; matchSimpleType is the one exception. A copy of a different class therefore
 * throws ClassCastException, and a null c fails on its first getter call.
 */
@SuppressWarnings({ "rawtypes" })
public class NodeMapper {

	// When false, which is the default, visiting a Block neither records nor matches it. matchNode
	// never sends a Block to the visitor, because Block is not a BodyDeclaration, so this flag
	// only affects code that runs the visitor on a Block directly.
	public boolean visitBlocks = false;
	// Maps each original node to its copy, or to null when the original had no counterpart. Null
	// originals are never stored as keys here. Nothing in this class clears the map, so a later
	// put for the same original replaces the earlier copy.
	public Map originalToCopy = new HashMap();
	// Maps each copy node to its original. A copy recorded with no original maps to null, and a
	// null copy is stored under the null key. That key therefore keeps only the last original
	// recorded against a missing copy.
	public Map copyToOriginal = new HashMap();

	// Provides the copies and originals lookups that matchList uses to find partners. It must be
	// non-null before any list is matched.
	public AstContext context;

	public NodeMapper(AstContext context) {

		this.context = context;
	}

	/** Visitor that carries the counterpart node of the node being visited. */
	public static class MappingVisitor extends ASTVisitor {
		/**
		 * Set by matchNode just before accept. Each visit method reads it once, as an argument to
		 * its match method, so nested matchNode calls can reassign it without changing the
		 * counterpart of the node already being matched.
		 */
		public ASTNode parent;
	}

	// Every visit method returns false, so ASTVisitor never walks into children on its own.
	// Children are reached only through the explicit calls inside the match methods, which choose
	// how each child pairs with its counterpart.
	public MappingVisitor visitor = new MappingVisitor() {

		public boolean visit(AnonymousClassDeclaration node) {
			matchAnonymousClassDeclaration(node, parent);
			return false;
		}

		public boolean visit(ArrayAccess node) {
			matchArrayAccess(node, parent);
			return false;
		}

		public boolean visit(ArrayCreation node) {
			matchArrayCreation(node, parent);
			return false;
		}

		public boolean visit(ArrayInitializer node) {
			matchArrayInitializer(node, parent);
			return false;
		}

		public boolean visit(ArrayType node) {
			matchArrayType(node, parent);
			return false;
		}

		public boolean visit(AssertStatement node) {
			matchAssertStatement(node, parent);
			return false;
		}

		public boolean visit(Assignment node) {
			matchAssignment(node, parent);
			return false;
		}

		// Block statements are paired by position only when visitBlocks is set. Otherwise the
		// block gets no entry from this visit at all.
		public boolean visit(Block node) {
			if (visitBlocks) {
				matchBlock(node, parent);
			}
			return false;
		}

		public boolean visit(BlockComment node) {
			matchBlockComment(node, parent);
			return false;
		}

		public boolean visit(BooleanLiteral node) {
			matchBooleanLiteral(node, parent);
			return false;
		}

		public boolean visit(BreakStatement node) {
			matchBreakStatement(node, parent);
			return false;
		}

		public boolean visit(CastExpression node) {
			matchCastExpression(node, parent);
			return false;
		}

		public boolean visit(CatchClause node) {
			matchCatchClause(node, parent);
			return false;
		}

		public boolean visit(CharacterLiteral node) {
			matchCharacterLiteral(node, parent);
			return false;
		}

		public boolean visit(ClassInstanceCreation node) {
			matchClassInstanceCreation(node, parent);
			return false;
		}

		@Override
		public boolean visit(CompilationUnit node) {
			matchCompilationUnit(node, parent);
			return false;
		}

		public boolean visit(ConditionalExpression node) {
			matchConditionalExpression(node, parent);
			return false;
		}

		public boolean visit(ConstructorInvocation node) {
			matchConstructorInvocation(node, parent);
			return false;
		}

		public boolean visit(ContinueStatement node) {
			matchContinueStatement(node, parent);
			return false;
		}

		public boolean visit(DoStatement node) {
			matchDoStatement(node, parent);
			return false;
		}

		public boolean visit(EmptyStatement node) {
			matchEmptyStatement(node, parent);
			return false;
		}

		public boolean visit(EnhancedForStatement node) {
			matchEnhancedForStatement(node, parent);
			return false;
		}

		public boolean visit(ExpressionStatement node) {
			matchExpressionStatement(node, parent);
			return false;
		}

		public boolean visit(FieldAccess node) {
			matchFieldAccess(node, parent);
			return false;
		}

		public boolean visit(ForStatement node) {
			matchForStatement(node, parent);
			return false;
		}

		public boolean visit(IfStatement node) {
			matchIfStatement(node, parent);
			return false;
		}

		public boolean visit(InfixExpression node) {
			matchInfixExpression(node, parent);
			return false;
		}

		public boolean visit(InstanceofExpression node) {
			matchInstanceofExpression(node, parent);
			return false;
		}

		public boolean visit(Javadoc node) {
			matchJavadoc(node, parent);
			return false;
		}

		public boolean visit(LabeledStatement node) {
			matchLabeledStatement(node, parent);
			return false;
		}

		public boolean visit(LineComment node) {
			matchLineComment(node, parent);
			return false;
		}

		public boolean visit(MarkerAnnotation node) {
			matchMarkerAnnotation(node, parent);
			return false;
		}

		public boolean visit(MemberRef node) {
			matchMemberRef(node, parent);
			return false;
		}

		public boolean visit(MemberValuePair node) {
			matchMemberValuePair(node, parent);
			return false;
		}

		public boolean visit(MethodDeclaration node) {
			matchMethodDeclaration(node, parent);
			return false;
		}

		public boolean visit(MethodInvocation node) {
			matchMethodInvocation(node, parent);
			return false;
		}

		public boolean visit(MethodRef node) {
			matchMethodRef(node, parent);
			return false;
		}

		public boolean visit(MethodRefParameter node) {
			matchMethodRefParameter(node, parent);
			return false;
		}

		public boolean visit(Modifier node) {
			matchModifier(node, parent);
			return false;
		}

		public boolean visit(NormalAnnotation node) {
			matchNormalAnnotation(node, parent);
			return false;
		}

		public boolean visit(NullLiteral node) {
			matchNullLiteral(node, parent);
			return false;
		}

		public boolean visit(NumberLiteral node) {
			matchNumberLiteral(node, parent);
			return false;
		}

		public boolean visit(ParameterizedType node) {
			matchParameterizedType(node, parent);
			return false;
		}

		public boolean visit(ParenthesizedExpression node) {
			matchParenthesizedExpression(node, parent);
			return false;
		}

		public boolean visit(PostfixExpression node) {
			matchPostfixExpression(node, parent);
			return false;
		}

		public boolean visit(PrefixExpression node) {
			matchPrefixExpression(node, parent);
			return false;
		}

		public boolean visit(PrimitiveType node) {
			matchPrimitiveType(node, parent);
			return false;
		}

		public boolean visit(QualifiedName node) {
			matchQualifiedName(node, parent);
			return false;
		}

		public boolean visit(QualifiedType node) {
			matchQualifiedType(node, parent);
			return false;
		}

		public boolean visit(ReturnStatement node) {
			matchReturnStatement(node, parent);
			return false;
		}

		public boolean visit(SimpleName node) {
			matchSimpleName(node, parent);
			return false;
		}

		public boolean visit(SimpleType node) {
			matchSimpleType(node, parent);
			return false;
		}

		public boolean visit(SingleMemberAnnotation node) {
			matchSingleMemberAnnotation(node, parent);
			return false;
		}

		public boolean visit(SingleVariableDeclaration node) {
			matchSingleVariableDeclaration(node, parent);
			return false;
		}

		public boolean visit(StringLiteral node) {
			matchStringLiteral(node, parent);
			return false;
		}

		public boolean visit(SuperConstructorInvocation node) {
			matchSuperConstructorInvocation(node, parent);
			return false;
		}

		public boolean visit(SuperFieldAccess node) {
			matchSuperFieldAccess(node, parent);
			return false;
		}

		public boolean visit(SuperMethodInvocation node) {
			matchSuperMethodInvocation(node, parent);
			return false;
		}

		public boolean visit(SwitchCase node) {
			matchSwitchCase(node, parent);
			return false;
		}

		public boolean visit(SwitchStatement node) {
			matchSwitchStatement(node, parent);
			return false;
		}

		public boolean visit(SynchronizedStatement node) {
			matchSynchronizedStatement(node, parent);
			return false;
		}

		public boolean visit(TagElement node) {
			matchTagElement(node, parent);
			return false;
		}

		public boolean visit(TextElement node) {
			matchTextElement(node, parent);
			return false;
		}

		public boolean visit(ThisExpression node) {
			matchThisExpression(node, parent);
			return false;
		}

		public boolean visit(ThrowStatement node) {
			matchThrowStatement(node, parent);
			return false;
		}

		public boolean visit(TryStatement node) {
			matchTryStatement(node, parent);
			return false;
		}

		public boolean visit(TypeDeclarationStatement node) {
			matchTypeDeclarationStatement(node, parent);
			return false;
		}

		public boolean visit(TypeLiteral node) {
			matchTypeLiteral(node, parent);
			return false;
		}

		public boolean visit(TypeParameter node) {
			matchTypeParameter(node, parent);
			return false;
		}

		public boolean visit(VariableDeclarationExpression node) {
			matchVariableDeclarationExpression(node, parent);
			return false;
		}

		public boolean visit(VariableDeclarationFragment node) {
			matchVariableDeclarationFragment(node, parent);
			return false;
		}

		public boolean visit(VariableDeclarationStatement node) {
			matchVariableDeclarationStatement(node, parent);
			return false;
		}

		public boolean visit(WhileStatement node) {
			matchWhileStatement(node, parent);
			return false;
		}

		public boolean visit(WildcardType node) {
			matchWildcardType(node, parent);
			return false;
		}

		@Override
		public boolean visit(AnnotationTypeDeclaration node) {
			matchAnnotationTypeDeclaration(node, parent);
			return false;
		}

		@Override
		public boolean visit(AnnotationTypeMemberDeclaration node) {
			matchAnnotationTypeMemberDeclaration(node, parent);
			return false;
		}

		@Override
		public boolean visit(EnumConstantDeclaration node) {
			matchEnumConstantDeclaration(node, parent);
			return false;
		}

		@Override
		public boolean visit(EnumDeclaration node) {
			matchEnumDeclaration(node, parent);
			return false;
		}

		@Override
		public boolean visit(FieldDeclaration node) {
			matchFieldDeclaration(node, parent);
			return false;
		}

		@Override
		public boolean visit(ImportDeclaration node) {
			matchImportDeclaration(node, parent);
			return false;
		}

		@Override
		public boolean visit(Initializer node) {
			matchInitializer(node, parent);
			return false;
		}

		@Override
		public boolean visit(PackageDeclaration node) {
			matchPackageDeclaration(node, parent);
			return false;
		}

		@Override
		public boolean visit(TypeDeclaration node) {
			matchTypeDeclaration(node, parent);
			return false;
		}
	};

	// Public entry point. Pass a declaration node and its copy to map the whole declaration
	// subtree. Most other node kinds are only recorded as a single pair.
	public void mapNode(ASTNode original, ASTNode copy) {
		matchNode(original, copy);
	}

	// Stores the pair in both directions, with one exception for a null original. Example:
	// recordMapping(a, null) adds a→null and null→a, while recordMapping(null, x) adds only x→null
	// to copyToOriginal.
	public void recordMapping(ASTNode original, ASTNode copy) {
		// A null original is skipped here, so originalToCopy never gains a null key.
		if (original != null) {
			this.originalToCopy.put(original, copy);
		}
		// Runs even when copy is null, so unmatched originals still leave a reverse entry under
		// the null key.
		this.copyToOriginal.put(copy, original);
	}

	// Pairs a class or interface declaration. The shared declaration parts are done first, then
	// the extends clause, the implemented interfaces and the type parameters.
	public void matchTypeDeclaration(TypeDeclaration o, ASTNode c) {
		TypeDeclaration copy = (TypeDeclaration) c;
		// Records the declaration itself, its modifiers, javadoc, members and name before any
		// type-specific children.
		matchAbstractTypeDeclaration(o, c);
		// getSuperclassType is null when there is no extends clause. If both sides lack one,
		// matchNode returns without recording anything.
		matchNode(o.getSuperclassType(), copy.getSuperclassType());
		// Interfaces are paired through the context lookup rather than by position, so a reordered
		// or extended interface list on the copy still pairs correctly as long as the lookup finds
		// each node.
		matchList(o.superInterfaceTypes(), copy.superInterfaceTypes());
		List list = o.typeParameters();
		List list1 = copy.typeParameters();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		// Positional pairing. The i-th original goes with the i-th copy, or with null once the
		// copy list runs out. Example: type parameters [T, U] against [T'] give T↔T' and U→null.
		// Extra copy elements beyond the original's length are never visited.
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
	}

	// Pairs two lists without relying on position. The first pass finds each original's copy
	// through context.copies. The second pass records a reverse entry for every copy that belongs
	// to a compilation unit, using context.originals. Empty lists record nothing.
	public void matchList(List original, List copy) {
		Iterator i$ = original.iterator();
		do {
			if (!i$.hasNext()) {
				break;
			}
			ASTNode o = (ASTNode) (ASTNode) i$.next();
			// Goes through matchNode, so a BodyDeclaration member is matched in depth while other
			// elements, such as modifiers and imports, are just recorded. A null lookup result
			// records the original against null.
			matchNode(o, context.copies.lookup(o));
		} while (true);
		// Covers copy elements that the first pass did not reach, for example nodes present only
		// in the copy. These get a reverse entry, possibly to null, without any descent into their
		// children.
		Iterator i$1 = copy.iterator();
		do {
			if (!i$1.hasNext()) {
				break;
			}
			ASTNode copyNode = (ASTNode) (ASTNode) i$1.next();
			// getRoot walks up the parent chain, so a copy node still detached from any tree has
			// itself as root and fails the test below.
			ASTNode p = copyNode.getRoot();
			// only copies that belong to a compilation unit (node type 15)
			if (p != null && p.getNodeType() == 15) {
				// This put replaces any reverse entry the first pass made for the same copy node,
				// because the value now comes from context.originals instead.
				recordMapping(context.originals.lookup(copyNode), copyNode);
			}
		} while (true);
	}

	// Central pairing step that every child match goes through. It records the pair and dispatches
	// deeper matching for declarations. Null on either side is allowed; in that case nothing is
	// dispatched.
	public void matchNode(ASTNode o, ASTNode c) {
		// Optional children, such as a missing javadoc or else branch, are absent on both sides.
		// They leave no entries.
		if (o == null && c == null) {
			return;
		}
		// The pair is recorded before any dispatch, so a node's own entry exists before its
		// children's entries. Because recordMapping uses put, a node matched twice keeps the later
		// partner.
		recordMapping(o, c);
		if (o == null) {
			return;
		}
		// Only declarations, such as types, methods, fields, initializers and enum constants, get
		// type-specific matching from here. Expressions, statements, names and types stop at the
		// single recorded pair. Example: a method body Block is recorded as one pair and its
		// statements are not visited.
		if (c != null && o instanceof BodyDeclaration) {
			// The visitor reads this counterpart when it dispatches, which is why c has to be set
			// here immediately before accept.
			visitor.parent = c;
			o.accept(visitor);
		}
	}

	// An @interface declaration has no children beyond those shared by all type declarations, such
	// as modifiers, javadoc, members and name.
	public void matchAnnotationTypeDeclaration(AnnotationTypeDeclaration o,
			ASTNode c) {
		matchAbstractTypeDeclaration(o, c);
	}

	// An annotation member such as int value() is paired with its copy along with its modifiers,
	// javadoc, return type and name. Its default value is not matched.
	public void matchAnnotationTypeMemberDeclaration(
			AnnotationTypeMemberDeclaration o, ASTNode c) {
		AnnotationTypeMemberDeclaration copy = (AnnotationTypeMemberDeclaration) c;
		matchBodyDeclaration(o, c);
		matchNode(o.getType(), copy.getType());
		matchNode(o.getName(), copy.getName());
	}

	// Leaf step that records one pair with no descent. The generic kinds (expression, type,
	// statement, comment) route through it.
	public void recordNode(ASTNode o, ASTNode c) {
		recordMapping(o, c);
	}

	// Only the anonymous class node itself is paired. Its member declarations are not visited from
	// here.
	public void matchAnonymousClassDeclaration(AnonymousClassDeclaration o,
			ASTNode c) {
		recordNode(o, c);
	}

	// Shared step for every expression kind. Subclass matchers call it first and then add their
	// own children.
	public void matchExpression(Expression o, ASTNode c) {
		recordNode(o, c);
	}

	public void matchArrayAccess(ArrayAccess o, ASTNode c) {

		matchExpression(o, c);
	}

	public void matchArrayCreation(ArrayCreation o, ASTNode c) {
		matchExpression(o, c);
	}

	public void matchArrayInitializer(ArrayInitializer o, ASTNode c) {
		matchExpression(o, c);
	}

	// Shared step for every type node kind. Child types are handled by the specific matchers.
	public void matchType(Type o, ASTNode c) {
		recordNode(o, c);
	}

	public void matchArrayType(ArrayType o, ASTNode c) {
		matchType(o, c);
	}

	// Shared step for every statement kind. Callers pair the statement's parts after this.
	public void matchStatement(Statement o, ASTNode c) {
		recordNode(o, c);
	}

	// getMessage is null for an assert without a message, and that case records nothing.
	public void matchAssertStatement(AssertStatement o, ASTNode c) {
		AssertStatement copy = (AssertStatement) c;
		matchStatement(o, c);
		matchNode(o.getExpression(), copy.getExpression());
		matchNode(o.getMessage(), copy.getMessage());
	}

	public void matchAssignment(Assignment o, ASTNode c) {
		Assignment copy = (Assignment) c;
		matchExpression(o, c);
		matchNode(o.getLeftHandSide(), copy.getLeftHandSide());
		matchNode(o.getRightHandSide(), copy.getRightHandSide());
	}

	// Reached only through the visitor with visitBlocks set. Statements are paired by position;
	// each is recorded, and a nested declaration is matched in depth.
	public void matchBlock(Block o, ASTNode c) {
		Block copy = (Block) c;
		matchStatement(o, c);
		List list = o.statements();
		List list1 = copy.statements();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
	}

	// Shared step for block comments, line comments and javadoc. The text inside a comment is not
	// paired here.
	public void matchComment(Comment o, ASTNode c) {
		recordNode(o, c);
	}

	public void matchBlockComment(BlockComment o, ASTNode c) {
		matchComment(o, c);
	}

	public void matchBooleanLiteral(BooleanLiteral o, ASTNode c) {
		matchExpression(o, c);
	}

	// getLabel is null for a plain break. With no label on either side, only the statement itself
	// is recorded.
	public void matchBreakStatement(BreakStatement o, ASTNode c) {
		BreakStatement copy = (BreakStatement) c;
		matchStatement(o, c);
		matchNode(o.getLabel(), copy.getLabel());
	}

	public void matchCastExpression(CastExpression o, ASTNode c) {
		CastExpression copy = (CastExpression) c;
		matchExpression(o, c);
		matchNode(o.getExpression(), copy.getExpression());
		matchNode(o.getType(), copy.getType());
	}

	// Catch clauses are not statements, so the clause is recorded directly, followed by its body
	// block and its exception parameter.
	public void matchCatchClause(CatchClause o, ASTNode c) {
		CatchClause copy = (CatchClause) c;
		recordNode(o, c);
		matchNode(o.getBody(), copy.getBody());
		matchNode(o.getException(), copy.getException());
	}

	public void matchCharacterLiteral(CharacterLiteral o, ASTNode c) {
		matchExpression(o, c);
	}

	// Pairs a new expression. Arguments and explicit type arguments are paired by position. The
	// created type, any anonymous body and any outer-instance qualifier follow; these last two are
	// null when absent.
	public void matchClassInstanceCreation(ClassInstanceCreation o, ASTNode c) {
		ClassInstanceCreation copy = (ClassInstanceCreation) c;
		matchExpression(o, c);
		List list = o.arguments();
		List list1 = copy.arguments();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
		List list2 = o.typeArguments();
		List list3 = copy.typeArguments();
		Iterator iterator2 = list2.iterator();
		Iterator iterator3 = list3.iterator();
		do {
			if (!iterator2.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator2.next(),
					(ASTNode) (iterator3.hasNext() ? (ASTNode) (ASTNode) iterator3
							.next() : null));
		} while (true);
		matchNode(o.getType(), copy.getType());
		matchNode(o.getAnonymousClassDeclaration(), copy
				.getAnonymousClassDeclaration());
		matchNode(o.getExpression(), copy.getExpression());
	}

	// The package declaration is recorded as a plain pair, while imports and top-level types go
	// through matchList. Because top-level types are declarations, each is matched in depth
	// through the visitor.
	public void matchCompilationUnit(CompilationUnit o, ASTNode c) {
		CompilationUnit copy = (CompilationUnit) c;
		recordNode(o, c);
		matchNode(o.getPackage(), copy.getPackage());
		matchList(o.imports(), copy.imports());
		matchList(o.types(), copy.types());
	}

	// getExpression is the condition. The else and then branches are paired independently, so
	// their order here does not affect the result.
	public void matchConditionalExpression(ConditionalExpression o, ASTNode c) {
		ConditionalExpression copy = (ConditionalExpression) c;
		matchExpression(o, c);
		matchNode(o.getExpression(), copy.getExpression());
		matchNode(o.getElseExpression(), copy.getElseExpression());
		matchNode(o.getThenExpression(), copy.getThenExpression());
	}

	// Pairs a this(...) call. Arguments and then explicit type arguments are each paired by
	// position.
	public void matchConstructorInvocation(ConstructorInvocation o, ASTNode c) {
		ConstructorInvocation copy = (ConstructorInvocation) c;
		matchStatement(o, c);
		List list = o.arguments();
		List list1 = copy.arguments();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
		List list2 = o.typeArguments();
		List list3 = copy.typeArguments();
		Iterator iterator2 = list2.iterator();
		Iterator iterator3 = list3.iterator();
		do {
			if (!iterator2.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator2.next(),
					(ASTNode) (iterator3.hasNext() ? (ASTNode) (ASTNode) iterator3
							.next() : null));
		} while (true);
	}

	public void matchContinueStatement(ContinueStatement o, ASTNode c) {
		ContinueStatement copy = (ContinueStatement) c;
		matchStatement(o, c);
		matchNode(o.getLabel(), copy.getLabel());
	}

	// Body and condition of a do-while are each recorded as one pair.
	public void matchDoStatement(DoStatement o, ASTNode c) {
		DoStatement copy = (DoStatement) c;
		matchStatement(o, c);
		matchNode(o.getBody(), copy.getBody());
		matchNode(o.getExpression(), copy.getExpression());
	}

	public void matchEmptyStatement(EmptyStatement o, ASTNode c) {
		matchStatement(o, c);
	}

	// The loop variable is a SingleVariableDeclaration. Through matchNode it is recorded as a pair
	// without its name or type.
	public void matchEnhancedForStatement(EnhancedForStatement o, ASTNode c) {
		EnhancedForStatement copy = (EnhancedForStatement) c;
		matchStatement(o, c);
		matchNode(o.getBody(), copy.getBody());
		matchNode(o.getExpression(), copy.getExpression());
		matchNode(o.getParameter(), copy.getParameter());
	}

	// Shared step for every declaration. Its modifiers and annotations go through matchList, so
	// they are paired by lookup; the javadoc may be null on both sides.
	public void matchBodyDeclaration(BodyDeclaration o, ASTNode c) {
		BodyDeclaration copy = (BodyDeclaration) c;
		recordNode(o, c);
		matchList(o.modifiers(), copy.modifiers());
		matchNode(o.getJavadoc(), copy.getJavadoc());
	}

	// Pairs an enum constant. Constructor arguments are paired by position; the anonymous class
	// body (null if absent) and the constant's name follow.
	public void matchEnumConstantDeclaration(EnumConstantDeclaration o,
			ASTNode c) {
		EnumConstantDeclaration copy = (EnumConstantDeclaration) c;
		matchBodyDeclaration(o, c);
		List list = o.arguments();
		List list1 = copy.arguments();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
		matchNode(o.getAnonymousClassDeclaration(), copy
				.getAnonymousClassDeclaration());
		matchNode(o.getName(), copy.getName());
	}

	// Members are matched through matchList, and each member that is itself a declaration recurses
	// into its own matcher. Nested types and methods are therefore mapped by this one call.
	public void matchAbstractTypeDeclaration(AbstractTypeDeclaration o,
			ASTNode c) {
		AbstractTypeDeclaration copy = (AbstractTypeDeclaration) c;
		matchBodyDeclaration(o, c);
		matchList(o.bodyDeclarations(), copy.bodyDeclarations());
		matchNode(o.getName(), copy.getName());
	}

	// Constants and implemented interfaces both use lookup pairing. Each constant, being a
	// declaration, is matched in depth.
	public void matchEnumDeclaration(EnumDeclaration o, ASTNode c) {
		EnumDeclaration copy = (EnumDeclaration) c;
		matchAbstractTypeDeclaration(o, c);
		matchList(o.enumConstants(), copy.enumConstants());
		matchList(o.superInterfaceTypes(), copy.superInterfaceTypes());
	}

	public void matchExpressionStatement(ExpressionStatement o, ASTNode c) {
		ExpressionStatement copy = (ExpressionStatement) c;
		matchStatement(o, c);
		matchNode(o.getExpression(), copy.getExpression());
	}

	public void matchFieldAccess(FieldAccess o, ASTNode c) {
		FieldAccess copy = (FieldAccess) c;
		matchExpression(o, c);
		matchNode(o.getExpression(), copy.getExpression());
		matchNode(o.getName(), copy.getName());
	}

	// Fragments are paired through matchList. A fragment is not a declaration, so its name and
	// initializer are not matched from here, only the fragment node itself.
	public void matchFieldDeclaration(FieldDeclaration o, ASTNode c) {
		FieldDeclaration copy = (FieldDeclaration) c;
		matchBodyDeclaration(o, c);
		matchList(o.fragments(), copy.fragments());
		matchNode(o.getType(), copy.getType());
	}

	// Updaters and then initializers are paired by position. The condition is null for a loop
	// written for(;;), and in that case nothing is recorded for it.
	public void matchForStatement(ForStatement o, ASTNode c) {
		ForStatement copy = (ForStatement) c;
		matchStatement(o, c);
		List list = o.updaters();
		List list1 = copy.updaters();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
		List list2 = o.initializers();
		List list3 = copy.initializers();
		Iterator iterator2 = list2.iterator();
		Iterator iterator3 = list3.iterator();
		do {
			if (!iterator2.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator2.next(),
					(ASTNode) (iterator3.hasNext() ? (ASTNode) (ASTNode) iterator3
							.next() : null));
		} while (true);
		matchNode(o.getBody(), copy.getBody());
		matchNode(o.getExpression(), copy.getExpression());
	}

	// getElseStatement is null when there is no else, leaving only the condition and the then
	// branch recorded.
	public void matchIfStatement(IfStatement o, ASTNode c) {
		IfStatement copy = (IfStatement) c;
		matchStatement(o, c);
		matchNode(o.getExpression(), copy.getExpression());
		matchNode(o.getElseStatement(), copy.getElseStatement());
		matchNode(o.getThenStatement(), copy.getThenStatement());
	}

	// The imported name is recorded as one pair. A qualified import name is not broken into its
	// segments here.
	public void matchImportDeclaration(ImportDeclaration o, ASTNode c) {
		ImportDeclaration copy = (ImportDeclaration) c;
		recordNode(o, c);
		matchNode(o.getName(), copy.getName());
	}

	public void matchInfixExpression(InfixExpression o, ASTNode c) {
		InfixExpression copy = (InfixExpression) c;
		matchExpression(o, c);
		matchNode(o.getLeftOperand(), copy.getLeftOperand());
		matchNode(o.getRightOperand(), copy.getRightOperand());
	}

	// Pairs a static or instance initializer block. Its body Block is recorded as one pair, and
	// its statements are not visited.
	public void matchInitializer(Initializer o, ASTNode c) {
		Initializer copy = (Initializer) c;
		matchBodyDeclaration(o, c);
		matchNode(o.getBody(), copy.getBody());
	}

	public void matchInstanceofExpression(InstanceofExpression o, ASTNode c) {
		InstanceofExpression copy = (InstanceofExpression) c;
		matchExpression(o, c);
		matchNode(o.getLeftOperand(), copy.getLeftOperand());
		matchNode(o.getRightOperand(), copy.getRightOperand());
	}

	public void matchJavadoc(Javadoc o, ASTNode c) {
		matchComment(o, c);
	}

	public void matchLabeledStatement(LabeledStatement o, ASTNode c) {
		LabeledStatement copy = (LabeledStatement) c;
		matchStatement(o, c);
		matchNode(o.getBody(), copy.getBody());
		matchNode(o.getLabel(), copy.getLabel());
	}

	public void matchLineComment(LineComment o, ASTNode c) {
		matchComment(o, c);
	}

	// Shared step for marker, normal and single-member annotations. Each records the annotation
	// and its type name before adding its own values.
	public void matchAnnotation(Annotation o, ASTNode c) {
		Annotation copy = (Annotation) c;
		matchExpression(o, c);
		matchNode(o.getTypeName(), copy.getTypeName());
	}

	public void matchMarkerAnnotation(MarkerAnnotation o, ASTNode c) {
		matchAnnotation(o, c);
	}

	// Javadoc member reference such as #field. The qualifier is null when the reference is
	// unqualified.
	public void matchMemberRef(MemberRef o, ASTNode c) {
		MemberRef copy = (MemberRef) c;
		recordNode(o, c);
		matchNode(o.getName(), copy.getName());
		matchNode(o.getQualifier(), copy.getQualifier());
	}

	public void matchMemberValuePair(MemberValuePair o, ASTNode c) {
		MemberValuePair copy = (MemberValuePair) c;
		recordNode(o, c);
		matchNode(o.getName(), copy.getName());
		matchNode(o.getValue(), copy.getValue());
	}

	// Pairs a method or constructor. Name, body and return type are done first; getReturnType2 is
	// null for constructors and getBody is null for abstract methods. Type parameters, parameters
	// and thrown exception types are then each paired by position.
	public void matchMethodDeclaration(MethodDeclaration o, ASTNode c) {
		MethodDeclaration copy = (MethodDeclaration) c;
		matchBodyDeclaration(o, c);
		matchNode(o.getName(), copy.getName());
		// The body is recorded as a single pair. Statements inside it are not mapped along this
		// path.
		matchNode(o.getBody(), copy.getBody());
		matchNode(o.getReturnType2(), copy.getReturnType2());
		List list = o.typeParameters();
		List list1 = copy.typeParameters();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
		// Parameters are paired by position. Each pair is matched together with its name and type;
		// an original parameter beyond the copy's count is recorded against null.
		List list2 = o.parameters();
		List list3 = copy.parameters();
		Iterator iterator2 = list2.iterator();
		Iterator iterator3 = list3.iterator();
		do {
			if (!iterator2.hasNext()) {
				break;
			}
			SingleVariableDeclaration parameter = (SingleVariableDeclaration) iterator2
					.next();
			if (iterator3.hasNext()) {
				// Calls the parameter matcher directly instead of going through matchNode. A
				// parameter is not a declaration, so matchNode would record it without its name,
				// type and modifiers.
				matchSingleVariableDeclaration(parameter, (ASTNode) iterator3
						.next());
			} else {
				// With no copy parameter left, this records the original against null and goes no
				// deeper.
				matchNode(parameter, null);
			}
		} while (true);
		// Thrown exceptions are type nodes paired by position. An original exception beyond the
		// copy's count maps to null.
		List list4 = o.thrownExceptions();
		List list5 = copy.thrownExceptions();
		Iterator iterator4 = list4.iterator();
		Iterator iterator5 = list5.iterator();
		do {
			if (!iterator4.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator4.next(),
					(ASTNode) (iterator5.hasNext() ? (ASTNode) (ASTNode) iterator5
							.next() : null));
		} while (true);
	}

	// getExpression is null for an unqualified call such as foo(x). Arguments and explicit type
	// arguments are then each paired by position.
	public void matchMethodInvocation(MethodInvocation o, ASTNode c) {
		MethodInvocation copy = (MethodInvocation) c;
		matchExpression(o, c);
		matchNode(o.getExpression(), copy.getExpression());
		matchNode(o.getName(), copy.getName());
		List list = o.arguments();
		List list1 = copy.arguments();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
		List list2 = o.typeArguments();
		List list3 = copy.typeArguments();
		Iterator iterator2 = list2.iterator();
		Iterator iterator3 = list3.iterator();
		do {
			if (!iterator2.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator2.next(),
					(ASTNode) (iterator3.hasNext() ? (ASTNode) (ASTNode) iterator3
							.next() : null));
		} while (true);
	}

	// Javadoc method reference. Its parameter descriptions are paired by position after the name
	// and the optional qualifier.
	public void matchMethodRef(MethodRef o, ASTNode c) {
		MethodRef copy = (MethodRef) c;
		recordNode(o, c);
		matchNode(o.getName(), copy.getName());
		matchNode(o.getQualifier(), copy.getQualifier());
		List list = o.parameters();
		List list1 = copy.parameters();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
	}

	public void matchMethodRefParameter(MethodRefParameter o, ASTNode c) {
		MethodRefParameter copy = (MethodRefParameter) c;
		recordNode(o, c);
		matchNode(o.getName(), copy.getName());
		matchNode(o.getType(), copy.getType());
	}

	public void matchModifier(Modifier o, ASTNode c) {
		recordNode(o, c);
	}

	// Each name=value pair inside the annotation is paired through the context lookup and recorded
	// without descent.
	public void matchNormalAnnotation(NormalAnnotation o, ASTNode c) {
		NormalAnnotation copy = (NormalAnnotation) c;
		matchAnnotation(o, c);
		matchList(o.values(), copy.values());
	}

	public void matchNullLiteral(NullLiteral o, ASTNode c) {
		matchExpression(o, c);
	}

	public void matchNumberLiteral(NumberLiteral o, ASTNode c) {
		matchExpression(o, c);
	}

	// Reached only when the visitor is run on a package declaration. Annotations are paired by
	// position, then the name and the javadoc, which may be null.
	public void matchPackageDeclaration(PackageDeclaration o, ASTNode c) {
		PackageDeclaration copy = (PackageDeclaration) c;
		recordNode(o, c);
		List list = o.annotations();
		List list1 = copy.annotations();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
		matchNode(o.getName(), copy.getName());
		matchNode(o.getJavadoc(), copy.getJavadoc());
	}

	// Pairs the raw type, for example List in List<String>, and then the type arguments by
	// position.
	public void matchParameterizedType(ParameterizedType o, ASTNode c) {
		ParameterizedType copy = (ParameterizedType) c;
		matchType(o, c);
		matchNode(o.getType(), copy.getType());
		List list = o.typeArguments();
		List list1 = copy.typeArguments();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
	}

	public void matchParenthesizedExpression(ParenthesizedExpression o,
			ASTNode c) {
		ParenthesizedExpression copy = (ParenthesizedExpression) c;
		matchExpression(o, c);
		matchNode(o.getExpression(), copy.getExpression());
	}

	public void matchPostfixExpression(PostfixExpression o, ASTNode c) {
		PostfixExpression copy = (PostfixExpression) c;
		matchExpression(o, c);
		matchNode(o.getOperand(), copy.getOperand());
	}

	public void matchPrefixExpression(PrefixExpression o, ASTNode c) {
		PrefixExpression copy = (PrefixExpression) c;
		matchExpression(o, c);
		matchNode(o.getOperand(), copy.getOperand());
	}

	public void matchPrimitiveType(PrimitiveType o, ASTNode c) {
		matchType(o, c);
	}

	public void matchName(Name o, ASTNode c) {
		matchExpression(o, c);
	}

	// Pairs the last segment and then the qualifier. The qualifier is itself a name, but through
	// matchNode it is recorded as one pair rather than split further.
	public void matchQualifiedName(QualifiedName o, ASTNode c) {
		QualifiedName copy = (QualifiedName) c;
		matchName(o, c);
		matchNode(o.getName(), copy.getName());
		matchNode(o.getQualifier(), copy.getQualifier());
	}

	public void matchQualifiedType(QualifiedType o, ASTNode c) {
		QualifiedType copy = (QualifiedType) c;
		matchType(o, c);
		matchNode(o.getName(), copy.getName());
		matchNode(o.getQualifier(), copy.getQualifier());
	}

	public void matchReturnStatement(ReturnStatement o, ASTNode c) {
		ReturnStatement copy = (ReturnStatement) c;
		matchStatement(o, c);
		matchNode(o.getExpression(), copy.getExpression());
	}

	public void matchSimpleName(SimpleName o, ASTNode c) {
		matchName(o, c);
	}

	// The name is paired only when the copy is also a SimpleType. A copy of another type kind
	// still gets the outer pair, but no name pair.
	public void matchSimpleType(SimpleType o, ASTNode c) {
		matchType(o, c);
		if (c instanceof SimpleType) {
			SimpleType copy = (SimpleType) c;
			matchNode(o.getName(), copy.getName());
		}
	}

	public void matchSingleMemberAnnotation(SingleMemberAnnotation o, ASTNode c) {
		SingleMemberAnnotation copy = (SingleMemberAnnotation) c;
		matchAnnotation(o, c);
		matchNode(o.getValue(), copy.getValue());
	}

	// Shared step for parameters and fragments. It records the declaration and its name.
	public void matchVariableDeclaration(VariableDeclaration o, ASTNode c) {
		VariableDeclaration copy = (VariableDeclaration) c;
		recordNode(o, c);
		matchNode(o.getName(), copy.getName());
	}

	// Pairs a single variable declaration, such as a method parameter, catch variable or
	// enhanced-for variable. After the shared step come the type, the initializer (null when
	// absent) and the modifiers by position.
	public void matchSingleVariableDeclaration(SingleVariableDeclaration o,
			ASTNode c) {
		SingleVariableDeclaration copy = (SingleVariableDeclaration) c;
		matchVariableDeclaration(o, c);
		// Repeats the pairing done in matchVariableDeclaration. The put stores the same pair
		// again, so the maps do not change.
		matchNode(o.getName(), copy.getName());
		matchNode(o.getType(), copy.getType());
		matchNode(o.getInitializer(), copy.getInitializer());
		List list = o.modifiers();
		List list1 = copy.modifiers();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
	}

	public void matchStringLiteral(StringLiteral o, ASTNode c) {
		matchExpression(o, c);
	}

	public void matchSuperConstructorInvocation(SuperConstructorInvocation o,
			ASTNode c) {
		SuperConstructorInvocation copy = (SuperConstructorInvocation) c;
		matchStatement(o, c);
		matchNode(o.getExpression(), copy.getExpression());
		List list = o.typeArguments();
		List list1 = copy.typeArguments();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
	}

	public void matchSuperFieldAccess(SuperFieldAccess o, ASTNode c) {
		SuperFieldAccess copy = (SuperFieldAccess) c;
		matchExpression(o, c);
		matchNode(o.getName(), copy.getName());
		matchNode(o.getQualifier(), copy.getQualifier());
	}

	public void matchSuperMethodInvocation(SuperMethodInvocation o, ASTNode c) {
		SuperMethodInvocation copy = (SuperMethodInvocation) c;
		matchExpression(o, c);
		List list = o.arguments();
		List list1 = copy.arguments();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
		matchNode(o.getName(), copy.getName());
		matchNode(o.getQualifier(), copy.getQualifier());
		List list2 = o.typeArguments();
		List list3 = copy.typeArguments();
		Iterator iterator2 = list2.iterator();
		Iterator iterator3 = list3.iterator();
		do {
			if (!iterator2.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator2.next(),
					(ASTNode) (iterator3.hasNext() ? (ASTNode) (ASTNode) iterator3
							.next() : null));
		} while (true);
	}

	// getExpression is null for a default label, and then only the case statement is recorded.
	public void matchSwitchCase(SwitchCase o, ASTNode c) {
		SwitchCase copy = (SwitchCase) c;
		matchStatement(o, c);
		matchNode(o.getExpression(), copy.getExpression());
	}

	// Case labels and the statements after them sit in one flat list and are paired by position.
	public void matchSwitchStatement(SwitchStatement o, ASTNode c) {
		SwitchStatement copy = (SwitchStatement) c;
		matchStatement(o, c);
		matchNode(o.getExpression(), copy.getExpression());
		List list = o.statements();
		List list1 = copy.statements();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
	}

	public void matchSynchronizedStatement(SynchronizedStatement o, ASTNode c) {
		SynchronizedStatement copy = (SynchronizedStatement) c;
		matchStatement(o, c);
		matchNode(o.getExpression(), copy.getExpression());
		matchNode(o.getBody(), copy.getBody());
	}

	// Javadoc tag. Its fragments (text, names and references) are paired by position, each
	// recorded as one pair.
	public void matchTagElement(TagElement o, ASTNode c) {
		TagElement copy = (TagElement) c;
		recordNode(o, c);
		List list = o.fragments();
		List list1 = copy.fragments();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
	}

	public void matchTextElement(TextElement o, ASTNode c) {
		recordNode(o, c);
	}

	// getQualifier is null for an unqualified this. A qualifier such as the Outer in Outer.this is
	// recorded as a pair.
	public void matchThisExpression(ThisExpression o, ASTNode c) {
		ThisExpression copy = (ThisExpression) c;
		matchExpression(o, c);
		matchNode(o.getQualifier(), copy.getQualifier());
	}

	public void matchThrowStatement(ThrowStatement o, ASTNode c) {
		ThrowStatement copy = (ThrowStatement) c;
		matchStatement(o, c);
		matchNode(o.getExpression(), copy.getExpression());
	}

	// getFinally is null without a finally block. Catch clauses are paired by position, each
	// recorded as one pair.
	public void matchTryStatement(TryStatement o, ASTNode c) {
		TryStatement copy = (TryStatement) c;
		matchStatement(o, c);
		matchNode(o.getBody(), copy.getBody());
		matchNode(o.getFinally(), copy.getFinally());
		List list = o.catchClauses();
		List list1 = copy.catchClauses();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
	}

	// The local type declaration is a declaration, so matchNode matches it in depth, members
	// included.
	public void matchTypeDeclarationStatement(TypeDeclarationStatement o,
			ASTNode c) {
		TypeDeclarationStatement copy = (TypeDeclarationStatement) c;
		matchStatement(o, c);
		matchNode(o.getDeclaration(), copy.getDeclaration());
	}

	public void matchTypeLiteral(TypeLiteral o, ASTNode c) {
		TypeLiteral copy = (TypeLiteral) c;
		matchExpression(o, c);
		matchNode(o.getType(), copy.getType());
	}

	// Type bounds, such as Number in T extends Number, are paired by position after the
	// parameter's name.
	public void matchTypeParameter(TypeParameter o, ASTNode c) {
		TypeParameter copy = (TypeParameter) c;
		recordNode(o, c);
		matchNode(o.getName(), copy.getName());
		List list = o.typeBounds();
		List list1 = copy.typeBounds();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
	}

	// Used for declarations inside for initializers. Fragments and modifiers are paired by
	// position, then the declared type.
	public void matchVariableDeclarationExpression(
			VariableDeclarationExpression o, ASTNode c) {
		VariableDeclarationExpression copy = (VariableDeclarationExpression) c;
		matchExpression(o, c);
		List list = o.fragments();
		List list1 = copy.fragments();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
		List list2 = o.modifiers();
		List list3 = copy.modifiers();
		Iterator iterator2 = list2.iterator();
		Iterator iterator3 = list3.iterator();
		do {
			if (!iterator2.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator2.next(),
					(ASTNode) (iterator3.hasNext() ? (ASTNode) (ASTNode) iterator3
							.next() : null));
		} while (true);
		matchNode(o.getType(), copy.getType());
	}

	// getInitializer is null for a fragment without an initializer.
	public void matchVariableDeclarationFragment(VariableDeclarationFragment o,
			ASTNode c) {
		VariableDeclarationFragment copy = (VariableDeclarationFragment) c;
		matchVariableDeclaration(o, c);
		matchNode(o.getName(), copy.getName());
		matchNode(o.getInitializer(), copy.getInitializer());
	}

	// Fragments, then modifiers, are paired by position. The shared type comes last.
	public void matchVariableDeclarationStatement(
			VariableDeclarationStatement o, ASTNode c) {
		VariableDeclarationStatement copy = (VariableDeclarationStatement) c;
		matchStatement(o, c);
		List list = o.fragments();
		List list1 = copy.fragments();
		Iterator iterator = list.iterator();
		Iterator iterator1 = list1.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator.next(),
					(ASTNode) (iterator1.hasNext() ? (ASTNode) (ASTNode) iterator1
							.next() : null));
		} while (true);
		List list2 = o.modifiers();
		List list3 = copy.modifiers();
		Iterator iterator2 = list2.iterator();
		Iterator iterator3 = list3.iterator();
		do {
			if (!iterator2.hasNext()) {
				break;
			}
			matchNode((ASTNode) (ASTNode) iterator2.next(),
					(ASTNode) (iterator3.hasNext() ? (ASTNode) (ASTNode) iterator3
							.next() : null));
		} while (true);
		matchNode(o.getType(), copy.getType());
	}

	// Condition and body are each recorded as one pair.
	public void matchWhileStatement(WhileStatement o, ASTNode c) {
		WhileStatement copy = (WhileStatement) c;
		matchStatement(o, c);
		matchNode(o.getExpression(), copy.getExpression());
		matchNode(o.getBody(), copy.getBody());
	}

	// getBound is null for a bare ?, and then only the wildcard itself is recorded.
	public void matchWildcardType(WildcardType o, ASTNode c) {
		WildcardType copy = (WildcardType) c;
		matchType(o, c);
		matchNode(o.getBound(), copy.getBound());
	}

}
