package com.mivorio.dev174024.app195426;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipSafeInputStreamCopy extends FilterInputStream {
	public SkipSafeInputStreamCopy(InputStream paramInputStream) {
		super(paramInputStream);
	}

	public final long skip(long paramLong) throws IOException {
		long count = 0L;
		for (; count < paramLong;) {
			long realSkip = this.in.skip(paramLong - count);
			// When skip makes no progress, one read() either moves a byte or ends the loop at end
			// of stream.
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
