/*
 * Starts the application and the launcher under Robolectric with native graphics. It walks the
 * launcher's view tree to collect the buttons in tree order and all the text, prints the text and
 * draws the root into a PNG. Each button is then clicked in order, and the started screen is built
 * from the captured intent and checked to stay open. Finally the fourth button is clicked again
 * after a login, to show that it then leads to the user centre.
 */
package com.belrinix.enmagicruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrinix.enmagicruler.activity.HelpActivity;
import com.belrinix.enmagicruler.activity.LoginActivity;
import com.belrinix.enmagicruler.activity.RulerCourseActivity;
import com.belrinix.enmagicruler.activity.SelfBuiltModelActivity;
import com.belrinix.enmagicruler.activity.SettingActivity;
import com.belrinix.enmagicruler.activity.ShopSearchActivity;
import com.belrinix.enmagicruler.activity.UserInfoCentreActivity;
import com.belrinix.enmagicruler.base.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the application and the launcher open, and each launcher action opens its screen.
 * Run alone, it is the app's start: it prints the launcher's text and saves a PNG of it
 * (target/launcher.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTest {

    @Test
    public void launcherOpensEachScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        UnityPlayerActivity launcher = Robolectric.setupActivity(UnityPlayerActivity.class);
        View root = launcher.getWindow().getDecorView();
        List<Button> buttons = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        collect(root, buttons, text);
        System.out.println(text);
        save(root, "target/launcher.png");

        // The order must match the depth-first order in which collect finds the buttons, so a
        // reordered layout fails here.
        Class<?>[] expected = {RulerCourseActivity.class, SelfBuiltModelActivity.class, ShopSearchActivity.class,
                LoginActivity.class, SettingActivity.class, HelpActivity.class};
        // Equal counts ensure that no extra button goes unchecked.
        assertEquals(expected.length, buttons.size());
        for (int i = 0; i < expected.length; i++) {
            buttons.get(i).performClick();
            opens(expected[i]);
        }
        // The fourth button's target depends on the login state: LoginActivity before a login,
        // UserInfoCentreActivity after it.
        login("1");
        buttons.get(3).performClick();
        opens(UserInfoCentreActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static void opens(Class<?> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the screen the extras the launcher set. settle
        // lets its first requests finish before isFinishing is checked, so a screen that closes
        // after a failed load fails here.
        Activity activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
        settle();
        assertFalse(activity.isFinishing());
    }

    private static void collect(View view, List<Button> buttons, StringBuilder text) {
        if (view instanceof Button) buttons.add((Button) view);
        // Button extends TextView, so a button's label is both collected as a button and added to
        // the printed text.
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), buttons, text);
            }
        }
    }

    private static void save(View root, String path) throws Exception {
        // Uses the decor view's laid-out size. NATIVE graphics mode is what makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
