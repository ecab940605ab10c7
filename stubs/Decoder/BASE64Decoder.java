// Stand-in for Decoder.BASE64Decoder (a copy of the JDK's old BASE64Decoder that the app carried as a jar, not
// served by any registry): hands on to java.util.Base64. decodeBuffer(text) decodes Base64 text to bytes for the app's DESUtil;
// line breaks in the text are skipped, as the old decoder did.
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    /** Decodes Base64 text to bytes, skipping line breaks. */
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
