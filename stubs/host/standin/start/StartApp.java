/*
 * The start command: runs the app in Robolectric from the manifest's launcher activity against the
 * backend stand-in, and drives it with simple steps, printing the foreground screen after each.
 *
 *   mvn -q test -Dtest=StartApp -Dsteps="tap bt_yes; wait 2000; type et_login_phone 13800000001; ..."
 *   mvn -q test -Dtest=StartApp -Dsteps.file=steps.txt        (one step a line)
 *
 * The receive form is encrypted with the backend stand-in's key (ShadowPlatformKey), as in the tests.
 * Steps: tap <id name> | tapText <text> | type <id name> <text> | sms <id name> <phone>
 * (types the last SMS code the backend sent to that phone) | back | wait <ms>.
 */
package standin.start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.ShadowPlatformKey;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlatformKey.class, instrumentedPackages = "com.talrimex.lugangtong.utils.RSAUtilPro")
public class StartApp {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        backend.installAsHttpProxy();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        System.out.println("> start\n" + app.describe());
        for (String step : steps()) {
            String[] w = step.trim().split("\\s+", 3);
            switch (w[0]) {
                case "tap": app.tap(w[1]); break;
                case "tapText": app.tapText(step.trim().substring(8).trim()); break;
                case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "sms": app.type(w[1], backend.lastCode(w[2])); break;
                case "back": app.back(); break;
                case "wait": app.waitFor(Long.parseLong(w[1])); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.println("> " + step.trim() + "\n" + app.describe());
        }
    }

    private static List<String> steps() throws Exception {
        List<String> steps = new ArrayList<>();
        String text = System.getProperty("steps", "");
        String file = System.getProperty("steps.file");
        if (file != null) {
            text += "\n" + new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        }
        for (String s : text.split("[;\n]")) {
            if (!s.trim().isEmpty() && !s.trim().startsWith("#")) {
                steps.add(s);
            }
        }
        return steps;
    }
}
