/*
 * Stand-in for the BlowfishJ library's BlowfishEasy class, which no registry here serves. It has
 * only the members that JCryptPad calls, and hands the cipher work on to the JDK's own Blowfish.
 */
package BlowfishJ;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HexFormat;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>Encrypts and decrypts strings with Blowfish in CBC mode under a passphrase.</p>
 *
 * <p>The result of encryption is text: the 8-byte IV followed by the ciphertext, in hex.</p>
 */
public final class BlowfishEasy
{
    private static final int IV_LENGTH = 8;
    private final SecretKeySpec key; // Blowfish key made from the passphrase.

    /** Makes the cipher key from a SHA-256 digest of the passphrase's UTF-8 bytes. */
    public BlowfishEasy(String passphrase)
    {
        try
        {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            key = new SecretKeySpec(sha.digest(passphrase.getBytes(StandardCharsets.UTF_8)), "Blowfish");
        }
        catch (GeneralSecurityException gse)
        {
            throw new IllegalStateException(gse);
        }
    }

    /** Encrypts the text with an IV drawn from a new SecureRandom. */
    public String encryptString(String plainText)
    {
        return encryptString(plainText, new SecureRandom());
    }

    /** Encrypts the text with an IV drawn from the given SecureRandom. */
    public String encryptString(String plainText, SecureRandom rnd)
    {
        byte[] iv = new byte[IV_LENGTH];
        rnd.nextBytes(iv);

        try
        {
            Cipher c = cipher(Cipher.ENCRYPT_MODE, iv);
            HexFormat hex = HexFormat.of();
            return hex.formatHex(iv) + hex.formatHex(c.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
        }
        catch (GeneralSecurityException gse)
        {
            throw new IllegalStateException(gse);
        }
    }

    /**
     * <p>Decrypts text made by encryptString.</p>
     *
     * @return the plain text, or null when the text does not decrypt under this key
     */
    public String decryptString(String cipherText)
    {
        try
        {
            byte[] data = HexFormat.of().parseHex(cipherText);
            Cipher c = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(data, IV_LENGTH));
            return new String(c.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        }
        catch (GeneralSecurityException | IllegalArgumentException e)
        {
            return null; // Wrong key, or not text that encryptString made.
        }
    }

    private Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException
    {
        Cipher c = Cipher.getInstance("Blowfish/CBC/PKCS5Padding");
        c.init(mode, key, new IvParameterSpec(iv));
        return c;
    }
}
