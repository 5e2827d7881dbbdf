/*
 * Keeps one shared instance that owns an AES key in the Android keystore and a cipher built from
 * it for fingerprint-gated encryption. createKey must run first, because it is the only place
 * keyStore is assigned. getCryptoObject then loads the key under the same fixed alias, initialises
 * a fresh CBC/PKCS7 cipher for encryption and wraps it for FingerprintManager.authenticate.
 * Failures go to Logger, whose bodies are empty, and show up only as a null crypto object.
 */
package app.auth;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import app.logging.Logger;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintHelper
{
    /**
     * Created lazily by getInstance with a plain null check and no lock.
     */
    private static volatile FingerprintHelper instance;
    private KeyStore keyStore;
    private Cipher cipher;
    private static final String TAG = "a";

    private boolean initCipher()
    {
        if (Build.VERSION.SDK_INT >= 23)
        {
            try
            {

                cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                // An AndroidKeyStore instance must be loaded before getKey; null means no input
                // stream.
                keyStore.load(null);
                SecretKey key = (SecretKey) keyStore.getKey("orig3n_android_key", null);
                // Because the key requires user authentication, the initialised cipher becomes
                // usable only after FingerprintManager authenticates with it.
                cipher.init(Cipher.ENCRYPT_MODE, key);
                return true;
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | CertificateException
                    | IOException | UnrecoverableKeyException | InvalidKeyException | KeyStoreException e)
            {
                Logger.error(TAG, "Failed to get Cipher " + e);
                return false;
            }
        }
        return false;
    }

    public static FingerprintHelper getInstance()
    {
        if (instance == null)
        {
            instance = new FingerprintHelper();
        }
        return instance;
    }

    public void createKey()
    {
        try
        {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyStore.load(null);
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("orig3n_android_key",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // On API 24 and later the key survives newly enrolled fingerprints; on API 23 the
            // platform default applies.
            if (Build.VERSION.SDK_INT >= 24)
            {
                builder.setInvalidatedByBiometricEnrollment(false);
            }
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (KeyStoreException
                | NoSuchAlgorithmException
                | NoSuchProviderException
                | InvalidAlgorithmParameterException
                | CertificateException
                | IOException exc)
        {
            Logger.error(TAG, "Key store generation " + exc);
        }
    }

    public FingerprintManager.CryptoObject getCryptoObject()
    {
        // Returns null when the cipher could not be set up, including on every version below API
        // 23.
        if (initCipher())
        {
            if (cipher != null)
            {
                return new FingerprintManager.CryptoObject(cipher);
            }
        }
        return null;
    }

}
