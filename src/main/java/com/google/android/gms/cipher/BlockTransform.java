package com.google.android.gms.cipher;

/**
 * One step of a block cipher that turns an input block into an output block.
 */
interface BlockTransform {

  /**
   * Runs this step from the input block to the output block.
   */
  void transform(byte[] input, byte[] output);

}
