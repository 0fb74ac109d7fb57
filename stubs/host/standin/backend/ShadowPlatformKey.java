/*
 * Stand-in for the platform's RSA key pair (test support, not app code). The app encrypts the
 * receive form with RSAUtilPro.encryptWithPublicKey and the public key it embeds; the private key
 * of that pair is the platform's and can't be had. Under this Robolectric shadow the app's own
 * encryptWithPublicKey runs unchanged, only with the backend stand-in's public key
 * (SendOrderRoutes.PUBLIC_KEY) in place of the embedded one, so the stand-in can read the form.
 *
 * Use: @Config(shadows = ShadowPlatformKey.class,
 *              instrumentedPackages = "com.talrimex.lugangtong.utils.RSAUtilPro")
 */
package standin.backend;

import com.talrimex.lugangtong.utils.RSAUtilPro;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(RSAUtilPro.class)
public class ShadowPlatformKey {

    @Implementation
    protected static String encryptWithPublicKey(String data, String base64Key) {
        return Shadow.directlyOn(RSAUtilPro.class, "encryptWithPublicKey",
                ClassParameter.from(String.class, data),
                ClassParameter.from(String.class, SendOrderRoutes.PUBLIC_KEY));
    }
}
