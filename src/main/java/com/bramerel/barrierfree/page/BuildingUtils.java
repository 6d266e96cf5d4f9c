package com.bramerel.barrierfree.page;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function3;

public final class BuildingUtils {
    // Runs the content block with the updater, then opens two nested replaceable groups.
    public static final void runUpdaterBlock(int changed, Function3 content, SkippableUpdater updater, Composer composer,
            int outerGroupKey, int innerGroupKey) {
        content.invoke(updater, composer, changed);
        // Both groups stay open on return; the caller must end the inner one first, then the
        // outer.
        composer.startReplaceableGroup(outerGroupKey);
        composer.startReplaceableGroup(innerGroupKey);
    }
}
