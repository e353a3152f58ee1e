package com.google.android.gms.cipher;

/** Runs one CipherRound on words given as vN=value (0x hex or decimal) and prints the non-zero words. */
public final class RoundExample {
    public static void main(String[] args) throws ReflectiveOperationException {
        BlockState state = new BlockState();
        for (String arg : args) {
            String[] pair = arg.split("=", 2);
            String value = pair[1];
            int word = value.startsWith("0x") || value.startsWith("0X")
                    ? Integer.parseUnsignedInt(value.substring(2), 16)
                    : Integer.parseInt(value);
            BlockState.class.getDeclaredField(pair[0]).setInt(state, word);
        }
        new CipherRound(state).transformBlock(new byte[0], new byte[0]);
        for (int n = 1; n <= 154; n++) {
            int word = BlockState.class.getDeclaredField("v" + n).getInt(state);
            if (word != 0) {
                System.out.printf("v%d=0x%08x%n", n, word);
            }
        }
    }
}
