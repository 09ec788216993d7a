package com.google.android.gms.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StateUpdaterTest {

  /** A state whose words feed w3, w17 and w33; every other word is zero. */
  private static CipherState chosenState() {
    CipherState state = new CipherState();
    state.w1 = 0x0f;
    state.w2 = 0x33;
    state.w3 = 0x55;
    state.w4 = 0x7777;
    state.w9 = 0xff00;
    state.w10 = 0xf0f0;
    state.w12 = 0xcccc;
    state.w13 = 0x0001;
    state.w14 = 0x4000;
    state.w15 = 0x0003;
    state.w16 = 0x0100;
    state.w17 = 0x1000;
    state.w30 = 0x0050;
    state.w33 = 0x0600;
    return state;
  }

  @Test
  public void transformRewritesTheWordsOfItsStateInPlace() {
    CipherState state = chosenState();
    byte[] input = new byte[16];
    byte[] output = new byte[16];
    new StateUpdater(state).transform(input, output);

    // w3 is written once, as w3 ^ (w1 ^ w2): 0x55 ^ 0x0f ^ 0x33.
    assertEquals(0x69, state.w3);
    // w17 = w2 ^ (w16 | (w15 ^ ((w13 ^ (w9 & w10 & w12)) & ~w14))) ^ w17: w9 & w10 & w12 = 0xc000,
    // ^ w13 = 0xc001, & ~w14 = 0x8001, ^ w15 = 0x8002, | w16 = 0x8102, ^ w2 = 0x8131, ^ w17.
    assertEquals(0x9131, state.w17);
    // w33 = w30 ^ (w12 & ~(w29 ^ (w9 & w10 & ~w28))) ^ w31 ^ w32 ^ w33 with w28 to w32 zero:
    // w9 & w10 = 0xf000, w12 & ~0xf000 = 0x0ccc, ^ w30 = 0x0c9c, ^ w33 = 0x0a9c.
    assertEquals(0x0a9c, state.w33);
    // w4 is only read.
    assertEquals(0x7777, state.w4);
    assertArrayEquals(new byte[16], output);
  }

  @Test
  public void theArraysAreNotReadSoNullIsAccepted() {
    CipherState state = chosenState();
    new StateUpdater(state).transform(null, null);
    assertEquals(0x69, state.w3);
  }

  @Test
  public void eachCallStartsFromWhatTheLastOneLeft() {
    CipherState state = chosenState();
    StateUpdater updater = new StateUpdater(state);
    updater.transform(null, null);
    // Words the next call reads before it rewrites them, as the first call left them.
    int w1 = state.w1, w2 = state.w2, w3 = state.w3;
    int w9 = state.w9, w10 = state.w10, w12 = state.w12, w28 = state.w28, w29 = state.w29;
    int w30 = state.w30, w31 = state.w31, w32 = state.w32, w33 = state.w33;
    updater.transform(null, null);
    assertEquals(w3 ^ w1 ^ w2, state.w3);
    assertEquals(w30 ^ (w12 & ~(w29 ^ (w9 & w10 & ~w28))) ^ w31 ^ w32 ^ w33, state.w33);
  }

}
