/*
 * Splits a character stream into tokens for a small notation of punctuation, eight keywords and
 * two kinds of name-like tokens, longest match first. getNextToken calls matchStart, which either
 * ends at once on single-character tokens or walks keyword letters through the chain
 * matchLetterStart, matchNextLetter … matchSeventhLetter. That chain narrows a bit set of
 * still-possible keyword kinds, and once no keyword fits it hands over through continueMatch to
 * runNfa, the automaton for the other tokens. These methods share curChar, matchedKind and
 * matchedPosition, and each returns how many characters it read, so getNextToken can back the
 * stream up to the end of the longest match.
 */
package com.obvelin.uml.edit;

import java.io.IOException;
import java.io.PrintStream;

/** Token Manager. */
public class UmlTokenManager implements TokenSource {

	/** Output stream, defaulting to System.out. */
	public PrintStream out = System.out;

	/** Set the output stream. */
	public void setOut(PrintStream debugOut) { this.out = debugOut;}
/**
 * Chooses the automaton state to continue in once keyword matching stops after position pos with
 * active0 still possible. It returns 2, the state that extends name-like tokens, or -1 when no
 * keyword bit is left. Where it returns 2 it records kind 26 ending at pos.
 */
private final int startMatchInState(int pos, long active0){
   switch(pos)
   {
	  case 0:
		 if ((active0 & 0x1fe0000L) != 0L)
		 {
			matchedKind = 26;
			return 2;
			}
	  return -1;
	  case 1:
		 if ((active0 & 0x1fe0000L) != 0L)
		 {
			matchedKind = 26;
			matchedPosition = 1;
			return 2;
			}
	  return -1;
	  case 2:
		 if ((active0 & 0x1fe0000L) != 0L)
		 {
			matchedKind = 26;
			matchedPosition = 2;
			return 2;
			}
	  return -1;
	  case 3:
		 if ((active0 & 0x1fe0000L) != 0L)
		 {
			matchedKind = 26;
			matchedPosition = 3;
			return 2;
			}
	  return -1;
	  case 4:
		 // In cases 4 to 7 the first test returns state 2 but leaves matchedKind and
		 // matchedPosition as they are.
		 if ((active0 & 0x40000L) != 0L)
			return 2;
		 if ((active0 & 0x1fa0000L) != 0L)
		 {
			matchedKind = 26;
			matchedPosition = 4;
			return 2;
			}
	  return -1;
	  case 5:
		 if ((active0 & 0x800000L) != 0L)
			return 2;
		 if ((active0 & 0x17a0000L) != 0L)
		 {
			matchedKind = 26;
			matchedPosition = 5;
			return 2;
			}
	  return -1;
	  case 6:
		 if ((active0 & 0x280000L) != 0L)
			return 2;
		 if ((active0 & 0x1520000L) != 0L)
		 {
			matchedKind = 26;
			matchedPosition = 6;
			return 2;
			}
	  return -1;
	  case 7:
		 if ((active0 & 0x20000L) != 0L)
			return 2;
		 if ((active0 & 0x1500000L) != 0L)
		 {
			matchedKind = 26;
			matchedPosition = 7;
			return 2;
			}
	  return -1;
	  default :
	 return -1;
   }
}
private final int continueMatch(int pos, long active0)
{
   // The automaton starts at pos + 1 because the character at pos has already been taken into the
   // keyword prefix.
   return runNfa(startMatchInState(pos, active0), pos + 1);
}
/**
 * Records a finished match that ends at pos and reads nothing more, returning pos + 1 as the count
 * of characters read.
 */
private final int stopAtPosition(int pos, int kind)
{
   matchedKind = kind;
   matchedPosition = pos;
   return pos + 1;
}
/**
 * Records a complete keyword and then keeps reading, so a longer name-like token that starts with
 * the same letters can still replace it.
 */
private final int stopAtPositionAndRead(int pos, int kind, int newLexState)
{
   matchedKind = kind;
   matchedPosition = pos;
   try
   {
   	curChar = input.readChar();
   }
   catch (IOException e) { return pos + 1; }
   return runNfa(newLexState, pos + 1);
}
/**
 * Dispatches on the first character: single-character tokens end at once, five letters start the
 * keyword chain with the keyword kinds that can begin with them, and any other character goes
 * straight to the automaton from state 1.
 */
private final int matchStart()
{
   switch (curChar)
   {
	  case 9:
		 return stopAtPosition(0, 2);
	  case 32:
		 return stopAtPosition(0, 1);
	  case 35:
		 return stopAtPosition(0, 13);
	  case 42:
		 return stopAtPosition(0, 16);
	  case 43:
		 return stopAtPosition(0, 11);
	  case 44:
		 return stopAtPosition(0, 10);
	  case 45:
		 return stopAtPosition(0, 12);
	  case 46:
		 return stopAtPosition(0, 15);
	  case 47:
		 return stopAtPosition(0, 3);
	  case 58:
		 return stopAtPosition(0, 4);
	  case 61:
		 return stopAtPosition(0, 5);
	  case 91:
		 return stopAtPosition(0, 6);
	  case 93:
		 return stopAtPosition(0, 7);
	  case 110:
		 return matchLetterStart(0x1000000L);
	  case 111:
		 return matchLetterStart(0x200000L);
	  case 114:
		 return matchLetterStart(0x120000L);
	  case 115:
		 return matchLetterStart(0x80000L);
	  case 117:
		 return matchLetterStart(0xc40000L);
	  case 123:
		 return stopAtPosition(0, 8);
	  case 125:
		 return stopAtPosition(0, 9);
	  case 126:
		 return stopAtPosition(0, 14);
	  default :
		 return runNfa(1, 0);
   }
}
/**
 * Each step of the keyword chain reads one character and ANDs in the mask of kinds that allow it
 * at that position. When the AND leaves zero, it falls back to continueMatch with the previous,
 * wider set. For example, kind 18 is "union" in tokenImages; its bit 0x40000 survives each step
 * until matchThirdLetter calls stopAtPositionAndRead(4, 18, 2) on the fifth character.
 */
private final int matchLetterStart(long active0)
{
   try { curChar = input.readChar(); }
   catch (IOException e) {
   	// At end of input the bits still active decide the kind, and 1 is returned because one
   	// character was read.
   	startMatchInState(0, active0);
   	return 1;
   }
   switch (curChar)
   {
	  case 101:
		 return matchNextLetter(active0, 0x120000L);
	  case 110:
		 return matchNextLetter(active0, 0xc40000L);
	  case 111:
		 return matchNextLetter(active0, 0x1000000L);
	  case 114:
		 return matchNextLetter(active0, 0x200000L);
	  case 117:
		 return matchNextLetter(active0, 0x80000L);
	  default :
		return continueMatch(0, active0);
	}
}
private final int matchNextLetter(long active0, long implied)
{
   // The assignment narrows implied to the kinds that were both still possible and allow this
   // character; the earlier set is kept in active0 for the fallback.
   if ((implied &= active0) == 0L)
	  return continueMatch(0, active0);
   try { curChar = input.readChar(); }
   catch (IOException e) {
   	startMatchInState(1, implied);
   	return 2;
   }
   switch(curChar)
   {
	  case 97:
		 return matchSecondLetter(implied, 0x20000L);
	  case 98:
		 return matchSecondLetter(implied, 0x80000L);
	  case 100:
		 return matchSecondLetter(implied, 0x300000L);
	  case 105:
		 return matchSecondLetter(implied, 0x840000L);
	  case 110:
		 return matchSecondLetter(implied, 0x1000000L);
	  case 111:
		 return matchSecondLetter(implied, 0x400000L);
	  default :
		return continueMatch(1, implied);
	}
}
private final int matchSecondLetter(long active0, long implied)
{
   if ((implied &= active0) == 0L)
	  return continueMatch(1, active0);
   try { curChar = input.readChar(); }
   catch (IOException e) {
   	startMatchInState(2, implied);
   	return 3;
   }
   switch(curChar)
   {
	  case 100:
		 return matchThirdLetter(implied, 0x20000L);
	  case 101:
		 return matchThirdLetter(implied, 0x300000L);
	  case 111:
		 return matchThirdLetter(implied, 0x40000L);
	  case 113:
		 return matchThirdLetter(implied, 0x800000L);
	  case 114:
		 return matchThirdLetter(implied, 0x400000L);
	  case 115:
		 return matchThirdLetter(implied, 0x80000L);
	  case 117:
		 return matchThirdLetter(implied, 0x1000000L);
	  default :
		return continueMatch(2, implied);
	}
}
private final int matchThirdLetter(long active0, long implied)
{
   if ((implied &= active0) == 0L)
	  return continueMatch(2, active0);
   try { curChar = input.readChar(); }
   catch (IOException e) {
   	startMatchInState(3, implied);
   	return 4;
   }
   switch(curChar)
   {
	  case 79:
		 return matchFourthLetter(implied, 0x20000L);
	  case 100:
		 return matchFourthLetter(implied, 0x400000L);
	  case 101:
		 return matchFourthLetter(implied, 0x80000L);
	  case 102:
		 return matchFourthLetter(implied, 0x100000L);
	  case 110:
		 // Only one branch of this case finishes a keyword; when that kind is no longer active,
		 // the same character goes on to test another keyword.
		 if ((implied & 0x40000L) != 0L)
			return stopAtPositionAndRead(4, 18, 2);
		 return matchFourthLetter(implied, 0x1000000L);
	  case 114:
		 return matchFourthLetter(implied, 0x200000L);
	  case 117:
		 return matchFourthLetter(implied, 0x800000L);
	  default :
		return continueMatch(3, implied);
	}
}
private final int matchFourthLetter(long active0, long implied)
{
   if ((implied &= active0) == 0L)
	  return continueMatch(3, active0);
   try { curChar = input.readChar(); }
   catch (IOException e) {
   	startMatchInState(4, implied);
   	return 5;
   }
   switch(curChar)
   {
	  case 101:
		 // A keyword that is complete here takes precedence over the longer keywords that share
		 // this character.
		 if ((implied & 0x800000L) != 0L)
			return stopAtPositionAndRead(5, 23, 2);
		 return matchFifthLetter(implied, 0x600000L);
	  case 105:
		 return matchFifthLetter(implied, 0x1100000L);
	  case 110:
		 return matchFifthLetter(implied, 0x20000L);
	  case 116:
		 return matchFifthLetter(implied, 0x80000L);
	  default :
		return continueMatch(4, implied);
	}
}
private final int matchFifthLetter(long active0, long implied)
{
   if ((implied &= active0) == 0L)
	  return continueMatch(4, active0);
   try { curChar = input.readChar(); }
   catch (IOException e) {
   	startMatchInState(5, implied);
   	return 6;
   }
   switch(curChar)
   {
	  case 100:
		 if ((implied & 0x200000L) != 0L)
			return stopAtPositionAndRead(6, 21, 2);
		 break;
	  case 108:
		 return matchSixthLetter(implied, 0x20000L);
	  case 110:
		 return matchSixthLetter(implied, 0x100000L);
	  case 113:
		 return matchSixthLetter(implied, 0x1000000L);
	  case 114:
		 return matchSixthLetter(implied, 0x400000L);
	  case 115:
		 if ((implied & 0x80000L) != 0L)
			return stopAtPositionAndRead(6, 19, 2);
		 break;
	  default :
		break;
   }
   // Any branch that does not finish or extend a keyword ends up here, so the text read so far is
   // treated as a name-like token.
   return continueMatch(5, implied);
}
private final int matchSixthLetter(long active0, long implied)
{
   if ((implied &= active0) == 0L)
	  return continueMatch(5, active0);
   try { curChar = input.readChar(); }
   catch (IOException e) {
   	startMatchInState(6, implied);
   	return 7;
   }
   switch(curChar)
   {
	  case 101:
		 return matchSeventhLetter(implied, 0x500000L);
	  case 117:
		 return matchSeventhLetter(implied, 0x1000000L);
	  case 121:
		 if ((implied & 0x20000L) != 0L)
			return stopAtPositionAndRead(7, 17, 2);
		 break;
	  default :
		break;
   }
   return continueMatch(6, implied);
}
private final int matchSeventhLetter(long active0, long implied)
{
   if ((implied &= active0) == 0L)
	  return continueMatch(6, active0);
   try { curChar = input.readChar(); }
   catch (IOException e) {
   	startMatchInState(7, implied);
   	return 8;
   }
   switch(curChar)
   {
	  case 100:
		 if ((implied & 0x400000L) != 0L)
			return stopAtPositionAndRead(8, 22, 2);
		 break;
	  case 101:
		 if ((implied & 0x1000000L) != 0L)
			return stopAtPositionAndRead(8, 24, 2);
		 break;
	  case 115:
		 if ((implied & 0x100000L) != 0L)
			return stopAtPositionAndRead(8, 20, 2);
		 break;
	  default :
		break;
   }
   return continueMatch(7, implied);
}
/**
 * Queues a state for the next character at most once per step: stateGenerations holds the step in
 * which each state was last queued.
 */
private final void addState(int index)
{
   if (stateGenerations[index] != generation)
   {
	  stateQueue[stateQueueSize++] = index;
	  stateGenerations[index] = generation;
   }
}
private final void addStates(int __start, int __end)
{
   do {
	  stateQueue[stateQueueSize++] = nextStates[__start];
   } while (__start++ != __end);
}
private final void addStatePair(int s, int t)
{
	addState(s);
	addState(t);
}
private final void addStateSpan(int __start, int __end)
{
   do
	  addState(nextStates[__start]);
   while (__start++ != __end);
}
private final void addStatePairAt(int indexA)
{
	addState(nextStates[indexA]);
	addState(nextStates[indexA+1]);
}
/** High-byte bit set used when the high byte has no own low-byte set. */
public static final long[] bitsetDefault = {
	0x1ff00000fffffffeL, 0xffffffffffffc000L, 0xffffffffL, 0x600000000000000L };
/**
 * Low-byte bit set for high byte 0.
 */
public static final long[] bitset0 = {
	0x0L, 0x0L, 0x0L, 0xff7fffffff7fffffL };
/**
 * Low-byte bit set for high byte 48.
 */
public static final long[] bitset48 = {
	0x0L, 0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL };
/**
 * Low-byte bit set for high byte 49.
 */
public static final long[] bitset49 = {
	0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffL, 0x0L };
/**
 * Low-byte bit set for high byte 51.
 */
public static final long[] bitset51 = {
	0xffffffffffffffffL, 0xffffffffffffffffL, 0x0L, 0x0L };
/**
 * Low-byte bit set for high byte 61.
 */
public static final long[] bitset61 = {
	0x3fffffffffffL, 0x0L, 0x0L, 0x0L };
/** Empty next state set. */
public static final int[] nextStates = {
};
/** Literal token images; null where the image is taken from the input. */
public static final String[] tokenImages = {
"",
null,
null,
"/",
":",
"=",
"[",
"]",
"{",
"}",
",",
"+",
"-",
"#",
"~",
".",
"*",
"readOnly",
"union",
"subsets",
"redefines",
"ordered",
"unordered",
"unique",
"nonunique",
null,
null,
null,
null,
};
/** Lexer state names. */
public static final String[] lexStateNames = {
   "DEFAULT",
};
/**
 * Bit mask of the kinds that are returned as tokens.
 */
public static final long[] skipMask = {
	134217721L,
};
/**
 * Bit mask of kinds 1 and 2.
 */
public static final long[] moreMask = {
	6L,
};
/**
 * Bit mask of the kinds that are collected as special tokens.
 */
public static final long[] specialMask = {
	6L,
};
/** Runs the identifier and number automaton from the given state. */
private final int runNfa(int startState, int startPos)
{
	// stateQueue holds two halves of three slots: the states for the current character sit in
	// [startsAt, i), and new states are added from stateQueueSize in the other half.
	int startsAt = 0;
   stateQueueSize = 3;
   int i = 1;
   stateQueue[0] = startState;
   int kind = 0x7fffffff;

   for (;;)
   {
	  // When the counter is about to overflow, every stamp is reset, so a stamp left from an old
	  // step can never equal the new generation and block a state from being queued.
	  if (++generation == 0x7fffffff) resetStateGenerations();
	  // Codes below 64 and those from 64 to 127 are each tested with one bit in a long; higher
	  // codes use the hasCharInSet tables.
	  if (curChar < 64)
	  {
		 long l = 1L << curChar;
		 do
		 {
			switch(stateQueue[--i])
			{
			   case 0:
				  if ((0x3ff000000000000L & l) == 0L)
					 break;
				  // Taking the smaller kind means kind 25 wins when both name-like rules accept
				  // the same text.
				  if (kind > 25)
					 kind = 25;
				  addState(0);
				  break;
			   case 1:
				  if ((0x3ff000000000000L & l) != 0L)
				  {
					 if (kind > 25)
						kind = 25;
					 addState(0);
					 break;
				  }
				  else if (curChar == 36)
				  {
					 if (kind > 26)
						kind = 26;
					 addState(2);
					 break;
				  }
				  break;
			   case 2:
				  if ((0x3ff001000000000L & l) == 0L)
					 break;
				  if (kind > 26)
					 kind = 26;
				  addState(2);
				  break;
			   default : break;
			}
		 } while(i != startsAt);
	  }
	  else if (curChar < 128)
	  {
		 // Masking with 077 keeps the low six bits, so codes 64 to 127 map onto bits 0 to 63.
		 long l = 1L << (curChar & 077);
		 do
		 {
			switch(stateQueue[--i])
			{
			   case 1:
			   case 2:
				  if ((0x7fffffe87fffffeL & l) == 0L)
					 break;
				  if (kind > 26)
					 kind = 26;
				  addState(2);
				  break;
			   default :
				  break;
			}
		 } while(i != startsAt);
	  }
	  else
	  {
		 // Example: code 0x3042 gives hiByte 48, loIndex 1 and loMask bit 2; bitset48[1] is all
		 // ones, so states 1 and 2 accept it.
		 int hiByte = (curChar >> 8);
		 int hiIndex = hiByte >> 6;
		 long hiMask = 1L << (hiByte & 077);
		 int loIndex = (curChar & 0xff) >> 6;
		 long loMask = 1L << (curChar & 077);
		 do
		 {
			switch(stateQueue[--i])
			{
			   case 1:
			   case 2:
				  if (hasCharInSet(hiByte, hiIndex, loIndex, hiMask, loMask))
				  {
					 if (kind > 26)
						kind = 26;
					 addState(2);
					 break;
				  }
				  break;
			   default : break;
			}
		 } while(i != startsAt);
	  }
	  // Each step in which some state accepted the character extends the match to startPos; kind
	  // is then cleared for the next step.
	  if (kind != 0x7fffffff)
	  {
		 matchedKind = kind;
		 matchedPosition = startPos;
		 kind = 0x7fffffff;
	  }
	  ++startPos;
	  // Swaps the halves: the new states become current, and writing starts again at the old
	  // startsAt. If nothing was queued, stateQueueSize is still at the start of the new half; for
	  // example, with startsAt 0, i becomes 3 and startsAt becomes 3, so the loop stops.
	  if ((i = stateQueueSize) == (startsAt = 3 - (stateQueueSize = startsAt)))
		 return startPos;
	  try { curChar = input.readChar(); }
	  catch(IOException e) { return startPos; }
   }
}
/**
 * High bytes with their own table are tested on the low byte; every other high byte is tested as a
 * whole block in bitsetDefault, indexed by hiByte >> 6 and masked by hiByte & 077.
 */
private static final boolean hasCharInSet(int hiByte, int set1Index, int set2Index, long bitMaskOfSet1, long bitMaskOfSet2)
{
	switch(hiByte)
	{
	    case 0:
	        return ((bitset0[set2Index] & bitMaskOfSet2) != 0);
	    case 48:
	        return ((bitset48[set2Index] & bitMaskOfSet2) != 0);
	    case 49:
	        return ((bitset49[set2Index] & bitMaskOfSet2) != 0);
	    case 51:
	        return ((bitset51[set2Index] & bitMaskOfSet2) != 0);
	    case 61:
	        return ((bitset61[set2Index] & bitMaskOfSet2) != 0);
	   default :
	   		return ((bitsetDefault[set1Index] & bitMaskOfSet1) != 0);
	}
}
/** Generation in which each state was last queued. */
private final int[] stateGenerations = new int[3];
/**
 * Two halves of queued automaton states.
 */
private final int[] stateQueue = new int[6];
/**
 * Current input character.
 */
public char curChar;
/** Creates a token manager reading from the given stream. */
public UmlTokenManager(CharStream2 stream){
   // Starts with the field defaults: lexical state 0 and a generation counter of zero.
   input = stream;
}
/** Creates a token manager reading from the given stream in the given lexical state. */
public UmlTokenManager(CharStream2 stream, int lexState){
   this(stream);
   // SwitchTo throws for any state but 0, so this constructor fails for any other value.
   SwitchTo(lexState);
}
/** Reinitialise with a new input stream. */
public void setInputStream(CharStream2 stream)
{
   // Clears the match state and the queue stamps so nothing from the previous stream affects the
   // first token.
   matchedPosition = stateQueueSize = 0;
   lexState = defaultLexState;
   input = stream;
   resetStateGenerations();
}
private final void resetStateGenerations()
{
   // Stamps every state with Integer.MIN_VALUE and sets generation one above it, so the first
   // increment gives a value that matches no stamp.
   generation = -0x7fffffff;
   for (int i = 3; i-- > 0;)
	  stateGenerations[i] = 0x80000000;
}
/** Reinitialise with a new input stream and lexical state. */
public void setInputStream(CharStream2 stream, int lexState)
{
   setInputStream(stream);
   SwitchTo(lexState);
}
/** Switch to specified lex state. */
public void SwitchTo(int lexState)
{
   // lexStateNames has one entry, so 0 is the only state accepted.
   if (lexState >= 1 || lexState < 0)
	  throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", 2);
   else
	  this.lexState = lexState;
}
/**
 * Builds a token from the kind and position last recorded; the caller must first back the stream
 * up so that the image ends at matchedPosition.
 */
public Token2 makeToken()
{
   Token2 t;
   String curTokenImage;
   t = Token2.newToken(matchedKind);
   t.kind = matchedKind;
   curTokenImage = tokenImages[matchedKind];
   // Kinds with a fixed spelling take it from tokenImages; kinds with a null entry take the text
   // actually read.
   t.image = curTokenImage == null ? input.getImage() : curTokenImage;
   t.beginLine = input.getBeginLine();
   t.beginColumn = input.getBeginColumn();
   t.endLine = input.getEndLine();
   t.endColumn = input.getEndColumn();
   return t;
}
/** Current lex state. */
public int lexState = 0;
/** DEFAULT lexer state. */
public int defaultLexState = 0;
/** Number of valid entries in stateQueue. */
public int stateQueueSize;
/** Current generation used to mark queued states. */
public int generation;
/** Position of the last character of the longest match. */
public int matchedPosition;
/** Last matched kind. */
public int matchedKind;
/** Input stream. */
public CharStream2 input;
/** Get the next Token. */
public Token2 getNextToken() 
{
  Token2 specialToken = null;
  Token2 matchedToken;
  int curPos = 0;

  EOFLoop :
  for (;;)
  {   
	 try   
	 {     
		// End of input here yields a kind-0 token that carries any special tokens collected before
		// it.
		curChar = input.beginToken();
	 }     
	 catch (IOException e)
	 {
		matchedKind = 0;
		matchedToken = makeToken();
		matchedToken.specialToken = specialToken;
		return matchedToken;
	 }     
		// The sentinel value lets the check below see when no rule matched the first character.
		matchedKind = 0x7fffffff;
		matchedPosition = 0;
		curPos = matchStart();
	 if (matchedKind == 0x7fffffff)
	 {
		break EOFLoop;
	 }
	 // matchStart reports how many characters it read, which can be more than the match used. For
	 // example, with matchedPosition 4 and curPos 7, backup(2) returns the two extra characters.
	 if (matchedPosition + 1 < curPos)
	 {
		input.backup(curPos - matchedPosition - 1);
	 }
	 // Kinds in skipMask go to the caller; the two kinds in specialMask are chained in order and
	 // attached to the next returned token.
	 if ((skipMask[matchedKind >> 6] & 1L << matchedKind) != 0L)
	 {
		matchedToken = makeToken();
		matchedToken.specialToken = specialToken;
		return matchedToken;
	 }
	 else if ((specialMask[matchedKind >> 6] & 1L << matchedKind) != 0L)
	 {
		matchedToken = makeToken();
		// The first special token starts the chain; each later one links back to the previous one
		// through specialToken and is linked forward through next.
		if (specialToken == null)
		{
		   specialToken = matchedToken;
		}
		else
		{
		   matchedToken.specialToken = specialToken;
		   specialToken = (specialToken.next = matchedToken);
		}
		continue;
	 }
  }
  // Reached only when no rule matched. The error position is the end of the text read, and it
  // moves past curChar when end of input follows it.
  int errorLine = input.getEndLine();
  int errorColumn = input.getEndColumn();
  String errorAfter = null;
  boolean EOFSeen = false;
  // Reading one character ahead shows whether the stream is at end of input, which is passed to
  // TokenMgrError.
  try { input.readChar(); input.backup(1); }
  catch (IOException e1) {
	 EOFSeen = true;
	 // When one character or fewer was read, no text before the error is reported.
	 errorAfter = curPos <= 1 ? "" : input.getImage();
	 if (curChar == '\n' || curChar == '\r') {
		errorLine++;
		errorColumn = 0;
	 }
	 else
		errorColumn++;
  }
  if (!EOFSeen) {
	 input.backup(1);
	 errorAfter = curPos <= 1 ? "" : input.getImage();
  }
  // The last argument, 0, is the error code this manager passes for unmatched input; SwitchTo uses
  // 2.
  throw new TokenMgrError(EOFSeen, lexState, errorLine, errorColumn, errorAfter, curChar, 0);
}
}
