// Stand-in for Decoder.BASE64Encoder (a copy of the JDK's old BASE64Encoder that the app carried as a jar, not
// served by any registry): hands on to java.util.Base64. encode(bytes) gives bytes as Base64 text for the app's DESUtil.
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

    /** The bytes as Base64 text, without line breaks. */
    public String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
