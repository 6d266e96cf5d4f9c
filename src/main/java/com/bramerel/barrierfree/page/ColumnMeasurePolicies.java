/*
 * Builds a Compose column measure policy from the given vertical arrangement with start horizontal
 * alignment, then opens a replaceable group on the composer before returning the policy.
 */
package com.bramerel.barrierfree.page;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ColumnMeasurePolicies {
    // Builds a start-aligned column measure policy, then opens the next replaceable group.
    public static final MeasurePolicy createColumnMeasurePolicy(Alignment.Companion alignment, Arrangement.Vertical verticalArrangement,
            Composer composer, int changed, int groupKey) {
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, changed);
        // The group opened here stays open after return, so the caller has to end it on the same
        // composer to keep Compose groups balanced.
        composer.startReplaceableGroup(groupKey);
        return columnMeasurePolicy;
    }
}
