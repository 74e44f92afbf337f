package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.telvovex.moneyback.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: main() starts the gateway stand-in on a free port, points the app at it
 * (-Dgateway.url) and runs launch() in Robolectric, which starts the app from its launcher
 * (getLaunchIntentForPackage), follows each activity that it starts, then prints the texts on
 * the screen and saves it as target/start.png.
 * Run: mvn -B -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    public static void main(String[] args) {
        int port = gateway.Gateway.start(0);
        System.setProperty("gateway.url", "http://127.0.0.1:" + port);
        System.out.println("gateway: " + System.getProperty("gateway.url"));
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Activity activity = startFromLauncher(20_000);
        System.out.println("screen: " + activity.getClass().getName());
        // the screen as it starts, before the texts' scroll parents are scrolled to them
        File png = new File("target/start.png");
        save(activity.getWindow().getDecorView(), png);
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        System.out.println("saved: " + png.getAbsolutePath());
    }

    /**
     * Starts the launcher activity as the system does (with the androidx-startup provider first),
     * then, until timeoutMs pass or, once past the splash, nothing new starts for 3 s, runs the main looper and starts
     * each activity that the app asks for. A first launch stops at the terms (FirstTimeActivity):
     * there it agrees and skips the tutorial, as a user would, and follows on. Returns the
     * activity on top.
     */
    public static Activity startFromLauncher(long timeoutMs) throws Exception {
        return startFromLauncher(timeoutMs, terms -> { });
    }

    /** What a user does on the first launch's terms page before agreeing. */
    public interface AtTerms {
        void read(Activity terms) throws Exception;
    }

    /** The start, with atTerms done on the first launch's terms page before agreeing. */
    public static Activity startFromLauncher(long timeoutMs, AtTerms atTerms) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> top = follow(start(intent), timeoutMs);
        if (top.get().getClass().getSimpleName().equals("FirstTimeActivity")) {
            atTerms.read(top.get());
            click(top.get(), "rl_tandc_Yes");
            click(top.get(), "btn_tutorial_skip");
            top = follow(top, timeoutMs);
        }
        return top.get();
    }

    private static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> top, long timeoutMs)
            throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMs;
        long quietSince = System.currentTimeMillis();
        // the splash goes on by itself once the gateway has answered, however long a loaded machine takes
        while (System.currentTimeMillis() < end
                && (top.get() instanceof SplashActivity || System.currentTimeMillis() - quietSince < 3_000)) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top.pause().stop();
                if (top.get().isFinishing()) {
                    top.destroy();
                }
                top = start(next);
                quietSince = System.currentTimeMillis();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return top;
    }

    private static void click(Activity activity, String id) {
        testing.Screens.tap(activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())));
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // A launcher entry is an activity-alias: the class is its target activity's.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.targetActivity != null ? info.targetActivity : info.name);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * The texts of the TextViews (buttons, tabs included) that show with a size on the screen once
     * their scroll parents are scrolled to them (testing.Screens.seen), in layout order.
     */
    public static List<String> visibleTexts(View view) {
        List<TextView> shown = new ArrayList<>();
        collect(view, shown);
        List<String> texts = new ArrayList<>();
        for (TextView text : shown) {
            if (testing.Screens.seen(text)) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static void collect(View view, List<TextView> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(View view, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
