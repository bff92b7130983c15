/*
 * Same skip loop as SkipSafeInputStream: zero-byte skips fall back to reading one byte, and end of
 * stream ends the loop with a shorter count.
 */
package com.mivorio.dev174024.app195426;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipSafeInputStreamCopy extends FilterInputStream {
	public SkipSafeInputStreamCopy(InputStream stream) {
		super(stream);
	}

	/**
	 * For skip(10), inner skips of 4 and then 0 with one byte read, followed by a skip of 5, total
	 * 10.
	 */
	public final long skip(long byteCount) throws IOException {
		long count = 0L;
		for (; count < byteCount;) {
			long realSkip = this.in.skip(byteCount - count);
			if (realSkip == 0L) {
				if (read() < 0) {
					break;
				}
				realSkip += 1;
			}
			count += realSkip;
		}
		return count;
	}
}
