/* Stand-in for libmegjb, the China Mobile SDK's native library: empty, so that loading it works. */
