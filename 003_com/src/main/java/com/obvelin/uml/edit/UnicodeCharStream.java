/*
 * Character stream for a generated parser. It reads from a Reader, decodes backslash-u escapes
 * into single chars, and records the line and column of every char it hands out. Chars pass from
 * the Reader through a 4096-char staging array into a ring buffer that holds the current token,
 * and parallel arrays keep each slot's line and column. beginToken starts a token and readChar
 * extends it. backup pushes chars back so later reads replay them from the ring buffer. getImage
 * and the position getters report on the span from tokenBegin to bufferPos.
 */
package com.obvelin.uml.edit;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class UnicodeCharStream {
	public static final boolean DEBUG_PARSER = false;

	/**
	 * Maps one hex digit to 0-15. Any other char throws IOException, which readChar turns
	 * into an Error.
	 */
	public static final int hexValue(char c)  throws IOException {
		switch (c) {
			case '0': return 0;
			case '1': return 1;
			case '2': return 2;
			case '3': return 3;
			case '4': return 4;
			case '5': return 5;
			case '6': return 6;
			case '7': return 7;
			case '8': return 8;
			case '9': return 9;
			case 'a':
			case 'A': return 10;
			case 'b':
			case 'B': return 11;
			case 'c':
			case 'C': return 12;
			case 'd':
			case 'D': return 13;
			case 'e':
			case 'E': return 14;
			case 'f':
			case 'F': return 15;
		}
		throw new IOException();
	}

	/**
	 * Slot of the char most recently returned; it is -1 before a token's first read, so the first
	 * increment lands on slot 0.
	 */
	public int bufferPos = -1;
	public int bufferSize;
	/**
	 * Slot index at which readChar must call adjustBufferSize before writing, so unread token
	 * chars are not overwritten.
	 */
	public int available;
	public int tokenBegin;
	public int[] bufferLines;
	public int[] bufferColumns;

	public int column = 0;
	public int line = 1;

	/**
	 * Set by updateLineColumn so that the line number advances on the char after a break rather
	 * than on the break itself.
	 */
	public boolean previousCharWasCR = false;
	public boolean previousCharWasLF = false;
	public Reader reader;
	/**
	 * Filled straight from the reader; readIndex is the last char taken and readLimit the count
	 * filled, with 4096 meaning full.
	 */
	public char[] readBuffer;
	public char[] buffer;
	public int readLimit = 0;
	public int readIndex = -1;
	/**
	 * Number of chars after bufferPos that readChar and beginToken replay from the ring buffer
	 * before reading more input.
	 */
	public int pushBackCount = 0;


	/**
	 * Grows all three arrays by 2048 and moves the live token to slot 0. With wrapAround the token
	 * runs from tokenBegin to the end and continues at 0. For bufferSize 4096, tokenBegin 3000 and
	 * bufferPos 100, slots 3000-4095 go to 0-1095, slots 0-99 follow them, and bufferPos becomes
	 * 1196.
	 */
	public void expandBuffer(boolean wrapAround)
	{
		char[] newBuffer = new char[bufferSize + 2048];
		int[] newBufferLines = new int[bufferSize + 2048];
		int[] newBufferColumns = new int[bufferSize + 2048];

		try
		{
			if (wrapAround)
			{
				System.arraycopy(buffer, tokenBegin, newBuffer, 0, bufferSize - tokenBegin);
				System.arraycopy(buffer, 0, newBuffer, bufferSize - tokenBegin, bufferPos);
				buffer = newBuffer;

				System.arraycopy(bufferLines, tokenBegin, newBufferLines, 0, bufferSize - tokenBegin);
				System.arraycopy(bufferLines, 0, newBufferLines, bufferSize - tokenBegin, bufferPos);
				bufferLines = newBufferLines;

				System.arraycopy(bufferColumns, tokenBegin, newBufferColumns, 0, bufferSize - tokenBegin);
				System.arraycopy(bufferColumns, 0, newBufferColumns, bufferSize - tokenBegin, bufferPos);
				bufferColumns = newBufferColumns;

				bufferPos += (bufferSize - tokenBegin);
			}
			else
			{
				System.arraycopy(buffer, tokenBegin, newBuffer, 0, bufferSize - tokenBegin);
				buffer = newBuffer;

				System.arraycopy(bufferLines, tokenBegin, newBufferLines, 0, bufferSize - tokenBegin);
				bufferLines = newBufferLines;

				System.arraycopy(bufferColumns, tokenBegin, newBufferColumns, 0, bufferSize - tokenBegin);
				bufferColumns = newBufferColumns;

				bufferPos -= tokenBegin;
			}
		}
		catch (Throwable t)
		{
			throw new Error(t.getMessage());
		}


		available = (bufferSize += 2048);
		tokenBegin = 0;
	}

	public void fillBuffer() throws IOException
	{
		// A full staging array is reused from the start, because every char up to readIndex has
		// already been copied into the ring buffer.
		if (readLimit == 4096)
		{
			readIndex = 0;
			readLimit = 0;
		}

		try
		{
			int read;
			if ((read = reader.read(readBuffer, readLimit, 4096 - readLimit)) == -1)
			{
				reader.close();
				throw new IOException();
			}
			else
			{
				readLimit += read;
			}
		}
		catch (IOException ex)
		{
			// On end of input or a read error, the slot readChar just claimed is given back, or at
			// slot 0 it is stamped with the current position. The exception still reaches the
			// caller.
			if (bufferPos != 0)
			{
				--bufferPos;
				backup(0);
			}
			else
			{
				bufferLines[bufferPos] = line;
				bufferColumns[bufferPos] = column;
			}
			throw ex;
		}
	}

	public char readByte() throws IOException
	{
	    if (++readIndex >= readLimit)
	    	fillBuffer();
	    return readBuffer[readIndex];
	}

	public char beginToken() throws IOException
	{
		if (pushBackCount > 0)
		{
			pushBackCount--;
			if (++bufferPos == bufferSize)
				bufferPos = 0;
			tokenBegin = bufferPos;
			return buffer[bufferPos];
		}

		// With nothing pushed back, no earlier chars are needed, so the ring buffer restarts at
		// slot 0 for the new token.
		tokenBegin = 0;
		bufferPos = -1;

		return readChar();
	}

	/**
	 * Called when bufferPos reaches available. At the physical end it wraps to slot 0 if
	 * tokenBegin is past 2048, and otherwise grows in place. Example: bufferSize 4096, tokenBegin
	 * 3000 gives bufferPos 0 and available 3000. Otherwise it may read to the end if available is
	 * past tokenBegin. It grows with wrapping if fewer than 2048 slots separate it from
	 * tokenBegin, and else reads up to tokenBegin.
	 */
	public void adjustBufferSize()
	{
		if (available == bufferSize)
		{
			if (tokenBegin > 2048)
			{
				bufferPos = 0;
				available = tokenBegin;
			}
			else
			{
				expandBuffer(false);
			}
		}
		else if (available > tokenBegin)
		{
			available = bufferSize;
		}
		else if ((tokenBegin - available) < 2048)
		{
			expandBuffer(true);
		}
		else
		{
			available = tokenBegin;
		}
	}

	public void updateLineColumn(char c)
	{
		column++;

		if (previousCharWasLF)
		{
			previousCharWasLF = false;
			// Sets column to 1 and adds 1 to line in one step; CR followed by LF defers this to
			// the char after the LF, so the pair counts once.
			line += (column = 1);
		}
		else if (previousCharWasCR)
		{
			previousCharWasCR = false;

			if (c == '\n')
			{
				previousCharWasLF = true;
			}
			else
				line += (column = 1);
		}

		switch (c)
		{
			case '\r' :
				previousCharWasCR = true;
				break;
			case '\n' :
				previousCharWasLF = true;
				break;
			case '\t' :
				column--;
				// Tab stops every 8 columns: a tab read after column 3 ends at column 8, so the
				// next char is at column 9.
				column += (8 - (column & 07));
				break;
		}

		bufferLines[bufferPos] = line;
		bufferColumns[bufferPos] = column;
	}
	public char readChar() throws IOException
	{
		// Pushed-back chars were already decoded and positioned, so they are replayed without
		// touching the reader.
		if (pushBackCount > 0)
		{
			pushBackCount--;
			if (++bufferPos == bufferSize)
				bufferPos = 0;
			return buffer[bufferPos];
		}

		if (++bufferPos == available)
			adjustBufferSize();

		char c = buffer[bufferPos] = readByte();

		if(c != '\\')
		{
			updateLineColumn(c);
			return c;
		}

		updateLineColumn(c);

		// i counts consecutive backslashes; an escape is taken only when a u follows an odd count.
		int i=1;
		while(true)
		{
			if(++bufferPos == available)
				adjustBufferSize();

			try
			{
				c = buffer[bufferPos] = readByte();

				if(c == '\\')
				{
					updateLineColumn(c);
					i++;
					continue;
				}

				updateLineColumn(c);

				if(c == 'u' && (i&1) == 1)
				{
					// Steps back onto the last backslash so that the decoded char overwrites it
					// and the u is not kept.
					if(--bufferPos < 0)
						bufferPos = bufferSize - 1;

					break;
				}

				// No escape: bufferPos returns to the first backslash and the rest plus c are
				// pushed back. For a backslash followed by n, the backslash is returned now and n
				// comes next.
				backup(i);
				return '\\';
			}
			catch(IOException ex1)
			{
				// End of input after the backslashes: every one after the first is replayed by
				// later reads.
				if(i > 1)
				{
					backup(i - 1);
				}
				return '\\';
			}
		}

		try
		{
			// Extra u's are accepted and only advance the column.
			while((c = readByte()) == 'u')
				column++;

			// Four hex digits form one char; for example 0, 0, 4, 1 give 0x41. A non-hex digit or
			// end of input becomes an Error naming the position.
			buffer[bufferPos] = c = (char) (hexValue(c) << 12 | hexValue(readByte()) << 8 | hexValue(readByte()) << 4 | hexValue(readByte()));
			column += 4;

		}
		catch(IOException ex2)
		{
			throw new Error("Invalid escape character at line " + line + " column " + column + ".");
		}

		// With three backslashes before the u, the first backslash is returned, and the second
		// plus the decoded char are replayed.
		if(i == 1)
			return c;
		else
		{
			backup(i - 1);
			return '\\';
		}
	}

	public int getEndColumn()
	{
		return bufferColumns[bufferPos];
	}

	public int getEndLine()
	{
		return bufferLines[bufferPos];
	}

	public int getCurrentColumn()
	{
		return bufferColumns[bufferPos];
	}

	public int getCurrentLine()
	{
		return bufferLines[bufferPos];
	}

	public int getBeginColumn()
	{
		return bufferColumns[tokenBegin];
	}

  	public int getBeginLine()
   	{
     	return bufferLines[tokenBegin];
   	}

	/**
	 * Moves bufferPos back with wraparound; the skipped chars stay in the buffer and are returned
	 * again by the following readChar or beginToken calls.
	 */
	public void backup(int amount)
	{
	    pushBackCount += amount;
		if((bufferPos -= amount) < 0)
			bufferPos += bufferSize;
  	}

	public UnicodeCharStream(Reader reader, int startLine, int startColumn, int size)
	{
		this.reader = reader;
		line = startLine;
		// One less than the start, because updateLineColumn bumps the column before recording it.
		column = startColumn - 1;

		available = bufferSize = size;
		buffer = new char[size];
		bufferLines = new int[size];
		bufferColumns = new int[size];
		readBuffer = new char[4096];
	}

	public UnicodeCharStream(Reader reader, int startLine, int startColumn)
	{
		this(reader, startLine, startColumn, 4096);
	}

	public UnicodeCharStream(Reader reader)
	{
		this(reader, 1, 1, 4096);
	}

	public void reInit(Reader reader, int startLine, int startColumn, int size)
	{
		this.reader = reader;
		line = startLine;
		column = startColumn - 1;

		// Arrays are reused when the size matches; read positions, pushback and line-break flags
		// are reset either way.
		if(buffer == null || size != buffer.length)
		{
			available = bufferSize = size;
			buffer = new char[size];
			bufferLines = new int[size];
			bufferColumns = new int[size];
			readBuffer = new char[4096];
		}

		previousCharWasCR = previousCharWasLF = false;
		readLimit = 0;
		pushBackCount = 0;
		tokenBegin = 0;
		bufferPos = -1;
		readIndex = -1;
	}

	public void reInit(Reader reader, int startLine, int startColumn)
	{
		reInit(reader, startLine, startColumn, 4096);
	}

	public void reInit(Reader reader)
	{
		reInit(reader, 1, 1, 4096);
	}

	public UnicodeCharStream(InputStream stream, int startLine, int startColumn, int size)
	{
		// Bytes are decoded with the platform default charset used by InputStreamReader.
		this(new InputStreamReader(stream), startLine, startColumn, 4096);
	}

	public UnicodeCharStream(InputStream stream, int startLine, int startColumn)
	{
		this(stream, startLine, startColumn, 4096);
	}

	public UnicodeCharStream(InputStream stream)
	{
		this(stream, 1, 1, 4096);
	}

	public void reInit(InputStream stream, int startLine, int startColumn, int size)
	{
		reInit(new InputStreamReader(stream), startLine, startColumn, 4096);
	}

	public void reInit(InputStream stream, int startLine, int startColumn)
	{
		reInit(stream, startLine, startColumn, 4096);
	}

	public void reInit(InputStream stream)
	{
		reInit(stream, 1, 1, 4096);
	}

	public String getImage()
	{
		// A wrapped token is joined from its tail at the end of the buffer and its head at the
		// start.
		if (bufferPos >= tokenBegin)
			return new String(buffer, tokenBegin, bufferPos - tokenBegin + 1);
		else
			return new String(buffer, tokenBegin, bufferSize - tokenBegin) +
			new String(buffer, 0, bufferPos + 1);
	}

	public char[] getSuffix(int len)
	{
		char[] result = new char[len];
		// Example: bufferSize 10, bufferPos 1, len 4 takes the first two chars from slots 8-9 and
		// the last two from slots 0-1.
		if (bufferPos + 1 >= len)
			System.arraycopy(buffer, bufferPos - len + 1, result, 0, len);
		else
		{
			System.arraycopy(buffer, bufferSize - (len - bufferPos - 1), result, 0,
					len - bufferPos - 1);
			System.arraycopy(buffer, 0, result, len - bufferPos - 1, bufferPos + 1);
		}
		return result;
	}

	/**
	 * After this the stream cannot read or report positions until reInit, which allocates new
	 * arrays when buffer is null.
	 */
	public void freeBuffers()
	{
		readBuffer = null;
		buffer = null;
		bufferLines = null;
		bufferColumns = null;
	}

	/**
	 * Renumbers the current token, including pushed-back chars, to start at newLine and newCol.
	 * Chars on its first line keep their spacing relative to newCol. After that, each slot's line
	 * is newLine plus the number of original line changes before it, and its column is left
	 * unchanged.
	 */
	public void adjustBeginLineColumn(int newLine, int newCol)
	{
		int pos = tokenBegin;
		int len;

		if(bufferPos >= tokenBegin)
			len = bufferPos - tokenBegin + pushBackCount + 1;
		else
			len = bufferSize - tokenBegin + bufferPos + 1 + pushBackCount;

		int k = 0;
		int current = 0;
		int next = 0;
		int columnDiff = 0;

		for(; k < len && bufferLines[current = pos % bufferSize] == bufferLines[next = ++pos % bufferSize]; k++)
		{
			bufferLines[current] = newLine;
			int nextColDiff = columnDiff + bufferColumns[next] - bufferColumns[current];
			bufferColumns[current] = newCol + columnDiff;
			columnDiff = nextColDiff;
		}

		if(k < len)
		{
			bufferLines[current] = newLine++;

			for(bufferColumns[current] = newCol + columnDiff; k++ < len;)
				if(bufferLines[current = pos % bufferSize] != bufferLines[++pos % bufferSize])
					bufferLines[current] = newLine++;
				else
					bufferLines[current] = newLine;

		}

		// The stream's running position continues from the last slot renumbered.
		line = bufferLines[current];
		column = bufferColumns[current];
  	}
}
