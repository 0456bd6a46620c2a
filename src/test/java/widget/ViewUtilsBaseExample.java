/*
 * Drives the shared ViewUtilsBase instance under Robolectric and prints each result instead of
 * asserting it. It resolves styled attributes, places a three-level view tree with setFrame, hides
 * the child, and maps a point to the root and back. It then sets the cache configuration before
 * reading the cache size, and exercises wrap, register and close.
 */
package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.view.View;
import android.widget.FrameLayout;

import config.CacheConfig;

import internal.RegisteredTarget;
import internal.Releasable;
import internal.TypedKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example, not a test: run with mvn -q test -Dtest=ViewUtilsBaseExample.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilsBaseExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ViewUtilsBase utils = ViewUtilsBase.sInstance;

        TypedArray a = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(lt.embedded.bandconditions.R.attr.title, "Band conditions").build(),
                ViewUtilsBase.ActionBarAttrs);
        // Index 27 is a position within ViewUtilsBase.ActionBarAttrs, the array the attributes
        // were resolved against.
        System.out.println("ActionBar title: " + a.getString(27));
        // Recycling hands the array back for reuse, so it must not be read afterwards.
        a.recycle();

        FrameLayout root = new FrameLayout(context);
        FrameLayout parent = new FrameLayout(context);
        View child = new View(context);
        root.addView(parent);
        parent.addView(child);
        utils.setFrame(parent, 10, 20, 60, 70);
        utils.setFrame(child, 3, 4, 13, 14);
        // The scroll offsets the child's drawn position but leaves its own frame, printed next,
        // unchanged.
        parent.scrollTo(0, 5);
        System.out.println("child frame: " + child.getLeft() + "," + child.getTop() + " "
                + child.getRight() + "," + child.getBottom());

        utils.setVisibility(child, View.GONE);
        System.out.println("child gone: " + (child.getVisibility() == View.GONE));

        Matrix toRoot = new Matrix();
        utils.transformToRoot(child, toRoot);
        float[] point = {1, 1};
        toRoot.mapPoints(point);
        System.out.println("(1,1) in root: (" + point[0] + "," + point[1] + ")");
        Matrix fromRoot = new Matrix();
        utils.transformFromRoot(child, fromRoot);
        fromRoot.mapPoints(point);
        System.out.println("and back: (" + point[0] + "," + point[1] + ")");

        // getCacheSize reads the configuration held here, so it has to be set first; the lambda
        // implements cacheSize.
        CacheConfig.holder.set(() -> 4096L);
        System.out.println("cache size: " + utils.getCacheSize());
        System.out.println("wrapped: " + utils.wrap(new TypedKey() {}).getClass().getSimpleName());
        utils.register(new RegisteredTarget() {}, null);
        System.out.println("registered");
        // The cast gives the lambda a functional interface to implement; its release prints when
        // close calls it.
        utils.close((Releasable) () -> System.out.println("released"));
    }
}
