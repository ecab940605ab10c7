// Stand-in for Decoder.BASE64Encoder (a copy of the JDK's old BASE64Encoder that the app carried as a jar, not
// served by any registry): hands on to java.util.Base64. a(bytes) is the encode the app's DESUtil calls.
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

    /** encode */
    public String a(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
