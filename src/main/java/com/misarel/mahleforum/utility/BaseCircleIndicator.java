/*
 * Draws a row or column of small indicator views, one per page, and animates the change of
 * selection between them. Construction reads XML attributes into a CircleIndicatorConfig, and
 * initialize turns it into sizes, four animators, background resources, orientation and gravity.
 * createIndicators grows or trims the child views to a page count and sets their states instantly,
 * and animatePageSelected later moves the selection using the animated pair. mLastPosition ties
 * these together: it records the selected child for later animations and for background refreshes
 * from tintIndicator or changeIndicatorResource.
 */
package com.misarel.mahleforum.utility;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.misarel.mahleforum.R;

public class BaseCircleIndicator extends LinearLayout {

    /**
     * The defaults are in dp and converted to pixels in initialize.
     */
    private static final int DEFAULT_INDICATOR_WIDTH = 10;
    private static final int DEFAULT_INDICATOR_HEIGHT = 2;
    private static final int DEFAULT_INDICATOR_MARGIN = 6;
    protected int mIndicatorMargin = -1;
    protected int mIndicatorWidth = -1;
    protected int mIndicatorHeight = -1;
    protected Animator mAnimatorOut;
    protected Animator mAnimatorIn;
    protected Animator mImmediateAnimatorOut;
    protected Animator mImmediateAnimatorIn;
    protected int mIndicatorBackgroundResId;
    protected int mIndicatorUnselectedBackgroundResId;
    /**
     * Index of the selected child, or -1 before any selection.
     */
    protected int mLastPosition = -1;
    private IndicatorCreatedListener mIndicatorCreatedListener;
    /**
     * Stays null until tintIndicator is called; while it is null, bindIndicatorBackground uses the
     * plain resource without tinting.
     */
    protected ColorStateList mIndicatorTintColor;
    protected ColorStateList mIndicatorTintUnselectedColor;

