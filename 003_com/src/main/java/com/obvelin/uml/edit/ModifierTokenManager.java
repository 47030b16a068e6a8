/*
 * Longest-match tokenizer: getNextToken starts a token in the char stream and tries the keyword
 * DFA in moveStringLiteralDfa0 to 8. Where no keyword fits, it falls back to the NFA in moveNfa
 * for kinds 25 and 26, then backs the stream up to the end of the longest match. Match state lives
 * in the shared fields curChar, matchedKind and matchedPos, which every matcher method overwrites
 * as it reads. Kinds index tokenImages, kinds 1 and 2 are skipped and chained onto the next
 * returned token, and end of input yields kind 0.
 */
package com.obvelin.uml.edit;

import java.io.IOException;

/**
 * Lexer for property modifier expressions such as readOnly, union, subsets or redefines.
 */
public class ModifierTokenManager implements PropertyParserApi
{
	public  java.io.PrintStream        out        = System.out;
	public  void setOut(java.io.PrintStream make) { out = make; }

	/**
	 * Called when the keyword DFA stops at position state with candidate set active, where bit k
	 * stands for keyword kind k (0x1fe0000 covers kinds 17 to 24). If a candidate is still open,
	 * the text read so far counts as a kind 26 token ending there and NFA state 2 continues it; -1
	 * means no NFA start.
	 */
	private final int stopStringLiteralDfa(int state, long active) { switch (state) { case 0: if ((active & 0x1fe0000L) != 0L) { matchedKind = 26; return 2; } return -1; case 1: if ((active & 0x1fe0000L) != 0L) { matchedKind = 26; matchedPos = 1; return 2; } return -1; case 2: if ((active & 0x1fe0000L) != 0L) { matchedKind = 26; matchedPos = 2; return 2; } return -1; case 3: if ((active & 0x1fe0000L) != 0L) { matchedKind = 26; matchedPos = 3; return 2; } return -1; case 4: if ((active & 0x40000L) != 0L) return 2; if ((active & 0x1fa0000L) != 0L) { matchedKind = 26; matchedPos = 4; return 2; } return -1; case 5: if ((active & 0x800000L) != 0L) return 2; if ((active & 0x17a0000L) != 0L) { matchedKind = 26; matchedPos = 5; return 2; } return -1; case 6: if ((active & 0x280000L) != 0L) return 2; if ((active & 0x1520000L) != 0L) { matchedKind = 26; matchedPos = 6; return 2; } return -1; case 7: if ((active & 0x20000L) != 0L) return 2; if ((active & 0x1500000L) != 0L) { matchedKind = 26; matchedPos = 7; return 2; } return -1; default : return -1; } }
	private final int startNfa(int pos, long active) { return moveNfa(stopStringLiteralDfa(pos, active), pos + 1); }
	/**
	 * Single-character tokens end at pos; the return value is the count of characters consumed,
	 * and no lookahead is read.
	 */
	private final int stopAtPos(int pos, int kind) { matchedKind = kind; matchedPos = pos; return pos + 1; }
	/**
	 * Records a completed keyword, then reads one more character and lets NFA state 2 try to
	 * extend it. For example, after a kind 18 match at position 4, a further accepted character
	 * makes a kind 26 token ending at 5, which wins as the longer match. At end of input the
	 * keyword stands.
	 */
	private final int startNfaWithStates(int pos, int kind, int state) { matchedKind = kind; matchedPos = pos; try { curChar = charStream.readChar(); } catch (IOException e) { return pos + 1; } return moveNfa(state, pos + 1); }
	/**
	 * Dispatches on the first character: single-character tokens end at once, characters that can
	 * begin a keyword enter the DFA with that keyword set, and any other character starts NFA
	 * state 1.
	 */
	private final int moveStringLiteralDfa0() { switch (curChar) { case 9: return stopAtPos(0, 2); case 32: return stopAtPos(0, 1); case 35: return stopAtPos(0, 13); case 42: return stopAtPos(0, 16); case 43: return stopAtPos(0, 11); case 44: return stopAtPos(0, 10); case 45: return stopAtPos(0, 12); case 46: return stopAtPos(0, 15); case 47: return stopAtPos(0, 3); case 58: return stopAtPos(0, 4); case 61: return stopAtPos(0, 5); case 91: return stopAtPos(0, 6); case 93: return stopAtPos(0, 7); case 110: return moveStringLiteralDfa1(16777216L); case 111: return moveStringLiteralDfa1(2097152L); case 114: return moveStringLiteralDfa1(1179648L); case 115: return moveStringLiteralDfa1(524288L); case 117: return moveStringLiteralDfa1(12845056L); case 123: return stopAtPos(0, 8); case 125: return stopAtPos(0, 9); case 126: return stopAtPos(0, 14); default : return moveNfa(1, 0); } }
	private final int moveStringLiteralDfa1(long active) { try { curChar = charStream.readChar(); } catch(IOException e) { stopStringLiteralDfa(0, active); return 1; } switch (curChar) { case 101: return moveStringLiteralDfa2(active, 1179648L); case 110: return moveStringLiteralDfa2(active, 12845056L); case 111: return moveStringLiteralDfa2(active, 16777216L); case 114: return moveStringLiteralDfa2(active, 2097152L); case 117: return moveStringLiteralDfa2(active, 524288L); default : return startNfa(0, active); } }
	/**
	 * Each DFA level narrows the candidates with active &= old; an empty set means the last
	 * character fits no keyword, so the NFA resumes from the previous set. End of input
	 * mid-keyword records the prefix through stopStringLiteralDfa and returns the count read.
	 */
	private final int moveStringLiteralDfa2(long old, long active) { if ((active &= old) == 0L) return startNfa(0, old); try { curChar = charStream.readChar(); } catch(IOException e) { stopStringLiteralDfa(1, active); return 2; } switch (curChar) { case 97: return moveStringLiteralDfa3(active, 131072L); case 98: return moveStringLiteralDfa3(active, 524288L); case 100: return moveStringLiteralDfa3(active, 3145728L); case 105: return moveStringLiteralDfa3(active, 8650752L); case 110: return moveStringLiteralDfa3(active, 16777216L); case 111: return moveStringLiteralDfa3(active, 4194304L); default : return startNfa(1, active); } }
	private final int moveStringLiteralDfa3(long old, long active) { if ((active &= old) == 0L) return startNfa(1, old); try { curChar = charStream.readChar(); } catch(IOException e) { stopStringLiteralDfa(2, active); return 3; } switch (curChar) { case 100: return moveStringLiteralDfa4(active, 131072L); case 101: return moveStringLiteralDfa4(active, 3145728L); case 111: return moveStringLiteralDfa4(active, 262144L); case 113: return moveStringLiteralDfa4(active, 8388608L); case 114: return moveStringLiteralDfa4(active, 4194304L); case 115: return moveStringLiteralDfa4(active, 524288L); case 117: return moveStringLiteralDfa4(active, 16777216L); default : return startNfa(2, active); } }
	private final int moveStringLiteralDfa4(long old, long active) { if ((active &= old) == 0L) return startNfa(2, old); try { curChar = charStream.readChar(); } catch(IOException e) { stopStringLiteralDfa(3, active); return 4; } switch (curChar) { case 79: return moveStringLiteralDfa5(active, 131072L); case 100: return moveStringLiteralDfa5(active, 4194304L); case 101: return moveStringLiteralDfa5(active, 524288L); case 102: return moveStringLiteralDfa5(active, 1048576L); case 110: if ((active & 0x40000L) != 0L) return startNfaWithStates(4, 18, 2);  return moveStringLiteralDfa5(active, 16777216L); case 114: return moveStringLiteralDfa5(active, 2097152L); case 117: return moveStringLiteralDfa5(active, 8388608L); default : return startNfa(3, active); } }
	private final int moveStringLiteralDfa5(long old, long active) { if ((active &= old) == 0L) return startNfa(3, old); try { curChar = charStream.readChar(); } catch(IOException e) { stopStringLiteralDfa(4, active); return 5; } switch (curChar) { case 101: if ((active & 0x800000L) != 0L) return startNfaWithStates(5, 23, 2);  return moveStringLiteralDfa6(active, 6291456L); case 105: return moveStringLiteralDfa6(active, 17825792L); case 110: return moveStringLiteralDfa6(active, 131072L); case 116: return moveStringLiteralDfa6(active, 524288L); default : return startNfa(4, active); } }
	/**
	 * Here and in the next two levels, a break means the character would complete a keyword that
	 * is no longer a candidate, so the text continues in the NFA as on a mismatch.
	 */
	private final int moveStringLiteralDfa6(long old, long active) { if ((active &= old) == 0L) return startNfa(4, old); try { curChar = charStream.readChar(); } catch(IOException e) { stopStringLiteralDfa(5, active); return 6; } switch (curChar) { case 100: if ((active & 0x200000L) != 0L) return startNfaWithStates(6, 21, 2);  break; case 108: return moveStringLiteralDfa7(active, 131072L); case 110: return moveStringLiteralDfa7(active, 1048576L); case 113: return moveStringLiteralDfa7(active, 16777216L); case 114: return moveStringLiteralDfa7(active, 4194304L); case 115: if ((active & 0x80000L) != 0L) return startNfaWithStates(6, 19, 2);  break; default : break; } return startNfa(5, active); }
	private final int moveStringLiteralDfa7(long old, long active) { if ((active &= old) == 0L) return startNfa(5, old); try { curChar = charStream.readChar(); } catch(IOException e) { stopStringLiteralDfa(6, active); return 7; } switch (curChar) { case 101: return moveStringLiteralDfa8(active, 5242880L); case 117: return moveStringLiteralDfa8(active, 16777216L); case 121: if ((active & 0x20000L) != 0L) return startNfaWithStates(7, 17, 2);  break; default : break; } return startNfa(6, active); }
	private final int moveStringLiteralDfa8(long old, long active) { if ((active &= old) == 0L) return startNfa(6, old); try { curChar = charStream.readChar(); } catch(IOException e) { stopStringLiteralDfa(7, active); return 8; } switch (curChar) { case 100: if ((active & 0x400000L) != 0L) return startNfaWithStates(8, 22, 2);  break; case 101: if ((active & 0x1000000L) != 0L) return startNfaWithStates(8, 24, 2);  break; case 115: if ((active & 0x100000L) != 0L) return startNfaWithStates(8, 20, 2);  break; default : break; } return startNfa(7, active); }
	/**
	 * A state is queued at most once per round: roundStates[state] is stamped with the current
	 * round when it is added.
	 */
	private final void addState(int state) { if (roundStates[state] != round) { stateSet[newStateCount++] = state; roundStates[state] = round; } }
	private final void addStates(int start, int end) { do { stateSet[newStateCount++] = nextStates[start]; } while (start++ != end); }
	private final void addTwoStates(int start, int end) { addState(start); addState(end); }
	private final void addStateRange(int start, int end) { do { addState(nextStates[start]); } while (start++ != end); }
	private final void addStatePair(int start) { addState(nextStates[start]); addState(nextStates[start + 1]); }
	public static final long[] rangeBits = {2301339413881290750L, -16384L, 4294967295L, 432345564227567616L, };
	public static final long[] bitVec0 = {0L, 0L, 0L, -36028797027352577L, };
	public static final long[] bitVec1 = {0L, -1L, -1L, -1L, };
	public static final long[] bitVec2 = {-1L, -1L, 65535L, 0L, };
	public static final long[] bitVec3 = {-1L, -1L, 0L, 0L, };
	public static final long[] bitVec4 = {70368744177663L, 0L, 0L, 0L, };
	public static final int[] nextStates = {
	};
	/**
	 * Runs the NFA one character per round over stateSet, whose halves 0..2 and 3..5 swap roles as
	 * current and next set through startsAt and newStateCount. In each round the lowest accepting
	 * kind wins, and if any state accepts, matchedKind and matchedPos move to that position, so
	 * the last accepting round gives the longest match. It returns the position after the last
	 * character read once a round adds no states or the stream ends.
	 */
	private final int moveNfa(int startState, int curPos) { int startsAt = 0; newStateCount = 3; int i = 1; stateSet[0] = startState; int kind = 0x7fffffff; for (;;) { if (++round == 0x7fffffff) resetRounds(); if (curChar < 64) { long l = 1L << curChar; do { switch (stateSet[--i]) { case 0: if ((0x3ff000000000000L & l) == 0L) break; if (kind > 25) kind = 25; addState(0); break; case 1: if ((0x3ff000000000000L & l) != 0L) { if (kind > 25) kind = 25; addState(0); } else if (curChar == 36) { if (kind > 26) kind = 26; addState(2); } break; case 2: if ((0x3ff001000000000L & l) == 0L) break; if (kind > 26) kind = 26; addState(2); break; default : break; } } while(i != startsAt); } else if (curChar < 128) { long l = 1L << (curChar & 077); do { switch (stateSet[--i]) { case 1: case 2: if ((0x7fffffe87fffffeL & l) == 0L) break; if (kind > 26) kind = 26; addState(2); break; default : break; } } while(i != startsAt); } else { int hiByte = (curChar >> 8); int i1 = hiByte >> 6; long l1 = 1L << (hiByte & 077); int i2 = (curChar & 0xff) >> 6; long l2 = 1L << (curChar & 077); do { switch (stateSet[--i]) { case 1: case 2: if (!canMove(hiByte, i1, i2, l1, l2)) break; if (kind > 26) kind = 26; addState(2); break; default : break; } } while(i != startsAt); } if (kind != 0x7fffffff) { matchedKind = kind; matchedPos = curPos; kind = 0x7fffffff; } ++curPos; if ((i = newStateCount) == (startsAt = 3 - (newStateCount = startsAt))) return curPos; try { curChar = charStream.readChar(); } catch(IOException e) { return curPos; } } }
	/**
	 * For characters of 128 and up, a high byte with its own table tests the low six bits in that
	 * table's word i2; any other high byte is accepted or rejected as a whole by rangeBits.
	 */
	private static final boolean  canMove(int hiByte, int i1, int i2, long l1, long l2) { switch(hiByte) { case 0: return ((bitVec0[i2] & l2) != 0L); case 48: return ((bitVec1[i2] & l2) != 0L); case 49: return ((bitVec2[i2] & l2) != 0L); case 51: return ((bitVec3[i2] & l2) != 0L); case 61: return ((bitVec4[i2] & l2) != 0L); default : if ((rangeBits[i1] & l1) != 0L) return true; return false; } }
	/**
	 * Indexed by kind; a null entry makes fillToken take the matched text from the stream instead.
	 */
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
	private final int[] roundStates = new int[3];
	private final int[] stateSet = new int[6];
    /**
     * Lookahead character shared by all matcher methods; each readChar overwrites it.
     */
    public char curChar;
	public ModifierTokenManager(UnicodeCharStream stream)
	{
	   charStream = stream;
	}

