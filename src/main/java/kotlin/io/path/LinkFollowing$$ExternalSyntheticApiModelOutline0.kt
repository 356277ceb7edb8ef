/*
 * Groups static forwarding helpers: each takes a view, layout or activity and makes one platform
 * call on it, returning that call's result where there is one. Nothing is stored, so the helpers
 * can be called in any order. Overloads share the name m and are told apart by parameter types.
 * Where two helpers would take the same parameters, the second is named m$1.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package kotlin.io.path

import android.animation.StateListAnimator
import android.transition.PathMotion
import android.view.ViewOutlineProvider
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.seleuco.mame4droid.MAME4droid

object `LinkFollowing$$ExternalSyntheticApiModelOutline0` {
    /**
     * JvmStatic lets Java callers reach each helper as a static method, without going through the
     * object's INSTANCE field.
     */
    @JvmStatic
    fun m(button: FloatingActionButton): Float {
        // Returns only the resting elevation; m$1 below reads translationZ, which adds to it for
        // the drawn height.
        return button.getElevation();
    }

    @JvmStatic
    fun m(transform: MaterialContainerTransform): PathMotion? {
        return transform.getPathMotion();
    }

    @JvmStatic
    fun m(layout: BaseTransientBottomBar.SnackbarBaseLayout): WindowInsets? {
        return layout.getRootWindowInsets();
    }

    @JvmStatic
    fun m(layout: TextInputLayout): AutofillId? {
        return layout.getAutofillId();
    }

    @JvmStatic
    fun m(layout: AppBarLayout, isCluster: Boolean) {
        // Marks the app bar as a keyboard navigation cluster, so focus can jump into and out of it
        // as a group.
        layout.setKeyboardNavigationCluster(isCluster);
    }

    @JvmStatic
    fun m(view: MaterialCardView, clipToOutline: Boolean) {
        view.setClipToOutline(clipToOutline);
    }

    @JvmStatic
    fun m(chip: Chip) {
        chip.invalidateOutline();
    }

    @JvmStatic
    fun m(chip: Chip, provider: ViewOutlineProvider?) {
        chip.setOutlineProvider(provider);
    }

    @JvmStatic
    fun m(button: FloatingActionButton, animator: StateListAnimator?) {
        button.setStateListAnimator(animator);
    }

    @JvmStatic
    fun m(view: ShapeableImageView) {
        view.invalidateOutline();
    }

    @JvmStatic
    fun m(view: ShapeableImageView, provider: ViewOutlineProvider?) {
        view.setOutlineProvider(provider);
    }

    @JvmStatic
    fun m(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        // Supplies the regular autofill structure; m$1 with the same arguments supplies the
        // virtual one instead.
        layout.onProvideAutofillStructure(structure, flags);
    }

    @JvmStatic
    fun m(mame4droid: MAME4droid) {
        // Finishes the activity and also removes its task from the recent-tasks list.
        mame4droid.finishAndRemoveTask();
    }

    @JvmStatic
    fun `m$1`(button: FloatingActionButton): Float {
        return button.getTranslationZ();
    }

    @JvmStatic
    fun `m$1`(layout: AppBarLayout, blocksFocus: Boolean) {
        layout.setTouchscreenBlocksFocus(blocksFocus);
    }

    @JvmStatic
    fun `m$1`(layout: TextInputLayout, structure: ViewStructure, flags: Int) {
        layout.onProvideAutofillVirtualStructure(structure, flags);
    }
}
