/*
 * The start command: runs the app in Robolectric from the manifest's launcher activity against the
 * backend stand-in, and drives it with simple steps, printing the foreground screen after each.
 *
 *   mvn -q test -Dtest=StartApp -Dsteps="tap bt_yes; wait 2000; type et_login_phone 13800000001; ..."
 *   mvn -q test -Dtest=StartApp -Dsteps.file=steps.txt        (one step a line)
 *
 * The receive form is encrypted with the backend stand-in's key (ShadowPlatformKey), as in the tests.
 * The device has a fingerprint sensor with one enrolled finger, a camera (ShadowDeviceCamera) and
 * text measured by the character (ShadowDeviceText).
 * Steps (README, "Start the app"): tap <id name> [n] | tapText <text> | type <id name> <text> |
 * sms <id name> <phone> | swipe up|down|left|right [id name] | pick <value> | camera <picture> |
 * gallery <picture> | slide | finger [other] | restart | back | wait <ms>.
 */
package standin.start;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.ShadowPlatformKey;
import standin.keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPlatformKey.class, ShadowDeviceCamera.class, ShadowDeviceText.class}, instrumentedPackages = "com.talrimex.lugangtong.utils.RSAUtilPro")
public class StartApp {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        backend.installAsHttpProxy();
        AndroidKeyStoreProvider.install();
        ShadowFingerprintManager sensor = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        print("start", app);
        for (String step : steps()) {
            String[] w = step.trim().split("\\s+", 3);
            String rest = step.trim().substring(w[0].length()).trim();
            try {
                switch (w[0]) {
                    case "tap":
                        if (w.length > 2) {
                            app.tap(w[1], Integer.parseInt(w[2]));
                        } else {
                            app.tap(w[1]);
                        }
                        break;
                    case "tapText": app.tapText(rest); break;
                    case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "sms": app.type(w[1], backend.lastCode(w[2])); break;
                    case "swipe": app.swipe(w[1], w.length > 2 ? w[2] : null); break;
                    case "pick": app.pick(rest); break;
                    case "camera": app.camera(rest); break;
                    case "gallery": app.gallery(rest); break;
                    case "slide": app.slide(); break;
                    case "finger": app.finger(!"other".equals(rest)); break;
                    case "restart": app.restart(); break;
                    case "back": app.back(); break;
                    case "wait": app.waitOnEveryClock(Long.parseLong(w[1])); break;
                    default: throw new IllegalArgumentException("unknown step: " + step);
                }
            } catch (RuntimeException e) {
                // the step could not be done: say why and stop here
                System.out.println("> " + step.trim() + "\n! " + e.getMessage());
                return;
            }
            print(step.trim(), app);
        }
    }

    /** The step, the foreground window and its texts, then toasts, outside intents and permission answers. */
    private static void print(String step, AppDriver app) {
        StringBuilder sb = new StringBuilder("> ").append(step).append("\n").append(app.describe());
        for (String line : app.news()) {
            sb.append("\n* ").append(line);
        }
        System.out.println(sb);
    }

    private static List<String> steps() throws Exception {
        List<String> steps = new ArrayList<>();
        String text = System.getProperty("steps", "");
        String file = System.getProperty("steps.file");
        if (file != null) {
            text += "\n" + new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        }
        for (String line : text.split("\n")) {
            // a comment runs from its # to the end of its line
            for (String s : line.split("#", 2)[0].split(";")) {
                if (!s.trim().isEmpty()) {
                    steps.add(s);
                }
            }
        }
        return steps;
    }
}
