/*
 * Checks ViewUtilsBase's singleton under Robolectric against exact values. It covers the array
 * positions of styled attributes, the frame and visibility setters, and root transforms traced
 * through a scrolled parent. It also checks int narrowing of the configured cache size and the
 * types that wrap, register and close accept.
 */
package widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import config.CacheConfig;

import internal.KeyInput;
import internal.KeyPrimitive;
import internal.RegisteredTarget;
import internal.Releasable;
import internal.TypedKey;

import lt.embedded.bandconditions.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsBaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * All tests share this one instance, and getCacheSize reads the static CacheConfig.holder, so
     * a value set there outlives the test that sets it.
     */
    private final ViewUtilsBase utils = ViewUtilsBase.sInstance;

    @Test
    public void styledAttributesAreReadAtTheirArrayIndices() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.focusable, "true")
                .addAttribute(R.attr.paddingStart, "start")
                .build();
        TypedArray a = context.obtainStyledAttributes(attrs, ViewUtilsBase.ViewAttrs);
        // focusable resolves at index 1 and paddingStart at index 3 of ViewAttrs; these assertions
        // break if that array is reordered.
        assertTrue(a.getBoolean(1, false));
        assertEquals("start", a.getString(3));
        a.recycle();
    }

    @Test
    public void setFrameMovesTheViewBounds() {
        View view = new View(context);
        utils.setFrame(view, 1, 2, 30, 40);
        assertEquals(1, view.getLeft());
        assertEquals(2, view.getTop());
        assertEquals(30, view.getRight());
        assertEquals(40, view.getBottom());
    }

    @Test
    public void setVisibilityKeepsTheOtherFlags() {
        View view = new View(context);
        view.setEnabled(false);
        utils.setVisibility(view, View.INVISIBLE);
        assertEquals(View.INVISIBLE, view.getVisibility());
        // Disabling first shows that setVisibility leaves the enabled state as it was.
        assertFalse(view.isEnabled());
        utils.setVisibility(view, View.VISIBLE);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void transformsMapAPointToTheRootAndBack() {
        FrameLayout root = new FrameLayout(context);
        FrameLayout parent = new FrameLayout(context);
        View child = new View(context);
        root.addView(parent);
        parent.addView(child);
        root.layout(0, 0, 100, 100);
        parent.layout(10, 20, 60, 70);
        parent.scrollTo(0, 5);
        child.layout(3, 4, 13, 14);

        Matrix toRoot = new Matrix();
        utils.transformToRoot(child, toRoot);
        float[] point = {1, 1};
        toRoot.mapPoints(point);
        // For x, 1 plus the child's left of 3 plus the parent's left of 10 gives 14. For y, 1 plus
        // the child's top of 4, minus the parent's scroll of 5, plus the parent's top of 20 gives
        // 20; the root at 0,0 adds nothing.
        assertArrayEquals(new float[]{14, 20}, point, 0.001f);

        Matrix fromRoot = new Matrix();
        utils.transformFromRoot(child, fromRoot);
        fromRoot.mapPoints(point);
        // Applying the inverse mapping to the mapped point must return (1,1) within the tolerance.
        assertArrayEquals(new float[]{1, 1}, point, 0.001f);
    }

    @Test
    public void getCacheSizeNarrowsTheConfiguredSizeToInt() {
        CacheConfig.holder.set(() -> 4096L);
        assertEquals(4096, utils.getCacheSize());
        CacheConfig.holder.set(() -> (1L << 32) + 5);
        // Narrowing (1L << 32) + 5 to int keeps only its low 32 bits, leaving 5, so sizes above
        // the int range wrap rather than fail.
        assertEquals(5, utils.getCacheSize());
    }

    @Test
    public void wrapTakesOnlyATypedKey() throws Exception {
        TypedKey key = new TypedKey() {};
        assertSame(key, ((KeyPrimitive) utils.wrap(key)).key);
        // A KeyInput that isn't a TypedKey fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> utils.wrap(new KeyInput() {}));
    }

    @Test
    public void registerTakesOnlyARegisteredTarget() {
        // A null callback is accepted, while a target that isn't a RegisteredTarget fails the
        // cast.
        utils.register(new RegisteredTarget() {}, null);
        assertThrows(ClassCastException.class, () -> utils.register(new Object(), null));
    }

    @Test
    public void closeReleasesOnce() {
        // A one-element array lets the lambda count calls, since captured locals must be
        // effectively final.
        int[] releases = {0};
        utils.close((Releasable) () -> releases[0]++);
        assertEquals(1, releases[0]);
    }
}
