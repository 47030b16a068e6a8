/*
 * Parses text such as a visibility sign, name, bounds and a modifier list into the attributes of
 * an existing UML Property. parse points the token stream at the given string, stores the target
 * in currentProperty and runs the recursive-descent method parseProperty, whose helpers each
 * consume tokens and write one attribute. Tokens from a ModifierTokenManager are kept in a linked
 * chain, so peeking and the one two-token lookahead can read ahead without losing input. On a
 * mismatch the parser gathers every token kind that would have been accepted at that position and
 * reports them in a ParseException.
 */
package com.obvelin.uml.edit;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.diagram.parser.ExternalParserBase;
import org.eclipse.uml2.diagram.parser.ExternalParserException;
import org.eclipse.uml2.diagram.parser.lookup.LookupSuite;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.RedefinableElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * A tool class to parse textual representation into the UML model.
 * 
 */
public class PropertyParser extends ExternalParserBase implements
		PropertyParserApi {

	/**
	 * Target of every setter while parsing; parse sets it before parseProperty and clears it only
	 * after a normal return, so a thrown exception leaves the old target until the next parse.
	 */
	private Property currentProperty;

	/**
	 * Default constructor
	 */
	public PropertyParser() {
		// Starts on an empty reader; parse replaces this input with the real text before any token
		// is read.
		this(new StringReader(""));
	}

	/**
	 * Creates a parser that resolves names with the given lookup suite.
	 */
	public PropertyParser(LookupSuite lookupSuite) {
		this();
		setLookupSuite(lookupSuite);
	}

	/**
	 * Returns the UML class of parsed subject.
	 * 
	 * @return 'property' UML class
	 */
	public EClass getSubjectClass() {
		return UMLPackage.eINSTANCE.getProperty();
	}

	/**
	 * Returns 'property' prototype.
	 * 
	 * @return 'property' model element
	 */
	public EObject createSubjectPrototype() {
		return UMLFactory.eINSTANCE.createProperty();
	}

	/**
	 * Parses the given text into the property which is provided
	 * via model reference parameter.
	 * 
	 * @param modelReference 'property' model element
	 * @param parsedString the text to parse
	 * @throws ExternalParserException is thrown in case the text cannot
	 *             be parsed
	 */
	public void parse(EObject modelReference, String parsedString)
			throws ExternalParserException {
		checkContext();
		// Discards the token chain, generation count and lookahead records of any earlier parse,
		// so one parser instance can serve many strings.
		ReInit(new StringReader(parsedString));
		currentProperty = (Property) modelReference;
		parseProperty();
		currentProperty = null;
	}

	/**
	 * <usage>('visibility')? ('/')? name ('[' (number '..')? number ']')? ('{' 'Modifiers' ':'
	 * (relation|flags) (',' (relation|flags))* '}')?</usage>
	 * 
	 * <example>+Property[2..3] {Modifiers: redefines Tasks, readOnly}</example>
	 */
	final public void parseProperty() throws ParseException {
		// nextKind caches the kind found by peekKind and consume resets it to -1, so repeated
		// checks of one upcoming token reuse the cache. Each default branch means the optional
		// part is absent and stamps its expectedKinds slot with the current generation, so an
		// error at this same token lists that part's kinds as also expected.
		switch ((nextKind == -1) ? peekKind() : nextKind) {
		case 11:
		case 12:
		case 13:
		case 14:
			parseVisibility();
			break;
		default:
			expectedKinds[0] = generation;
			break;
		}
		switch ((nextKind == -1) ? peekKind() : nextKind) {
		case 3:
			parseDerived();
			break;
		default:
			expectedKinds[1] = generation;
			break;
		}
		parseName();
		switch ((nextKind == -1) ? peekKind() : nextKind) {
		case 6:
			parseMultiplicity();
			break;
		default:
			expectedKinds[2] = generation;
			break;
		}
		switch ((nextKind == -1) ? peekKind() : nextKind) {
		case 8:
			parseModifiers();
			break;
		default:
			expectedKinds[3] = generation;
			break;
		}
		// Requires the token after the last optional part to be kind 0; any other kind makes
		// consume throw.
		consume(0);
	}

	/**
	 * <usage>(qualified_name)</usage>
	 * 
	 * @throws ParseException
	 */
	final public void parseName()
		throws ParseException
	{
		String name = parseQualifiedName();
		currentProperty.setName(name);
	}

	/**
	 * <usage>('+'|'-'|'#'|'~')</usage>
	 * 
	 * @throws ParseException
	 */
	final public void parseVisibility() throws ParseException {
		VisibilityKind visibility;
		switch ((nextKind == -1) ? peekKind() : nextKind) {
		case 11:
			consume(11);
			visibility = VisibilityKind.PUBLIC_LITERAL;
			break;
		case 12:
			consume(12);
			visibility = VisibilityKind.PRIVATE_LITERAL;
			break;
		case 13:
			consume(13);
			visibility = VisibilityKind.PROTECTED_LITERAL;
			break;
		case 14:
			consume(14);
			visibility = VisibilityKind.PACKAGE_LITERAL;
			break;
		default:
			expectedKinds[4] = generation;
			// consume(-1) builds and throws the detailed exception, including the kinds stamped
			// for this position, for any token whose kind is not -1; the plain ParseException
			// below is the fallback.
			consume(-1);
			throw new ParseException();
		}
		currentProperty.setVisibility(visibility);
	}

	/**
	 * <usage>('[' range ']')</usage>
	 * 
	 * @throws ParseException
	 */
	final public void parseMultiplicity()
		throws ParseException
	{
		parseMultiplicityRange();
	}

	/**
	 * <usage>(number '..')? number</usage>
	 * 
	 * @throws ParseException
	 */
	final public void parseMultiplicityRange()
		throws ParseException
	{
		Token token = null;
		consume(6);
		// True only when the tokens after the kind-6 token are kind 25 followed by kind 15, which
		// decides whether a lower bound is present.
		if (lookaheadMatches(2)) {
			token = consume(25);
			// Two kind-15 tokens follow the lower bound, matching the two dots of '..' in the
			// grammar above.
			consume(15);
			consume(15);
			currentProperty.setLower(tokenToInteger(token));
		}
		// For [2..3] the lower bound 2 was set above and the 3 sets only the upper bound; for [5]
		// no lower bound was read, so 5 becomes both bounds. Kind 16 sets upper to -1, the UML2
		// unlimited value, and lower to 0 only when no lower bound was given.
		switch ((nextKind == -1) ? peekKind() : nextKind) {
		case 16:
			consume(16);
			if (token == null)
				currentProperty.setLower(0);
			currentProperty.setUpper(-1);
			break;
		case 25:
			Token token2 = consume(25);
			if (token == null) {
				currentProperty.setLower(tokenToInteger(token2));
			}
			currentProperty.setUpper(tokenToInteger(token2));
			break;
		default:
			expectedKinds[5] = generation;
			consume(-1);
			throw new ParseException();
		}
		consume(7);
	}

	/**
	 * <usage>('/')</usage>
	 * 
	 * @throws ParseException
	 */
	final public void parseDerived()
		throws ParseException
	{
		consume(3);
		currentProperty.setIsDerived(true);
	}

	/**
	 * <usage>(qualified)*</usage>
	 * 
	 * @return name of the element
	 * @throws ParseException
	 */
	final public String parseQualifiedName() throws ParseException {
		// Joins one or more consecutive kind-26 tokens with single spaces, so tokens my and name
		// give "my name"; the first token is required and consume throws without it.
		StringBuffer result = new StringBuffer();
		Token token;
		token = consume(26);
		result.append(token.image);
		while (true) {
			switch ((nextKind == -1) ? peekKind() : nextKind) {
			case 26:
				token = consume(26);
				result.append(' ');
				result.append(token.image);
				break;
			default:
				expectedKinds[6] = generation;
				return result.toString();
			}
		}
	}

	/**
	 * <usage>(readOnly|union|ordered|unordered|unique|nonunique)</usage>
	 * 
	 * @throws ParseException
	 */
	final public void parseFlag() throws ParseException {
		// The pairs 21/22 and 23/24 write opposite values of one attribute, so when both appear in
		// one list the later flag wins.
		switch ((nextKind == -1) ? peekKind() : nextKind) {
		case 17:
			consume(17);
			currentProperty.setIsReadOnly(true);
			break;
		case 18:
			consume(18);
			currentProperty.setIsDerivedUnion(true);
			break;
		case 21:
			consume(21);
			currentProperty.setIsOrdered(true);
			break;
		case 22:
			consume(22);
			currentProperty.setIsOrdered(false);
			break;
		case 23:
			consume(23);
			currentProperty.setIsUnique(true);
			break;
		case 24:
			consume(24);
			currentProperty.setIsUnique(false);
			break;
		default:
			expectedKinds[7] = generation;
			consume(-1);
			throw new ParseException();
		}
	}

	/**
	 * <usage>('subsets' name|'redefines' name)</usage>
	 * 
	 * @throws ParseException
	 */
	final public void parseRelation()
		throws ParseException
	{
		switch ((nextKind == -1) ? peekKind() : nextKind) {
		case 19:
			consume(19);
			String subset = parseQualifiedName();
			// When lookup returns null the name is still consumed but nothing is added, so an
			// unresolved name raises no error.
			Property superProperty = (Property) lookup(Property.class, subset);
			if (superProperty != null) {
				currentProperty.getSubsettedProperties().add(superProperty);
			}
			break;
		case 20:
			consume(20);
			String redefined = parseQualifiedName();
			RedefinableElement superElement = (RedefinableElement) lookup(
					RedefinableElement.class, redefined);
			if (superElement != null) {
				currentProperty.getRedefinedElements().add(superElement);
			}
			break;
		default:
			expectedKinds[8] = generation;
			consume(-1);
			throw new ParseException();
		}
	}

	/**
	 * <usage>('Modifiers' ':' (relation|flags) (',' (relation|flags))*)</usage>
	 * 
	 * @throws ParseException
	 */
	final public void parseModifiers()
		throws ParseException
	{
		// One relation or flag must follow the kind-8 token; each further item needs a kind-10
		// separator before it, and the first other kind must be the kind 9 that consume(9)
		// requires to close the list.
		consume(8);
		switch ((nextKind == -1) ? peekKind() : nextKind) {
		case 19:
		case 20:
			parseRelation();
			break;
		case 17:
		case 18:
		case 21:
		case 22:
		case 23:
		case 24:
			parseFlag();
			break;
		default:
			expectedKinds[9] = generation;
			consume(-1);
			throw new ParseException();
		}
		while (true) {
			switch ((nextKind == -1) ? peekKind() : nextKind) {
			case 10:
				consume(10);
				switch ((nextKind == -1) ? peekKind() : nextKind) {
				case 19:
				case 20:
					parseRelation();
					break;
				case 17:
				case 18:
				case 21:
				case 22:
				case 23:
				case 24:
					parseFlag();
					break;
				default:
					expectedKinds[11] = generation;
					consume(-1);
					throw new ParseException();
				}
				break;
			default:
				expectedKinds[10] = generation;
				consume(9);
				return;
			}
		}
	}

	/**
	 * Converts a given token into an integer.
	 * 
	 * @param token to be converted
	 * @return Java integer
	 * @throws ParseException if token cannot be converted
	 */
	public static int tokenToInteger(Token token) throws ParseException {
		// A kind-25 image outside the int range, such as 3000000000, makes parseInt fail and is
		// reported as a ParseException.
		if (token.kind != 25) {
			throw new IllegalStateException("Token: " + token + ", image: "
					+ token.image);
		}
		try {
			return Integer.parseInt(token.image);
		} catch (NumberFormatException e) {
			throw new ParseException("Not supported integer value:"
					+ token.image);
		}
	}

	private final boolean lookaheadMatches(int amount) {
		// Scanning starts at the last consumed token with amount as the budget of new tokens;
		// scanToken throws lookaheadSignal once that many have matched, which counts as success
		// here.
		lookaheadCount = amount;
		lookaheadPos = lastLookaheadPos = token;
		try {
			return !startsRange();
		} catch (LookaheadException ls) {
			return true;
		} finally {
			// Recorded whether or not the scan matched, so createParseException can replay it.
			saveLookahead(0, amount);
		}
	}

	/**
	 * <usage>(integer '.')</usage>
	 * 
	 * @return true if the tokens ahead do not start a range
	 */
	final private boolean startsRange() {
		// Returns true at the first token whose kind differs, so false means both kinds matched;
		// when both tokens are newly reached, the second match ends the scan by throwing
		// lookaheadSignal instead.
		if (scanToken(25)) {
			return true;
		}
		if (scanToken(15)) {
			return true;
		}
		return false;
	}

	final private boolean scanToken(int kind) {
		// Budget is spent only when the scan passes the furthest token reached so far, fetching
		// from the token manager if the chain ends there; the fetched token stays linked, so
		// consume later reuses it.
		if (lookaheadPos == lastLookaheadPos) {
			lookaheadCount--;
			if (lookaheadPos.next == null) {
				lastLookaheadPos = lookaheadPos = lookaheadPos.next = tokenManager
						.getNextToken();
			} else {
				lastLookaheadPos = lookaheadPos = lookaheadPos.next;
			}
		} else {
			lookaheadPos = lookaheadPos.next;
		}
		// While rescanning, i is the distance from the last consumed token to the scanned one, and
		// the kind is recorded at that depth to build multi-token expected sequences.
		if (rescanning) {
			int i = 0;
			Token tok = token;
			while (tok != null && tok != lookaheadPos) {
				i++;
				tok = tok.next;
			}
			if (tok != null) {
				addErrorToken(kind, i);
			}
		}
		if (lookaheadPos.kind != kind) {
			return true;
		}
		if (lookaheadCount == 0 && lookaheadPos == lastLookaheadPos) {
			throw lookaheadSignal;
		}
		return false;
	}

	public ModifierTokenManager tokenManager;
	public UnicodeCharStream charStream;
	/**
	 * Last consumed token; tokens fetched ahead hang off its next links.
	 */
	public Token token;
	public Token peekedToken;
	private int nextKind;
	private Token lookaheadPos;
	/**
	 * Furthest token the current lookahead has reached.
	 */
	private Token lastLookaheadPos;
	private int lookaheadCount;
	public boolean lookingAhead = false;
	private boolean recovering;

	public PropertyParser(InputStream stream) {
		charStream = new UnicodeCharStream(stream, 1, 1);
		tokenManager = new ModifierTokenManager(charStream);
		token = new Token();
		nextKind = -1;
		generation = 0;
		for (int i = 0; i < 12; i++)
			expectedKinds[i] = -1;
		for (int i = 0; i < lookaheadCalls.length; i++) {
			lookaheadCalls[i] = new LookaheadCall();
		}
	}

	/**
	 * Every constructor and ReInit set the same starting state; expectedKinds become -1 so no slot
	 * matches generation 0 before a choice stamps it.
	 */
	public void ReInit(InputStream stream) {
		charStream.reInit(stream, 1, 1);
		tokenManager.reInit(charStream);
		token = new Token();
		nextKind = -1;
		generation = 0;
		for (int i = 0; i < 12; i++)
			expectedKinds[i] = -1;
		for (int i = 0; i < lookaheadCalls.length; i++) {
			lookaheadCalls[i] = new LookaheadCall();
		}
	}

	public PropertyParser(Reader stream) {
		charStream = new UnicodeCharStream(stream, 1, 1);
		tokenManager = new ModifierTokenManager(charStream);
		token = new Token();
		nextKind = -1;
		generation = 0;
		for (int i = 0; i < 12; i++)
			expectedKinds[i] = -1;
		for (int i = 0; i < lookaheadCalls.length; i++) {
			lookaheadCalls[i] = new LookaheadCall();
		}
	}

	public void ReInit(Reader stream) {
		charStream.reInit(stream, 1, 1);
		tokenManager.reInit(charStream);
		token = new Token();
		nextKind = -1;
		generation = 0;
		for (int i = 0; i < 12; i++)
			expectedKinds[i] = -1;
		for (int i = 0; i < lookaheadCalls.length; i++) {
			lookaheadCalls[i] = new LookaheadCall();
		}
	}

	public PropertyParser(ModifierTokenManager tm) {
		tokenManager = tm;
		token = new Token();
		nextKind = -1;
		generation = 0;
		for (int i = 0; i < 12; i++)
			expectedKinds[i] = -1;
		for (int i = 0; i < lookaheadCalls.length; i++) {
			lookaheadCalls[i] = new LookaheadCall();
		}
	}

	public void ReInit(ModifierTokenManager tm) {
		tokenManager = tm;
		token = new Token();
		nextKind = -1;
		generation = 0;
		for (int i = 0; i < 12; i++)
			expectedKinds[i] = -1;
		for (int i = 0; i < lookaheadCalls.length; i++) {
			lookaheadCalls[i] = new LookaheadCall();
		}
	}

	/**
	 * Reuses a token already linked by peeking or lookahead before fetching a new one.
	 */
	private final Token consume(int kind) throws ParseException {
		Token old;
		if ((old = token).next != null)
			token = token.next;
		else
			token = token.next = tokenManager.getNextToken();
		nextKind = -1;
		if (token.kind == kind) {
			// Each match advances the generation, marking a new token position; every 101st match,
			// lookahead records older than that position drop their token references.
			generation++;
			if (++gcCounter > 100) {
				gcCounter = 0;
				for (int i = 0; i < lookaheadCalls.length; i++) {
					for (LookaheadCall c = lookaheadCalls[i]; c != null; c = c.next) {
						if (c.generation < generation) {
							c.token = null;
						}
					}
				}
			}
			return token;
		}
		// The failing token stays unconsumed and the exception reports the last good token;
		// expectedKind seeds the list of expected kinds.
		token = old;
		expectedKind = kind;
		throw createParseException();
	}

	public final Token getNextToken() {
		if (token.next != null)
			token = token.next;
		else
			token = token.next = tokenManager.getNextToken();
		nextKind = -1;
		generation++;
		return token;
	}

	public final Token getToken(int index) {
		// Index 0 returns the starting token itself; larger indexes walk forward, fetching and
		// linking tokens as needed.
		Token t = lookingAhead ? lookaheadPos : token;
		for (int i = 0; i < index; i++) {
			if (t.next != null)
				t = t.next;
			else
				t = t.next = tokenManager.getNextToken();
		}
		return t;
	}

	private final int peekKind() {
		// Links the next token into the chain without consuming it, so the following consume takes
		// that same token.
		if ((peekedToken = token.next) == null)
			return nextKind = (token.next = tokenManager.getNextToken()).kind;
		return nextKind = peekedToken.kind;
	}

	private final LookaheadException lookaheadSignal = new LookaheadException(null);

	/**
	 * One record list per lookahead site; the check in parseMultiplicityRange is the only site,
	 * index 0.
	 */
	private final LookaheadCall lookaheadCalls[] = new LookaheadCall[1];

	private boolean rescanning = false;

	private int gcCounter = 0;

	private int generation;

	private int expectedKind = -1;

	/**
	 * Slot i holds the generation at which choice i last failed to match; kindMasks[i] lists that
	 * choice's kinds.
	 */
	private final int expectedKinds[] = new int[12];

	private Vector expectedSequences = new Vector();

	private int[] currentSequence;

	private int[] lastTokens = new int[100];

	private int lastTokenCount;

	private void addErrorToken(int token, int level) {
		if (level >= 100)
			return;
		// A call one level deeper extends the pending sequence; any other level flushes the
		// pending kinds as a new sequence, skipping duplicates, and restarts at that level. Calls
		// at levels 1, 2 and then 0 turn two stored kinds into one two-element sequence.
		if (level == lastTokenCount + 1) {
			lastTokens[lastTokenCount++] = token;
		} else if (lastTokenCount != 0) {
			currentSequence = new int[lastTokenCount];
			for (int i = 0; i < lastTokenCount; i++)
				currentSequence[i] = lastTokens[i];
			boolean found = false;
			Enumeration e = expectedSequences.elements();
			while (e.hasMoreElements()) {
				int[] s = (int[]) e.nextElement();
				if (s.length == currentSequence.length) {
					found = true;
					for (int i = 0; i < currentSequence.length; i++) {
						if (s[i] != currentSequence[i]) {
							found = false;
							break;
						}
					}
					if (found)
						break;
				}
			}
			if (!found)
				expectedSequences.addElement(currentSequence);
			if (level != 0)
				lastTokens[(lastTokenCount = level) - 1] = token;
		}
	}

	public ParseException createParseException() {
		expectedSequences.removeAllElements();
		boolean expected[] = new boolean[29];
		for (int i = 0; i < 29; i++) {
			expected[i] = false;
		}
		// The kind consume just failed on is listed, then cleared so a later exception does not
		// repeat it.
		if (expectedKind >= 0) {
			expected[expectedKind] = true;
			expectedKind = -1;
		}
		for (int i = 0; i < 12; i++) {
			// Only slots stamped with the current generation, meaning choices tried at the failing
			// position, count; slot 0's mask 0x7800 sets kinds 11 to 14, the kinds in
			// parseProperty's first switch.
			if (expectedKinds[i] == generation) {
				for (int j = 0; j < 32; j++) {
					if ((kindMasks[i] & 1 << j) != 0)
						expected[j] = true;
				}
			}
		}
		for (int i = 0; i < 29; i++) {
			if (expected[i]) {
				currentSequence = new int[1];
				currentSequence[0] = i;
				expectedSequences.addElement(currentSequence);
			}
		}
		lastTokenCount = 0;
		// Replaying live lookahead records adds multi-token sequences, and addErrorToken(0, 0)
		// then flushes the last pending one.
		rescanLookahead();
		addErrorToken(0, 0);
		int[][] exptokseq = new int[expectedSequences.size()][];
		for (int i = 0; i < expectedSequences.size(); i++) {
			exptokseq[i] = (int[]) expectedSequences.elementAt(i);
		}
		return new ParseException(token, exptokseq, tokenImages);
	}

	final public void beginSyntax() {
	}

	final public void endSyntax() {
	}

	final private void rescanLookahead() {
		rescanning = true;
		for (int i = 0; i < 1; i++) {
			LookaheadCall c = lookaheadCalls[i];
			do {
				// Only records whose scan reached past the current position are replayed, since
				// those tokens were examined where the error happened.
				if (c.generation > generation) {
					lookaheadCount = c.arg;
					lookaheadPos = lastLookaheadPos = c.token;
					switch (i) {
					case 0:
						startsRange();
						break;
					default:
						break;
					}
				}
				c = c.next;
			} while (c != null);
		}
		rescanning = false;
	}

	final private void saveLookahead(int i, int arg) {
		LookaheadCall c;
		// Skips records that are still live and reuses the first stale one, or appends a new
		// record when all are live.
		for (c = lookaheadCalls[i]; c.generation > generation; c = c.next) {
			if (c.next == null) {
				c = c.next = new LookaheadCall();
				break;
			}
		}
		// With generation 5, arg 2 and both tokens newly scanned, lookaheadCount is 0, so this
		// stores 7 and the record stays live while generation is below 7.
		c.generation = generation + arg - lookaheadCount;
		c.token = token;
		c.arg = arg;
	}

	static private int[] kindMasks;
	static {
		initKindMasks();
	}

	static private void initKindMasks() {
		// Bit k of an entry stands for token kind k, and entries are indexed like expectedKinds.
		kindMasks = new int[] { 0x7800, 0x8, 0x40, 0x100, 0x7800, 0x2010000,
				0x4000000, 0x1e60000, 0x180000, 0x1fe0000, 0x400, 0x1fe0000, };
	}

}