	public ModifierTokenManager(UnicodeCharStream stream, int lexState)
	{
	   this(stream);
	   switchTo(lexState);
	}

	/**
	 * Prepares the lexer for a new stream; resetting the round stamps keeps stale stamps from
	 * hiding states in the next NFA run.
	 */
	public void reInit(UnicodeCharStream stream)
	{
		newStateCount = 0;
		matchedPos = 0;
		curLexState = defaultLexState;
		charStream = stream;
		resetRounds();
	}

	private final void resetRounds()
	{
		// Stamps start at Integer.MIN_VALUE and round just above it, so no state looks already
		// added; moveNfa calls this again before round would reach Integer.MAX_VALUE.
		round = 0x80000001;
		int i = 3;
		while (i-- > 0)
		   roundStates[i] = Integer.MIN_VALUE;
	}

	public void reInitInState(UnicodeCharStream stream, int lexState)
	{
		reInit(stream);
		switchTo(lexState);
	}

	/**
	 * Only state 0 exists; any other value throws LexicalException and leaves curLexState as it
	 * was.
	 */
	public void switchTo(int lexState)
	{
	  if (lexState >= 1 || lexState < 0)
		 throw new LexicalException("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", 2);
	  else
		 curLexState = lexState;
	}

	/**
	 * Builds a token of matchedKind with begin and end taken from the stream, so getNextToken
	 * backs up to the end of the match before calling this.
	 */
	public Token fillToken()
	{
	   Token token = Token.newToken(matchedKind);
	   token.kind = matchedKind;
	   String im = tokenImages[matchedKind];
	   token.image = (im == null) ? charStream.getImage() : im;
	   token.beginLine = charStream.getBeginLine();
	   token.beginColumn = charStream.getBeginColumn();
	   token.endLine = charStream.getEndLine();
	   token.endColumn = charStream.getEndColumn();
	   return token;
	}

