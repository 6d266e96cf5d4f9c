package com.bramerel.barrierfree.page;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;

public final class SkippableUpdaterFactory {
    // Applies the view configuration to the node, enables reusing and wraps the composer in an updater.
    public static final SkippableUpdater createUpdater(ComposeUiNode.Companion node, Composer composer,
            ViewConfiguration viewConfiguration, Composer reusingComposer, Composer updaterComposer) {
        // The node's view configuration is written through the first composer.
        Updater.set_impl_2(composer, viewConfiguration, node.getSetViewConfiguration());
        // This composer is a separate parameter and may differ from the one written above.
        reusingComposer.enableReusing();
        // The returned updater wraps updaterComposer rather than the composer used above.
        return SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(updaterComposer));
    }
}
