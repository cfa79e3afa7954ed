/*
 * Recolours an EditText's cursor and its three text-selection handles by writing tinted drawables
 * into private TextView and editor fields through reflection. Builder collects optional colours,
 * and build copies them into an immutable EditTextTint. apply then loads each default drawable
 * resource, tints a mutable copy and stores it on the TextView's editor object. applyColor is a
 * shortcut that uses one colour for all four parts, and any reflection or resource failure
 * surfaces as the checked EditTextTintError.
 */
package com.misarel.mahleforum.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public class EditTextTint {

    public static class Builder {

        final EditText editText;

        /**
         * A null value means apply leaves the cursor untouched.
         */
        Integer cursorColor;

        /**
         * Each handle colour is optional; apply's loop skips the handles whose colour is null.
         */
        Integer selectHandleLeftColor;
        Integer selectHandleRightColor;
        Integer selectHandleMiddleColor;

        public Builder(EditText editText) {
            this.editText = editText;
        }

        public Builder setCursorColor(int color) {
            cursorColor = color;
            return this;
        }

        public Builder setSelectHandleLeftColor(int color) {
            selectHandleLeftColor = color;
            return this;
        }

        public Builder setSelectHandleRightColor(int color) {
            selectHandleRightColor = color;
            return this;
        }

        public Builder setSelectHandleMiddleColor(int color) {
            selectHandleMiddleColor = color;
            return this;
        }

        public EditTextTint build() {
            return new EditTextTint(this);
        }

    }

    private final EditText editText;

    private final Integer cursorColor;

    private final Integer selectHandleLeftColor;
    private final Integer selectHandleRightColor;
    private final Integer selectHandleMiddleColor;

    private EditTextTint(Builder builder) {
        this.editText = builder.editText;
        this.cursorColor = builder.cursorColor;
        this.selectHandleLeftColor = builder.selectHandleLeftColor;
        this.selectHandleRightColor = builder.selectHandleRightColor;
        this.selectHandleMiddleColor = builder.selectHandleMiddleColor;
    }

    public static void applyColor(EditText editText, int color) throws EditTextTintError {
        new Builder(editText)
                .setCursorColor(color)
                .setSelectHandleLeftColor(color)
                .setSelectHandleRightColor(color)
                .setSelectHandleMiddleColor(color)
                .build()
                .apply();
    }

    public void apply() throws EditTextTintError {
        try {
            Context context = editText.getContext();
            Resources resources = context.getResources();

            // The editor object holds the drawables that are actually drawn, so the tinted copies
            // are written there rather than onto the TextView.
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);
            if (cursorColor != null) {
                Field cursorResField = TextView.class.getDeclaredField("mCursorDrawableRes");
                cursorResField.setAccessible(true);
                // mutate gives this view its own drawable state, so the colour filter does not
                // change other users of the same resource; SRC_IN keeps the drawable's shape and
                // replaces its colour.
                Drawable drawable = resources.getDrawable(cursorResField.getInt(editText)).mutate();
                drawable.setColorFilter(cursorColor, PorterDuff.Mode.SRC_IN);
                // The same tinted drawable fills both slots of the editor's cursor array.
                Drawable[] drawables = {drawable, drawable};
                Field cursorField = editor.getClass().getDeclaredField("mCursorDrawable");
                cursorField.setAccessible(true);
                cursorField.set(editor, drawables);
            }

            // The three arrays are parallel: index 0 is the left handle, 1 the right and 2 the
            // middle, each pairing a TextView resource field, an editor field and a colour.
            String[] selectHandleResNames = {"mTextSelectHandleLeftRes", "mTextSelectHandleRightRes", "mTextSelectHandleRes"};
            String[] selectHandleFieldNames = {"mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter"};
            Integer[] selectHandleColors = {selectHandleLeftColor, selectHandleRightColor, selectHandleMiddleColor};
            for (int i = 0; i < 3; i++) {
                String selectHandleResName = selectHandleResNames[i];
                String selectHandleFieldName = selectHandleFieldNames[i];
                Integer selectHandleColor = selectHandleColors[i];
                if (selectHandleColor == null) {
                    continue;
                }
                Field handleResField = TextView.class.getDeclaredField(selectHandleResName);
                handleResField.setAccessible(true);
                Drawable handleDrawable = resources.getDrawable(handleResField.getInt(editText)).mutate();
                handleDrawable.setColorFilter(selectHandleColor, PorterDuff.Mode.SRC_IN);
                Field handleField = editor.getClass().getDeclaredField(selectHandleFieldName);
                handleField.setAccessible(true);
                handleField.set(editor, handleDrawable);
            }
        } catch (Exception e) {
            // Failures while reflecting on internal fields are reported to the caller
            throw new EditTextTintError("Error applying tint to " + editText, e);
        }
    }

    /**
     * A checked wrapper, so callers of apply and applyColor must handle a failed tint; the cause
     * keeps the original exception, and the message names the view.
     */
    public static class EditTextTintError extends Exception {

        public EditTextTintError(String message, Throwable cause) {
            super(message, cause);
        }

    }

}