	public int curLexState = 0;
	public int defaultLexState = 0;
	public int newStateCount;
    public int round;
    /**
     * matchedKind and matchedPos hold the longest match found so far for the current token, with
     * 0x7fffffff in matchedKind meaning none.
     */
    public int matchedPos;
	public int matchedKind;

	public static final String[] lexStateNames = {
		"DEFAULT", 
	};

	/**
	 * Bit k set means kind k is returned as a token: 0x7fffff9 sets kinds 0 and 3 to 26, while
	 * skipKinds sets kinds 1 and 2.
	 */
	public static final long[] tokenKinds = {
		0x7fffff9L, 
	};
	public static final long[] specialKinds = {
		0x6L, 
	};
	public static final long[] skipKinds = {
		0x6L, 
	};
	public UnicodeCharStream charStream;
	public Token getNextToken() 
	{
		Token specialToken = null;
		Token matchedToken;
		int curPos = 0;

	   EOFLoop :
	   for (;;)
	   {   
	      try
	      {
	         curChar = charStream.beginToken();
	      }
	      catch(IOException e)
	      {
	         // End of input before a token starts: returns a kind 0 token carrying any skipped
	         // tokens read before it.
	         matchedKind = 0;
	         matchedToken = fillToken();
	         matchedToken.specialToken = specialToken;
	         return matchedToken;
	      }

		  matchedKind = 0x7fffffff;
		  matchedPos = 0;
		  curPos = moveStringLiteralDfa0();

		  if (matchedKind != 0x7fffffff)
		  {
			 // The matchers may read past the match. For example, a keyword ending at position 4,
			 // followed by a character the NFA rejects, returns curPos 6, so one character is
			 // pushed back to start the next token.
			 if (matchedPos + 1 < curPos)
				charStream.backup(curPos - matchedPos - 1);
			 if ((tokenKinds[matchedKind >> 6] & (1L << (matchedKind & 077))) != 0L)
			 {
				matchedToken = fillToken();
				matchedToken.specialToken = specialToken;
				return matchedToken;
			 }
			 // Skipped kinds form a chain: each new one links back through specialToken and the
			 // previous one's next points to it. specialToken holds the latest, which is attached
			 // to the token finally returned.
			 if ((skipKinds[matchedKind >> 6] & (1L << (matchedKind & 077))) != 0L) 
			 {
					matchedToken = fillToken();
					if (specialToken == null)
					   specialToken = matchedToken;
					else
					{
					   matchedToken.specialToken = specialToken;
					   specialToken.next = matchedToken;
					   specialToken = matchedToken;
					}
			 }
			 continue EOFLoop;
		  }
	      int error_line = charStream.getEndLine();
	      int error_column = charStream.getEndColumn();
	      String error_after = null;
	      boolean EOFSeen = false;
	      try { charStream.readChar(); charStream.backup(1); }
	      catch (IOException e1) {
	         EOFSeen = true;
	         // At end of input the error position moves past the last character, to column 0 of
	         // the next line after a line break; the text read is reported only when more than one
	         // character was consumed.
	         error_after = curPos <= 1 ? "" : charStream.getImage();
	         if (curChar == '\n' || curChar == '\r')
	         {
	            error_line++;
	            error_column = 0;
	         }
	         else
	            error_column++;
	   	  }
	      if (!EOFSeen) 
	      {
	         charStream.backup(1);
	         error_after = curPos <= 1 ? "" : charStream.getImage();
	      }
	     throw new LexicalException(EOFSeen, curLexState, error_line, error_column, error_after, curChar, 0);
	   }
	}

}
