/*
 * Checks that each static helper on LinkFollowing$$ExternalSyntheticApiModelOutline0 forwards to
 * the framework call it wraps. Each check sets a value through one side and reads it back through
 * the other, using Material views built inside a running MAME4droid activity. The custom runner
 * copies Robolectric's class-loader settings and lets the sandbox load the helper class itself, so
 * the helpers and the views they touch share one loader.
 */
package com.custom.ads;

import android.animation.StateListAnimator;
import android.transition.ArcMotion;
import android.view.ViewOutlineProvider;

import com.custom.AppTest;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.seleuco.mame4droid.MAME4droid;

import kotlin.io.path.LinkFollowing$$ExternalSyntheticApiModelOutline0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(KotlinHelpersTest.OutlineRunner.class)
public class KotlinHelpersTest extends AppTest {

    /**
     * Robolectric never loads "kotlin." classes in its sandbox, so the helpers (package
     * kotlin.io.path) would meet framework classes from another class loader: this runner lets
     * the sandbox load them too.
     */
    public static class OutlineRunner extends RobolectricTestRunner {
        /**
         * Matched as a prefix in shouldAcquire, so any class name that starts with this string is
         * acquired too.
         */
        private static final String HELPERS = "kotlin.io.path.LinkFollowing$$ExternalSyntheticApiModelOutline0";

        public OutlineRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        /**
         * Reads a private field of the configuration by name. The cast to T is unchecked, so the
         * result takes whatever type the caller's parameter needs, and a renamed field surfaces as
         * NoSuchFieldException.
         */
        @SuppressWarnings("unchecked")
        private static <T> T field(InstrumentationConfiguration config, String name) throws Exception {
            Field f = InstrumentationConfiguration.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(config);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Starts from the default configuration, so every setting except the acquire rules
            // stays as Robolectric built it.
            InstrumentationConfiguration c = super.createClassLoaderConfig(method);
            try {
                // the marker keeps this sandbox apart from those of the other tests
                Set<String> notAcquired = new HashSet<>(field(c, "classesToNotAcquire"));
                // The field is copied into a new HashSet before adding, which leaves the default
                // configuration's set untouched.
                notAcquired.add(HELPERS);
                // The fields are passed by position, and each is cast to whatever that parameter
                // expects. The order must therefore match the constructor's parameter order, and
                // swapping two fields of the same type would still compile.
                return new InstrumentationConfiguration(field(c, "classNameTranslations"), field(c, "interceptedMethods"),
                        field(c, "instrumentedPackages"), field(c, "instrumentedClasses"), notAcquired,
                        field(c, "packagesToNotAcquire"), field(c, "classesToNotInstrument"),
                        field(c, "packagesToNotInstrument"), field(c, "classesToNotInstrumentRegex")) {
                    @Override
                    public boolean shouldAcquire(String name) {
                        // Acquires the helper class ahead of the default rule, even though its
                        // name is also in the not-acquired set.
                        return name.startsWith(HELPERS) || super.shouldAcquire(name);
                    }
                };
            } catch (Exception e) {
                // Any reflection failure, such as a missing field, stops the run rather than
                // falling back to the default configuration.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void kotlinHelpersForwardToTheirCall() {
        // setup() takes the activity through its creation steps so it can serve as the Context for
        // every view below.
        MAME4droid activity = Robolectric.buildActivity(MAME4droid.class).setup().get();
        FloatingActionButton fab = new FloatingActionButton(activity);
        // Elevation and translation Z get different values, 3 and 5, so a helper that read the
        // wrong property would fail. Both are exact in float, hence the zero delta.
        fab.setElevation(3f);
        fab.setTranslationZ(5f);
        assertEquals(3f, LinkFollowing$$ExternalSyntheticApiModelOutline0.m(fab), 0f);
        assertEquals(5f, LinkFollowing$$ExternalSyntheticApiModelOutline0.m$1(fab), 0f);
        StateListAnimator animator = new StateListAnimator();
        // Setter helpers return nothing, so each one is checked by reading the property back and
        // comparing identity with assertSame.
        LinkFollowing$$ExternalSyntheticApiModelOutline0.m(fab, animator);
        assertSame(animator, fab.getStateListAnimator());

        Chip chip = new Chip(activity);
        // Different providers are used, BOUNDS here and PADDED_BOUNDS below, so a helper that
        // ignored its argument would fail one of the checks.
        LinkFollowing$$ExternalSyntheticApiModelOutline0.m(chip, ViewOutlineProvider.BOUNDS);
        assertSame(ViewOutlineProvider.BOUNDS, chip.getOutlineProvider());
        ShapeableImageView image = new ShapeableImageView(activity);
        LinkFollowing$$ExternalSyntheticApiModelOutline0.m(image, ViewOutlineProvider.PADDED_BOUNDS);
        assertSame(ViewOutlineProvider.PADDED_BOUNDS, image.getOutlineProvider());
        MaterialCardView card = new MaterialCardView(activity);
        LinkFollowing$$ExternalSyntheticApiModelOutline0.m(card, true);
        assertTrue(card.getClipToOutline());
        AppBarLayout appBar = new AppBarLayout(activity);
        // m and m$1 take the same arguments here but set different properties, keyboard-navigation
        // cluster and touchscreen-blocks-focus, and each is checked on its own.
        LinkFollowing$$ExternalSyntheticApiModelOutline0.m(appBar, true);
        assertTrue(appBar.isKeyboardNavigationCluster());
        LinkFollowing$$ExternalSyntheticApiModelOutline0.m$1(appBar, true);
        assertTrue(appBar.getTouchscreenBlocksFocus());

        MaterialContainerTransform transform = new MaterialContainerTransform();
        // An ArcMotion is set first so the getter has a distinct object to return, which is then
        // checked by identity.
        transform.setPathMotion(new ArcMotion());
        assertSame(transform.getPathMotion(), LinkFollowing$$ExternalSyntheticApiModelOutline0.m(transform));
        TextInputLayout input = new TextInputLayout(activity);
        // Compared with equals rather than identity, against the id the view itself reports.
        assertEquals(input.getAutofillId(), LinkFollowing$$ExternalSyntheticApiModelOutline0.m(input));

        // Runs last, after every view has used this activity as its context, because it leaves the
        // activity finishing.
        LinkFollowing$$ExternalSyntheticApiModelOutline0.m(activity);
        assertTrue(activity.isFinishing());
    }
}
