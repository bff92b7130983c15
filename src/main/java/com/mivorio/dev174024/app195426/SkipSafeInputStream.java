/*
 * Input stream whose skip keeps going until the requested count is reached; when the wrapped
 * stream skips nothing, one byte is read instead, and end of stream stops early.
 */
package com.mivorio.dev174024.app195426;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipSafeInputStream extends FilterInputStream {
	public SkipSafeInputStream(InputStream stream) {
		super(stream);
	}

	public final long skip(long byteCount) throws IOException {
		long count = 0L;
		for (; count < byteCount;) {
			long realSkip = this.in.skip(byteCount - count);
			if (realSkip == 0L) {
				if (read() < 0) {
					break;
				}
				realSkip++;
			}
			count += realSkip;
		}
		return count;
	}
}
