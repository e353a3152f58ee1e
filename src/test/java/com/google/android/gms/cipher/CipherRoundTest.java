package com.google.android.gms.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Random;
import org.junit.Test;

public class CipherRoundTest {
    private static final int WORDS = 154;

    private static int[] words(BlockState state) throws ReflectiveOperationException {
        int[] words = new int[WORDS];
        for (int n = 1; n <= WORDS; n++) {
            words[n - 1] = BlockState.class.getDeclaredField("v" + n).getInt(state);
        }
        return words;
    }

    private static BlockState state(int[] words) throws ReflectiveOperationException {
        BlockState state = new BlockState();
        for (int n = 1; n <= WORDS; n++) {
            BlockState.class.getDeclaredField("v" + n).setInt(state, words[n - 1]);
        }
        return state;
    }

    private static int[] randomWords(long seed) {
        return new Random(seed).ints(WORDS).toArray();
    }

    @Test
    public void roundMixesEachBitLaneOnItsOwn() throws ReflectiveOperationException {
        int[] before = randomWords(42);
        BlockState state = state(before);
        byte[] input = {1, 2, 3};
        byte[] output = new byte[3];
        new CipherRound(state).transformBlock(input, output);
        int[] after = words(state);

        assertFalse(Arrays.equals(before, after));
        assertArrayEquals(new byte[] {1, 2, 3}, input);
        assertArrayEquals(new byte[3], output);
        for (int lane = 0; lane < 32; lane++) {
            int[] spread = new int[WORDS];
            for (int i = 0; i < WORDS; i++) {
                spread[i] = -((before[i] >>> lane) & 1);
            }
            BlockState laneState = state(spread);
            new CipherRound(laneState).transformBlock(input, output);
            int[] laneAfter = words(laneState);
            for (int i = 0; i < WORDS; i++) {
                assertEquals("v" + (i + 1) + " lane " + lane, -((after[i] >>> lane) & 1), laneAfter[i]);
            }
        }
    }

    @Test
    public void roundsBuiltOnOneStateShareItsWords() throws ReflectiveOperationException {
        int[] before = randomWords(7);
        BlockState shared = state(before);
        CipherRound first = new CipherRound(shared);
        CipherRound second = new CipherRound(shared);
        BlockState alone = state(before);
        CipherRound round = new CipherRound(alone);

        first.transformBlock(null, null);
        round.transformBlock(null, null);
        int[] afterOne = words(alone);
        assertArrayEquals(afterOne, words(shared));
        second.transformBlock(null, null);
        round.transformBlock(null, null);
        assertFalse(Arrays.equals(afterOne, words(alone)));
        assertArrayEquals(words(alone), words(shared));
    }
}