    public BaseCircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initialize(handleTypedArray(context, attrs));
        // In the layout editor, three indicators are shown as a preview, with the second one
        // selected.
        if (isInEditMode()) {
            createIndicators(3, 1);
        }
    }

    private CircleIndicatorConfig handleTypedArray(Context context, AttributeSet attrs) {
        CircleIndicatorConfig indicatorConfig = new CircleIndicatorConfig();
        // With no attributes the config is returned exactly as constructed.
        if (attrs == null) {
            return indicatorConfig;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCircleIndicator);
        // -1 marks an unset dimension, and initialize replaces any negative value with the dp
        // default.
        indicatorConfig.width = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_width, -1);
        indicatorConfig.height = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_height, -1);
        indicatorConfig.margin = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_margin, -1);

        indicatorConfig.animatorResId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator,
                R.animator.scale_with_alpha);

        // 0 means there is no reverse animator, so createAnimatorIn reuses the forward one with a
        // reversed interpolator.
        indicatorConfig.animatorReverseResId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator_reverse, 0);
        indicatorConfig.backgroundResId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable,
                R.drawable.rect_yellow5_2);
        indicatorConfig.unselectedBackgroundId = typedArray.getResourceId(
                R.styleable.BaseCircleIndicator_ci_drawable_unselected, R.drawable.rect_white_2);

        // -1 marks an unset value here too: in initialize, orientation falls back to horizontal
        // and gravity to center.
        indicatorConfig.orientation = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_orientation, -1);
        indicatorConfig.gravity = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_gravity, -1);

        // A TypedArray must be recycled after reading so the system can reuse it.
        typedArray.recycle();

        return indicatorConfig;
    }

    public void initialize(CircleIndicatorConfig config) {
        // applyDimension returns pixels as a float, and adding 0.5f before the int cast rounds to
        // the nearest pixel: 10dp at density 1.5 is 15.0, giving 15, and 2dp at density 1.75 is
        // 3.5, giving 4.
        int defaultIndicatorWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_INDICATOR_WIDTH, getResources().getDisplayMetrics()) + 0.5f);
        int defaultIndicatorHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_INDICATOR_HEIGHT, getResources().getDisplayMetrics()) + 0.5f);
        int defaultIndicatorMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_INDICATOR_MARGIN, getResources().getDisplayMetrics()) + 0.5f);

        // A configured 0 is kept, because only negative values fall back to the defaults.
        mIndicatorWidth = config.width >= 0 ? config.width : defaultIndicatorWidth;
        mIndicatorHeight = config.height >= 0 ? config.height : defaultIndicatorHeight;
        mIndicatorMargin = config.margin >= 0 ? config.margin : defaultIndicatorMargin;

        // Each animator is inflated twice so the animated copy and the zero-duration copy can
        // target different views; duration 0 lets createIndicators jump straight to the final
        // state.
        mAnimatorOut = createAnimatorOut(config);
        mImmediateAnimatorOut = createAnimatorOut(config);
        mImmediateAnimatorOut.setDuration(0);

        mAnimatorIn = createAnimatorIn(config);
        mImmediateAnimatorIn = createAnimatorIn(config);
        mImmediateAnimatorIn.setDuration(0);

        // A 0 id falls back to the default drawables, so indicators are never left without a
        // background.
        mIndicatorBackgroundResId = (config.backgroundResId == 0)
                ? R.drawable.rect_yellow5_2
                : config.backgroundResId;
        mIndicatorUnselectedBackgroundResId = (config.unselectedBackgroundId == 0)
                ? R.drawable.rect_white_2 : config.unselectedBackgroundId;

        // Any value other than VERTICAL, -1 included, gives a horizontal layout.
        setOrientation(config.orientation == VERTICAL ? VERTICAL : HORIZONTAL);
        setGravity(config.gravity >= 0 ? config.gravity : Gravity.CENTER);
    }

    /**
     * @param tintColor tint color for indicator
     */
    public void tintIndicator(@ColorInt int tintColor) {
        tintIndicator(tintColor, tintColor);
    }

    /**
     * @param tintColor         tint color for selected indicator
     * @param unselectedTintColor tint color for unselected indicator
     */
    public void tintIndicator(@ColorInt int tintColor, @ColorInt int unselectedTintColor) {
        // valueOf gives one color for every state, and the change is applied at once to the
        // existing children.
        mIndicatorTintColor = ColorStateList.valueOf(tintColor);
        mIndicatorTintUnselectedColor = ColorStateList.valueOf(unselectedTintColor);
        changeIndicatorBackground();
    }

    /**
     * @param drawableResourceId indicator drawable resource id
     */
    public void changeIndicatorResource(int drawableResourceId) {
        changeIndicatorResource(drawableResourceId, drawableResourceId);
    }

    /**
     * @param drawableResourceId         indicator drawable resource id for selected indicator
     * @param unselectedDrawableResourceId indicator drawable resource id for unselected indicator
     */
    public void changeIndicatorResource(int drawableResourceId, int unselectedDrawableResourceId) {
        // Applied at once to the existing indicators, and used again for any indicators created
        // later.
        mIndicatorBackgroundResId = drawableResourceId;
        mIndicatorUnselectedBackgroundResId = unselectedDrawableResourceId;
        changeIndicatorBackground();
    }

    public interface IndicatorCreatedListener {
        void onIndicatorCreated(View view, int position);
    }

    /**
     * @param listener IndicatorCreatedListener
     */
    public void setIndicatorCreatedListener(IndicatorCreatedListener listener) {
        mIndicatorCreatedListener = listener;
    }

    protected Animator createAnimatorOut(CircleIndicatorConfig config) {
        return AnimatorInflater.loadAnimator(getContext(), config.animatorResId);
    }

    protected Animator createAnimatorIn(CircleIndicatorConfig config) {
        Animator animatorIn;
        // Without a reverse resource, the forward animator is played backwards:
        // ReverseInterpolator maps progress 0 to 1 and 1 to 0, so at 25% of the duration it
        // returns 0.75.
        if (config.animatorReverseResId == 0) {
            animatorIn = AnimatorInflater.loadAnimator(getContext(),
                    config.animatorResId);
            animatorIn.setInterpolator(new ReverseInterpolator());
        } else {
            animatorIn = AnimatorInflater.loadAnimator(getContext(),
                    config.animatorReverseResId);
        }
        return animatorIn;
    }

    public void createIndicators(int count, int selectedPosition) {
        // One pair of immediate animators is shared by all children, so a running one is finished
        // before it is retargeted.
        if (mImmediateAnimatorOut.isRunning()) {
            mImmediateAnimatorOut.end();
            mImmediateAnimatorOut.cancel();
        }

        if (mImmediateAnimatorIn.isRunning()) {
            mImmediateAnimatorIn.end();
            mImmediateAnimatorIn.cancel();
        }

        int currentCount = getChildCount();
        // Existing children are reused and only the difference is created or removed: going from 5
        // to 3 removes the last two, and going from 3 to 5 appends two.
        if (count < currentCount) {
            removeViews(count, currentCount - count);
        } else if (count > currentCount) {
            int addCount = count - currentCount;
            int orientation = getOrientation();
            for (int i = 0; i < addCount; i++) {
                addIndicator(orientation);
            }
        }

        // Each child is set with start then end on a zero-duration animator, which applies the
        // final values at once. A selectedPosition outside 0 to count-1 leaves every indicator
        // unselected, yet it is still stored in mLastPosition.
        for (int i = 0; i < count; i++) {
            View indicator = getChildAt(i);
            if (selectedPosition == i) {
                bindIndicatorBackground(indicator, mIndicatorBackgroundResId, mIndicatorTintColor);
                mImmediateAnimatorOut.setTarget(indicator);
                mImmediateAnimatorOut.start();
                mImmediateAnimatorOut.end();
            } else {
                bindIndicatorBackground(indicator, mIndicatorUnselectedBackgroundResId,
                        mIndicatorTintUnselectedColor);
                mImmediateAnimatorIn.setTarget(indicator);
                mImmediateAnimatorIn.start();
                mImmediateAnimatorIn.end();
            }

            // The listener is called for every child, new or reused, after its background has been
            // set.
            if (mIndicatorCreatedListener != null) {
                mIndicatorCreatedListener.onIndicatorCreated(indicator, i);
            }
        }

        mLastPosition = selectedPosition;
    }

    protected void addIndicator(int orientation) {
        View indicator = new View(getContext());
        LinearLayout.LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = mIndicatorWidth;
        layoutParams.height = mIndicatorHeight;
        // Margins go only on the layout axis, so the gap between neighbours is twice
        // mIndicatorMargin, which is 12dp with the 6dp default.
        if (orientation == HORIZONTAL) {
            layoutParams.leftMargin = mIndicatorMargin;
            layoutParams.rightMargin = mIndicatorMargin;
        } else {
            layoutParams.topMargin = mIndicatorMargin;
            layoutParams.bottomMargin = mIndicatorMargin;
        }
        addView(indicator, layoutParams);
    }

    public void animatePageSelected(int position) {
        // Selecting the page that is already selected is ignored, so its animation does not
        // replay.
        if (mLastPosition == position) {
            return;
        }
        // The animated pair is shared as well, so an animation still running from an earlier
        // change is ended before retargeting.
        if (mAnimatorIn.isRunning()) {
            mAnimatorIn.end();
            mAnimatorIn.cancel();
        }

        if (mAnimatorOut.isRunning()) {
            mAnimatorOut.end();
            mAnimatorOut.cancel();
        }
        View currentIndicator;
        // The old indicator is deselected only when a prior selection exists and that child is
        // still present; after a trim, getChildAt returns null.
        if (mLastPosition >= 0 && (currentIndicator = getChildAt(mLastPosition)) != null) {
            bindIndicatorBackground(currentIndicator, mIndicatorUnselectedBackgroundResId,
                    mIndicatorTintUnselectedColor);
            mAnimatorIn.setTarget(currentIndicator);
            mAnimatorIn.start();
        }

        View selectedIndicator = getChildAt(position);
        // A position with no child is still stored below, so the next call has no old view to
        // deselect.
        if (selectedIndicator != null) {
            bindIndicatorBackground(selectedIndicator, mIndicatorBackgroundResId, mIndicatorTintColor);
            mAnimatorOut.setTarget(selectedIndicator);
            mAnimatorOut.start();
        }

        mLastPosition = position;
    }

    protected void changeIndicatorBackground() {
        int count = getChildCount();
        // With no children there is nothing to repaint; the selected child is identified by
        // mLastPosition.
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View indicator = getChildAt(i);
            if (i == mLastPosition) {
                bindIndicatorBackground(indicator, mIndicatorBackgroundResId, mIndicatorTintColor);
            } else {
                bindIndicatorBackground(indicator, mIndicatorUnselectedBackgroundResId,
                        mIndicatorTintUnselectedColor);
            }
        }
    }

    private void bindIndicatorBackground(View view, int resource,
                                         @Nullable ColorStateList tintColor) {
        if (tintColor != null) {
            // mutate gives this view its own drawable state, so tinting it does not change other
            // views that share the same resource.
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), resource)
                    .mutate());
            DrawableCompat.setTintList(drawable, tintColor);
            ViewCompat.setBackground(view, drawable);
        } else {
            view.setBackgroundResource(resource);
        }
    }

    protected static class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0f - value);
        }
    }
}
