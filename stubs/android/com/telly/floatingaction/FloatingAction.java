/*
 * Stand-in for the FloatingAction library (not served by any registry): a round button with an
 * icon, added to the container view with the given id.
 */
package com.telly.floatingaction;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class FloatingAction {

    private final View button;

    private FloatingAction(View button) {
        this.button = button;
    }

    public static Builder from(Activity activity) {
        return new Builder(activity);
    }

    public void show() {
        button.setVisibility(View.VISIBLE);
    }

    public void hide() {
        button.setVisibility(View.GONE);
    }

    public static class Builder {
        private final Activity activity;
        private int colorResId;
        private int iconResId;
        private int containerId;
        private View.OnClickListener listener;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder colorResId(int colorResId) {
            this.colorResId = colorResId;
            return this;
        }

        public Builder icon(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder in(int containerId) {
            this.containerId = containerId;
            return this;
        }

        public Builder listener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public FloatingAction build() {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(activity.getResources().getColor(colorResId));
            ImageButton button = new ImageButton(activity);
            button.setBackground(circle);
            button.setImageResource(iconResId);
            button.setOnClickListener(listener);
            ((ViewGroup) activity.findViewById(containerId)).addView(button);
            return new FloatingAction(button);
        }
    }
}
