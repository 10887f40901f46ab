package no.privotra.festival.bl.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringEncryption {


    /**

     * Convert a byte array to a hex String

     *

     * @param data -

     *            byte array to be converted

     * @return String hex representation of the byte array

     */

    private static String convertToHex(byte[] data) {

        StringBuilder buf = new StringBuilder();

        // Each byte becomes two lowercase hex digits, high nibble first; e.g. 0x3f gives "3f".
        for (byte currentByte : data) {
            int high = ((currentByte >>> 4) & 0x0f);

            for (int two = 0; two < 2; two++) {

                if ((0 <= high) && (high <= 9)) {
                    buf.append((char) ('0' + high));
                } else {
                    buf.append((char) ('a' + (high - 10)));
                }

                high = (currentByte & 0x0f);
            }
        }
        return (buf.toString());
    }


    /**

     * Returns a SHA1 representation of the string that is to be hashed

     *

     * @param hashThis -

     *            String that is to be hashed

     * @return String with the SHA-1 hash value in hex format

     */
    public static String SHA1(String hashThis) throws NoSuchAlgorithmException, UnsupportedEncodingException {

        //The MessageDigest class provides implementations of Message Digest Algorithms


        MessageDigest md = MessageDigest.getInstance("SHA-1");

        // The length counts chars, which equals the byte count because ISO-8859-1 encodes one byte
        // per char.
        md.update(hashThis.getBytes("iso-8859-1"), 0, hashThis.length());


        //digest() completes the hash computation and returns the final hash value as a byte array.


        byte[] sha1hash = md.digest();

        // A SHA-1 digest is 20 bytes, so the result is always 40 hex characters.
        return convertToHex(sha1hash);
    }

}
