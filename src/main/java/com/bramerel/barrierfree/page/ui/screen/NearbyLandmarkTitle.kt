package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bramerel.barrierfree.page.data.NearbyLandmark

/**
 * 地标列表项组件 - NearbyLandmarkTitle
 * 
 * 职责：显示单个地标名称和可选的备注信息
 * 
 * 显示内容：
 * - 主地名（显示在上方）
 * - 备注文字 info（如果存在，显示在下方，与主地名同样式）
 * 
 * 样式：
 * - 主地名和备注均使用相同的 body1 样式
 * - 使用 onBackground 颜色
 * 
 * @param nearbyLandmark 地标数据（NearbyLandmark）
 * 
 * 数据结构说明（NearbyLandmark）：
 * - nameDefault：主地名（显示在 title 中）
 * - info：备注信息（可选，显示在主地名下方）
 */
class NearbyLandmarkTitle(
    private val nearbyLandmark: NearbyLandmark
) {
    /**
     * 渲染地标列表项的 title 部分
     * 
     * 根据 info 是否存在，选择不同的显示方式：
     * - 有 info：使用 Column 显示主地名和备注（上下两行）
     * - 无 info：仅显示主地名
     */
    @Composable
    operator fun invoke() {
        // Whitespace-only info counts as absent, so only the name shows and no empty second line
        // is drawn. Both lines share the body1 onBackground style, so the note stands apart from
        // the name only by sitting below it.
        if (nearbyLandmark.info.isNotBlank()) {
            // 如果存在备注信息，使用 Column 显示主地名和备注（上下两行）
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 显示主地名
                Text(
                    text = nearbyLandmark.nameDefault,
                    style = MaterialTheme.typography.body1.copy(
                        color = MaterialTheme.colors.onBackground
                    )
                )
                // 显示备注信息
                Text(
                    text = nearbyLandmark.info,
                    style = MaterialTheme.typography.body1.copy(
                        color = MaterialTheme.colors.onBackground
                    )
                )
            }
        } else {
            // 如果没有备注信息，仅显示主地名
            Text(
                text = nearbyLandmark.nameDefault,
                style = MaterialTheme.typography.body1.copy(
                    color = MaterialTheme.colors.onBackground
                )
            )
        }
    }
}
