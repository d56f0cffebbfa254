// The start command's launcher, not a test: it starts the server replacement, then the app's
// launcher, MainActivity, in Robolectric (the app's host here), and prints what the screens show.
// Only the README's start command runs it (the test run leaves it out).

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrivel.logistice.logistice.activity.MainActivity;

import freightserver.FreightServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server, then sets up MainActivity and runs the main looper for about a second so
 * posted callbacks and asynchronous loads land. It then prints every visible text in the window's
 * view tree. If MainActivity started another activity, that activity is built from the same intent
 * and printed too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        FreightServer.ensureStarted();
        Activity main = Robolectric.setupActivity(MainActivity.class);
        // Runs 50 rounds of idling plus a 20 ms sleep, about one second, giving background loads
        // time to post their results to the main looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        print(main.getWindow().getDecorView());
        // Takes only the first activity that MainActivity started; any later ones are not printed.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null) {
            System.out.println("== on top of it, for a user who is not logged in: "
                    + next.getComponent().getShortClassName() + " ==");
            // Resolves the started class by name and runs it through create, start and resume with
            // the original intent, so it reads the same extras.
            print(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get().getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // An invisible or gone view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Uses the text if there is any, else the hint in parentheses, else nothing. For
            // example, an empty field with hint X prints (X), and an empty view with no hint
            // prints no line.
            String text = tv.getText().length() > 0 ? tv.getText().toString() : tv.getHint() == null ? "" : "(" + tv.getHint() + ")";
            if (!text.isEmpty()) {
                System.out.println("  [" + view.getClass().getSimpleName() + "] " + text);
            }
        }
        // Recurses depth-first in child order, so the lines follow the layout's order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
