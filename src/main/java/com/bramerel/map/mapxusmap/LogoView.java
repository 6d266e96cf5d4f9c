/*
 * A RelativeLayout that inflates logo_layout and holds its logo image and link text view, with
 * methods to attach it to a parent and to set each view's bottom spacing.
 */
package com.bramerel.map.mapxusmap;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LogoView extends RelativeLayout {

    private Context context;
    private ImageView logoView;
    private TextView openStreetView;

    public LogoView(Context context) {
        super(context);
        this.context = context;
        inflate(getContext(), R.layout.logo_layout, this);
        logoView = (ImageView) findViewById(R.id.iv_logo);
        openStreetView = (TextView) findViewById(R.id.tv_openstreetmap_link);
    }

    public void attachTo(ViewGroup parent) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels; the gravity only takes effect if the parent positions children
        // as a FrameLayout does.
        layoutParams.setMargins(20, 0, 20, 20);
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        parent.addView(this, layoutParams);
    }

    public void setLogoBottomMargin(int margin) {
        LayoutParams params = (LayoutParams) logoView.getLayoutParams();
        // The value is applied twice, as bottom margin and bottom padding, so a margin of 10
        // leaves 20 below the image.
        params.bottomMargin = margin;
        logoView.setPadding(0, 0, 0, margin);
    }

    public void setOpenStreetSourceBottomMargins(int margin) {
        LayoutParams params = (LayoutParams) openStreetView.getLayoutParams();
        params.bottomMargin = margin;
        openStreetView.setPadding(0, 0, 0, margin);
    }
}
