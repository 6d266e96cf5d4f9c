/*
 * Abstract ValueAnimator that animates from a start value to an end value of type K, using an
 * evaluator the subclass supplies, and keeps the end value as the target. It registers itself as
 * its own update listener, so every frame reaches the subclass's onAnimationUpdate, which notifies
 * the listeners of type L.
 */
package com.bramerel.map.mapxusmap;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class AnimatorHost<K, L> extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimationType {
    }

    public final List<L> updateListeners;

    private final K target;

    /**
     * Set by a field initializer, which runs before any subclass constructor body, so createType
     * must not depend on subclass fields.
     */
    private final int type = createType();

    public abstract int createType();

    public abstract TypeEvaluator createEvaluator();

    public int getType() {
        return type;
    }

    public K getTarget() {
        return target;
    }

    public AnimatorHost(K start, K end,
                        List<L> updateListeners) {
        // setEvaluator applies to the values already set, so setObjectValues comes first;
        // createEvaluator also runs before subclass fields are assigned.
        setObjectValues(start, end);
        setEvaluator(createEvaluator());
        this.updateListeners = updateListeners;
        target = end;
        addUpdateListener(this);
    }


    public interface AnimationListener {
        void onFloatUpdate(float factor);

        void onLatLngUpdate(IndoorLatLng latLng);

        void onFloatStart(float factor);

        void onFloatEnd(float factor);

        void onFloatCancel(float factor);
    }

    public interface PointUpdateListener {
        void onFloatUpdate(float factor);

        void onLatLngUpdate(IndoorLatLng latLng);

        void onFloatStart(float factor);

        void onFloatEnd(float factor);
    }


}
