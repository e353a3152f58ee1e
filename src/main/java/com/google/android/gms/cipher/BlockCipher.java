package com.google.android.gms.cipher;

/** One block step over a state that the implementation holds. */
interface BlockCipher {
    void transformBlock(byte[] input, byte[] output);
}
