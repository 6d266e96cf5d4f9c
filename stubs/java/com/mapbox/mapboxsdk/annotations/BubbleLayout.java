/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): BubbleLayout, the speech-bubble container of an info window.
 * The stand-in is a plain vertical LinearLayout that keeps the arrow position; its background
 * comes from the layout.
 */
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BubbleLayout extends LinearLayout {
    private float arrowPosition;

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public BubbleLayout setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        return this;
    }
}
